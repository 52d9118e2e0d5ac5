/*
 * Hosts a tabbed feed of channel pages. It waits for the shared SDK config LiveData to report
 * SUCCESS, reads the tab list for its type, hands it to a NewsPagerAdapter on a ViewPager, and
 * builds either a standard TabLayout (built in or supplied through setTabLayout) or an immersive
 * tab strip that paired listeners keep in step with the pager. Each SUCCESS emission rebuilds tabs
 * and adapter data, so selection is chosen anew each time: a pending deep-link title, then a saved
 * or default index, then the title of the page shown before, else the first tab. Host callbacks
 * are stored in fields for child pages to read through the getters, and most public actions
 * forward to the SubNewsFragment at the current pager position.
 */
package com.oblevel.sdk.news.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.ralnevan.insight.crashlog.logError
import com.google.android.material.tabs.TabLayout
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.databinding.OblevelSdkFragmentNewsBinding
import com.oblevel.sdk.news.databinding.OblevelSdkImmerseTabBinding
import com.oblevel.sdk.news.databinding.OblevelSdkLayoutTabBinding
import com.oblevel.sdk.news.provider.NewsContentProvider
import com.oblevel.sdk.news.ui.channel.EditChannelDialogFragment
import com.oblevel.sdk.news.utils.OnVideoListener
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.view.FlycoTabLayout.utils.UnreadMsgUtils
import com.oblevel.sdk.news.view.load

/**
 * Keeps its type and switch in the arguments Bundle, so they survive recreation. The host
 * configures it through setters. Any setter that reads mBinding needs the view to exist, because
 * mBinding throws while the view is absent.
 */
@Keep
class NewsFragment : Fragment() {

