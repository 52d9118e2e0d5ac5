/*
 * Hosts a Baidu content feed view (CpuAdView) inside one news tab. onCreate copies the tab and
 * feed type from the arguments into the view model. initView then inflates the layout, destroys
 * any earlier view and calls fetchCPUVideo, which builds a request from the SDK config and the
 * tab's numeric channel, puts the view in the container and starts loading. The view's callbacks
 * hide the progress bar and hint, report ad impressions and ad or content clicks through
 * AnalyticsUtil, and on a load error show a retry hint. onFragmentShow and onFragmentHide pass
 * resume and pause to the view, and onDestroy releases it.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.ralnevan.insight.crashlog.logError
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.FontSizeUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.view.HintView

class BaiduCpuSubNewsFragment : SubNewsFragment() {

    private lateinit var mRootView: View

    private var mHintView: HintView? = null

    private var mCpuView: CpuAdView? = null

    private var mProgressBar: ProgressBar? = null

    private val viewModel by viewModels<BaseSubNewsViewModel>()

    /**
     * Read lazily from the arguments; false when there are no arguments or the key is absent.
     */
    private val mUseImmerseTabLayout by lazy { arguments?.getBoolean("use_immerse_tab_layout") ?: false }

    private fun fetchCPUVideo() {
        // Creates the view at most once per inflated layout, and only while this tab is visible
        // and attached; later calls return early once mCpuView exists.
        if (!userVisibleHint || activity == null || mCpuView != null) {
            return
        }

        // Without a Baidu config no view is created, so the progress bar shown by initView stays
        // visible.
        val sdkConfig = SdkAppInstance.sdkConfig?.baiduNewsSdkConfig ?: return
        val appId = sdkConfig.appSid
        val subChannel = sdkConfig.subChannel
        // The tab channel must parse as an Int: "1022" gives 1022, while a non-numeric or null
        // channel returns early with no view.
        val baiduCpuChannel = viewModel.mTabBean?.channel?.toIntOrNull() ?: return

        MobadsPermissionSettings.setPermissionReadDeviceID(true)
        MobadsPermissionSettings.setPermissionAppList(true)
        // A standard UUID is 36 characters, which becomes 32 once the hyphens are removed; the
        // first 16 are kept as the user id. The value needs at least 16 characters left, or
        // substring throws.
        val uid = UUIDUtils.getUUID().replace("-", "").substring(0, 16)
        val request = CPUWebAdRequestParam.Builder().setCustomUserId(uid).setSubChannelId(subChannel)
            .setLpFontSize(FontSizeUtils.getBaiduCpuFontSize())
            .setLpDarkMode(SdkAppInstance.isDarkMode)
            .build()

        // Each callback uses the nullable fields, so it only touches the views that belong to the
        // current layout.
        mCpuView = CpuAdView(requireContext(), appId, baiduCpuChannel, request, object : CpuAdView.CpuAdViewInternalStatusListener {
            override fun onAdImpression(impressionAdNums: String?) {
                logError("onAdImpression:$impressionAdNums")
                mHintView?.visibility = View.GONE
                mProgressBar?.visibility = View.GONE
                viewModel.mTabBean?.title?.let {
                    // Both the impression report and the click report describe the ad with the app
                    // sid as tag and an empty slot.
                    val adver = OblevelAdActionRequest.Adver(
                        tag = appId,
                        source = NewsBean.NewsSource.BAIDU_CPU.value,
                        slot = "",
                        type = OblevelAdActionRequest.Type.FLOW
                    )
                    AnalyticsUtil.doAdShowReport(adver, it)
                }
            }

            override fun onContentImpression(impressionContentNums: String?) {
                logError("onContentImpression:$impressionContentNums")
                mHintView?.visibility = View.GONE
                mProgressBar?.visibility = View.GONE
            }

            override fun onAdClick() {
                logError("onAdClick")
                viewModel.mTabBean?.title?.let {
                    val adver = OblevelAdActionRequest.Adver(
                        tag = appId,
                        source = NewsBean.NewsSource.BAIDU_CPU.value,
                        slot = "",
                        type = OblevelAdActionRequest.Type.FLOW
                    )
                    AnalyticsUtil.doAdClickReport(adver, it)
                }
            }

            override fun onContentClick() {
                logError("onContentClick")
                viewModel.mTabBean?.title?.let {
                    AnalyticsUtil.doClickReport(NewsBean.NewsSource.BAIDU_CPU, "", it, null)
                }
            }

            override fun onLpContentStatus(data: Map<String, Any>?) {
                logError("onLpContentStatus")
                mHintView?.visibility = View.GONE
                mProgressBar?.visibility = View.GONE
            }

            override fun onExitLp() {
                logError("onExitLp")
            }

            override fun loadDataError(message: String?) {
                logError("loadDataError:$message")
                mProgressBar?.visibility = View.GONE
                // The retry action reuses the same view: it hides the hint, shows progress and
                // requests again, with no new CpuAdView.
                mHintView?.changeToNetworkErrorView(true) {
                    mHintView?.visibility = View.GONE
                    mProgressBar?.visibility = View.VISIBLE
                    mCpuView?.requestData()
                }
            }

        })

        val container = mRootView.findViewById<FrameLayout>(R.id.container)
        // Clearing the container keeps a single feed view in it.
        if (container.childCount != 0) {
            container.removeAllViews()
        }
        container.addView(mCpuView)

        // Data is requested only after the view is attached to the container.
        mCpuView?.requestData()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so these values stay in it while the fragment
        // instance lives.
        viewModel.mTabBean = arguments?.getParcelable("tabBean")
        viewModel.mType = arguments?.getString("type") ?: "news"
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.oblevel_sdk_fragment_baidu_cpu_sub_news, container, false)
        mHintView = mRootView.findViewById(R.id.hint_view)
        mHintView?.visibility = View.GONE
        mProgressBar = mRootView.findViewById<ProgressBar>(R.id.progress_bar)?.apply {
            visibility = View.VISIBLE
        }
        if (mUseImmerseTabLayout) {
            mRootView.setBackgroundColor(resources.getColor(R.color.oblevel_black))
            mHintView?.setBackgroundColorByRes(R.color.oblevel_black)
        }
        // A view from an earlier inflation belongs to the old layout. Destroying it and clearing
        // the field lets the guard in fetchCPUVideo build a new one.
        mCpuView?.onDestroy()
        mCpuView = null
        fetchCPUVideo()
        return mRootView
    }

    override fun refreshData() {
        // Does nothing when detached or when no view has been created yet.
        if (context == null) return
        mCpuView?.requestData()
    }

    override fun onFragmentShow() {
        // When the parent tab is hidden, this page is marked hidden too, and resume and tab
        // analytics are skipped.
        if (parentFragment?.userVisibleHint != true) {
            userVisibleHint = false
            return
        }
        if (!isAdded) {
            return
        }

        fetchCPUVideo()
        // Exceptions from the view's resume are swallowed, so showing the tab still reaches
        // onTabChange.
        runCatching {
            mCpuView?.onResume()
        }

        onTabChange()
    }

    override fun onFragmentHide() {
        if (!isAdded) {
            return
        }

        runCatching {
            mCpuView?.onPause()
        }

    }

    private fun onTabChange() {
        if (userVisibleHint && activity != null) {
            val title = viewModel.mTabBean?.title ?: return
            val newsSource = viewModel.mTabBean?.newsSource?.value ?: return
            AnalyticsUtil.onTabChange(viewModel.mType, newsSource, title)
        }
    }

    override fun canBackPress(): Boolean {
        // onKeyBackDown returns true when the view handled back itself, and then the host must
        // not. With no view, back press is allowed.
        val result = mCpuView?.onKeyBackDown(KeyEvent.KEYCODE_BACK, null) ?: false
        return !result
    }

    override val tabBean: TabBean? get() {
        return if (isAdded) {
            viewModel.mTabBean
        } else null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is destroyed but the field is not cleared.
        mCpuView?.onDestroy()
    }


    companion object {
        /**
         * These argument keys must match the ones read in onCreate and in mUseImmerseTabLayout.
         */
        fun newInstance(
            tabBean: TabBean,
            type: String,
            useImmerseTabLayout: Boolean,
        ): BaiduCpuSubNewsFragment = BaiduCpuSubNewsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("tabBean", tabBean)
                putString("type", type)
                putBoolean("use_immerse_tab_layout", useImmerseTabLayout)
            }
        }
    }

}
