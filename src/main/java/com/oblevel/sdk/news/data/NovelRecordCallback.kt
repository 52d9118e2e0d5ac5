/*
 * Adapts NovelSDK's reading-record callback. When the record has a novelInfo, it is cached in
 * mHistoryNovelMap under its id and passed on as a NovelBean. A null record or a null novelInfo
 * gives block null.
 */
package com.oblevel.sdk.news.data

import com.bytedance.novel.pangolin.data.NovelRecordInfo
import com.oblevel.sdk.news.data.bean.NovelBean

internal class NovelRecordCallback(private val block: (NovelBean?) -> Unit) :
    (NovelRecordInfo?) -> Unit {
    override fun invoke(recordInfo: NovelRecordInfo?) {
        recordInfo?.novelInfo?.let { info ->
            BytedanceDataSource.mHistoryNovelMap[info.id] = info
            block.invoke(
                NovelBean(
                    id = info.id,
                    name = info.name,
                    recommendTxt = info.recommendTxt,
                    img = info.imageUrl
                )
            )
        } ?: block.invoke(null)
    }
}
