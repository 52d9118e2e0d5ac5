/*
 * Supplies the browser pager's two pages: position 0 builds a HomeFragment, and any other position
 * builds a BrowserFragment.
 */
package com.dravilor.care.ui.browser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the page on screen is moved to resumed, and the other page stops at started.
 */
class BrowserPagerAdapter(val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment {
        // 通过 position 判断创建哪个 Fragment 并返回实例
        return when (position) {
            0 -> HomeFragment() // 创建第一个页面的 Fragment
            else -> BrowserFragment() // 创建第二个页面的 Fragment
        }
    }
}
