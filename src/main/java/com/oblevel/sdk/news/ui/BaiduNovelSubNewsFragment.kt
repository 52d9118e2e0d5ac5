/*
 * Shows the Baidu novel feed as one channel tab of the sub-news pager. The TabBean passed to
 * newInstance travels through the fragment arguments into BaseSubNewsViewModel in onCreate, and
 * tabBean reads it back from there. The novel view is built once per fragment instance, with an
 * optional sub-channel id. It is attached to the container from initView and reattached on each
 * onFragmentShow while the parent is visible. Building initializes the novel SDK when needed and
 * installs trace and ad listeners that only log.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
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
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils

/**
 * 百度小说频道页
 */
class BaiduNovelSubNewsFragment : SubNewsFragment() {
    companion object {
        fun newInstance(tabBean: TabBean): BaiduNovelSubNewsFragment {
            val fragment = BaiduNovelSubNewsFragment()
            val args = Bundle()
            // This key must match the one read in onCreate.
            args.putParcelable("tabBean", tabBean)
            fragment.arguments = args
            return fragment
        }
    }
    private val viewModel by viewModels<BaseSubNewsViewModel>()
    private lateinit var mRootView: View
    private var mNovelView: View? = null

    /**
     * Returns null while the fragment is not added, so viewModel is never touched for a fragment
     * that isn't attached.
     */
    override val tabBean: TabBean?
        get() = if (isAdded) viewModel.mTabBean else null

    /**
     * @param appsid 百度小说的appsid
     * @param appName 百度小说的应用名称（app_name）
     * @param subChannel 子渠道subChannelId，可为空
     * @return 百度小说View
     */
    private fun buildNovelView(
        appsid: String,
        appName: String,
        subChannel: String? = null
    ): View? {
        val developerId = UUIDUtils.getUUID().replace("-", "").substring(0, 16)
        // 参数可参考CPUWebAdRequestParam类说明
        val builder = CPUWebAdRequestParam.Builder().setCustomUserId(developerId)
        // A sub-channel is set on the builder only when it is non-null; null leaves the request
        // without one.
        subChannel?.let {
            builder.setSubChannelId(it)
        }
        val requestParam = builder.build()

        // 小说SDK尚未初始化时先进行初始化
        if (!NovelSDKConfig.isInitNovelSDK()) {
            OblevelNewsSdk.initBaiduNovelInternal(requireActivity().application, appsid, appName)
        }

        // Installed again on every build; each callback only logs its argument through logError.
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
            val baiduNovelSubChannelId = SdkAppInstance.baiduNovelSubChannelId
            // Needs both the appsid and the app name, while the sub-channel may be null. Once
            // built, the view is cached and later calls only reattach it.
            if (baiduAppsid != null && baiduNovelAppName != null && mNovelView == null) {
                mNovelView = buildNovelView(
                    baiduAppsid,
                    baiduNovelAppName,
                    baiduNovelSubChannelId
                )
            }
            // Night mode and adSwitch are sent again on every show, not only when the view is
            // first built; adSwitch is "1" unless isAdFree exists and returns true.
            mNovelView?.let {
                val container = mRootView.findViewById<FrameLayout>(R.id.container)
                NovelExternalApi.setExternalMediaNightMode(SdkAppInstance.isDarkMode)
                // 免广告时关闭小说内广告
                NovelExternalApi.setExtInfo(
                    "adSwitch",
                    if (SdkAppInstance.isAdFree?.invoke() == true) "0" else "1"
                )
                // addView throws if the view already has a parent. Detaching it from any previous
                // parent and clearing the container first allows the same view to be re-added on
                // each show.
                (it.parent as? ViewGroup)?.removeView(it)
                // Because the view was detached first, this only clears any other children left in
                // the container.
                if (container.childCount != 0) {
                    container.removeAllViews()
                }
                container.addView(mNovelView)
            }
        }
    }

    override fun initView(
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the TabBean stored by newInstance; it is null when the fragment was created
        // without arguments.
        viewModel.mTabBean = arguments?.getParcelable("tabBean")
    }

    override fun onFragmentShow() {
        // A missing parent also counts as hidden, because null != true, so the hint is cleared and
        // nothing is attached. Example: with a parent hint of true and the fragment added,
        // initNovelView runs.
        if (parentFragment?.userVisibleHint != true) {
            userVisibleHint = false
        } else if (isAdded) {
            initNovelView()
        }
    }

    /**
     * Nothing is done on hide; the novel view stays in its container.
     */
    override fun onFragmentHide() {

    }
}
