/*
 * Hosts one content tab whose body is a widget from the DPSdk or DJXSdk libraries, chosen by the
 * tab's channel type and shown as a child fragment in R.id.container. Arguments set by newInstance
 * are copied into a BaseSubNewsViewModel in onCreate. initView then observes a shared init-status
 * LiveData in SdkAppInstance.appViewModel and calls setupNews once that status becomes 1.
 * setupNews builds the widget at most once and keeps it in mIDPWidget, which the other methods
 * type-check against IDPWidget or IDJXWidget before passing on back-press, refresh, scroll,
 * visibility and destroy calls. Page-change callbacks record mCurrentPosition, which isScrollTop
 * reads for immersive tabs.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPGridListener
import com.bytedance.sdk.dp.IDPWidget
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.BytedanceDpUtils
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.view.HintView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//字节sdk的Fragment容器
internal class BytedanceDspSubNewsFragment : SubNewsFragment(), CoroutineScope {

    /**
     * Parent job for the CoroutineScope this class implements, cancelled in onDestroy; the
     * view-bound work in initView uses viewLifecycleOwner.lifecycleScope instead of this scope.
     */
    private val job = Job()
    /**
     * Coroutines launched on this scope run on the IO dispatcher unless they switch context.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    companion object {
        /**
         * Packs the tab, the type string and the immersive flag into arguments under the keys read
         * back in onCreate and by mUseImmerseTabLayout, so they survive fragment recreation by the
         * framework.
         */
        fun newInstance(tabBean: TabBean, type: String, useImmerseTabLayout: Boolean): BytedanceDspSubNewsFragment {
            val fragment = BytedanceDspSubNewsFragment()
            val bundle = Bundle()
            bundle.putParcelable("tabBean", tabBean)
            bundle.putString("type", type)
            bundle.putBoolean("use_immerse_tab_layout", useImmerseTabLayout)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read lazily, so the first access must come after arguments are set; a missing bundle or key
     * yields false.
     */
    private val mUseImmerseTabLayout: Boolean by lazy {
        arguments?.getBoolean("use_immerse_tab_layout") ?: false
    }
    /**
     * Scoped to this fragment, so mTabBean and mType are kept across configuration changes for as
     * long as the fragment lives.
     */
    private val viewModel: BaseSubNewsViewModel by viewModels()
    private lateinit var mHintView: HintView

    /**
     * Last page index reported by the draw listeners; it stays 0 until a page change arrives,
     * which isScrollTop treats as being at the top.
     */
    private var mCurrentPosition = 0
    /**
     * Returns null once the fragment is not added, so callers never read the view model of a
     * detached fragment.
     */
    override val tabBean: TabBean? get() {
        return if (isAdded) viewModel.mTabBean else null
    }

    /**
     * Holds either an IDPWidget or an IDJXWidget; it is null before setupNews creates one and
     * again after onDestroy.
     */
    private var mIDPWidget: Any? = null

    /**
     * Delegates to whichever widget exists; with no widget, back press is allowed by returning
     * true.
     */
    override fun canBackPress(): Boolean {
        val idpWidget = mIDPWidget
        return if (idpWidget is IDPWidget) {
            idpWidget.canBackPress()
        } else if (idpWidget is IDJXWidget) {
            idpWidget.canBackPress()
        } else {
            true
        }
    }

    /**
     * The fragment the widget supplies is what setupNews places into the container and what the
     * visibility callbacks forward to; it is null when no widget has been built.
     */
    private fun getDpFragment(): Fragment? {
        val idpWidget = mIDPWidget
        return if (idpWidget is IDPWidget) {
            idpWidget.fragment
        } else if (idpWidget is IDJXWidget) {
            idpWidget.fragment
        } else {
            null
        }
    }

    private fun getRecyclerView(): RecyclerView? {
        val fragment = getDpFragment()
        val root = fragment?.view as ViewGroup?
        return null
    }

    private fun getRecyclerView2(): RecyclerView? {
        val fragment = getDpFragment()
        val root = fragment?.view as ViewGroup?
        return null
    }

    /**
     * Grid tabs and the default branch ask a RecyclerView whether it can still scroll up
     * (direction -1), while immersive tabs compare mCurrentPosition with 0. When no RecyclerView
     * is found, the result falls through to false.
     */
    override fun isScrollTop(): Boolean {
        when (viewModel.mTabBean?.channelType) {
            TabBean.ChannelType.SMALL_VIDEO_GRID -> {
                val recyclerView = getRecyclerView()
                if (recyclerView != null) {
                    return !recyclerView.canScrollVertically(-1)
                }
            }

            TabBean.ChannelType.SMALL_VIDEO_IMMERSIVE -> {
                // For example, after the listener reports page 3 this returns false, and after a
                // return to page 0 it returns true.
                return (if (mCurrentPosition == 0) {
                    true
                } else {
                    false
                })
            }

            else -> {
                val recyclerView = getRecyclerView2()
                if (recyclerView != null) {
                    return !recyclerView.canScrollVertically(-1)
                }
            }
        }
        return false
    }

    /**
     * Does nothing without a context; otherwise it scrolls the widget to the top before
     * refreshing. With no widget, neither call happens.
     */
    override fun refreshData() {
        if (context == null)
            return
        when (val idpWidget = mIDPWidget) {
            is IDPWidget -> {
                idpWidget.scrollToTop()
                idpWidget.refresh()
            }

            is IDJXWidget -> {
                idpWidget.scrollToTop()
                idpWidget.refresh()
            }
        }
    }

    /**
     * The smooth flag is not passed on, so both widget types are asked to scroll to the top in the
     * same way.
     */
    override fun scrollToTop(smooth: Boolean) {
        when (val idpWidget = mIDPWidget) {
            is IDPWidget -> idpWidget.scrollToTop()
            is IDJXWidget -> idpWidget.scrollToTop()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // Copies arguments into the view model; the type falls back to "news" when absent.
        viewModel.mTabBean = arguments?.getParcelable("tabBean")
        viewModel.mType = arguments?.getString("type") ?: "news"
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val tabBean = viewModel.mTabBean
        if (tabBean != null) {
            viewModel.mTabBean = tabBean
        }
        val view =
            inflater.inflate(R.layout.oblevel_sdk_fragment_bytedance_dsp_sub_news, container, false)
        mHintView = view.findViewById(R.id.hint_view)
        // In the immersive layout, both the root view and the hint view get a black background.
        if (mUseImmerseTabLayout) {
            view.setBackgroundColor(resources.getColor(R.color.oblevel_black))
            mHintView.setBackgroundColorByRes(R.color.oblevel_black)
        }
        // Drama tabs watch the DJX init status and retry DJX init, while every other channel type
        // watches the DSP status and retries DP init; apart from that, the two branches behave the
        // same.
        when (viewModel.mTabBean?.channelType) {
            TabBean.ChannelType.DRAMA -> {
                val bytedanceDjxInitStatusObserver = Observer<Int?> {
                    when (it) {
                        0 -> {
                            // Status 0 shows the network-error view. Its retry action only shows a
                            // toast when there is no network and the tab is visible; otherwise it
                            // starts init again, and the resulting status change comes back to
                            // this observer.
                            mHintView.changeToNetworkErrorView(userVisibleHint) {
                                if (!DeviceInfoUtils.getNetworkConnected(requireContext()) && userVisibleHint) {
                                    ToastUtil.showShortToast(
                                        requireContext(),
                                        R.string.oblevel_network_error2
                                    )
                                } else {
                                    OblevelNewsSdk.initBytedanceDjxInternal()
                                }
                            }
                        }

                        1 -> {
                            // Status 1 hides the hint and loads the widget. The 1 ms delay on IO
                            // before switching to Main defers setupNews past the current
                            // main-thread work, and because it runs in the view lifecycle scope it
                            // is dropped if the view is destroyed first. Other status values do
                            // nothing here.
                            mHintView.visibility = View.GONE
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                // 稍等片刻，再回到主线程加载
                                delay(1L)
                                withContext(Dispatchers.Main) {
                                    setupNews()
                                }
                            }
                        }
                    }
                }

                // LiveData delivers its current value once the view lifecycle becomes active, so a
                // status that is already 1 triggers loading without waiting for a change.
                SdkAppInstance.appViewModel.bytedanceDjxInitStatus.observe(
                    viewLifecycleOwner,
                    bytedanceDjxInitStatusObserver
                )
                // Starts init only when the status is exactly 0; a null status is left for
                // setupNews to handle.
                if (SdkAppInstance.appViewModel.bytedanceDjxInitStatus.value == 0) {
                    OblevelNewsSdk.initBytedanceDjxInternal()
                }
            }
            else -> {
                val bytedanceDspInitStatusObserver = Observer<Int?> {
                    when (it) {
                        0 -> {
                            mHintView.changeToNetworkErrorView(userVisibleHint) {
                                if (!DeviceInfoUtils.getNetworkConnected(requireContext()) && userVisibleHint) {
                                    ToastUtil.showShortToast(
                                        requireContext(),
                                        R.string.oblevel_network_error2
                                    )
                                } else {
                                    OblevelNewsSdk.initBytedanceDpInternal()
                                }
                            }
                        }

                        1 -> {
                            mHintView.visibility = View.GONE
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                // 稍等片刻，再回到主线程加载
                                delay(1L)
                                withContext(Dispatchers.Main) {
                                    setupNews()
                                }
                            }
                        }
                    }
                }

                SdkAppInstance.appViewModel.bytedanceDspInitStatus.observe(
                    viewLifecycleOwner,
                    bytedanceDspInitStatusObserver
                )
                if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 0) {
                    OblevelNewsSdk.initBytedanceDpInternal()
                }
            }
        }

        return view
    }

    /**
     * Runs guard clauses first. A null status, status 0 or a null factory restarts init and
     * returns; status 2 returns without init; any other status goes on to build the widget. The
     * widget is built only while the tab is user-visible and attached to an activity.
     */
    fun setupNews() {

        if (viewModel.mTabBean?.channelType == TabBean.ChannelType.DRAMA) {
            if (SdkAppInstance.appViewModel.bytedanceDjxInitStatus.value == null) {
                OblevelNewsSdk.initBytedanceDjxInternal()
                return
            }
            if (SdkAppInstance.appViewModel.bytedanceDjxInitStatus.value == 0 || DJXSdk.factory() == null) {
                OblevelNewsSdk.initBytedanceDjxInternal()
                return
            } else if (SdkAppInstance.appViewModel.bytedanceDjxInitStatus.value == 2) {
                return
            }
        } else {
            if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == null) {
                OblevelNewsSdk.initBytedanceDpInternal()
                return
            }
            if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 0 || DPSdk.factory() == null) {
                OblevelNewsSdk.initBytedanceDpInternal()
                return
            } else if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 2) {
                return
            }
        }
        if (userVisibleHint && activity != null) {
            val tabBean = viewModel.mTabBean ?: return
            val transaction = childFragmentManager.beginTransaction()
            // The widget is created once and then reused, so later calls from onFragmentShow only
            // place its fragment again.
            if (mIDPWidget == null) {
                mIDPWidget = when (viewModel.mTabBean?.channelType) {
                    TabBean.ChannelType.DRAMA -> {
                        // A channel of "normal" gets the drama home widget with a title bar height
                        // of 58 in the immersive layout or 0 otherwise; any other channel value is
                        // passed through to the drama widget.
                        if (tabBean.channel == "normal") {
                            val titleBarHeight =
                                if (mUseImmerseTabLayout) 58 else 0
                            BytedanceDpUtils.getDramaHomeWidget(
                                tabBean.title,
                                titleBarHeight,
                                (parentFragment as? NewsFragment)?.getOnVideoListener()
                            )
                        } else {
                            BytedanceDpUtils.getDramaWidget(
                                tabBean.title,
                                tabBean.channel,
                                (parentFragment as? NewsFragment)?.getOnVideoListener(),
                                object : IDJXDrawListener() {
                                    override fun onDJXPageChange(
                                        position: Int,
                                        extraData: MutableMap<String, Any>?,
                                    ) {
                                        mCurrentPosition = position
                                    }

                                    override fun onDJXVideoPlay(extraData: MutableMap<String, Any>?) {
                                        super.onDJXVideoPlay(extraData)
                                        // When a video starts while this tab or its parent is not
                                        // user-visible, this tab's own hint is forced to false.
                                        if (!userVisibleHint || parentFragment?.userVisibleHint != true) {
                                            userVisibleHint = false
                                        }
                                    }
                                })
                        }
                    }

                    // Grid and feed tabs pass empty listeners, so no page position is tracked and
                    // mCurrentPosition stays 0.
                    TabBean.ChannelType.SMALL_VIDEO_GRID -> {
                        BytedanceDpUtils.getGridWidget(
                            tabBean.title,
                            (parentFragment as? NewsFragment)?.getOnVideoListener(),
                            object :
                                IDPGridListener() {})
                    }

                    TabBean.ChannelType.SMALL_VIDEO_FEED -> {
                        BytedanceDpUtils.getDoubleFeedWidget(
                            tabBean.title,
                            (parentFragment as? NewsFragment)?.getOnVideoListener(),
                            object :
                                IDPGridListener() {})
                    }

                    TabBean.ChannelType.SMALL_VIDEO_IMMERSIVE -> {
                        BytedanceDpUtils.getDrawWidget(
                            tabBean.title,
                            (parentFragment as? NewsFragment)?.getOnVideoListener(),
                            object :
                                IDPDrawListener() {
                                override fun onDPPageChange(position: Int) {
                                    mCurrentPosition = position
                                }

                                override fun onDPVideoPlay(extraData: MutableMap<String, Any>?) {
                                    super.onDPVideoPlay(extraData)
                                    if (!userVisibleHint || parentFragment?.userVisibleHint != true) {
                                        userVisibleHint = false
                                    }
                                }
                            })
                    }

                    else -> null
                }
            }
            // Other channel types leave mIDPWidget null, so no fragment is found and nothing is
            // committed. commitAllowingStateLoss lets the replace go through even after the host's
            // state has been saved.
            val fragment = getDpFragment()
            if (fragment != null) {
                transaction.replace(R.id.container, fragment)
                transaction.commitAllowingStateLoss()
            }
        }
    }


    /**
     * Cancels the coroutine job and destroys whichever widget exists, then clears the reference so
     * later calls see no widget.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        when (val idpWidget = mIDPWidget) {
            is IDPWidget -> {
                idpWidget.destroy()
            }

            is IDJXWidget -> {
                idpWidget.destroy()
            }
        }

        mIDPWidget = null
    }

    /**
     * Removes the widget's fragment from the child manager when the view goes away. The widget
     * itself stays in mIDPWidget, so a recreated view can place the same fragment again through
     * setupNews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SdkAppInstance.appViewModel.bytedanceDspInitStatus.removeObservers(this)
        getDpFragment()?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commitAllowingStateLoss()
        }

    }

    /**
     * Forwards hide and show changes to the widget's fragment, if there is one.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val fragment = getDpFragment()
        fragment?.onHiddenChanged(hidden)
    }

    /**
     * Pauses the widget's fragment and clears its visibility hint; this is skipped when this
     * fragment is not added.
     */
    override fun onFragmentHide() {
        if (!isAdded) {
            return
        }
        getDpFragment()?.let { fragment ->
            fragment.onPause()
            fragment.userVisibleHint = false
        }
    }


    /**
     * Runs only when the parent fragment reports itself visible; otherwise this tab's hint is
     * cleared. setupNews runs first so a widget can be built on first show. onResume is then
     * forwarded only for IDPWidget fragments, while the visibility hint is set for either type.
     */
    override fun onFragmentShow() {
        if (parentFragment?.userVisibleHint == true) {
            if (!isAdded) {
                return
            }
            setupNews()
            val fragment = getDpFragment()
            if (mIDPWidget is IDPWidget && fragment != null) {
                fragment.onResume()
            }
            fragment?.userVisibleHint = true
            onTabChange()
        } else {
            userVisibleHint = false
        }
    }

    /**
     * Reports the tab change to analytics with the type, the tab's current newsSource value and
     * its title. Nothing is sent when the tab is hidden, has no activity, has no title, or its
     * newsSource holds no value.
     */
    private fun onTabChange() {
        if (userVisibleHint && activity != null) {
            val title = viewModel.mTabBean?.title ?: return
            viewModel.mTabBean?.newsSource?.value?.let {
                AnalyticsUtil.onTabChange(
                    viewModel.mType,
                    it,
                    title
                )
            }
        }
    }


}
