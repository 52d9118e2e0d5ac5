/*
 * Empty-state view for a RecyclerView2. It is bound to the list, and then keeps its own height
 * equal to the list's height through a layout-change listener that is registered only while the
 * view is attached. Each load-status change switches it between a skeleton placeholder and a hint
 * panel. onBindToRecyclerView must run before the view is attached, because onAttachedToWindow
 * reads the lateinit list and would throw if the list were still unset. The retry and reload
 * handlers both ask the bound list for a notified refresh.
 */
package com.oblevel.sdk.news.view.recyclerview2.defaultimpl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.view.HintView
import com.oblevel.sdk.news.view.recyclerview2.IActionView
import com.oblevel.sdk.news.view.recyclerview2.LoadStatus
import com.oblevel.sdk.news.view.recyclerview2.RecyclerView2

class DefaultEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IActionView {
    /**
     * Set only by onBindToRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView2
    /**
     * Derives the list's new height from its bounds, so top 0 and bottom 1200 resize this view to
     * 1200.
     */
    private val onLayoutChangeListener =
        OnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ -> onLayoutChanged(bottom - top) }
    /**
     * Last status applied; starting at NORMAL means a first NORMAL notification changes nothing.
     */
    private var loadStatus = LoadStatus.STATUS_NORMAL
    private val mSkeletonView: View
    private val mHintView: HintView
    private val mHintContainerView: FrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_empty_view, this, true)
        mSkeletonView = findViewById(R.id.include_oblevel_sdk_skeleton_view)
        mHintView = findViewById(R.id.hint_view)
        mHintContainerView = findViewById(R.id.hint_container_view)
        // The hint stays hidden until a failure or no-more-data status shows it.
        mHintContainerView.visibility = GONE
    }

    /**
     * Both handlers ignore the clicked view and set the bound list to REFRESHING with notify true.
     */
    companion object {
        @JvmStatic
        fun onRetryClick(view: DefaultEmptyView, v: View) {
            view.recyclerView.setLoadStatus(LoadStatus.STATUS_REFRESHING, notify = true)
        }

        @JvmStatic
        fun onReloadClick(view: DefaultEmptyView, v: View) {
            view.recyclerView.setLoadStatus(LoadStatus.STATUS_REFRESHING, notify = true)
        }
    }

    private fun onLayoutChanged(height: Int) {
        // Writes the height and requests a parent layout only on a real change, so repeated list
        // layouts at the same height cost nothing; a null parent skips the request.
        if (layoutParams.height != height) {
            layoutParams.height = height
            parent?.requestLayout()
        }
    }

    override fun getView(): DefaultEmptyView {
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here is paired with removal on detach, so a detached view is no longer
        // resized by the list.
        recyclerView.addOnLayoutChangeListener(onLayoutChangeListener)
    }

    override fun onBindToRecyclerView(
        recyclerView: RecyclerView2, layoutParams: ViewGroup.LayoutParams
    ) {
        this.recyclerView = recyclerView
        // These are the same params that onLayoutChanged later resizes.
        this.layoutParams = layoutParams
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recyclerView.removeOnLayoutChangeListener(onLayoutChangeListener)
    }

    override fun onRecyclerViewLoadStatusChanged(status: LoadStatus, addSize: Int) {
        // Repeated statuses are ignored, so two failures in a row do not rebuild the hint.
        if (status != loadStatus) {
            loadStatus = status
            when (status) {
                LoadStatus.STATUS_REFRESHING -> {
                    mSkeletonView.visibility = VISIBLE
                    mHintContainerView.visibility = GONE
                }

                LoadStatus.STATUS_LOAD_FAILED -> {
                    mSkeletonView.visibility = GONE
                    // The retry callback passes the clicked view to onRetryClick with this empty
                    // view.
                    mHintView.changeToNetworkErrorView(false) { onRetryClick(this, it) }
                    mHintContainerView.visibility = VISIBLE
                }

                LoadStatus.STATUS_NO_MORE_DATA -> {
                    mSkeletonView.visibility = GONE
                    mHintView.changeToNoMoreView { onReloadClick(this, it) }
                    mHintContainerView.visibility = VISIBLE
                }

                LoadStatus.STATUS_NORMAL -> {
                    mSkeletonView.visibility = GONE
                    mHintContainerView.visibility = GONE
                }

                else -> {
                    mSkeletonView.visibility = GONE
                    mHintContainerView.visibility = GONE
                }
            }
        }
    }

    override fun setSkeletonVisible(isVisible: Boolean) {
        // Runs the interface default first; loadStatus is left unchanged, so a later status equal
        // to it will not reset this visibility.
        super<IActionView>.setSkeletonVisible(isVisible)
        mSkeletonView.visibility = if (isVisible) VISIBLE else GONE
    }
}
