package com.oblevel.sdk.news.utils

import android.app.Activity

import com.oblevel.sdk.news.data.BaiduCpuDataSource
import com.oblevel.sdk.news.data.GromoreDataSource
import com.oblevel.sdk.news.data.SohuDataSource
import com.oblevel.sdk.news.data.SohuNewDataSource
import com.oblevel.sdk.news.data.ToponDataSource
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsResultBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 列表数据获取工具
 */
internal object NewsSourceUtils {

    /**
     * 获取搜狐的新闻列表
     *
     * @param channelType 频道类型
     * @param newsTab 频道名称
     * @param channel 频道ID
     * @param action 动作类型
     * @param times 时间戳
     * @param pageSize 获取的条目数目
     * @param currentNewsTotal 当前新闻的总条目数目（包括广告条数在内）
     * @param sohuNewsConfig [SdkConfig.SohuNewsConfig]
     */
    suspend fun getSohuNewsListOrNull(
        channelType: TabBean.ChannelType,
        newsTab: String,
        channel: String,
        action: Int,
        times: Int,
        pageSize: Int,
        currentNewsTotal: Int,
        sohuNewsConfig: SdkConfig.SohuNewsConfig? = null
    ): Pair<NewsResultBean?, Exception?> = withContext(Dispatchers.IO) {
        // The request runs on Dispatchers.IO, so callers may suspend on this from the main thread.
        val result =
            SohuDataSource.getList(
                channelType,
                newsTab,
                channel,
                action,
                times,
                pageSize,
                currentNewsTotal,
                sohuNewsConfig
            )
        val list = result.second.list
        // Branch order matters: the non-null list case must be tested before the bare SUCCESS
        // case, or every successful response would be reported as empty.
        when {
            // 请求成功且有数据
            result.first == NewsResult.SUCCESS && list != null -> {
                val data = NewsResultBean(list, null, result.third, false)
                data to null
            }

            // 请求成功但数据为空
            result.first == NewsResult.SUCCESS -> {
                // A successful call with no list is turned into an error, so a caller never
                // receives a bean whose list is null. The same code, -101010, is used by all three
                // Sohu paths.
                val exception = OblevelException(
                    OblevelException.RESPONSE_DATA_EMPTY_CODE,
                    "下发数据信息为空"
                )
                null to exception
            }

            // 请求失败
            else -> {
                // The failure exception is passed on as the data source gave it, and the bean side
                // of the pair is always null here.
                null to result.second.exception
            }
        }
    }

    /**
     * 获取搜狐的搜索结果列表
     *
     * @param channelType 频道类型
     * @param newsTab 频道名称
     * @param channel 频道ID
     * @param searchWord 搜索关键字
     * @param page 请求页码
     * @param pageSize 获取的条目数目
     * @param currentNewsTotal 当前新闻的总条目数目（包括广告条数在内）
     * @param sohuNewsConfig [SdkConfig.SohuNewsConfig]
     */
    @Suppress("SpellCheckingInspection")
    suspend fun getSohuSearchNewsListOrNull(
        channelType: TabBean.ChannelType,
        newsTab: String,
        channel: String,
        searchWord: String,
        currentNewsTotal: Int,
        page: Int = 1,
        pageSize: Int = 10,
        sohuNewsConfig: SdkConfig.SohuNewsConfig? = null
    ): Pair<NewsResultBean?, Exception?> = withContext(Dispatchers.IO) {
        val result = SohuDataSource.getSearchList(
            channelType,
            newsTab,
            channel,
            searchWord,
            page,
            pageSize,
            currentNewsTotal,
            sohuNewsConfig
        )
        val list = result.second.list
        // Same success, empty and failure mapping as getSohuNewsListOrNull, applied to search
        // results.
        when {
            // 请求成功且有数据
            result.first == NewsResult.SUCCESS && list != null -> {
                val data = NewsResultBean(list, null, result.third, false)
                data to null
            }

            // 请求成功但数据为空
            result.first == NewsResult.SUCCESS -> {
                val exception = OblevelException(
                    OblevelException.RESPONSE_DATA_EMPTY_CODE,
                    "下发数据信息为空"
                )
                null to exception
            }

            // 请求失败
            else -> {
                null to result.second.exception
            }
        }
    }

