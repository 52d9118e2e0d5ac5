/*
 * Keeps the state of one sub-news channel in a ViewModel: its type, position, TabBean and tab
 * channel configs. getTabChannelConfig returns the first list entry whose startPage..endPage range
 * contains the page, and it needs both ends to be set; otherwise it returns the single config.
 * Example: with ranges 1..3 and 4..6, page 5 gets the second entry and page 9 gets the fallback.
 */
package com.oblevel.sdk.news.ui

import androidx.lifecycle.ViewModel
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.SdkConfig

/**
 * [SubNewsFragment]的[ViewModel]基类
 */
open class BaseSubNewsViewModel : ViewModel() {
    /**
     * 子频道类型
     */
    lateinit var mType: String

    /**
     * 频道位置
     */
    var mChannelPosition: Int? = null

    private var mTabChannelConfig: SdkConfig.TabChannelConfig? = null
    private var mTabChannelConfigList: List<SdkConfig.TabChannelConfig>? = null

    /**
     * 根据页码获得[SdkConfig.TabChannelConfig]
     */
    fun getTabChannelConfig(page: Int): SdkConfig.TabChannelConfig? =
        mTabChannelConfigList?.let { list ->
            list.find { it.startPage != null && it.endPage != null && page in it.startPage..it.endPage }
        } ?: mTabChannelConfig

    /**
     * 设置[SdkConfig.TabChannelConfig]与[mTabChannelConfigList]
     */
    fun setTabChannelConfig(
        tabChannelConfig: SdkConfig.TabChannelConfig?,
        tabChannelConfigList: List<SdkConfig.TabChannelConfig>?
    ) {
        mTabChannelConfig = tabChannelConfig
        mTabChannelConfigList = tabChannelConfigList
    }

    /**
     * 频道
     */
    var mTabBean: TabBean? = null
}
