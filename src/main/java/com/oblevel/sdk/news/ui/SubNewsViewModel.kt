/*
 * Loads pages of news for one tab, mixes ad items into them, and publishes the whole list through
 * mNewsInfo and the load state through mLoadStatus. refresh and loadMore both call getNewsList,
 * which gets a page from getNewsSourceOrNullWithCache. It then places ads by the config's
 * positionList in sortNewsAndAd, inserts items from each NewsContentProvider, and posts the
 * results. After a successful non-local page it calls getAdList, which fetches native ads on IO
 * and splices them into the current list on Main. pageIndex, mUsedAdSize and the mAdList pool are
 * shared across calls, and the atomic flags mIsProgress and mLoadingAd each let only one news load
 * and one ad load run at a time.
 */
package com.oblevel.sdk.news.ui

import android.app.Activity
import android.app.ActivityManager
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralnevan.insight.crashlog.logDebug
import com.oblevel.sdk.news.data.bean.AdBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.NewsContentBaseBean
import com.oblevel.sdk.news.data.bean.NewsResultBean
import com.oblevel.sdk.news.data.bean.SohuNewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelException
import com.oblevel.sdk.news.provider.NewsContentProvider
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.NewsSourceUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig.TabChannelConfig
import com.oblevel.sdk.news.utils.Utils
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SubNewsViewModel(
    private val newsContentProviders: List<NewsContentProvider>
) : BaseSubNewsViewModel() {
    /**
     * Each load posts PROCESSING while fetching, unless a cached first page is returned, then one
     * success, failed or no-more status; size is the item count of the new page only.
     */
    val mLoadStatus = MutableLiveData<LoadStatusInfo>()
    /**
     * Holds the full displayed list; startPosition is 0 after a refresh, the old list size after a
     * load-more, and the first spliced ad index after getAdList.
     */
    val mNewsInfo = MutableLiveData<NewsInfo>()

    //原始广告api返回的AdBean集合
    private val mAdList = Collections.synchronizedList(mutableListOf<BaseBean>())

    /**
     * Starts at 1 and is reset to 1 by every refresh; it goes up by one only after a page that was
     * not empty has been handled.
     */
    var pageIndex = 1
    /**
     * Counts ads spliced in by getAdList since the last refresh, so getNewsList can subtract them:
     * a list of 30 items with 4 spliced ads gives currentNewsTotal 26.
     */
    private var mUsedAdSize = 0
    /**
     * Goes up after each successful page and is never reset here; it is passed only to the
     * SOHU_NEW fetch.
     */
    private var sohuTimes = 0
    /**
     * On each refresh, every AdBean in the outgoing list is appended here before the list is
     * replaced; this class only appends to it.
     */
    val mUselessAdList = Collections.synchronizedList(mutableListOf<AdBean>())

    //是否正在加载广告数据
    @Volatile
    var mLoadingAd: AtomicBoolean = AtomicBoolean(false)

    /**
     * Taken with getAndSet at the start of each getNewsList coroutine, so a second load started
     * while one runs exits at once; every path through the coroutine's try block clears it.
     */
    @Volatile
    private var mIsProgress: AtomicBoolean = AtomicBoolean(false)
    /**
     * Lets a refresh cancel only a running load-more; a refresh started during another refresh is
     * dropped by the mIsProgress check instead.
     */
    private var mLastTimeIsRefresh = true
    /**
     * Overwritten on every getNewsList call, including launches that exit at once because a load
     * is already running.
     */
    private var mGetNewsListJob: Job? = null

    /**
     * Kept across load-more calls and replaced on a first request or refresh, so consecutive
     * SOHU_NEW pages share one id.
     */
    @Volatile
    var mPvId: String? = null


    /**
     * Builds a SubNewsViewModel with the given providers whatever modelClass is asked for.
     */
    class ViewModeFactory(private val newsContentProviders: List<NewsContentProvider>) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubNewsViewModel(newsContentProviders) as T
        }
    }

    /**
     * The statuses pair each outcome with the kind of load, refresh or load-more, that produced
     * it.
     */
    enum class LoadStatus {
        PROCESSING, REFRESH_NO_MORE, REFRESH_FAILED, REFRESH_SUCCESS, NORMAL,
        LOAD_MORE_NO_MORE, LOAD_MORE_FAILED, LOAD_MORE_SUCCESS
    }

    /**
     * isAddAd and addPositions are set only by the splice in getAdList; every other NewsInfo uses
     * the defaults.
     */
    @Keep
    data class NewsInfo(
        val list: List<BaseBean>,
        val startPosition: Int,
        val isAddAd: Boolean = false,//是否加了广告数据
        val addPositions: List<Int> = listOf(),//广告数据真实插入的位置
    )

    /**
     * exception is filled only when the source returned no result; hasMore and isLocal come from
     * the NewsResultBean.
     */
    data class LoadStatusInfo(
        val status: LoadStatus,
        val size: Int,
        val hasMore: Boolean = true,
        val isLocal: Boolean = false,//是否是本地的新闻集合
        val exception: Exception? = null,
    )

    /**
     * Called twice per ad fetch: first with the requested count and no result, then with the
     * received count and SUCCESS or FAIL.
     */
    private fun doAdRequestReport(
        slotId: String,
        adSource: String,
        subSource: String? = null,
        count: Int,
        newsTab: String?,
        result: ReportResult? = null
    ) {
        val adver = OblevelAdActionRequest.Adver(
            count = count,
            slot = slotId,
            source = adSource,
            subSource = subSource,
            type = OblevelAdActionRequest.Type.NATIVE_AD
        )
        AnalyticsUtil.doAdRequestReport(adver, newsTab, result)
    }

    private fun generatePvId(): String {
        // Gives "<current millis>_<7-digit number>", the random part drawn from 1000000 to
        // 9999999.
        return "${System.currentTimeMillis()}_${Random.nextInt(1000000, 10000000)}"
    }

    /**
     * @param tabChannelConfig 实际上是当前页的config
     */
    private fun getAdList(
        activity: Activity, nativeAdCount: Int = 0, newsTab: String?,
        pageIndex: Int,
        tabChannelConfig: TabChannelConfig?,
        strategy: Int?,
    ) {
        // The monkey, review and strategy -1 checks come before the flag is taken, so they leave
        // mLoadingAd untouched.
        if (ActivityManager.isUserAMonkey()) return
        if (SdkAppInstance.isReview) return
        if (strategy == -1) return
        //判断是否正在加载广告信息
        if (mLoadingAd.getAndSet(true)) {
            //正在加载广告信息, 返回!
            return
        }
        // The flag was just set, so it must be cleared here or no later ad load could start.
        val tabBean = this.mTabBean ?: run {
            mLoadingAd.set(false)
            return
        }

        // Each early return@launch clears mLoadingAd itself, because it skips the final reset
        // after the catch.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val fdCount = Utils.getFdCount()
                logDebug("fdCount:$fdCount")

                // When the fdCount value is above 850, no ads are fetched or spliced for this
                // call.
                if (fdCount > 850) {
                    mLoadingAd.set(false)
                    return@launch
                }
                val nativeAdConfig = tabChannelConfig?.nativeAdConfig
                logDebug("nativeAdConfig:$nativeAdConfig")
                // SMALL_VIDEO tabs and configs without a slot get no native ads.
                if (tabBean.channelType == TabBean.ChannelType.SMALL_VIDEO ||
                    nativeAdConfig == null || nativeAdConfig.extend == null || nativeAdConfig.extend.slot == null
                ) {
                    mLoadingAd.set(false)
                    return@launch
                }
                logDebug("getAdList:nativeAdCount:$nativeAdCount")
                // With a count of zero or less nothing is fetched, but the splice below still runs
                // with any ads left in the pool from earlier calls.
                if (nativeAdCount > 0) {
                    doAdRequestReport(
                        nativeAdConfig.extend.slot,
                        nativeAdConfig.source,
                        newsTab = newsTab,
                        count = nativeAdCount
                    )
                    // The source string picks the fetch; an unknown source yields an empty list,
                    // which is reported as FAIL.
                    val adList: List<BaseBean> = when (nativeAdConfig.source) {
                        AdBean.AdSource.GROMORE.value -> {
                            NewsSourceUtils.getGromoreAdList(
                                activity,
                                tabBean.channelType,
                                tabBean.title,
                                nativeAdConfig.extend.slot,
                                nativeAdConfig.extend.scenarioId ?: "",
                                nativeAdCount
                            )
                        }

                        AdBean.AdSource.TOPON.value -> {
                            NewsSourceUtils.getTopOnAdList(
                                activity,
                                tabBean.channelType,
                                tabBean.title,
                                nativeAdConfig.extend.slot,
                                nativeAdConfig.extend.scenarioId ?: "",
                                nativeAdCount
                            )
                        }

                        else -> emptyList()
                    }
                    logDebug("adList.size:${adList.size}")
                    doAdRequestReport(
                        nativeAdConfig.extend.slot,
                        nativeAdConfig.source,
                        count = adList.size,
                        newsTab = newsTab,
                        result = if (adList.isNotEmpty()) ReportResult.SUCCESS else ReportResult.FAIL
                    )
                    // Appended rather than replaced, so ads not used by one splice remain for the
                    // next one.
                    synchronized(mAdList) {
                        mAdList.addAll(adList)
                    }
                }
                // mNewsInfo.value is read and set on the main thread, as LiveData.setValue
                // requires.
                withContext(Dispatchers.Main) {
                    val value = mNewsInfo.value
                    val newsList = value?.list

                    // Nothing is spliced when there is no news yet or the pool is empty.
                    if (newsList.isNullOrEmpty() || mAdList.size <= 0) {
                        mLoadingAd.set(false)
                        return@withContext
                    }
                    val latestValue = mNewsInfo.value
                    // Splicing starts at the current startPosition, which is where the latest page
                    // begins.
                    val position: Int = latestValue?.startPosition ?: 0

                    val list: MutableList<BaseBean> = (latestValue?.list ?: emptyList()).toMutableList()

                    val positionList = tabChannelConfig!!.positionList

                    var firstIndex = -1
                    var adIndex = 0
                    var newsIndex = 0

                    val realList = mutableListOf<BaseBean>()
                    val addAdResultList = mutableListOf<Int>()
                    // On page 1 with strategy 1 the first ad slot is skipped; after any skip
                    // canAdd turns true for the rest of the loop.
                    var canAdd = !(pageIndex == 1 && strategy == 1)//第一页且策略为1时,先跳过一个广告
                    //排序广告
                    for (index in 0 until positionList.size) {
                        // Slot index plus position is the final index in the list. For example,
                        // with positionList [0,1,0,2] and position 10, ads go to 11 and 13, since
                        // each insert shifts the later items.
                        val allIndex = index + position

                        // The loop stops at the end of the list or when the pool runs out, so
                        // extra slots are ignored.
                        if (allIndex >= list.size) {
                            break
                        }
                        if (adIndex >= mAdList.size) {
                            break
                        }
                        when (positionList[index]) {
                            // A 1 slot takes an ad only if the item at newsIndex+position is a
                            // NewsBean not marked isAd; otherwise that pool ad is passed over but
                            // stays in mAdList.
                            1 -> {
                                val newsBean = list[newsIndex + position]
                                if (newsBean is NewsBean && !newsBean.isAd && canAdd) {
                                    list.add(allIndex, mAdList[adIndex])
                                    if (firstIndex == -1) {
                                        firstIndex = allIndex
                                    }
                                    addAdResultList.add(allIndex)
                                    realList.add(mAdList[adIndex])
                                    adIndex++
                                } else {
                                    adIndex++
                                    canAdd = true
                                }
                            }

                            // A 2 slot inserts whenever canAdd is true, whatever item is there.
                            2 -> {
                                if (canAdd) {
                                    list.add(allIndex, mAdList[adIndex])
                                    if (firstIndex == -1) {
                                        firstIndex = allIndex
                                    }
                                    addAdResultList.add(allIndex)
                                    realList.add(mAdList[adIndex])
                                    adIndex++
                                } else {
                                    adIndex++
                                    canAdd = true
                                }
                            }
                        }
                        // newsIndex advances for every slot, including 0 slots and anything else
                        // that is not 1 or 2.
                        newsIndex++
                    }
                    // Accumulated so the next load-more subtracts these spliced ads from the news
                    // count.
                    mUsedAdSize += realList.size
                    synchronized(mAdList) {
                        // Only inserted ads leave the pool; passed-over ads remain for later
                        // splices.
                        this@SubNewsViewModel.mAdList.removeAll(realList.toList())
                    }
                    // addPositions from the example above would be [11,13] with startPosition 11;
                    // with no inserts startPosition is 0.
                    mNewsInfo.value = NewsInfo(list, if (firstIndex == -1) 0 else firstIndex, true, addAdResultList)
                }
            } catch (e: Throwable) {
                // Any failure is only logged; mLoadingAd is still cleared below.
                logDebug("getAdList failed:$e")
            }
            mLoadingAd.set(false)
        }
    }

    /**
     * Used for the TOPIC source when a search word is given; it is open so a subclass can supply
     * results, and by default it returns no result with an unknown-error OblevelException.
     */
    open suspend fun getCustomNewsList(
        searchWord: String, tabBean: TabBean,
        currentNewsTotal: Int, newsCount: Int, page: Int
    ): Pair<NewsResultBean?, Exception?> {
        return Pair(null, OblevelException(OblevelException.RESPONSE_UNKONOWN_ERROR_CODE, "未知错误"))
    }


    /**
     * The lock covers only the synchronous part (page reset, cancel, config lookup, launch); the
     * coroutine body runs outside it.
     */
    @Synchronized
    private fun getNewsList(
        activity: Activity, needCache: Boolean,
        isFirstRequest: Boolean,
        isRefresh: Boolean,
        searchWord: String? = null
    ) {
        logDebug("isRefresh:$isRefresh;isFirstRequest:$isFirstRequest;mLoadStatus:${mLoadStatus.value}")
        val tabBean = this.mTabBean ?: return

        // pageIndex is reset before getTabChannelConfig so a refresh always uses the page-1
        // config.
        if (isRefresh) {
            pageIndex = 1
            // Clearing mIsProgress after cancelling lets the new refresh job pass its getAndSet
            // check.
            if (!mLastTimeIsRefresh) {
                mGetNewsListJob?.cancel()
                mIsProgress.set(false)
            }
        }

        // The config is read once, before launch, and the same config is used for the fetch, the
        // sorting and the ad splice.
        val tabChannelConfig = getTabChannelConfig(pageIndex)

        // Main.immediate runs the body at once up to the first suspension when called on the main
        // thread.
        mGetNewsListJob = viewModelScope.launch(Dispatchers.Main.immediate) {
            if (mIsProgress.getAndSet(true)) return@launch
            mLastTimeIsRefresh = isRefresh

            //获取当前还未使用的新闻集合总量
            var currentNewsTotal = 0//每次当前的新闻总数(统计不包括广告集合)
            val list = mNewsInfo.value?.list//前面的新闻(包括广告)
            if (isRefresh) {//如果是刷新,那当前集合就是0
                mUsedAdSize = 0
            }
            if (!isRefresh) {//如果不是刷新,那就要将已使用的广告数量减掉
                // Only ads counted in mUsedAdSize are subtracted; the result is clamped to zero
                // below.
                currentNewsTotal = if (list.isNullOrEmpty()) 0 else list.size - mUsedAdSize
            }
            if (currentNewsTotal < 0) {
                currentNewsTotal = 0
            }

            // Exactly one of the pair is normally set: a result or the error explaining its
            // absence.
            val (newsResult, error) = getNewsSourceOrNullWithCache(
                activity, needCache, isFirstRequest, isRefresh, tabBean, currentNewsTotal,
                tabChannelConfig,
                searchWord
            )
            try {
                // A missing result is reported as FAIL and posted as a failed status carrying the
                // error.
                if (newsResult == null) {
                    AnalyticsUtil.doRequestReport(
                        tabBean.newsSource,
                        0,
                        0,
                        tabBean.title,
                        ReportResult.FAIL
                    )
                    mLoadStatus.postValue(
                        LoadStatusInfo(
                            if (isRefresh) LoadStatus.REFRESH_FAILED else LoadStatus.LOAD_MORE_FAILED,
                            0,
                            exception = error
                        )
                    )
                    mIsProgress.set(false)
                    return@launch
                }
                val newsList = newsResult.newsList
                // An empty page is a failure on refresh, where the old list is re-posted with
                // startPosition 0, and means no more data on load-more.
                if (newsList.isEmpty()) {
                    AnalyticsUtil.doRequestReport(
                        tabBean.newsSource,
                        0,
                        0,
                        tabBean.title,
                        ReportResult.FAIL
                    )
                    if (isRefresh) {
                        val value = mNewsInfo.value
                        val originList = value?.list ?: listOf()
                        mNewsInfo.postValue(NewsInfo(originList, 0))
                    }
                    mLoadStatus.postValue(LoadStatusInfo(if (isRefresh) LoadStatus.REFRESH_FAILED else LoadStatus.LOAD_MORE_NO_MORE, 0))
                    mIsProgress.set(false)
                    return@launch
                }
                val adList = newsResult.adList
                val hasMore = newsResult.hasMore
                val isLocal = newsResult.isLocal

                AnalyticsUtil.doRequestReport(
                    tabBean.newsSource,
                    newsList.size,
                    adList?.size,
                    tabBean.title,
                    ReportResult.SUCCESS
                )
                //将新闻集合和广告集合排序
                val sortNewsAndAdList = sortNewsAndAd(newsList, adList, tabChannelConfig)
                // A mutable copy is needed because provider items and, on load-more, the old list
                // are inserted into it.
                val list = sortNewsAndAdList.first.toMutableList()
                // adCount is the number of ad slots in positionList that sortNewsAndAd left
                // unfilled.
                val adCount = sortNewsAndAdList.second
                // Local results skip both provider items and the later ad fetch.
                if (!isLocal) {
                    withContext(Dispatchers.IO) {
                        // Positions are relative to the new page, since the old list is prepended
                        // only later.
                        newsContentProviders.forEach { provider ->
                            val providerList = provider.getList(
                                mType, tabBean, isRefresh, mChannelPosition, pageIndex, currentNewsTotal
                            )
                            // Sorting by position ascending puts each item at its own index in the
                            // final page, since earlier inserts only shift later indexes.
                            providerList?.sortedBy {
                                when (it) {
                                    is NewsContentBaseBean -> it.position
                                    is SohuNewsBean -> it.newsContentPosition
                                    else -> null
                                }
                            }?.forEach { bean ->
                                when (bean) {
                                    is NewsContentBaseBean -> {
                                        // A position equal to the current size is out of range, so
                                        // provider items can never be appended at the end.
                                        if (bean.position in 0 until list.size) {
                                            list.add(bean.position, bean)
                                        }
                                    }

                                    is SohuNewsBean -> {
                                        if (bean.newsContentPosition in 0 until list.size) {
                                            list.add(bean.newsContentPosition, bean)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Counts the new page with its sorted ads and provider items, before the old list
                // is prepended.
                val size = list.size//总新闻总数
                // Unfilled slots minus pooled ads: 3 slots with 1 pooled ad requests 2; zero or
                // less means getAdList fetches nothing.
                val nativeAdCount = adCount - mAdList.size

                // For load-more the old list is prepended: 20 old items and 12 new ones give 32
                // items with startPosition 20.
                val startPosition = if (!isRefresh) {//不是刷新,那就是加载更多
                    val currentNewsList = mNewsInfo.value?.list ?: listOf()
                    val realCount = currentNewsList.size
                    val startPosition = realCount//原始的新闻集合需要从当前新闻集合的末尾开始添加
                    list.addAll(0, currentNewsList)
                    startPosition
                } else {
                    // On refresh the old ads move to mUselessAdList and the new page replaces the
                    // list.
                    val value = mNewsInfo.value
                    value?.list?.forEach {
                        if (it is AdBean) {
                            synchronized(mUselessAdList) {
                                mUselessAdList.add(it)
                            }
                        }
                    }
                    0
                }
                mNewsInfo.postValue(NewsInfo(list, startPosition))
                mLoadStatus.postValue(
                    LoadStatusInfo(
                        if (isRefresh) LoadStatus.REFRESH_SUCCESS else LoadStatus.LOAD_MORE_SUCCESS,
                        size,
                        hasMore,
                        isLocal
                    )
                )
                // Cleared before the ad fetch, so a new load can start while ads are still
                // loading.
                mIsProgress.set(false)

                //获取广告集合
                if (isActive && !isLocal) {
                    val getAdListSettingsInfo =
                        SdkAppInstance.newsAdStrategy
                    getAdList(
                        activity,
                        nativeAdCount,
                        tabBean.title,
                        pageIndex,
                        tabChannelConfig,
                        getAdListSettingsInfo?.invoke()
                    )
                }
                // Incremented after getAdList is called, so the splice sees the page number it was
                // loaded for.
                pageIndex++
                sohuTimes++
            } catch (e: Throwable) {
                // Any Throwable in the body posts a failed status with size 0 and no exception,
                // and releases the progress flag.
                mLoadStatus.postValue(
                    LoadStatusInfo(
                        if (isRefresh) LoadStatus.REFRESH_FAILED else LoadStatus.LOAD_MORE_FAILED,
                        0
                    )
                )
                mIsProgress.set(false)
            }
        }

    }

    /**
     * The page size excludes ad slots: perCount 10 with 2 native and 1 self locations asks for 7
     * news items, while BAIDU_CPU asks for 7 + 1 = 8. CancellationException is rethrown so
     * cancelling the job still stops it; other exceptions become the error half of the pair.
     */
    private suspend fun getNewsSourceOrNull(
        activity: Activity,
        needCache: Boolean,
        isFirstRequest: Boolean,
        isRefresh: Boolean,
        tabBean: TabBean,
        currentNewsTotal: Int,
        searchWord: String?,
        tabChannelConfig: TabChannelConfig?,
    ): Pair<NewsResultBean?, Exception?> {
        return try {
            val perCount = tabChannelConfig?.perCount ?: 10
            val nativeAdCount = tabChannelConfig?.nativeAdConfig?.location?.size ?: 0
            val topOnAdCount = tabChannelConfig?.selfAdConfig?.location?.size ?: 0
            val pageSize = perCount - nativeAdCount - topOnAdCount

            AnalyticsUtil.doRequestReport(
                tabBean.newsSource,
                pageSize,
                topOnAdCount,
                tabBean.title
            )
            when (tabBean.newsSource) {
                NewsBean.NewsSource.BAIDU_CPU -> {

                    NewsSourceUtils.getBaiduCpuListOrNull(
                        activity = activity,
                        channel = tabBean.channel,
                        channelType = tabBean.channelType,
                        newsTab = tabBean.title,
                        city = "",
                        pageIndex = pageIndex,
                        count = pageSize + topOnAdCount
                    )
                }

                NewsBean.NewsSource.SOHU -> {
                    val config = SdkAppInstance.sdkConfig?.sohuNewsConfig
                    // Mode is 0 for a first request, 1 for a refresh and 2 for load-more; the page
                    // is passed zero-based as pageIndex - 1.
                    val mode = if (isFirstRequest) {
                        0
                    } else {
                        if (isRefresh) {
                            1

                        } else {
                            2
                        }
                    }
                    NewsSourceUtils.getSohuNewsListOrNull(
                        tabBean.channelType,
                        tabBean.title,
                        tabBean.channel,
                        mode,
                        pageIndex - 1,
                        pageSize,
                        currentNewsTotal,
                        config
                    )
                }

                NewsBean.NewsSource.SOHU_NEW -> {
                    val config = SdkAppInstance.sdkConfig?.sohuNewNewsConfig
                    // A new id is made on a first request, on refresh, or when none exists yet.
                    if (mPvId == null || isFirstRequest || isRefresh) {
                        mPvId = generatePvId()
                    }
                    NewsSourceUtils.getSohuNewNewsListOrNull(
                        mType,
                        tabBean.channelType,
                        tabBean.title,
                        tabBean.channel,
                        mPvId ?: generatePvId(),
                        sohuTimes,
                        pageSize,
                        currentNewsTotal,
                        config
                    )
                }

                NewsBean.NewsSource.TOPIC -> {
                    // TOPIC works only with a search word; without one an unknown-error pair is
                    // returned.
                    if (searchWord != null) {
                        getCustomNewsList(searchWord, tabBean, currentNewsTotal, pageSize, pageIndex)
                    } else {
                        Pair(null, OblevelException(OblevelException.RESPONSE_UNKONOWN_ERROR_CODE, "未知错误"))
                    }
                }

                else -> Pair(null, OblevelException(OblevelException.RESPONSE_CONFIG_EMPTY_CODE, "未获取到启动配置信息"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Pair(null, e)
        }
    }

    /**
     * Three paths: without needCache it posts PROCESSING and fetches; on a first request with
     * firstNewsList already set it returns that list without posting PROCESSING; otherwise it
     * posts PROCESSING, awaits firstNewsListDeferred if present, and uses that result only for a
     * first request when it is not null.
     */
    private suspend fun getNewsSourceOrNullWithCache(
        activity: Activity,
        needCache: Boolean,
        isFirstRequest: Boolean,
        isRefresh: Boolean,
        tabBean: TabBean,
        currentNewsTotal: Int,
        tabChannelConfig: TabChannelConfig?,
        searchWord: String? = null
    ): Pair<NewsResultBean?, Exception?> {
        if (!needCache) {
            mLoadStatus.postValue(LoadStatusInfo(LoadStatus.PROCESSING, 0))
            return getNewsSourceOrNull(
                activity,
                needCache,
                isFirstRequest,
                isRefresh,
                tabBean,
                currentNewsTotal,
                searchWord,
                tabChannelConfig
            )
        }

        if (SdkAppInstance.firstNewsList != null && isFirstRequest) {
            val firstNewsList = SdkAppInstance.firstNewsList
            return Pair(firstNewsList, null)
        }

        mLoadStatus.postValue(LoadStatusInfo(LoadStatus.PROCESSING, 0))
        // The deferred is awaited even when the request is not the first, so fetching waits for it
        // to finish.
        val cacheNewsList = SdkAppInstance.firstNewsListDeferred?.await()
        if (cacheNewsList == null || !isFirstRequest) {
            return getNewsSourceOrNull(
                activity,
                needCache,
                isFirstRequest,
                isRefresh,
                tabBean,
                currentNewsTotal,
                searchWord,
                tabChannelConfig
            )
        }
        return Pair(cacheNewsList, null)
    }

    /**
     * @param list 新闻集合
     * @param list2 广告集合
     * @param tabChannelConfig 提供排序广告规则
     */
    private fun sortNewsAndAd(
        list: List<BaseBean>,
        list2: List<BaseBean>?,
        tabChannelConfig: TabChannelConfig?
    ): Pair<List<BaseBean>, Int> {
        //拿排序规则
        val positionList = tabChannelConfig?.positionList
            ?: return Pair(list, 0)//给默认值, 不让新闻集合丢失

        // With positionList [0,1,0,2,0], two news items and ads [A], the result is [N0,A,N1] with
        // adCount 1, and the loop stops when the news runs out.
        val result = mutableListOf<BaseBean>()
        var listIndex = 0
        var adIndex = 0
        var adCount = 0
        // Each 0 entry takes exactly one news item, so only as many news items as there are 0
        // entries reached before the news runs out are included; getNewsList calls this only with
        // a non-empty news list.
        for (i in positionList) {
            when (i) {
                0 -> {
                    //新闻, 也只能放一个新闻
                    result.add(list[listIndex])
                    listIndex++
                    if (listIndex == list.size) {//当前列表的新闻已经用完
                        break
                    }
                }

                1 -> {
                    //大广告, 可以放多个大广告
                    if (list2 != null && adIndex < list2.size) {
                        result.add(list2[adIndex])
                        adIndex++
                    } else {
                        // A 1 slot with no ad left counts as unfilled, so getAdList can request an
                        // ad for it.
                        adCount++//这里要统计数量，分页新闻刷新需要
                    }
                }

                2 -> {
                    // A 2 slot is never filled here; it is always counted for getAdList.
                    adCount++//这里要统计数量，分页新闻刷新需要
                }
            }
        }
        // Ads beyond the slots go to the end of the page instead of being dropped.
        if (list2 != null && adIndex < list2.size) {//只要 广告集合数据没有使用完
            result.addAll(list2.subList(adIndex, list2.size))
        }
        return Pair(result, adCount)
    }

    fun loadMore(activity: Activity, searchWord: String? = null) {
        // Load-more never uses the cache and is never a first request.
        getNewsList(activity, false, false, false, searchWord)
    }

    fun refresh(
        activity: Activity,
        needCache: Boolean,
        isFirstRequest: Boolean,
        searchWord: String? = null
    ) {
        // needCache together with isFirstRequest lets the first refresh use a preloaded list.
        getNewsList(activity, needCache, isFirstRequest, true, searchWord)
    }

    fun removeAt(position: Int) {
        val value = mNewsInfo.value
        val list = value?.list
        val mutableList = list?.toMutableList() ?: mutableListOf()
        // A position at or past the end leaves the list unchanged; otherwise the trimmed list is
        // posted with startPosition 0 and no ad markers.
        if (mutableList.size > position) {
            mutableList.removeAt(position)
            mNewsInfo.postValue(NewsInfo(mutableList, 0))
        }
    }
}
