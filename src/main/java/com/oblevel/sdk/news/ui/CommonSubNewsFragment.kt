/*
 * Shows one channel's news feed in a pull-to-refresh list. It takes a paged list of news and ad
 * items from SubNewsViewModel and drives a custom RecyclerView through its load states. initView
 * reads the creation arguments, wires the list and starts two LiveData observers: one pushes new
 * items into the adapter, and the other turns view-model load results into spinner, footer,
 * error-view and toast changes. Three flags, mFirstRequest, mFirstChannelFirstRequest and
 * mFirstChannelSecondRequest, steer the first-tab start. There, a locally sourced first result is
 * followed by a forced network refresh. The parent NewsFragment supplies content providers, event
 * and refresh listeners, and visibility callbacks, onFragmentShow and onFragmentHide, which resume
 * ads and time channel stays.
 */
package com.oblevel.sdk.news.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.SohuDataSource
import com.oblevel.sdk.news.data.bean.AdBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.data.model.oblevel.OblevelException
import com.oblevel.sdk.news.databinding.OblevelSdkFragmentSubNewsBinding
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.resumeIfActive
import com.oblevel.sdk.news.view.CommonDialog
import com.oblevel.sdk.news.view.GridItemDecoration
import com.oblevel.sdk.news.view.popwindow.FitPopupUtil
import com.oblevel.sdk.news.view.recyclerview2.LoadStatus
import com.oblevel.sdk.news.view.recyclerview2.WrapContentLinearLayoutManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers itself as a global layout listener on the list in initView and removes itself in
 * onGlobalLayout or onDestroyView.
 */
