/*
 * Shows a Baidu CpuAdView for one tab and creates it only once the page is visible. onCreate
 * copies the tab and type from the arguments into the view model. initView inflates the layout,
 * re-attaches an existing ad view and then tries to create one. setUserVisibleHint also tries to
 * create the view, pauses or resumes it, and reports a tab change. Creation needs a visible,
 * attached fragment, Baidu settings in the SDK config and a numeric channel, and is otherwise
 * retried later. mCpuView is never reset, so one fragment instance builds at most one ad view.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.viewModels

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.UUIDUtils

import com.ralnevan.insight.crashlog.logError

class BaiduCpuVideoFragment : SubNewsFragment() {
    /**
     * Fragment-scoped view model that holds the tab and channel type read from the arguments.
     */
    private val viewModel: BaseSubNewsViewModel by viewModels()
    private lateinit var mRootView: View
    /**
     * Null until every creation precondition holds, then kept across view recreation until
     * onDestroy.
     */
    private var mCpuView: CpuAdView? = null

    companion object {
        /**
         * Stores the arguments under the keys "tabBean" and "type" that onCreate reads back.
         */
        fun newInstance(tabBean: TabBean, type: String): BaiduCpuVideoFragment {
            val fragment = BaiduCpuVideoFragment()
            val args = Bundle()
            args.putParcelable("tabBean", tabBean)
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave mTabBean null, so fetchCPUVideo and onTabChange return early; a
        // missing type falls back to the NEWS value.
        viewModel.mTabBean = arguments?.getParcelable("tabBean") as TabBean?
        viewModel.mType = arguments?.getString("type") ?: TabBean.ChannelType.NEWS.value
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootView = inflater.inflate(R.layout.oblevel_sdk_fragment_baidu_cpu_video, container, false)
        // An ad view kept from an earlier root is moved into the new one.
        mCpuView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            // The view is detached first because addView rejects a child that already has a
            // parent.
            mRootView.findViewById<LinearLayout>(R.id.container).addView(it)
        }
        // Returns at once when mCpuView already exists, so only the first qualifying call creates
        // it.
        fetchCPUVideo()
        return mRootView
    }

    private fun fetchCPUVideo() {
        // setUserVisibleHint can run before attachment, hence the activity check; the non-null
        // check prevents a second instance.
        if (!userVisibleHint || activity == null || mCpuView != null) {
            return
        }
        val sdkConfig: SdkConfig? = SdkAppInstance.appViewModel.sdkConfigLiveData.value
        // Reads the current config snapshot; without Baidu settings nothing is built, and the next
        // visibility change retries.
        val baiduNewsSdkConfig = sdkConfig?.baiduNewsSdkConfig ?: return
        val appSid: String = baiduNewsSdkConfig.appSid
        val mTabBean = viewModel.mTabBean ?: return
        // The channel must parse as an Int, so "1022" gives 1022 while "abc" or null skips
        // creation.
        val channelId = mTabBean.channel?.toIntOrNull()?:return
        // Removes dashes and keeps the first 16 characters; a shorter string would make substring
        // throw.
        val customUserId = UUIDUtils.getUUID().replace("-", "").substring(0, 16)

        mCpuView = CpuAdView(
            requireContext(),
            appSid,
            channelId,
            CPUWebAdRequestParam.Builder().setCustomUserId(customUserId).build(),
            object : CpuAdView.CpuAdViewInternalStatusListener {
                // Each listener callback only logs and leaves fragment state unchanged.
                override fun onAdImpression(text: String?) {
                    logError("onAdImpression:$text")
                }

                override fun onAdClick() {
                    logError("onAdClick")
                }

                override fun onContentImpression(text: String?) {
                    logError("onContentImpression:$text")
                }

                override fun onContentClick() {
                    logError("onContentClick")
                }

                override fun loadDataError(text: String?) {
                    logError("loadDataError:$text")
                }
            }
        )
        mRootView.findViewById<LinearLayout>(R.id.container).addView(mCpuView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released on fragment destruction rather than view destruction, because the ad view
        // outlives individual views.
        mCpuView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mCpuView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A hidden (or missing) parent means this page is not visible either
        if (parentFragment?.userVisibleHint != true) {
            // Clearing the hint goes through setUserVisibleHint, which pauses the ad view and
            // skips the analytics report.
            if (userVisibleHint) {
                userVisibleHint = false;
            }
        }
        if (parentFragment?.userVisibleHint == true) {
            try {
                // Exceptions from the ad view's resume are swallowed here and in
                // setUserVisibleHint.
                mCpuView?.onResume()
            } catch (e: Exception) {
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Resumes only when attached and visible; every other case pauses the view.
        if (context != null && isVisibleToUser) {
            fetchCPUVideo()
            try {
                mCpuView?.onResume()
            } catch (e: Exception) {
            }
        } else {
            mCpuView?.onPause()
        }
        // Called on every hint change, but onTabChange reports only while visible.
        onTabChange()
    }

    private fun onTabChange() {
        if (!userVisibleHint) {
            return
        }
        if (activity == null) {
            return
        }
        val title = viewModel.mTabBean?.title ?: return
        val newsSource = viewModel.mTabBean?.newsSource?.value ?: return
        // Reports only for a visible, attached fragment whose tab has both a title and a news
        // source value.
        AnalyticsUtil.onTabChange(viewModel.mType, newsSource, title)
    }

    /**
     * Null until onCreate has copied the tab from the arguments.
     */
    override val tabBean: TabBean? get() {
        return viewModel.mTabBean
    }
}