    /**
     * 获取搜狐的新闻列表
     *
     * @param tabType 类型
     * @param channelType 频道类型
     * @param newsTab 频道名称
     * @param channel 频道ID
     * @param pvId url中的pvid
     * @param times 时间戳
     * @param pageSize 获取的条目数目
     * @param currentNewsTotal 当前新闻的总条目数目（包括广告条数在内）
     * @param sohuNewNewsConfig [SdkConfig.SohuNewNewsConfig]
     */
    suspend fun getSohuNewNewsListOrNull(
        tabType: String,
        channelType: TabBean.ChannelType,
        newsTab: String,
        channel: String,
        pvId: String,
        times: Int,
        pageSize: Int,
        currentNewsTotal: Int,
        sohuNewNewsConfig: SdkConfig.SohuNewNewsConfig? = null,
    ): Pair<NewsResultBean?, Exception?> = withContext(Dispatchers.IO) {
        val result =
            SohuNewDataSource.getList(
                tabType,
                channelType,
                newsTab,
                channel,
                pvId,
                times,
                pageSize,
                currentNewsTotal,
                sohuNewNewsConfig
            )
        val list = result.second.list
        // Same mapping as the other Sohu list, with its own data source and config type.
        when {
            // 请求成功且有数据
            result.first == NewsResult.SUCCESS && list != null -> {
                val data = NewsResultBean(list, null, result.third, false)
                data to null
            }

            // 请求成功但数据为空
            result.first == NewsResult.SUCCESS -> {
                val exception = OblevelException(
                    OblevelException.RESPONSE_DATA_EMPTY_CODE,
                    "下发数据信息为空"
                )
                null to exception
            }

            // 请求失败
            else -> {
                null to result.second.exception
            }
        }
    }

    /**
     * 获取百度CPU的新闻的列表
     *
     * @param channelType 频道类型
     * @param newsTab 频道名称
     * @param channel 频道编码
     * @param pageIndex 请求的数据页码
     * @param count 请求数量
     * @param city 所选城市
     */
    suspend fun getBaiduCpuListOrNull(
        activity: Activity,
        channel: String = "1022",
        channelType: TabBean.ChannelType,
        newsTab: String,
        city: String? = null,
        pageIndex: Int,
        count: Int
    ): Pair<NewsResultBean?, Exception?> = withContext(Dispatchers.IO) {
        val result = BaiduCpuDataSource
            .getList(activity, channel, channelType, newsTab, city, pageIndex, count)
        // Any result other than SUCCESS yields a null bean together with the data source's
        // exception.
        if (result.first == NewsResult.SUCCESS) {
            // Unlike the Sohu paths, a successful result is not checked for an empty list here, so
            // this relies on the data source always filling list whenever it reports SUCCESS. The
            // pair's first element is the item list and its second is passed through as the bean's
            // second field. result.third is cast to Boolean for the third field.
            val data = NewsResultBean(
                result.second.list!!.first,
                result.second.list?.second,
                result.third as Boolean,
                false
            )
            data to null
        } else {
            null to result.second.exception
        }
    }

    /**
     * 获取Gromore的自渲染广告
     *
     * @param activity 必需使用activity
     * @param slotId 广告位ID
     * @param count 请求数量
     * @param channelType 频道类型
     * @param newsTab 频道名称
     * @param scenarioId 场景ID
     */
    suspend fun getGromoreAdList(
        activity: Activity,
        channelType: TabBean.ChannelType,
        newsTab: String,
        slotId: String,
        scenarioId: String,
        count: Int,
    ): List<BaseBean> = withContext(Dispatchers.IO) {
        // Errors are not wrapped in a pair here. The caller gets exactly what the data source
        // returns for the ad request.
        GromoreDataSource.getAds(activity, slotId, scenarioId, count, channelType, newsTab)
    }

    /**
     * 获取topOn的自渲染广告
     *
     * @param activity 必需使用activity
     * @param slotId 广告位ID
     * @param count 请求数量
     * @param channelType 频道类型
     * @param newsTab 频道名称
     * @param scenarioId 场景ID
     */
    suspend fun getTopOnAdList(
        activity: Activity,
        channelType: TabBean.ChannelType,
        newsTab: String,
        slotId: String,
        scenarioId: String,
        count: Int,
    ): List<BaseBean> = withContext(Dispatchers.IO) {
        // Mirrors getGromoreAdList, with the same argument order passed to the TopOn data source.
        ToponDataSource.getAds(activity, slotId, scenarioId, count, channelType, newsTab)
    }
}
