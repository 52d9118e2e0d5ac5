/*
 * Minimal header for the list. It inflates its layout and, on binding, adopts the given layout
 * params and pins their height to one pixel. onPullingDown always returns false. The end-of-pull,
 * status and reset-listener callbacks leave the header unchanged. Skeleton visibility goes only
 * through the interface default.
 */
package com.oblevel.sdk.news.view.recyclerview2.defaultimpl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.view.recyclerview2.IHeaderView
import com.oblevel.sdk.news.view.recyclerview2.LoadStatus
import com.oblevel.sdk.news.view.recyclerview2.RecyclerView2

class DefaultHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IHeaderView {
    private var recyclerView: RecyclerView2? = null
    /**
     * Height in pixels written into the bound layout params.
     */
    private val viewMinHeight = 1

    init {
        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_header_view, this, true)

    }

    override fun getView(): DefaultHeaderView {
        return this
    }

    override fun onBindToRecyclerView(
        recyclerView: RecyclerView2, layoutParams: ViewGroup.LayoutParams
    ) {
        this.recyclerView = recyclerView
        this.layoutParams = layoutParams
        // This changes the params object that was just assigned, so the header's own params carry
        // the one-pixel height.
        layoutParams.height = viewMinHeight
    }

    override fun onEndPullDown() {

    }

    override fun onPullingDown(dy: Float): Boolean {

        return false
    }


    override fun onRecyclerViewLoadStatusChanged(status: LoadStatus, addSize: Int) {

    }


    override fun setOnHeaderViewResetListener(listener: () -> Unit) {

    }

    override fun setSkeletonVisible(isVisible: Boolean) {
        super<IHeaderView>.setSkeletonVisible(isVisible)

    }
}
