/*
 * Base type for one channel page of the news feed, with a factory that picks the concrete page
 * from the tab's news source and channel type. The when branches are tested top to bottom, so a
 * BAIDU_CPU tab whose channel type is neither listed nor DRAMA falls through to
 * CommonSubNewsFragment, as does any unlisted source. Subclasses override the open members. This
 * base returns null for tabBean, does nothing in the other hooks, and returns true from both
 * queries.
 */
package com.oblevel.sdk.news.ui

import android.content.Context
import androidx.fragment.app.FragmentFactory
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean

abstract class SubNewsFragment : LazyFragment() {

    companion object {

        /**
         * These are argument key strings, but newInstance here does not use them and passes values
         * straight to the subclass factories.
         */
        const val ARGUMENT_TAB_BEAN = "tabBean"
        const val ARGUMENT_TYPE = "type"
        const val ARGUMENT_CHANNEL_POSITION = "channel_position"
        const val ARGUMENT_USE_IMMERSE_TAB_LAYOUT = "use_immerse_tab_layout"
        const val ARGUMENT_IS_FIRST_TAB = "isFirstTab"

        /**
         * Only the common page receives isFirstTab and channelPosition, and context is used only
         * for its class loader in the TOPIC branch.
         */
        fun newInstance(
            context: Context, tabBean: TabBean, type: String,
            isFirstTab: Boolean, useImmerseTabLayout: Boolean, channelPosition: Int,
            fragmentFactory: FragmentFactory
        ): SubNewsFragment = when {
            tabBean.newsSource == NewsBean.NewsSource.BYTEDANCE_DSP -> {
                BytedanceDspSubNewsFragment.newInstance(tabBean, type, useImmerseTabLayout)
            }
            tabBean.newsSource == NewsBean.NewsSource.BAIDU_CPU
                && (tabBean.channelType == TabBean.ChannelType.BAIDU_NEWS
                    || tabBean.channelType == TabBean.ChannelType.SMALL_VIDEO
                    || tabBean.channelType == TabBean.ChannelType.SMALL_VIDEO_GRID
                    || tabBean.channelType == TabBean.ChannelType.SMALL_VIDEO_IMMERSIVE) -> {
                BaiduCpuSubNewsFragment.newInstance(tabBean, type, useImmerseTabLayout)
            }
            tabBean.newsSource == NewsBean.NewsSource.BAIDU_CPU
                && tabBean.channelType == TabBean.ChannelType.DRAMA -> {
                BaiduCpuDramaSubNewsFragment.newInstance(tabBean, type, useImmerseTabLayout)
            }
            tabBean.newsSource == NewsBean.NewsSource.KUAISHOU -> {
                KsSubNewsFragment.newInstance(tabBean, type, useImmerseTabLayout)
            }
            tabBean.newsSource == NewsBean.NewsSource.WEB -> {
                WebSubNewsFragment.newInstance(tabBean)
            }
            tabBean.newsSource == NewsBean.NewsSource.BAIDU_NOVEL -> {
                BaiduNovelSubNewsFragment.newInstance(tabBean)
            }
            // The supplied FragmentFactory instantiates by the SubNewsFragment class name, so that
            // factory decides which page a topic tab gets.
            tabBean.newsSource == NewsBean.NewsSource.TOPIC -> {
                val subNewsTag = SubNewsFragment::class.java.name
                val classLoader: ClassLoader = context.classLoader
                fragmentFactory
                    .instantiate(classLoader, subNewsTag) as SubNewsFragment
            }
            else -> CommonSubNewsFragment.newInstance(tabBean, type, isFirstTab, channelPosition)
        }

    }

    open val tabBean: TabBean? get() = null

    open fun updateChannelPosition(position: Int) {

    }

    open fun refreshData() {

    }

    open fun scrollToPositionTop(id: String) {

    }

    open fun scrollToTop(smooth: Boolean = false) {

    }

    open fun itemNewsBeanClicked(id: String) {

    }

    open fun emulateClick(position: Int) {

    }

    open fun isScrollTop(): Boolean = true

    open fun canBackPress(): Boolean = true

}
