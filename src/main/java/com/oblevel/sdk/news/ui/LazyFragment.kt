package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page of the news pager. Its view comes from initView; onFragmentShow and onFragmentHide tell
 * it when it becomes the page the user sees (it is resumed and visible to the user) and when it
 * stops being that page.
 */
abstract class LazyFragment : Fragment() {
    private var isFragmentShown = false

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    open fun onFragmentShow() {
    }

    open fun onFragmentHide() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initView(inflater, container, savedInstanceState)

    override fun onResume() {
        super.onResume()
        changeShown()
    }

    override fun onPause() {
        super.onPause()
        changeShown()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        changeShown()
    }

    private fun changeShown() {
        val shown = isResumed && userVisibleHint
        if (shown != isFragmentShown) {
            isFragmentShown = shown
            if (shown) onFragmentShow() else onFragmentHide()
        }
    }
}