class CommonSubNewsFragment : SubNewsFragment(),
    ViewTreeObserver.OnGlobalLayoutListener {

    private var _binding: OblevelSdkFragmentSubNewsBinding? = null
    /**
     * Valid only between initView and onDestroyView; reading it after _binding is cleared throws a
     * NullPointerException.
     */
    private val mBinding: OblevelSdkFragmentSubNewsBinding
        get() = _binding!!
    private var mPermissionDialog: CommonDialog? = null
    /**
     * True until the first network-sourced refresh succeeds; it is passed to the view model's
     * refresh and decides whether a success shows the load hint or only stamps lastReportTime.
     */
    private var mFirstRequest = true
    /**
     * Cleared when a refresh result marked local arrives, which ends the local-data phase in
     * mRequestLocalData.
     */
    private var mFirstChannelFirstRequest = true
    /**
     * Set together with clearing mFirstChannelFirstRequest; while true, the forced follow-up
     * refresh runs without showing the spinner, and the next non-local success clears it.
     */
    private var mFirstChannelSecondRequest = false

    /**
     * The factory gets the parent NewsFragment's content providers, or an empty list when the
     * parent is some other fragment.
     */
    private val mViewModel: SubNewsViewModel by viewModels {
        val provider =
            if (parentFragment is NewsFragment) (parentFragment as NewsFragment).getNewsContentProvider() else emptyList()
        SubNewsViewModel.ViewModeFactory(provider)
    }
    /**
     * Built lazily because it needs requireContext(); its first use is in initView, after the
     * fragment is attached.
     */
    private val mAdapter: SubNewsRecyclerViewAdapter by lazy {
        val provider =
            if (parentFragment is NewsFragment) (parentFragment as NewsFragment).getNewsContentProvider() else emptyList()
        SubNewsRecyclerViewAdapter(
            requireContext(),
            this,
            tabBean,
            ArrayList(),
            provider
        )
    }
    private val mIsFirstTab: Boolean by lazy { arguments?.getBoolean("isFirstTab") ?: false }
    /**
     * True only for the first tab of the "news" type, so a first tab of another type takes the
     * plain refresh path.
     */
    private val mFirstTab: Boolean
        get() = mIsFirstTab && mViewModel.mType == "news"
    private val mRequestLocalData: Boolean
        get() {
            if (mFirstChannelFirstRequest) {
                if (SdkAppInstance.lastBaiduNewsAppsId.isNullOrBlank() && SdkAppInstance.baiduNewsAppsId.isNullOrBlank() || mViewModel.mTabBean?.channelType != TabBean.ChannelType.NEWS || mViewModel.mTabBean?.newsSource != NewsBean.NewsSource.BAIDU) {
                    return false
                }
                return true
            }
            return false
        }
    override val tabBean: TabBean?
        get() = if (!isAdded) null else mViewModel.mTabBean
    private var mStartAnimator: ObjectAnimator? = null
    private var mEndAnimator: ObjectAnimator? = null
    private var mHintJob: Job? = null
    /**
     * Start of the current visible stay, in milliseconds; 0 means no stay is being timed, and
     * onFragmentHide then reports nothing.
     */
    var lastReportTime = 0L

    /**
     * Fades the hint from alpha 1 to 0 in 160 ms, then hides it and resumes the caller; the
     * animator is kept so showLoadSuccessHint can cancel it.
     */
    private suspend fun endAnim() = suspendCancellableCoroutine<Unit> { continuation ->
        val animator = ObjectAnimator.ofFloat(mBinding.loadSuccessHint, "alpha", 1f, 0f)
        animator.duration = 160
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The animation can end after the fragment is removed, so the view is touched only
                // while attached.
                if (isAdded) {
                    mBinding.loadSuccessHint.visibility = View.GONE
                }
                continuation.resumeIfActive(Unit)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        mEndAnimator = animator
        mEndAnimator?.start()
    }

    /**
     * Slides the hint down from 0 to 60 pixels over 320 ms and resumes once the slide ends; the
     * hint is made visible and fully opaque when it starts.
     */
    private suspend fun startAnim() = suspendCancellableCoroutine<Unit> { continuation ->
        val animator = ObjectAnimator.ofFloat(
            mBinding.loadSuccessHint,
            "translationY",
            0f,
            60f
        )
        animator.duration = 320
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (isAdded) {
                    mBinding.loadSuccessHint.visibility = View.VISIBLE
                    mBinding.loadSuccessHint.alpha = 1f
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                continuation.resumeIfActive(Unit)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        mStartAnimator = animator
        mStartAnimator?.start()
    }

    /**
     * Loads the next page only while the tab is visible. A hidden tab whose footer is stuck in
     * loading-more is switched to failed, so that state does not persist.
     */
    private fun loadMore() {
        if (userVisibleHint && activity != null) {
            mViewModel.loadMore(requireActivity())
        } else {
            if (mBinding.subRecyclerView.loadStatus == LoadStatus.STATUS_LOADING_MORE) {
                mBinding.subRecyclerView.loadStatus = LoadStatus.STATUS_LOAD_FAILED
            }
        }
    }

    /**
     * Opens an item through the host's click provider, passing the next item as well, and falls
     * back to the built-in web page if no provider is set. The item is then marked clicked once,
     * and only its row is rebound with the "update_clicked" payload.
     */
    private fun navigateDetail(
        newsBean: NewsBean, tabBean: TabBean?, position: Int,
        nextNewsBean: NewsBean?
    ) {
        SdkAppInstance.clickActionProvider?.let {
            it.onItemClick(
                newsBean,
                mViewModel.mType,
                tabBean,
                nextNewsBean
            )
        } ?: navigateToWeb(newsBean)
        if (!newsBean.clicked) {
            newsBean.clicked = true
            mAdapter.notifyItemChanged(position, "update_clicked")
        }
    }

    private fun navigateToWeb(newsBean: NewsBean) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // The flag lets the activity start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("bean", newsBean)
        startActivity(intent)
    }

    /**
     * Forwards an event to the parent NewsFragment's listener; with any other parent, the event is
     * dropped.
     */
    private fun onEventObject(eventId: String, map: Map<String, Any>? = null) {
        if (parentFragment is NewsFragment) {
            (parentFragment as? NewsFragment)?.getEventObjectListener()?.invoke(
                eventId,
                map
            )
        }
    }

    /**
     * Sends the tab-change analytics only when the tab is visible and both its title and source
     * value are present.
     */
    private fun onTabChange() {
        if (userVisibleHint && activity != null) {
            mViewModel.mTabBean?.title?.let { title ->
                mViewModel.mTabBean?.newsSource?.value?.let { newsSource ->
                    AnalyticsUtil.onTabChange(
                        mViewModel.mType,
                        newsSource,
                        title
                    )
                }
            }
        }
    }

    /**
     * Loads the first page when forced or when the list is empty. This happens only for a visible,
     * non-local channel, and a forced call first tells every content provider to refresh. Every
     * path that does not start a request turns the spinner off.
     */
    private fun refresh(force: Boolean = false) {
        if (!isAdded) {
            return
        }
        if (force) {
            if (parentFragment is NewsFragment) {
                (parentFragment as? NewsFragment)?.getNewsContentProvider()
                    ?.forEach { provider ->
                        provider.onRefresh()
                    }
            }
        }

        if (userVisibleHint && activity != null) {
            if (force || mViewModel.mNewsInfo.value?.list.isNullOrEmpty()) {
                if (mViewModel.mTabBean?.isLocalChannel != true) {
                    // On the first news tab, no spinner is shown while local data is expected or
                    // during the follow-up request after local data, because the list already
                    // shows something.
                    if (mFirstTab) {
                        if (mRequestLocalData) {
                            mBinding.swipeRefreshLayout.isRefreshing = false
                            mBinding.subRecyclerView.setLoadStatus(
                                LoadStatus.STATUS_NORMAL,
                                true
                            )
                        } else if (mFirstChannelSecondRequest) {
                            mBinding.swipeRefreshLayout.isRefreshing = false
                            mBinding.subRecyclerView.setLoadStatus(
                                LoadStatus.STATUS_NORMAL,
                                true
                            )
                        } else {
                            mBinding.swipeRefreshLayout.isRefreshing = true
                            mBinding.subRecyclerView.setLoadStatus(
                                LoadStatus.STATUS_REFRESHING,
                                true
                            )
                        }
                    } else {
                        mBinding.swipeRefreshLayout.isRefreshing = true
                        mBinding.subRecyclerView.setLoadStatus(
                            LoadStatus.STATUS_REFRESHING,
                            true
                        )
                    }

                    // The page-change event for a refresh always reports page "1" under the
                    // channel position. For example, channel 2 sends {"2": "1"}, and other types
                    // send nothing.
                    val eventId = when (mViewModel.mType) {
                        "news" -> "news_flow_page_change"
                        "video" -> "video_flow_page_change"
                        else -> null
                    }

                    val channelPosition = mViewModel.mChannelPosition?.toString()
                    if (eventId?.isNotBlank() == true && !channelPosition.isNullOrBlank()) {
                        onEventObject(
                            eventId,
                            mapOf(channelPosition to "1")
                        )
                    }

                    // The second argument is true only for the first news tab at channel position
                    // 0.
                    mViewModel.refresh(
                        requireActivity(),
                        mFirstTab && mViewModel.mChannelPosition == 0,
                        mFirstRequest
                    )
                    return
                }
            }
        }
        if (mBinding.swipeRefreshLayout.isRefreshing) {
            mBinding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Replaces any running hint: the old job and both animators are cancelled first. The text
     * reads "no more" for size 0 and otherwise carries the count. The sequence is a 320 ms slide
     * in, a 1000 ms hold and a 160 ms fade, about 1.5 s in total, and it runs only while the view
     * is at least STARTED.
     */
    private fun showLoadSuccessHint(size: Int) {
        mHintJob?.cancel()
        mHintJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            mStartAnimator?.cancel()
            mEndAnimator?.cancel()
            mBinding.loadSuccessHint.text =
                if (size == 0) resources.getString(R.string.oblevel_no_more_data) else resources.getString(
                    R.string.oblevel_refresh_success_tip,
                    size
                )
            startAnim()
            delay(1000)
            endAnim()
        }
    }

    /**
     * Performs a click without a user tap. Out-of-range positions and non-news items are ignored,
     * no next item is passed, and, unlike navigateDetail, the item is not marked clicked.
     */
    override fun emulateClick(position: Int) {
        mViewModel.mNewsInfo.value?.list?.let {
            if (position >= it.size) {
                return
            }
            val newsBean = it[position] as? NewsBean ?: return@let
            SdkAppInstance.clickActionProvider?.let { clickActionProvider ->
                clickActionProvider.onItemClick(
                    newsBean,
                    mViewModel.mType,
                    mViewModel.mTabBean
                )
            } ?: navigateToWeb(newsBean)
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OblevelSdkFragmentSubNewsBinding.inflate(inflater, container, false)
        val arguments = arguments
        // Without arguments the type falls back to "news" and the channel position stays null.
        // With arguments but no "channel_position" key, getInt yields 0.
        mViewModel.mType = arguments?.getString("type") ?: "news"
        mViewModel.mChannelPosition = arguments?.getInt("channel_position")
        val tabBean: TabBean? = arguments?.getParcelable("tabBean")
        // With no tab in the arguments, the view model keeps its previous tab and no channel
        // config is applied.
        tabBean?.let {
            mViewModel.mTabBean = it
            val tabChannelConfig = SdkConfig.getTabChannelConfig(mViewModel.mType, it)
            mViewModel.setTabChannelConfig(
                tabChannelConfig?.first,
                tabChannelConfig?.second
            )
        }

        mBinding.swipeRefreshLayout.apply {
            this.setColorSchemeResources(R.color.oblevel_swipe_refresh)
            // A user pull first notifies the parent's refresh listener, then forces a reload.
            this.setOnRefreshListener {
                if (parentFragment is NewsFragment) {
                    (parentFragment as? NewsFragment)?.getRefreshListener()?.invoke()
                }
                refresh(true)
            }
        }

        mBinding.subRecyclerView.apply {
            this.preloadOffset = SdkAppInstance.newsPreloadOffset
            // Small-video channels use a two-column grid; every other channel uses a vertical
            // list.
            if (mViewModel.mTabBean?.channelType == TabBean.ChannelType.SMALL_VIDEO) {
                this.addItemDecoration(GridItemDecoration(3))
            }
            this.layoutManager =
                if (mViewModel.mTabBean?.channelType == TabBean.ChannelType.SMALL_VIDEO) GridLayoutManager(
                    this.context,
                    2
                ) else WrapContentLinearLayoutManager(this.context)
            mAdapter.setOnItemListener(object :
                SubNewsRecyclerViewAdapter.OnItemListener {
                override fun onClose(position: Int) {
                    mViewModel.removeAt(position)
                }

                override fun onNewsItemClick(
                    newsBean: NewsBean,
                    position: Int,
                    nextNewsBean: NewsBean?
                ) {
                    // This tabBean is the local value read from the arguments above, not the
                    // tabBean property, so it stays set even if the fragment is later detached.
                    navigateDetail(newsBean, tabBean, position, nextNewsBean)

                }
            })
            this.adapter = mAdapter
            this.setOnLoadStatusChangedListener { status ->
                if (status == LoadStatus.STATUS_LOADING_MORE) {
                    // load more 埋点
                    val eventId = when (mViewModel.mType) {
                        "news" -> "news_flow_page_change"
                        "video" -> "video_flow_page_change"
                        else -> null
                    }

                    // Unlike refresh, the load-more event reports the view model's current
                    // pageIndex as the value under the channel position.
                    val channelPosition = mViewModel.mChannelPosition?.toString()
                    if (eventId?.isNotBlank() == true && !channelPosition.isNullOrBlank()) {
                        onEventObject(
                            eventId,
                            mapOf(channelPosition to mViewModel.pageIndex.toString())
                        )
                    }

                    loadMore()
                }
            }
            // Pull-to-refresh is disabled while a next page is loading, so both requests cannot
            // run at once.
            this.setOnAllLoadStatusChangedListener { status ->
                mBinding.swipeRefreshLayout.isEnabled = status != LoadStatus.STATUS_LOADING_MORE
            }

            this.viewTreeObserver.addOnGlobalLayoutListener(this@CommonSubNewsFragment)
            // The skeleton is hidden only on the first news tab while local data is expected to
            // arrive.
            this.setSkeletonVisible(!mFirstTab || !mRequestLocalData)
        }


        // An empty list leaves the adapter untouched. Otherwise the adapter gets a copy, and the
        // change is announced in one of three ways: inserted ad positions one by one, a full
        // rebind when the list starts at 0, or a range insert from startPosition. For example, 30
        // items with startPosition 20 insert 10 rows at 20.
        mViewModel.mNewsInfo.observe(viewLifecycleOwner) {
            if (it == null || it.list.isEmpty()) {
                return@observe
            }
            val list = it.list.toMutableList()
            mAdapter.setData(list)
            if (it.isAddAd && it.addPositions.isNotEmpty()) {
                for (addPosition in it.addPositions) {
                    mAdapter.notifyItemInserted(addPosition)
                }
            } else if (it.startPosition == 0) {
                mAdapter.notifyDataSetChanged()
            } else
                mAdapter.notifyItemRangeInserted(
                    it.startPosition,
                    list.size - it.startPosition
                )

        }
        mViewModel.mLoadStatus.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            when (it.status) {
                SubNewsViewModel.LoadStatus.PROCESSING -> {
                    // The hint view is cleared on processing only when online, so an offline error
                    // view stays up.
                    val connected = DeviceInfoUtils.getNetworkConnected(requireContext())
                    if (connected) {
                        mBinding.hintView.visibility = View.GONE
                    }
                }
                SubNewsViewModel.LoadStatus.REFRESH_NO_MORE -> {
                    mBinding.hintView.visibility = View.GONE
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    mBinding.subRecyclerView.setLoadStatus(LoadStatus.STATUS_NORMAL, false)
                    if (SdkAppInstance.isShowLoadSuccessHint) {
                        showLoadSuccessHint(0)
                    }
                }
                // A failed refresh toasts only when offline, the tab is visible and the failure is
                // not a cancellation. An empty list gets the network error view; a non-empty list
                // keeps its items and resets the footer.
                SubNewsViewModel.LoadStatus.REFRESH_FAILED -> {
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    val isCancelException = it.exception is CancellationException
                    val connected = DeviceInfoUtils.getNetworkConnected(requireContext())
                    if (!connected && userVisibleHint && !isCancelException) {
                        ToastUtil.showShortToast(
                            requireContext(),
                            R.string.oblevel_network_error2
                        )
                    }
                    if (mAdapter.itemCount == 0) {
                        // Only OblevelException failures are reported, with zero counts.
                        if (tabBean != null && it.exception is OblevelException) {
                            AnalyticsUtil.doRequestReport(
                                tabBean.newsSource,
                                0,
                                0,
                                tabBean.title,
                                ReportResult.FAIL,
                                it.exception
                            )
                        }
                        mBinding.hintView.apply {
                            // The retry checks connectivity again when tapped. It toasts under the
                            // same offline, visible, not-cancelled condition as above, and
                            // otherwise forces a refresh.
                            this.changeToNetworkErrorView {
                                val connected = DeviceInfoUtils.getNetworkConnected(requireContext())
                                if (!connected && userVisibleHint && !isCancelException) {
                                    ToastUtil.showShortToast(
                                        requireContext(),
                                        R.string.oblevel_network_error2
                                    )
                                } else {
                                    refresh(true)
                                }
                            }
                        }
                    } else {
                        mBinding.subRecyclerView.setLoadStatus(
                            LoadStatus.STATUS_NORMAL,
                            false
                        )
                    }
                }
                SubNewsViewModel.LoadStatus.REFRESH_SUCCESS -> {
                    mBinding.hintView.visibility = View.GONE
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    // The parent's slide guide is requested only after the first tab's first
                    // successful refresh.
                    if (mIsFirstTab && mFirstRequest) {
                        if (parentFragment is NewsFragment) {
                            (parentFragment as? NewsFragment)?.getFirstShowSlideGuide(true)
                        }
                    }
                    // A local result ends the local phase and starts a forced network refresh
                    // right away; the flags change before refresh(true) so that call takes the
                    // follow-up branch.
                    if (it.isLocal) {
                        mFirstChannelFirstRequest = false
                        mFirstChannelSecondRequest = true
                        refresh(true)
                    } else {
                        if (mFirstChannelSecondRequest) {
                            mFirstChannelSecondRequest = false
                            mFirstRequest = false
                        } else {
                            // On an ordinary network success, the ads the view model marked as
                            // useless are destroyed and the list of them is emptied.
                            mViewModel.mUselessAdList.forEach { ad ->
                                ad.onDestroy()
                            }
                            mViewModel.mUselessAdList.clear()
                            // The first real load starts the stay timer and shows no hint; later
                            // refreshes show the hint with the number of items loaded.
                            if (mFirstRequest) {
                                lastReportTime = System.currentTimeMillis()
                                mFirstRequest = false
                            } else {
                                if (SdkAppInstance.isShowLoadSuccessHint) {
                                    showLoadSuccessHint(it.size)
                                }
                            }
                        }
                    }
                    val status =
                        if (it.hasMore) LoadStatus.STATUS_NORMAL else LoadStatus.STATUS_NO_MORE_DATA
                    mBinding.subRecyclerView.setLoadStatus(
                        status,
                        false
                    )
                    // LiveData keeps its last value and hands it to new observers, so the status
                    // is reset to NORMAL to stop this success from being handled again.
                    mViewModel.mLoadStatus.postValue(
                        SubNewsViewModel.LoadStatusInfo(
                            SubNewsViewModel.LoadStatus.NORMAL, 0
                        )
                    )
                }
                SubNewsViewModel.LoadStatus.LOAD_MORE_NO_MORE -> {
                    mBinding.subRecyclerView.setLoadStatus(
                        LoadStatus.STATUS_NO_MORE_DATA,
                        false
                    )
                }
                SubNewsViewModel.LoadStatus.LOAD_MORE_FAILED -> {
                    val isCancelException = it.exception is CancellationException
                    val connected = DeviceInfoUtils.getNetworkConnected(requireContext())
                    if (!connected && userVisibleHint && !isCancelException) {
                        ToastUtil.showShortToast(
                            requireContext(),
                            R.string.oblevel_network_error2
                        )
                    }
                    mBinding.subRecyclerView.setLoadStatus(
                        LoadStatus.STATUS_LOAD_FAILED,
                        false
                    )
                }
                // The footer goes back to normal when more pages exist, and to "no more data"
                // otherwise.
                SubNewsViewModel.LoadStatus.LOAD_MORE_SUCCESS -> {
                    val status =
                        if (it.hasMore) LoadStatus.STATUS_NORMAL else LoadStatus.STATUS_NO_MORE_DATA
                    mBinding.subRecyclerView.setLoadStatus(
                        status,
                        false
                    )
                }
                else -> {
                }
            }
        }

        // Loads the first page if the list is empty and reports the tab change; both do nothing
        // unless the tab is visible.
        refresh()
        onTabChange()
        return mBinding.root
    }

    /**
     * Marks an item clicked when it was opened elsewhere. Local channels are skipped, and an id
     * the adapter cannot resolve to an item changes nothing.
     */
    override fun itemNewsBeanClicked(id: String) {
        if (isDetached || !isAdded) {
            return
        }
        if (mViewModel.mTabBean?.isLocalChannel == true) {
            return
        }
        val position = mAdapter.getPosition(id)
        mAdapter.getItem(position)?.let {
            if (!it.clicked) {
                it.clicked = true
                mAdapter.notifyItemChanged(position, "update_clicked")
            }
        }
    }

    /**
     * Ads in the current list are destroyed and then removed from the LiveData value, so a later
     * reader sees only non-ad items. Useless ads are destroyed and dropped as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPermissionDialog?.cancel()
        mViewModel.mNewsInfo.value?.list?.let {
            it.forEach { bean ->
                if (bean is AdBean) {
                    bean.onDestroy()
                }
            }
        }
        mViewModel.mNewsInfo.value =
            mViewModel.mNewsInfo.value?.copy(list = mViewModel.mNewsInfo.value?.list?.filter { it !is AdBean }
                ?: emptyList())
        mViewModel.mUselessAdList.forEach {
            it.onDestroy()
        }
        mViewModel.mUselessAdList.clear()
    }

    override fun onDestroyView() {
        // The global layout listener is removed before _binding is cleared, because mBinding
        // throws afterwards.
        super.onDestroyView()
        mViewModel.mNewsInfo.removeObservers(this)
        mViewModel.mLoadStatus.removeObservers(this)
        mBinding.subRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        _binding = null
    }

    /**
     * For SOHU tabs with a numeric channel id and a config, this reports how long the channel was
     * shown. For example, shown at 10000 ms and hidden at 25000 ms reports 15000. The report is
     * sent once per stay because lastReportTime is reset to 0. Any open popup is always hidden.
     */
    override fun onFragmentHide() {
        if (mViewModel.mTabBean?.newsSource == NewsBean.NewsSource.SOHU) {
            val channelId = mViewModel.mTabBean?.channel?.toIntOrNull() ?: return
            val sohuNewsConfig = SdkAppInstance.sdkConfig?.sohuNewsConfig ?: return
            if (lastReportTime == 0L) {
                return
            }
            val duration = System.currentTimeMillis() - lastReportTime
            lastReportTime = 0L
            // The report runs on the IO dispatcher in a new scope that is not tied to this
            // fragment's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                SohuDataSource.doChannelStayReport(
                    sohuNewsConfig.productId,
                    channelId,
                    duration
                )
            }
        }
        FitPopupUtil.hidePopup()
    }

    /**
     * Resumes the ads in the list and loads the first page if the list is empty. The stay timer
     * restarts even when the fragment is not attached.
     */
    override fun onFragmentShow() {
        if (isAdded) {
            mViewModel.mNewsInfo.value?.list?.let {
                it.forEach { bean ->
                    if (bean is AdBean) {
                        bean.onResume()
                    }
                }
            }
            refresh()
            onTabChange()
        }
        lastReportTime = System.currentTimeMillis()
    }

    override fun onGlobalLayout() {
        if (!isAdded) {
            return
        }
        // GridLayoutManager extends LinearLayoutManager, so both the grid and the list layouts
        // reach this branch.
        when (val layoutManager = mBinding.subRecyclerView.layoutManager) {
            is LinearLayoutManager -> {
                val lastCompletelyVisibleItemPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                // Once the last fully visible position is below the item count, the listener stops
                // itself after a single check.
                if (lastCompletelyVisibleItemPosition < mAdapter.itemCount) {
                    mBinding.subRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }
    }

    /**
     * Scrolls back to the first item and forces a reload; local channels and a fragment without a
     * context are ignored.
     */
    override fun refreshData() {
        if (context == null || !isAdded) {
            return
        }
        if (mViewModel.mTabBean?.isLocalChannel == true) {
            return
        }
        mBinding.subRecyclerView.scrollToPosition(0)
        refresh(true)
    }

    /**
     * Brings the item with this id to the top; ids the adapter does not find (negative position)
     * are ignored, as are local channels.
     */
    override fun scrollToPositionTop(id: String) {
        if (isDetached || !isAdded) {
            return
        }
        if (mViewModel.mTabBean?.isLocalChannel == true) {
            return
        }
        val position = mAdapter.getPosition(id)
        if (position >= 0) {
            mBinding.subRecyclerView.setNewsScrollPositionTop(position)
        }
    }

    /**
     * Local channels and detached fragments keep their scroll position.
     */
    override fun scrollToTop(smooth: Boolean) {
        if (isDetached || !isAdded) {
            return
        }
        if (mViewModel.mTabBean?.isLocalChannel == true) {
            return
        }
        if (smooth) {
            mBinding.subRecyclerView.smoothScrollToPosition(0)
        } else {
            mBinding.subRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * The list is at the top when it cannot scroll further up; when the fragment is not attached
     * this returns false.
     */
    override fun isScrollTop(): Boolean {
        return isAdded && !mBinding.subRecyclerView.canScrollVertically(-1)
    }

    /**
     * The new position changes the keys of later page-change events and the first-channel flag
     * passed to refresh.
     */
    override fun updateChannelPosition(position: Int) {
        mViewModel.mChannelPosition = position
    }

    companion object {
        /**
         * The bundle keys written here must match the ones initView reads: "tabBean", "type",
         * "isFirstTab" and "channel_position".
         */
        fun newInstance(
            tabBean: TabBean,
            type: String,
            isFirstTab: Boolean,
            channelPosition: Int
        ): CommonSubNewsFragment {
            val fragment = CommonSubNewsFragment()
            val bundle = Bundle()
            bundle.putParcelable("tabBean", tabBean)
            bundle.putString("type", type)
            bundle.putBoolean("isFirstTab", isFirstTab)
            bundle.putInt("channel_position", channelPosition)
            fragment.arguments = bundle
            return fragment
        }
    }
}
