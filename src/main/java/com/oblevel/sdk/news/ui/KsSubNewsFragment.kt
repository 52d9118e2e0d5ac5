/*
 * Shows one news tab by embedding a child fragment that the KsAdSDK load manager creates inside
 * R.id.container. onCreate copies the tab and type arguments into the view model. initView watches
 * the app-wide ksInitStatus and, once it becomes 1, schedules setupNews on the main thread.
 * setupNews picks a channel id, builds a KsScene, loads the page kind that matches the tab's
 * channel type and swaps it into the container. The existing child is reused until the
 * recommendation preference changes. Parent visibility callbacks pass pause, resume and hidden
 * state to that child, and onDestroyView removes it so the next view gets a new page.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsFeedPage
import com.kwad.sdk.api.KsHorizontalFeedPage
import com.kwad.sdk.api.KsScene
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.KsUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.view.HintView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KsSubNewsFragment : SubNewsFragment() {

    companion object {

        /**
         * The argument keys written here are the ones onCreate and mUseImmerseTabLayout read back,
         * so a rename must change both places.
         */
        fun newInstance(tabBean: TabBean, type: String, useImmerseTabLayout: Boolean): KsSubNewsFragment {
            return KsSubNewsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("tabBean", tabBean)
                    putString("type", type)
                    putBoolean("use_immerse_tab_layout", useImmerseTabLayout)
                }
            }
        }

    }

    /**
     * These three page fields are cleared before each new load, and then at most one is set.
     * canBackPress checks them in this order.
     */
    var mKsHorizontalFeedPage: KsHorizontalFeedPage? = null
    var mKsFeedPage: KsFeedPage? = null
    var mKsContentPage: KsContentPage? = null
    private var mFragment: Fragment? = null
    private lateinit var mHintView: HintView
    /**
     * Holds the preference value used for the last build, so setupNews can tell when the user has
     * toggled it.
     */
    private var mKsRecommendation = SdkAppInstance.sharedPreferences.getBoolean("ks_recommendation", true)

    private val viewModel by viewModels<BaseSubNewsViewModel>()

    /**
     * Falls back to false when the fragment has no arguments.
     */
    private val mUseImmerseTabLayout: Boolean by lazy {
        arguments?.getBoolean("use_immerse_tab_layout") ?: false
    }

    /**
     * Logs only while visible and attached, and only when both the title and the news source are
     * present.
     */
    private fun onTabChange() {
        if (userVisibleHint && activity != null) {
            val title = viewModel.mTabBean?.title
            val newsSource = viewModel.mTabBean?.newsSource?.value
            if (title != null && newsSource != null) {
                AnalyticsUtil.onTabChange(viewModel.mType, newsSource, title)
            }
        }
    }

    /**
     * A null or 0 init status retries SDK initialisation, 2 does nothing, and any other value
     * builds or reattaches the page.
     */
    @Synchronized
    fun setupNews() {
        if (SdkAppInstance.appViewModel.ksInitStatus.value != null && SdkAppInstance.appViewModel.ksInitStatus.value != 0) {
            if (SdkAppInstance.appViewModel.ksInitStatus.value != 2) {
                if (userVisibleHint && activity != null) {
                    val tabBean = viewModel.mTabBean ?: return
                    // A channel value that cannot be parsed becomes null instead of throwing, and
                    // with a null channelId no page is built.
                    val ksPostId = try {
                        viewModel.mTabBean?.channel?.toLong()
                    } catch (e: Exception) {
                        null
                    }
                    val ksPostId2 = try {
                        viewModel.mTabBean?.extend?.catId2?.toLong()
                    } catch (e: Exception) {
                        null
                    }
                    var channel2 = false
                    val recommendation = SdkAppInstance.sharedPreferences.getBoolean("ks_recommendation", true)
                    // The secondary id is used only when recommendation is off. For example, with
                    // channel 10 and catId2 20, the page uses 20 when recommendation is off and 10
                    // when it is on; without a parsable catId2 it always uses 10.
                    if (!recommendation && ksPostId2 != null) {
                        channel2 = true
                    }
                    val channelId = if (channel2) ksPostId2 else ksPostId
                    if (channelId != null) {
                        // When the preference has flipped and a secondary id exists, the old child
                        // is dropped so the page is rebuilt for the other id. Without catId2 both
                        // settings give the same id, so the page is kept.
                        if (recommendation != mKsRecommendation && ksPostId2 != null) {
                            mFragment?.let {
                                childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                            }
                            mFragment = null
                        }
                        mKsRecommendation = recommendation
                        // A page is loaded only when no child exists, so repeated show events
                        // reuse the current page.
                        if (mFragment == null) {
                            mKsHorizontalFeedPage = null
                            mKsFeedPage = null
                            mKsContentPage = null
                            val builder = KsScene.Builder(channelId)
                            val scene = builder.build()
                            // A null or unlisted channel type returns without attaching anything.
                            when (viewModel.mTabBean?.channelType) {
                                TabBean.ChannelType.NEWS, TabBean.ChannelType.VIDEO -> {
                                    mKsHorizontalFeedPage = KsAdSDK.getLoadManager()?.loadHorizontalFeedPage(scene)
                                    // The listener wraps the parent's video listener when the
                                    // parent is a NewsFragment; otherwise it receives null.
                                    mKsHorizontalFeedPage?.setVideoListener(KsUtils.VideoListener((parentFragment as? NewsFragment)?.getOnVideoListener()))
                                    mFragment = mKsHorizontalFeedPage?.fragment
                                }
                                TabBean.ChannelType.SMALL_VIDEO_GRID, TabBean.ChannelType.SMALL_VIDEO_FEED -> {
                                    mKsFeedPage = KsAdSDK.getLoadManager()?.loadFeedPage(scene)
                                    mKsFeedPage?.setVideoListener(KsUtils.VideoListener((parentFragment as? NewsFragment)?.getOnVideoListener()))
                                    mFragment = mKsFeedPage?.fragment
                                }
                                TabBean.ChannelType.SMALL_VIDEO_IMMERSIVE -> {
                                    mKsContentPage = KsAdSDK.getLoadManager()?.loadContentPage(scene)
                                    mKsContentPage?.addPageLoadListener(KsUtils.OnPageLoadListener(tabBean.title))
                                    mKsContentPage?.setVideoListener(KsUtils.VideoListener((parentFragment as? NewsFragment)?.getOnVideoListener()))
                                    mFragment = mKsContentPage?.fragment
                                }
                                else -> return
                            }
                        }
                        // This replace runs on every call, even for a reused child.
                        // commitAllowingStateLoss lets it run after the state has been saved, but
                        // such a transaction is not restored.
                        mFragment?.let {
                            childFragmentManager.beginTransaction().replace(R.id.container, it).commitAllowingStateLoss()
                        }
                    }
                }
            }
        } else {
            OblevelNewsSdk.initKsInternal()
        }
    }

    /**
     * Returns the inverse of the loaded page's onBackPressed result, and true when no page is
     * loaded.
     */
    override fun canBackPress(): Boolean {
        if (mKsHorizontalFeedPage != null) {
            return !mKsHorizontalFeedPage!!.onBackPressed()
        } else if (mKsFeedPage != null) {
            return !mKsFeedPage!!.onBackPressed()
        } else if (mKsContentPage != null) {
            return !mKsContentPage!!.onBackPressed()
        }
        return true
    }

    /**
     * Returns null when the fragment is not attached.
     */
    override val tabBean: TabBean? get() {
        return if (isAdded) viewModel.mTabBean else null
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.oblevel_sdk_fragment_ks_sub_news, container, false)
        mHintView = view.findViewById(R.id.hint_view)
        if (mUseImmerseTabLayout) {
            view.setBackgroundColor(resources.getColor(R.color.oblevel_black))
            mHintView.setBackgroundColorByRes(R.color.oblevel_black)
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // Status 0 shows a network error with a retry, and status 1 hides the hint and builds the
        // page.
        SdkAppInstance.appViewModel.ksInitStatus.observe(viewLifecycleOwner) {
            when (it) {
                // On retry, a device that is offline and visible gets a toast; in every other case
                // initialisation is attempted again.
                0 -> mHintView.changeToNetworkErrorView(userVisibleHint) {
                    if (!DeviceInfoUtils.getNetworkConnected(requireContext()) && userVisibleHint) {
                        ToastUtil.showShortToast(requireContext(), R.string.oblevel_network_error2)
                    } else {
                        OblevelNewsSdk.initKsInternal()
                    }
                }
                1 -> {
                    mHintView.isVisible = false
                    // The one-millisecond delay on IO and the switch back to Main move setupNews
                    // out of the observer callback. Because the job runs in the view lifecycle
                    // scope, it is cancelled if the view goes away first.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        delay(1)
                        withContext(Dispatchers.Main) {
                            setupNews()
                        }
                    }
                }
            }
        }
        // Starts initialisation when it has never run or has last failed.
        if (SdkAppInstance.appViewModel.ksInitStatus.value == null || SdkAppInstance.appViewModel.ksInitStatus.value == 0) {
            OblevelNewsSdk.initKsInternal()
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.mTabBean = arguments?.getParcelable("tabBean")
        // The type defaults to "news" when the argument is missing.
        viewModel.mType = arguments?.getString("type") ?: "news"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls the child's onDestroy directly, without going through the fragment manager.
        mFragment?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing and clearing the child here makes the next setupNews, run against the new view,
        // load a fresh page instead of reattaching the old one.
        mFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        mFragment = null
    }

    /**
     * The child is paused and marked invisible only while this fragment is attached.
     */
    override fun onFragmentHide() {
        if (isAdded) {
            mFragment?.onPause()
            mFragment?.userVisibleHint = false
        }
    }

    /**
     * Builds the page and resumes the child only when the parent is visible; otherwise this
     * fragment just marks itself hidden.
     */
    override fun onFragmentShow() {
        if (parentFragment?.userVisibleHint == true) {
            if (isAdded) {
                setupNews()
                mFragment?.onResume()
                mFragment?.userVisibleHint = true
                onTabChange()
            }
        } else {
            userVisibleHint = false
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        mFragment?.onHiddenChanged(hidden)
    }

    override fun refreshData() {
        // Only the immersive content page is refreshed here; the feed page kinds ignore this call.
        mKsContentPage?.tryToRefresh()
    }

    override fun scrollToTop(smooth: Boolean) {

    }

}
