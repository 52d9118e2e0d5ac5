// Stand-in for the Pangle novel SDK (com.bytedance.novel.pangolin.data.NovelRecordInfo): the reading
// record, holding the novel read last.
package com.bytedance.novel.pangolin.data

data class NovelRecordInfo(val novelInfo: NovelInfo?)
