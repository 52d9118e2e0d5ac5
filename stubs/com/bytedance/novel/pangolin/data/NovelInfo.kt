// Stand-in for the Pangle novel SDK (com.bytedance.novel.pangolin.data.NovelInfo): one novel.
package com.bytedance.novel.pangolin.data

data class NovelInfo(
    val id: String,
    val name: String,
    val recommendTxt: String,
    val imageUrl: String
)
