/*
 * A sub-news tab page that inflates a layout whose hint view and progress bar start hidden, and
 * reports a tab-change analytics event when it is shown. newInstance writes the tab, type and
 * immerse flag into the arguments. onCreate copies the tab and type into the view model, and
 * onTabChange reads them back from there. The refresh, hide and hidden-change hooks do nothing
 * here.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.view.HintView

class BaiduCpuDramaSubNewsFragment : SubNewsFragment() {

    private val viewModel: BaseSubNewsViewModel by viewModels()

    private lateinit var mRootView: View// fragment布局
    private var mHintView: HintView? = null// 错误提示布局
    private var mProgressBar: ProgressBar? = null// 进度条
    /**
     * Read once on first access; if the arguments or the key are missing it is false, so initView
     * keeps the default background.
     */
    private val mUseImmerseTabLayout by lazy { arguments?.getBoolean("use_immerse_tab_layout")?:false}// 是否使用沉浸式tab布局

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.oblevel_sdk_fragment_baidu_cpu_sub_news, container, false)
        mHintView = mRootView.findViewById(R.id.hint_view)
        // 默认隐藏
        mHintView?.visibility = View.GONE
        mProgressBar = mRootView.findViewById(R.id.progress_bar)
        mProgressBar?.visibility = View.GONE
        if (mUseImmerseTabLayout) {
            // Immerse mode paints both the root and the hint view black.
            mRootView.setBackgroundColor(resources.getColor(R.color.oblevel_black))
            mHintView?.setBackgroundColorByRes(R.color.oblevel_black)
        }
        return mRootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written by newInstance; type falls back to "news" when it
        // is absent.
        viewModel.mTabBean = arguments?.getParcelable("tabBean")
        viewModel.mType = arguments?.getString("type") ?: "news"
    }

    override fun refreshData() {

    }

    override fun onFragmentShow() {
        // This is null when there is no parent fragment, so an instance without a parent never
        // reports and marks itself invisible.
        val parentVisible = parentFragment?.userVisibleHint
        if (parentVisible != true) {
            userVisibleHint = false
            return
        }
        if (!isAdded) return
        onTabChange()
    }

    /**
     * Null whenever the fragment is not added, so callers must handle a missing tab.
     */
    override val tabBean: TabBean?
        get() = if (isAdded) viewModel.mTabBean else null

    override fun onFragmentHide() {
    }

    override fun onHiddenChanged(hidden: Boolean) {

    }

    /**
     * tab切换数据上报
     */
    private fun onTabChange() {
        // Skips reporting unless this fragment is itself marked visible and has an activity, even
        // after the parent check has passed.
        if (!userVisibleHint || activity == null) return
        // 上报tab切换数据
        viewModel.mTabBean?.let { tabBean ->
            val tabTitle = tabBean.title
            // Reports only when both the news source value and the title are non-null; otherwise
            // the switch goes unrecorded.
            tabBean.newsSource?.value?.let { newsSource ->
                tabTitle?.let { localTitle ->
                    AnalyticsUtil.onTabChange(viewModel.mType, newsSource, localTitle)
                }
            }
        }
    }

    companion object {
        fun newInstance(tabBean: TabBean, type: String, useImmerseTabLayout: Boolean): BaiduCpuDramaSubNewsFragment =
            BaiduCpuDramaSubNewsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("tabBean", tabBean)
                    putString("type", type)
                    putBoolean("use_immerse_tab_layout",useImmerseTabLayout)
                }
            }
    }
}
