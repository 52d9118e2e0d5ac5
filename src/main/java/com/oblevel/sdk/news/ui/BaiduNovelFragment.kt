/*
 * Shows the Baidu novel feed inside a plain fragment. When its view is created and it counts as
 * visible, it reads the appsid and app name from SdkAppInstance, builds the novel view once and
 * caches it, then applies night mode and the ad switch and places the view into the layout's
 * container. Building the view initializes the novel SDK if needed and registers trace and ad
 * listeners that only log. onResume clears this fragment's visibility hint while the parent is
 * hidden, so later checks treat it as not shown.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ralnevan.insight.crashlog.logError
import com.baidu.mobads.sdk.api.CPUNovelAd
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.NovelSDKConfig
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.baidu.searchbox.novelinterface.NovelTraceApi
import com.baidu.searchbox.novelinterface.NovelTraceDelegate
import com.baidu.searchbox.novelinterface.info.NovelInfo
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils

class BaiduNovelFragment : Fragment() {

    private var mNovelView: View? = null
    private lateinit var mRootView: View

    /**
     * @param appsid 百度小说的appsid
     * @param appName 百度小说的应用名称（app_name）
     * @return 百度小说View
     */
    private fun buildNovelView(appsid: String, appName: String): View? {
        // Takes the first 16 characters of the UUID with its dashes removed as the custom user id;
        // substring throws if fewer than 16 characters remain.
        val developerId = UUIDUtils.getUUID().replace("-", "").substring(0, 16)

        // 参数可参考CPUWebAdRequestParam类说明
        val requestParam = CPUWebAdRequestParam.Builder()
            .setCustomUserId(developerId)
            .build()

        // 小说SDK尚未初始化时先进行初始化
        if (!NovelSDKConfig.isInitNovelSDK()) {
            // Initialization runs before the trace delegate and CPUNovelAd below are set up.
            OblevelNewsSdk.initBaiduNovelInternal(requireActivity().application, appsid, appName)
        }

        // The trace delegate is set again on each build, and every callback only writes its values
        // through logError.
        NovelTraceApi.setTraceDelegate(object : NovelTraceDelegate {
            override fun enterReader(novelInfo: NovelInfo) {
                logError("enterReader: " + novelInfo.novelName)
            }

            override fun feedDuration(v: Float) {
                logError("feedDuration: v = $v")
            }

            override fun feedQuit(l: Long) {
                logError("feedQuit: l = $l")
            }

            override fun feedShow(l: Long) {
                logError("feedShow: l = $l")
            }

            override fun quitReader(novelInfo: NovelInfo) {
                logError("quitReader: " + novelInfo.readerDuration)
            }
        })

        val cpuNovelAd = CPUNovelAd(
            requireActivity(),
            appsid,
            requestParam,
            object : CPUNovelAd.CpuNovelListener {
                // 广告被点击
                override fun onAdClick() {
                    logError("onAdClick")
                }

                // 广告曝光
                override fun onAdImpression() {
                    logError("onAdImpression")
                }

                // 用户阅读时长
                override fun onReadTime(readTime: Long) {
                    logError("onReadTime:$readTime")
                }
            })
        return cpuNovelAd.novelView
    }

    private fun initNovelView() {
        if (userVisibleHint && activity != null) {
            val baiduAppsid = SdkAppInstance.baiduAppsid
            val baiduNovelAppName = SdkAppInstance.baiduNovelAppName
            // If only one of the two values is set, no new view is built, but a view cached
            // earlier is still reattached; if both are null, nothing happens.
            if (baiduAppsid != null || baiduNovelAppName != null) {
                if (baiduAppsid != null && baiduNovelAppName != null && mNovelView == null) {
                    mNovelView = buildNovelView(baiduAppsid, baiduNovelAppName)
                }
                mNovelView?.let {
                    val container = mRootView.findViewById<FrameLayout>(R.id.container)
                    NovelExternalApi.setExternalMediaNightMode(SdkAppInstance.isDarkMode)
                    // 免广告时关闭小说内广告
                    NovelExternalApi.setExtInfo(
                        "adSwitch",
                        if (SdkAppInstance.isAdFree?.invoke() == true) "0" else "1"
                    )
                    // Clears the container so that the cached view is its only child when it is
                    // reattached after the fragment's view is recreated.
                    if (container.childCount != 0) {
                        container.removeAllViews()
                    }
                    container.addView(mNovelView)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootView = inflater.inflate(
            R.layout.oblevel_sdk_fragment_baidu_novel, container, false
        )
        initNovelView()
        return mRootView
    }

    override fun onResume() {
        super.onResume()
        // Example: a parent hint of false with this fragment's hint true sets the hint to false;
        // with no parent the left side is null, so the hint is kept.
        if (this.parentFragment?.userVisibleHint == false && userVisibleHint) {
            userVisibleHint = false
        }
    }

    companion object {
        fun newInstance(): BaiduNovelFragment = BaiduNovelFragment()
    }
}
