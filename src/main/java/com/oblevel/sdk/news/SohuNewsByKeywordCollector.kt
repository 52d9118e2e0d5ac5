/*
 * Collects SdkConfig emissions. For each successful one that carries a Sohu config, it runs a
 * keyword news search with the given page size and hands the resulting list to block.
 */
package com.oblevel.sdk.news

import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsResultBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.NewsSourceUtils
import com.oblevel.sdk.news.utils.SdkConfig
import kotlinx.coroutines.flow.FlowCollector

internal class SohuNewsByKeywordCollector(
    private val keyword: String,
    private val pageSize: Int,
    private val block: (list: List<BaseBean>?) -> Unit
) : FlowCollector<SdkConfig> {

    override suspend fun emit(value: SdkConfig) {
        // Emissions with any other status are skipped, so block is not called for them.
        if (value.getConfigStatus == SdkConfig.GetConfigStatus.SUCCESS) {
            val sohuConfig = value.sohuNewsConfig
            // Without a Sohu config nothing is fetched and block is not invoked.
            if (sohuConfig != null) {
                // the sixth parameter keeps its default value
                val result: NewsResultBean? = NewsSourceUtils.getSohuSearchNewsListOrNull(
                    TabBean.ChannelType.NEWS,
                    "最近搜过",
                    "0",
                    keyword,
                    0,
                    pageSize = pageSize,
                    sohuNewsConfig = sohuConfig
                ).first
                // Only the first component of the returned value is used, and block receives null
                // when that result is null.
                block.invoke(result?.newsList)
            }
        }
    }
}
