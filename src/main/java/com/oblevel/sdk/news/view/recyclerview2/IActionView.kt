package com.oblevel.sdk.news.view.recyclerview2

import android.view.View
import android.view.ViewGroup

/**
 * A view that RecyclerView2 shows around its items (the empty view, a header) and keeps informed
 * of the list's load status.
 */
interface IActionView {

    fun getView(): View

    /**
     * Called once when the view is attached to the list, with the layout params it is shown with.
     */
    fun onBindToRecyclerView(recyclerView: RecyclerView2, layoutParams: ViewGroup.LayoutParams)

    /**
     * @param addSize how many items the last load added
     */
    fun onRecyclerViewLoadStatusChanged(status: LoadStatus, addSize: Int)

    fun setSkeletonVisible(isVisible: Boolean) {}
}
