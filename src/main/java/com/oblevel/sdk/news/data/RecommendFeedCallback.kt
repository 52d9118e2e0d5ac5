/*
 * Converts NovelSDK's recommended-novel list to NovelBeans, skipping null entries and caching each
 * NovelInfo in mRecommendNovelMap by id. A null list reaches block as null, not as an empty list.
 */
package com.oblevel.sdk.news.data

import com.bytedance.novel.pangolin.data.NovelInfo
import com.oblevel.sdk.news.data.bean.NovelBean

internal class RecommendFeedCallback(private val block: (List<NovelBean>?) -> Unit) :
    (ArrayList<NovelInfo>?) -> Unit {
    override fun invoke(list: ArrayList<NovelInfo>?) {
        list?.filterNotNull()?.map {
            BytedanceDataSource.mRecommendNovelMap[it.id] = it
            NovelBean(
                id = it.id, name = it.name, recommendTxt = it.recommendTxt, img = it.imageUrl
            )
        }.let {
            block.invoke(it)
        }
    }
}