    @Keep
    companion object {
        const val TAG = "NewsFragment"

        const val ARGUMENT_TYPE = "type"

        /**
         * Read once by mSwitch. When true, the refreshInit view is shown, and tapping it refreshes
         * the current page.
         */
        const val ARGUMENT_SWITCH = "switch"

        /**
         * 新闻
         */
        const val TYPE_NEWS = "news"

        /**
         * 短剧
         */
        const val TYPE_DRAMA = "drama"

        /**
         * 视频
         */
        const val TYPE_VIDEO = "video"

        /**
         * 小视频
         */
        const val TYPE_SMALL_VIDEO = "lvideo"

        /**
         * 小说
         */
        const val TYPE_NOVEL = "novel"

        /**
         * Saved-state keys. The tab index is consumed on the first SUCCESS after recreation and
         * then removed. The two layout flags are restored at the start of onViewCreated.
         */
        private const val KEY_CURRENT_TAB = "current_tab"
        private const val KEY_USE_CUSTOM_TOP_LAYOUT = "use_custom_top_layout"
        private const val KEY_USE_IMMERSE_TAB_LAYOUT = "use_immerse_tab_layout"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            type: String = TYPE_NEWS,
            switch: Boolean = false
        ): NewsFragment {
            return NewsFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean(ARGUMENT_SWITCH, switch)
                    putString(ARGUMENT_TYPE, type)
                }
            }
        }
    }

    /**
     * Lazy, so the arguments are read on first use and that value is kept. A missing bundle or key
     * falls back to the news type.
     */
    private val mType by lazy { arguments?.getString(ARGUMENT_TYPE) ?: TYPE_NEWS }

    /**
     * getBoolean already returns false for a missing key; the elvis only covers a missing bundle.
     */
    private val mSwitch by lazy { arguments?.getBoolean(ARGUMENT_SWITCH) ?: false }

    /**
     * Non-null only between onCreateView and onDestroyView. Reading mBinding outside that window
     * throws a NullPointerException.
     */
    private var _binding: OblevelSdkFragmentNewsBinding? = null
    private val mBinding: OblevelSdkFragmentNewsBinding
        get() = _binding!!

    /**
     * Created on first access from onViewCreated with no tabs. Its data is replaced on each
     * SUCCESS, and its getItem is how the forwarding methods reach the current child page.
     */
    private val mAdapter by lazy { NewsPagerAdapter(requireContext(), childFragmentManager, emptyList(), mType) }

    /**
     * TabLayout
     */
    private var mTabLayout: TabLayout? = null
    /**
     * Kept so the listener added in initTabLayout can be removed before each rebuild and in
     * onDestroyView. This stops listeners from piling up on a TabLayout that the host may supply.
     */
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Told which tab became current: after every tab rebuild, on every tab selection, and when
     * this fragment becomes visible.
     */
    private var mCurrentTabListener: ((tabBean: TabBean) -> Unit)? = null

    /**
     * Tab 红点集（存放 Tab 位置）
     */
    private val mTabLayoutRedDotSet = mutableSetOf<String>()

    /**
     * TabLayout 选中监听
     */
    private var mPageSelectedListener: ((selectIndex: Int, selectTabBean: TabBean, redDotTabId: Set<String>?) -> Unit)? = null

    /**
     * 下拉刷新回调
     */
    private var mOnRefreshListener: (() -> Unit)? = null

    /**
     * 初始化完成回调
     */
    private var mCallback: (() -> Unit)? = null

    /**
     * Set once the news type has applied the host's select-second-tab default. Later config
     * emissions then do not force the selection back to index 1.
     */
    private var mInitialize: Boolean = false

    /**
     * Stored only; child pages read it through getEventObjectListener to report events.
     */
    private var mEventObjectListener: ((eventId: String, params: Map<String, Any>?) -> Unit)? = null

    private var mFirstShowSlideGuideListener: ((isFirst: Boolean) -> Unit)? = null

    /**
     * NewsContentProvider数组
     */
    private var mNewsContentProviders: List<NewsContentProvider>? = null

    private var mOnVideoListener: OnVideoListener? = null

    /**
     * Deep-link channel title waiting for tabs to exist. It is cleared as soon as a built tab's
     * title matches, so it steers one rebuild at most.
     */
    private var mChannelTitle: String? = null

    private var mNeedNullTabNumber = 1

    /**
     * Tab指示器颜色/选中字体颜色
     */
    private var mIndicatorColor: Int? = null

    /**
     * Tab选中字体颜色/未选中字体颜色
     */
    private var mTextSelectColor: Int? = null
    private var mTextUnSelectColor: Int? = null

    /**
     * 使用自定义TabLayout
     */
    private var mUseCustomTopLayout = false

    /**
     * 使用沉浸式TabLayout样式
     */
    private var mUseImmerseTabLayout = false

    fun setNeedNullTabNumber(needNullTabNumber: Int) {
        mNeedNullTabNumber = needNullTabNumber
    }

    fun getEventObjectListener(): ((eventId: String, params: Map<String, Any>?) -> Unit)? {
        return mEventObjectListener
    }

    /**
     * Forwards the state to the registered listener and returns its Unit result, or null when no
     * listener is set.
     */
    fun getFirstShowSlideGuide(state: Boolean): Unit? {
        return mFirstShowSlideGuideListener?.invoke(state)
    }

    /**
     * Returns an empty list rather than null when the host never supplied providers.
     */
    fun getNewsContentProvider(): List<NewsContentProvider> {
        return mNewsContentProviders ?: emptyList()
    }

    fun getOnVideoListener(): OnVideoListener? = mOnVideoListener

    fun getRefreshListener(): (() -> Unit)? = mOnRefreshListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, so the framework can attach the returned root. The binding
        // stays in _binding until onDestroyView clears it.
        _binding = OblevelSdkFragmentNewsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Undoes what onViewCreated wired, then drops the binding so the old view hierarchy is not
     * retained by this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // removeObservers(this) matches observers registered with the fragment itself as owner.
        // The observer from onViewCreated uses viewLifecycleOwner, which LiveData removes on its
        // own when the view is destroyed.
        SdkAppInstance.appViewModel.sdkConfigLiveData.removeObservers(this)
        onTabSelectedListener?.let {
            // The listener's callbacks read mBinding, and the TabLayout may have come from the
            // host rather than this layout, so it is detached explicitly.
            mTabLayout?.removeOnTabSelectedListener(it)
        }
        _binding = null
    }

    /**
     * Restores the layout flags and wires the pager, then observes the shared config. The observer
     * can run many times during one view's life, and each SUCCESS fully rebuilds the tabs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before the SUCCESS branch reads them. mUseImmerseTabLayout is then overwritten
        // from the tab config on every SUCCESS.
        if (savedInstanceState != null) {
            mUseCustomTopLayout = savedInstanceState.getBoolean(KEY_USE_CUSTOM_TOP_LAYOUT)
        }
        if (savedInstanceState != null) {
            mUseImmerseTabLayout = savedInstanceState.getBoolean(KEY_USE_IMMERSE_TAB_LAYOUT)
        }
        mBinding.viewPager.adapter = mAdapter
        // Keeps two pages on each side of the current one alive, so nearby channels do not reload
        // when swiped back to.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.refreshInit.visibility = if (mSwitch) View.VISIBLE else View.GONE
        mBinding.refreshInit.setOnClickListener { refreshData() }

        // TabLayout
        if (!mUseCustomTopLayout) {
            // With a host TabLayout, mTabLayout was already set by setTabLayout and is left as is.
            mTabLayout = mBinding.tabLayout
        }

        // 显示 TabPage
        SdkAppInstance.appViewModel.sdkConfigLiveData.observe(viewLifecycleOwner) {
            // Null values and values without a status are ignored, leaving the hint view as it is.
            if (it == null) return@observe
            val status = it.getConfigStatus ?: return@observe
            logError("getConfigStatus:$status")
            // INIT and FAILED show a network-error view whose retry marks the fetch as processing
            // and starts it again. Any other status does nothing, so the current screen stays.
            when (status) {
                SdkConfig.GetConfigStatus.INIT,
                SdkConfig.GetConfigStatus.FAILED -> {
                    mBinding.hintView.changeToNetworkErrorView {
                        // launchWhenResumed suspends the retry until the view lifecycle is
                        // resumed, and cancels it if the view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            OblevelNewsSdk.updateGetConfigStatesToProcessing()
                            OblevelNewsSdk.initSdkConfig()
                        }
                    }
                }

                SdkConfig.GetConfigStatus.SUCCESS -> {
                    // 显示页面
                    mBinding.hintView.visibility = View.GONE
                    // 标签初始化
                    val tabConfig = SdkConfig.getTabConfig(mType)
                    // TAB
                    val data = tabConfig?.first ?: emptyList()
                    // 沉浸式
                    mUseImmerseTabLayout = tabConfig?.second == "immerse"
                    // 初始化TabLayout
                    initTopLayoutAndTabLayout(data)
                    // 选中数字/选中的 TAB
                    var selectIndex = -1
                    var selectTabBean: TabBean? = null
                    // A saved index is used once. It is removed right after reading, so a later
                    // SUCCESS in the same view does not reapply it over the user's choice.
                    if (savedInstanceState != null) {
                        selectIndex = savedInstanceState.getInt(KEY_CURRENT_TAB, -1)
                    }
                    savedInstanceState?.remove(KEY_CURRENT_TAB)
                    // For the news type with no saved index, the host hook may ask for the second
                    // tab. Example: the hook returns true, so selectIndex becomes 1 and
                    // mInitialize blocks this on later emissions. If the hook returns false,
                    // mInitialize stays false and the hook is asked again next time.
                    if (!mInitialize && (mType == TYPE_NEWS) && (selectIndex == -1)) {
                        if (SdkAppInstance.newsChannelSelectTab2?.invoke() == true) {
                            mInitialize = true
                            selectIndex = 1
                        }
                    }
                    // setCurItem writes the pager index without firing onPageSelected. An index
                    // out of range for the new list is skipped; for example, a saved 4 with 3
                    // tabs.
                    if (selectIndex >= 0 && selectIndex < data.size) {
                        setCurItem(selectIndex)
                    }
                    // Read before setDataList replaces the data, so selectTabBean is the page
                    // shown under the previous tab list. Example: old [A,B,C] showing B, new
                    // [X,A,B]; if nothing else picks an index, initTabLayout finds B by title and
                    // selects index 2.
                    if (mAdapter.data.isNotEmpty()) {
                        // 获取当前 TabBean
                        selectTabBean = mAdapter.data.getOrNull(mBinding.viewPager.currentItem)
                    }
                    mAdapter.setDataList(data, mUseImmerseTabLayout)
                    // Makes the pager rebuild its pages for the new list before any tab is
                    // selected against it.
                    mAdapter.notifyDataSetChanged()
                    // 初始化 TabLayout
                    mTabLayout?.also {
                        // Runs only when a TabLayout is known. In immersive mode that is the
                        // hidden built-in one, which still gets tabs so the saved-state position
                        // can be read from it.
                        initTabLayout(it, selectIndex, selectTabBean)
                    }
                    // 沉浸式
                    if (mUseImmerseTabLayout && data.size > 1) {
                        mBinding.immerseTabLayout.removeAllTabs()
                        data.forEach { tabBean ->
                            val bind = OblevelSdkImmerseTabBinding.inflate(LayoutInflater.from(requireContext()))
                            bind.text.text = tabBean.title
                            mBinding.immerseTabLayout.addTab(mBinding.immerseTabLayout.newTab().apply {
                                this.customView = bind.root
                            })
                        }
                        // 初始化选中
                        mBinding.immerseTabLayout.selectTab(
                            if (selectIndex >= 0 && selectIndex < data.size) {
                                mBinding.immerseTabLayout.getTabAt(selectIndex)
                            } else {
                                mBinding.immerseTabLayout.getTabAt(0)
                            }
                        )
                        // Called explicitly because selecting the tab that addTab already selected
                        // only triggers onTabReselected, which does nothing here, so the styles
                        // would otherwise stay unset.
                        setImmerseTabTextStyle()
                    }
                    // The init callback fires after every SUCCESS rebuild, not only the first.
                    onInit()
                }

                else -> {}
            }
        }
    }

    /**
     * Chooses the visible header and rewires the pager listeners for that style. The standard
     * header shows only when it is not custom, not immersive and there are two or more tabs. The
     * immersive strip shows only when immersive with two or more tabs. The immersive background
     * shows only when immersive with one tab or none.
     */
    private fun initTopLayoutAndTabLayout(data: List<TabBean>) {
        // TopLayout
        mBinding.topLayout.visibility = if (!mUseCustomTopLayout && !mUseImmerseTabLayout && data.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 沉浸
        mBinding.immerseTabLayout.visibility = if (mUseImmerseTabLayout && data.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 背景
        mBinding.immerseBg.visibility = if (!mUseImmerseTabLayout || data.size > 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Cleared first because this runs on every SUCCESS; otherwise each emission would stack
        // another pager listener.
        mBinding.viewPager.clearOnPageChangeListeners()
        // In immersive mode the pager and the tab strip drive each other: a swipe selects a tab,
        // and a tab selection moves the pager. The loop ends because reselecting a tab and setting
        // the current page again do not notify a second time.
        if (mUseImmerseTabLayout) {
            mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    mBinding.immerseTabLayout.selectTab(mBinding.immerseTabLayout.getTabAt(position))
                }
            })
            // 沉浸式切换监听
            mBinding.immerseTabLayout.clearOnTabSelectedListeners()
            mBinding.immerseTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setImmerseTabTextStyle()
                    mBinding.viewPager.setCurrentItem(tab.position, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        } else {
            mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // If the page has a red dot, its index is removed from the set and the remaining
                // set is reported; otherwise null is passed, telling the listener no dot changed.
                // Example: with {"2","4"}, swiping to page 2 reports {"4"}.
                override fun onPageSelected(position: Int) {
                    var tab: TabLayout.Tab? = null
                    if (mTabLayoutRedDotSet.contains(position.toString())) {
                        mTabLayoutRedDotSet.remove(position.toString())
                        // data is the list captured when these listeners were built; a rebuild
                        // replaces the listener along with the list.
                        mPageSelectedListener?.invoke(position, data[position], mTabLayoutRedDotSet)
                    } else {
                        mPageSelectedListener?.invoke(position, data[position], null)
                    }
                    mTabLayout?.also {
                        tab = it.getTabAt(position)
                    }
                    // Selecting the matching tab fires the listener from initTabLayout, which also
                    // reports the tab to mCurrentTabListener.
                    mTabLayout?.selectTab(tab)
                }
            })
            // The edit-channel buttons are wired only in the standard layout.
            mBinding.editChannel.setOnClickListener { openEditChannel() }
            mBinding.editChannelBackground.setOnClickListener { openEditChannel() }
        }
    }

    /**
     * Rebuilds all tabs from the adapter data and selects one. Priority: a deep-link title match,
     * then selectPosition, then the title of selectTabBean, else the first tab. It then aligns the
     * pager, reports the tab, and adds its listener last, so the rebuild's own selections are not
     * treated as user taps.
     */
    private fun initTabLayout(
        tabLayout: TabLayout,
        selectPosition: Int,
        selectTabBean: TabBean?
    ) {
        var tempSelectPosition = selectPosition
        // 删掉所有 tab
        tabLayout.removeAllTabs()
        // 删除监听器
        onTabSelectedListener?.also {
            // Detached so that the addTab and selectTab calls below neither move the pager nor
            // report tabs mid-rebuild.
            tabLayout.removeOnTabSelectedListener(it)
        }
        val data = mAdapter.data
        // With no tabs it returns right after clearing, leaving no listener attached.
        if (data.isNotEmpty()) {
            data.forEachIndexed { index, item ->
                val bind = OblevelSdkLayoutTabBinding.inflate(LayoutInflater.from(requireContext()))
                val image = item.image
                // A tab with an image shows only that image, loaded over a transparent
                // placeholder; other tabs show only the title.
                if (!image.isNullOrEmpty()) {
                    // 图片显示
                    bind.icon.visibility = View.VISIBLE
                    bind.tvTabTitle.visibility = View.GONE
                    this@NewsFragment.load(image, R.drawable.oblevel_transparent_bg, bind.icon)
                } else {
                    // 文字显示
                    bind.icon.visibility = View.GONE
                    bind.tvTabTitle.visibility = View.VISIBLE
                    bind.tvTabTitle.text = item.title
                    // 设置字体颜色
                    item.fontColor?.takeIf { it.isNotBlank() }?.run {
                        try {
                            Color.parseColor(this)
                        } catch (_: IllegalArgumentException) {
                            null
                        }
                    }?.also {
                        bind.tvTabTitle.setTextColor(it)
                    }
                }
                tabLayout.addTab(tabLayout.newTab().apply {
                    this.customView = bind.root
                })

                // 根据channel中文名称来判断
                if (mChannelTitle != null && item.title == mChannelTitle) {
                    mChannelTitle = null
                    tempSelectPosition = index
                }
            }
        } else {
            return
        }

        // Title fallback, used only when no index was chosen. It keeps a channel selected when its
        // position moved in the new list.
        for (index in data.indices) {
            val item = data[index]
            if (selectTabBean?.title == item.title) {
                if (tempSelectPosition < 0) {
                    tempSelectPosition = index
                }
            }
        }

        // Example: with 3 tabs and tempSelectPosition 5, tab 0 is selected.
        tabLayout.selectTab(
            if (tempSelectPosition >= 0 && tempSelectPosition < data.size) {
                tabLayout.getTabAt(tempSelectPosition)
            } else {
                tabLayout.getTabAt(0)
            }
        )
        // Jumps without animation, and reads the index back from the TabLayout so the pager and
        // tabs agree.
        mBinding.viewPager.setCurrentItem(tabLayout.selectedTabPosition, false)
        // data is non-empty here, so one of its tabs is selected and the index is valid.
        mCurrentTabListener?.invoke(data[tabLayout.selectedTabPosition])

        // Posted so the scroll runs after layout, when tab widths are known and the selected tab
        // can be scrolled into place.
        tabLayout.post {
            tabLayout.setScrollPosition(tabLayout.selectedTabPosition, 0f, false)
        }
        // 增加监听器
        onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mBinding.viewPager.setCurrentItem(tab.position, true)
                // Reports from the list captured at build time; each rebuild replaces this
                // listener, so it matches the tabs.
                mCurrentTabListener?.invoke(data[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
        tabLayout.addOnTabSelectedListener(onTabSelectedListener!!)
    }

    private fun setTabTitleColor() {
    }

    private fun setIndicatorColor() {
    }

    private fun onInit() {
        mCallback?.invoke()
    }

    /**
     * 通过反射修改ViewPager mCurItem 值，修改后不会触发 onPageSelected
     */
    private fun setCurItem(position: Int) {
        // Negative positions are ignored. The field is set through reflection on two class
        // lookups, each in its own try, so a failing lookup does not stop the other; failures are
        // only printed.
        if (position < 0) {
            return
        }
        try {
            val viewPagerClass = Class.forName("android.support.v4.view.ViewPager")
            val field = viewPagerClass.getDeclaredField("mCurItem")
            field.isAccessible = true
            field.setInt(mBinding.viewPager, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val field = ViewPager::class.java.getDeclaredField("mCurItem")
            field.isAccessible = true
            field.setInt(mBinding.viewPager, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 为当前页的fragment设置可见状态
     */
    private fun setCurrentFragmentUserVisibleHint(isVisibleToUser: Boolean) {
        // Forwards visibility only to the page at the current index, and only if that page is a
        // SubNewsFragment.
        if (!isAdded || mAdapter.data.isEmpty()) {
            return
        }
        (mAdapter.getItem(
            mBinding.viewPager.currentItem
        ) as? SubNewsFragment)?.also {
            it.userVisibleHint = isVisibleToUser
            // 将该 Fragment 更新到 mCurrentTabListener
            if (isVisibleToUser) {
                // Becoming visible also reports that page's tab, so the current-tab listener is
                // refreshed when this fragment comes back.
                it.tabBean?.also { tabBean -> mCurrentTabListener?.invoke(tabBean) }
            }
        }
    }

    /**
     * 设置选中字体颜色
     */
    private fun setImmerseTabTextStyle() {
        // The selected tab gets the select size, color and a visible indicator; the others get the
        // unselected values. The return inside bind leaves the whole method, so a tab without a
        // custom view stops styling at that tab.
        repeat(mBinding.immerseTabLayout.tabCount) { index ->
            val bind = OblevelSdkImmerseTabBinding.bind(mBinding.immerseTabLayout.getTabAt(index)?.customView ?: return)
            val textSize: Float
            val textColor: Int
            if (index == mBinding.immerseTabLayout.selectedTabPosition) {
                textSize = resources.getDimension(R.dimen.oblevel_immerse_tab_text_select)
                textColor = ContextCompat.getColor(requireContext(), R.color.oblevel_immerse_tab_text_select)
            } else {
                textSize = resources.getDimension(R.dimen.oblevel_immerse_tab_text_un_select)
                textColor = ContextCompat.getColor(requireContext(), R.color.oblevel_immerse_tab_text_un_select)
            }
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension, which returns pixels.
            bind.text.setTextSize(0, textSize)
            bind.text.setTextColor(textColor)
            bind.indicator.visibility = if (index == mBinding.immerseTabLayout.selectedTabPosition) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Bold text for the selected text tab and normal text elsewhere. A parseable fontColor
     * overrides the theme colors; otherwise the tab uses the primary color when selected, or a
     * light or dark-theme unselected color. Image tabs only hide their red dot.
     */
    private fun setTabTextStyle(
        tabLayout: TabLayout,
        data: List<TabBean>,
        isSmallVideoTheme: Boolean = false
    ) {
        repeat(tabLayout.tabCount) { index ->
            val bind = OblevelSdkLayoutTabBinding.bind(tabLayout.getTabAt(index)?.customView ?: return)
            // data must be non-empty whenever tabs exist, since extra tabs fall back to item 0.
            // Example: 4 tabs and 3 items style the last tab from item 0.
            val tabBean = if (index in 0 until data.size) {
                data[index]
            } else {
                data[0]
            }
            if (!tabBean.image.isNullOrEmpty()) {
                // 图片，没有红点，没有字体颜色 fontColor
                bind.rtvMsgTip.visibility = View.GONE
            } else {
                // 文字
                val typeface = if (index == tabLayout.selectedTabPosition) {
                    Typeface.BOLD
                } else {
                    Typeface.NORMAL
                }
                bind.tvTabTitle.typeface = Typeface.defaultFromStyle(typeface)
                // 字体颜色
                tabBean.fontColor
                    ?.takeIf { it.isNotBlank() }
                    ?.run {
                        try {
                            Color.parseColor(this)
                        } catch (_: IllegalArgumentException) {
                            null
                        }
                    }
                    ?.also {
                        bind.tvTabTitle.setTextColor(it)
                    }
                    ?: kotlin.run {
                        val textColor = if (index == tabLayout.selectedTabPosition) {
                            R.color.oblevel_primary
                        } else {
                            if (isSmallVideoTheme) {
                                R.color.oblevel_tab_unselected_text_dark_theme
                            } else {
                                R.color.oblevel_tab_unselected_text
                            }
                        }
                        bind.tvTabTitle.setTextColor(ContextCompat.getColor(requireContext(), textColor))
                    }
                // 红点
                if (mTabLayoutRedDotSet.contains(index.toString())) {
                    // 显示小红点
                    UnreadMsgUtils.show(bind.rtvMsgTip, 0)
                } else {
                    bind.rtvMsgTip.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 更新当前页指定新闻的状态
     *
     * @param id 新闻 id
     */
    fun callBackUpdateItemNewsStatus(id: String) {
        // Acts only on the current page; the same news id on other pages is left untouched.
        if (!isAdded || mAdapter.data.isEmpty()) {
            return
        }
        (mAdapter.getItem(
            mBinding.viewPager.currentItem
        ) as? SubNewsFragment)?.also {
            // 标记该 id 的新闻已点击
            it.itemNewsBeanClicked(id)
            // 滚动到指定ID新闻标题所在的位置
            it.scrollToPositionTop(id)
        }
    }

    fun canBackPress(): Boolean {
        // Defaults to true when there are no tabs or the current page is not a SubNewsFragment;
        // otherwise the page decides.
        if (!isAdded || mAdapter.data.isEmpty()) {
            return true
        }
        (mAdapter.getItem(
            mBinding.viewPager.currentItem
        ) as? SubNewsFragment)?.also {
            // Returns from canBackPress itself, not just from the also block.
            return it.canBackPress()
        }
        return true
    }

    fun emulateClick(position: Int) {
        if (!isAdded || mAdapter.data.isEmpty()) {
            return
        }
        (mAdapter.getItem(
            mBinding.viewPager.currentItem
        ) as? SubNewsFragment)?.also {
            // The position is passed to the current page unchanged.
            it.emulateClick(position)
        }
    }

    @JvmOverloads
    fun refreshData(
        firstTab: Boolean = false
    ) {
        if (!isAdded || mAdapter.data.isEmpty()) {
            return
        }
        // Moving the pager first makes the getItem below read index 0, so the refresh targets the
        // first page.
        if (firstTab) {
            // 切换到第一个 Tab
            mBinding.viewPager.setCurrentItem(0)
        }
        (mAdapter.getItem(
            mBinding.viewPager.currentItem
        ) as? SubNewsFragment)?.also {
            // 刷新当前页面数据
            it.refreshData()
        }
    }

    /**
     * 滚动到第一个Tab
     */
    fun scrollToFirstTab(smooth: Boolean = false) {
        if (!isAdded || mAdapter.data.isEmpty()) {
            return
        }
        var position = 0
        // For news, "first" means index 1 when the host hook asks for the second tab and there are
        // at least two tabs, the same rule used for the initial selection. Example: with a single
        // tab it stays at 0.
        if (mType == TYPE_NEWS) {
            val selectTab2 = SdkAppInstance.newsChannelSelectTab2?.invoke()
            if (selectTab2 == true && mAdapter.data.size > 1) {
                // 默认选中第二个tab
                position = 1
            }
        }
        mBinding.viewPager.setCurrentItem(position, smooth)
    }

    /**
     * 滚动到顶部
     */
    fun scrollToTop(smooth: Boolean = false) {
        if (!isAdded || mAdapter.data.isEmpty()) {
            return
        }
        (mAdapter.getItem(
            mBinding.viewPager.currentItem
        ) as? SubNewsFragment)?.also {
            it.scrollToTop(smooth)
        }
    }

    /**
     * 设置当前Tab对象
     */
    fun setCurrentTabListener(block: (tabBean: TabBean) -> Unit) {
        mCurrentTabListener = block
    }

    /**
     * 设置自定义FragmentFactory
     */
    fun setCustomFragmentFactory(factory: FragmentFactory) {
        // The factory only affects child fragments that this manager creates after the call, so
        // set it before pages are built or restored.
        childFragmentManager.fragmentFactory = factory
    }

    /**
     * 设置编辑图标颜色
     */
    fun setEditChannelColor(@ColorRes colorInt: Int) {
        // Takes a color resource id, not a color value, and needs the view to exist.
        mBinding.editChannel.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorInt))
    }

    /**
     * 事件上报
     */
    fun setEventObjectListener(listener: (eventId: String, params: Map<String, Any>?) -> Unit) {
        mEventObjectListener = listener
    }

    /**
     * ContentProvider 放到数组中
     */
    fun setNewsContentProvider(newsContentProviders: List<NewsContentProvider>) {
        mNewsContentProviders = newsContentProviders
    }

    /**
     * 滑动引导状态
     */
    fun setFirstShowSlideGuide(listener: ((isFirst: Boolean) -> Unit)) {
        mFirstShowSlideGuideListener = listener
    }

    fun setOnVideoListener(listener: OnVideoListener) {
        mOnVideoListener = listener
    }

    /**
     * 设置初始化回调
     */
    fun setInitCallback(callback: () -> Unit) {
        mCallback = callback
    }

    /**
     * 设置下拉刷新监听
     */
    fun setOnRefreshListener(listener: () -> Unit) {
        mOnRefreshListener = listener
    }

    /**
     * 设置 ViewPager 页面选中监听
     */
    fun setPageSelectedListener(block: (selectIndex: Int, selectTabBean: TabBean, redDotTabId: Set<String>?) -> Unit) {
        mPageSelectedListener = block
    }

    /**
     * 使用自定义TabLayout
     */
    fun setTabLayout(tabLayout: TabLayout) {
        // Switches to a host-supplied TabLayout. From the next SUCCESS the built-in header stays
        // hidden, and this layout receives the tabs and listener. The flag is saved, so it
        // survives recreation.
        mUseCustomTopLayout = true
        mTabLayout = tabLayout
    }

    /**
     * TopLayout背景颜色
     */
    fun setTabLayoutBackground(@ColorInt colorInt: Int) {
        // Needs the view to exist; it has no visible effect while the built-in header is hidden.
        mBinding.topLayout.setBackgroundColor(colorInt)
    }

    /**
     * 更新TabLayout小红点
     *
     * 仅在红点集为空时添加数据
     */
    fun setTabLayoutRedDot(set: Set<String>) {
        // Fills the set only when it is empty, so new sets are ignored while any dot remains.
        // Example: {"1"} followed by {"3"} keeps {"1"} until page 1 is selected.
        if (mTabLayoutRedDotSet.isEmpty() && set.isNotEmpty()) {
            mTabLayoutRedDotSet.addAll(set)
            if (isAdded) {
            }
        }
    }

    /**
     * 设置Tab小视频主题效果
     */
    fun setTabSmallVideoTheme(isSmallVideoTheme: Boolean, @DrawableRes backgroundRes: Int = 0) {
        // A custom TabLayout keeps the host's background and indicator, and always gets the light
        // unselected color, since false is passed.
        if (mUseCustomTopLayout) {
            // 自定义
            mTabLayout?.run {
                setTabTextStyle(this, mAdapter.data, false)
            }
        } else {
            if (isSmallVideoTheme) {
                // 深色主题
                mBinding.topLayout.setBackgroundResource(backgroundRes)
            } else {
                // 常规颜色
                mBinding.topLayout.background = null
            }
            mTabLayout?.run {
                // The built-in layout's indicator is reset to the primary color on every theme
                // change.
                setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.oblevel_primary))
                setTabTextStyle(this, mAdapter.data, isSmallVideoTheme)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Propagates the legacy visibility hint to the current child page.
        setCurrentFragmentUserVisibleHint(isVisibleToUser)
    }

    /**
     * 设置viewPager是否可以左右滑动
     */
    fun setViewPagerUserInputEnabled(enabled: Boolean) {
        if (!isAdded) {
            return
        }
        // Set on the pager from the layout, and only when the fragment is added.
        mBinding.viewPager.isUserInputEnabled = enabled
    }

    /**
     * 切换到指定Tab
     */
    fun startTabByDeepLink(channelTitle: String) {
        // Before tabs exist, the title is stored for initTabLayout. Afterwards every tab with that
        // title is scrolled to in turn, so the last match wins.
        if (mAdapter.data.isEmpty()) {
            mChannelTitle = channelTitle
        } else {
            mAdapter.data.forEachIndexed { index, tabBean ->
                if (channelTitle == tabBean.title) {
                    mBinding.viewPager.setCurrentItem(index, true)
                }
            }
        }
    }

    /**
     * 设置 Tab indicator 颜色[android:tabIndicatorColor]
     */
    fun setIndicatorColor(indicatorColor: Int) {
        mIndicatorColor = indicatorColor
        if (!isAdded) {
            return
        }
        setIndicatorColor()
    }

    /**
     * 设置 Tab 选中/未选中字体颜色
     */
    @JvmOverloads
    fun setTabTitleColor(selectColor: Int, unSelectColor: Int? = null) {
        mTextSelectColor = selectColor
        mTextUnSelectColor = unSelectColor
        if (!isAdded) {
            return
        }
        setTabTitleColor()
    }

    override fun onResume() {
        super.onResume()
        // 父 Fragment 不可见时，同步设置为不可见
        if (parentFragment != null && parentFragment?.userVisibleHint != true && userVisibleHint) {
            userVisibleHint = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the TabLayout's selected position, or 0 when no TabLayout is set; onViewCreated
        // reads it back on the next SUCCESS.
        outState.putInt(KEY_CURRENT_TAB, mTabLayout?.selectedTabPosition ?: 0)
        outState.putBoolean(KEY_USE_CUSTOM_TOP_LAYOUT, mUseCustomTopLayout)
        outState.putBoolean(KEY_USE_IMMERSE_TAB_LAYOUT, mUseImmerseTabLayout)
    }

    fun openEditChannel() {
        // The tag lookup stops a second dialog from opening while one is already shown.
        if (!isAdded || childFragmentManager.findFragmentByTag("EditChannelDialogFragment") != null) {
            return
        }
        EditChannelDialogFragment.newInstance(mType, 0).show(childFragmentManager, "EditChannelDialogFragment")
    }
}
