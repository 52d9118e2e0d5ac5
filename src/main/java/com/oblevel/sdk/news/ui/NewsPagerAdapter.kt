/*
 * Pager adapter that keeps one SubNewsFragment per visible tab. setDataList filters the tabs,
 * stores the immersive flag, then sortList moves the cached fragments and their saved states
 * (mFragments, mSavedState from the base adapter) into the new tab order and removes fragments
 * whose tab is gone. notifyDataSetChanged follows, and getItemPosition reports each fragment's new
 * index, or POSITION_NONE when it was dropped. getItem reuses a cached fragment or creates a new
 * one.
 */
package com.oblevel.sdk.news.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.TabUtils
import com.oblevel.sdk.news.view.FragmentStatePagerAdapter
import java.util.ArrayList

/**
 * 资讯菜单栏 adapter
 *
 *
 * @property type 资讯类型
 */
class NewsPagerAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    var data: List<TabBean>,
    private val type: String
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Passed to each SubNewsFragment created after setDataList sets it.
     */
    private var mUseImmerseTabLayout = false

    /**
     * Matches fragments to tabs by TabBean equality, padding lists to max(i, j) + 1. Example: old
     * [A,B,C], new [C,A]: C (i=0, j=2) pads to size 3, so fragments become [fC, fA, null],
     * savedStates take old entries 2 and 0, and fB is removed.
     */
    private fun sortList() {
        val fragments = ArrayList<Fragment?>()
        val savedStates = ArrayList<Fragment.SavedState?>()
        for (i in data.indices) {
            for (j in mFragments.indices) {
                val item = mFragments[j] as SubNewsFragment?
                if (item != null && item.tabBean == data[i]) {
                    while (fragments.size <= i || fragments.size <= j) {
                        fragments.add(null)
                    }
                    while (savedStates.size <= i || savedStates.size <= j) {
                        savedStates.add(null)
                    }
                    fragments[i] = item
                    item.updateChannelPosition(i)
                    while (mSavedState.size <= i || mSavedState.size <= j) {
                        mSavedState.add(null)
                    }
                    savedStates[i] = mSavedState[j]
                    break
                }
            }
        }
        val trans = fragmentManager.beginTransaction()
        for (i in mFragments.indices) {
            val item = mFragments[i]
            if (item != null && !fragments.contains(item)) {
                trans.remove(item)
            }
        }

        // commitNow finishes the removals before the lists are swapped and notifyDataSetChanged
        // runs.
        trans.commitNowAllowingStateLoss()
        mFragments = fragments
        mSavedState = savedStates
    }

    override fun getCount(): Int = data.size

    override fun getItem(index: Int): Fragment {
        // Only index 0 is created with page set to true.
        return if (mFragments.size > index && mFragments[index] != null) {
            mFragments[index]!!
        } else {
            val tabBean = data[index]
            val page = index == 0
            SubNewsFragment.newInstance(
                context, tabBean, type, page, mUseImmerseTabLayout, index, fragmentManager.fragmentFactory
            )
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        val fragment = `object` as SubNewsFragment
        val index = mFragments.indexOf(fragment)
        if (index == -1) {
            return POSITION_NONE
        }
        return index
    }

    override fun getPageTitle(position: Int): CharSequence {
        return data[position].title
    }

    /**
     * 设置新闻分类信息
     */
    fun setDataList(dataList: List<TabBean>, useImmerseTabLayout: Boolean) {
        // Tabs are filtered by TabUtils, with its flag true only when type is "news".
        val list = TabUtils.getShowTabs(dataList, type == "news")
        data = list
        mUseImmerseTabLayout = useImmerseTabLayout
        sortList()
        notifyDataSetChanged()
    }

}
