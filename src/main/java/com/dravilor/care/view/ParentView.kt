/*
 * Keeps a collapsing header above a nested scrolling child: this NestedScrollView scrolls the
 * header away until only collapsedHeight of it is left, and only then does the child get scroll
 * distance. While the header is open, onNestedPreScroll and onNestedPreFling move this view first,
 * and computeScroll drives flings through the private OverScroller. Both paths report the pinned
 * state through setTop to the scroll-position callback. onFinishInflate must run before any
 * measure or scroll, because it fills the lateinit views those paths read.
 */
package com.dravilor.care.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.dravilor.care.R
import com.oblevel.sdk.news.utils.dp

class ParentView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {

    /**
     * Set in onFinishInflate, so reading them before inflation finishes throws; the layout must
     * have these ids, and container must be a FrameLayout.
     */
    lateinit var linearLayout: View
    lateinit var searchBar: View
    lateinit var fragmentContainerLayout: FrameLayout

    private val scroller = OverScroller(context)
    private val collapsedHeight = 49.dp
    /**
     * True once scrollY has reached the collapsed offset; while it is true, onNestedPreScroll
     * leaves all distance to the child.
     */
    private var top = false

    interface StickySearchBarListener

    interface NewsFragmentScrollListener

    private var scrollPositionCallback: ((Boolean) -> Unit)? = null
    fun setScrollPositionCallback(scrollPosition: ((Boolean) -> Unit)) {
        this.scrollPositionCallback = scrollPosition
    }

    private var scrollListener: (() -> Unit)? = null
    fun setScrollListener(scrollListener: () -> Unit) {
        this.scrollListener = scrollListener
    }

    fun setStickySearchBarListener(listener: StickySearchBarListener) {}

    fun setNewsFragmentScrollListener(listener: NewsFragmentScrollListener) {}

    fun updateTop(scrollY: Int) {
        // Only an exact match counts: with a 300px header and a 147px collapsed height, the top is
        // scrollY 153 and nothing else.
        val isTop = scrollY == linearLayout.height - collapsedHeight
        // 主页面滑动到顶部时
        setTop(isTop)
    }

    override fun computeScroll() {
        // Each frame of a fling started in onNestedPreFling applies the next position, then
        // invalidates so that this runs again.
        if (scroller.computeScrollOffset()) {
            val scrollY = scroller.currY
            updateTop(scrollY)
            scrollTo(0, scrollY)
            invalidate()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        linearLayout = findViewById(R.id.linear_layout)
        searchBar = findViewById(R.id.search_bar)
        fragmentContainerLayout = findViewById(R.id.container)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Container height is the measured height minus the collapsed header height
        fragmentContainerLayout.layoutParams.height = measuredHeight - collapsedHeight
    }

    override fun onStartNestedScroll(
        child: View,
        target: View,
        @ViewCompat.ScrollAxis axes: Int,
        @ViewCompat.NestedScrollType type: Int
    ): Boolean {
        // Accepts nested scrolls of any axis and type.
        return true
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        @ViewCompat.NestedScrollType type: Int,
        consumed: IntArray
    ) {
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        @ViewCompat.NestedScrollType type: Int
    ) {
        scrollListener?.invoke()
        // Example: with bottomShow 153, scrollY 100 and dy 80, this view consumes min(80, 53) = 53
        // and the child scrolls the other 27.
        val bottomShow = linearLayout.height - collapsedHeight
        val isTop = scrollY >= bottomShow
        setTop(isTop)
        if (!top) {
            if (dy > 0) {
                val scrollAmount = if (dy > 0) minOf(dy, bottomShow - scrollY) else maxOf(dy, -scrollY)
                scrollBy(0, scrollAmount)
                consumed[1] = scrollAmount
            } else {
                scrollBy(0, dy)
                consumed[1] = dy
            }
            updateTop(scrollY)
        } else {
            // When pinned, the child gets the whole dy in either direction.
            consumed[1] = 0
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val maxScrollHeight = linearLayout.height - collapsedHeight
        // Consuming the fling keeps the child from flinging while the header is still open; the
        // fling is held within 0..maxScrollHeight.
        if (maxScrollHeight > scrollY) {
            scroller.fling(0, scrollY, 0, velocityY.toInt(), 0, 0, 0, maxScrollHeight)
            invalidate()
            return true
        }
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }

    /**
     * Stores the parent state and the offset together in one Bundle; restore expects this shape
     * and passes any other state straight to the parent.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putInt("scrollY", scrollY)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            val scrollY = state.getInt("scrollY")
            val parcelable = state.getParcelable<Parcelable>("instanceState")
            post(ParentViewScrollRunnable(this, scrollY))
            super.onRestoreInstanceState(parcelable)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The callback fires on every call, even when the value has not changed, so it can fire twice
     * for one pre-scroll.
     */
    fun setTop(top: Boolean) {
        this.top = top
        this.scrollPositionCallback?.invoke(top)
    }

    fun setInitial(initial: Boolean) {}
}
