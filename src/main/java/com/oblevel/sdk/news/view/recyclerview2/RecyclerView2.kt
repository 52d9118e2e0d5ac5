package com.oblevel.sdk.news.view.recyclerview2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.view.recyclerview2.defaultimpl.DefaultEmptyView
import com.oblevel.sdk.news.view.recyclerview2.defaultimpl.DefaultHeaderView

/**
 * A RecyclerView with a load status. Before the adapter's items comes the header row, so an item's
 * layout position is its adapter position plus one; after them comes one more row: the empty view
 * while the list has no items, otherwise a footer that says the status. Scrolling to within
 * preloadOffset items of the end switches the status to STATUS_LOADING_MORE and tells the
 * listener, which loads the next page.
 */
class RecyclerView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var preloadOffset = 0

    private var status = LoadStatus.STATUS_NORMAL
    var loadStatus: LoadStatus
        get() = status
        set(value) = setLoadStatus(value, false)

    private var onLoadStatusChangedListener: ((LoadStatus) -> Unit)? = null
    private var onAllLoadStatusChangedListener: ((LoadStatus) -> Unit)? = null
    private var innerAdapter: Adapter<*>? = null
    private var lastItemCount = 0

    private val headerView: IHeaderView = DefaultHeaderView(context)
    private val emptyView: IActionView = DefaultEmptyView(context)
    private val headerAdapter = HeaderAdapter()
    private val statusAdapter = StatusAdapter()
    private val innerAdapterObserver = object : AdapterDataObserver() {
        override fun onChanged() = statusAdapter.notifyItemChanged(0, status)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = statusAdapter.notifyItemChanged(0, status)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = statusAdapter.notifyItemChanged(0, status)
    }

    init {
        headerView.onBindToRecyclerView(
            this,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        emptyView.onBindToRecyclerView(
            this,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) checkLoadMore()
            }
        })
    }

    /**
     * @param notify whether the listener set by setOnLoadStatusChangedListener hears of it; the
     * one set by setOnAllLoadStatusChangedListener always does
     */
    fun setLoadStatus(status: LoadStatus, notify: Boolean) {
        val itemCount = innerAdapter?.itemCount ?: 0
        val addSize = itemCount - lastItemCount
        lastItemCount = itemCount
        this.status = status
        headerView.onRecyclerViewLoadStatusChanged(status, addSize)
        emptyView.onRecyclerViewLoadStatusChanged(status, addSize)
        statusAdapter.notifyItemChanged(0, status)
        onAllLoadStatusChangedListener?.invoke(status)
        if (notify) {
            onLoadStatusChangedListener?.invoke(status)
        }
    }

    fun setOnLoadStatusChangedListener(listener: (LoadStatus) -> Unit) {
        onLoadStatusChangedListener = listener
    }

    fun setOnAllLoadStatusChangedListener(listener: (LoadStatus) -> Unit) {
        onAllLoadStatusChangedListener = listener
    }

    fun setSkeletonVisible(isVisible: Boolean) {
        headerView.setSkeletonVisible(isVisible)
        emptyView.setSkeletonVisible(isVisible)
    }

    /**
     * Scrolls so that the adapter's item at position is the first one shown.
     */
    fun setNewsScrollPositionTop(position: Int) {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position + 1, 0)
            ?: scrollToPosition(position + 1)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        innerAdapter?.unregisterAdapterDataObserver(innerAdapterObserver)
        innerAdapter = adapter
        lastItemCount = adapter?.itemCount ?: 0
        adapter?.registerAdapterDataObserver(innerAdapterObserver)
        super.setAdapter(if (adapter == null) null else ConcatAdapter(headerAdapter, adapter, statusAdapter))
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        // In a grid the header and status rows span the whole width.
        if (layout is GridLayoutManager) {
            val spanCount = layout.spanCount
            layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (position == 0 || position > (innerAdapter?.itemCount ?: 0)) spanCount else 1
            }
        }
        super.setLayoutManager(layout)
    }

    private fun checkLoadMore() {
        if (status != LoadStatus.STATUS_NORMAL) return
        val itemCount = innerAdapter?.itemCount ?: 0
        if (itemCount == 0) return
        val last = when (val manager = layoutManager) {
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> return
        }
        if (last >= itemCount - preloadOffset) {
            setLoadStatus(LoadStatus.STATUS_LOADING_MORE, true)
        }
    }

    private inner class HeaderAdapter : Adapter<ViewHolder>() {
        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = headerView.getView().also { (it.parent as? ViewGroup)?.removeView(it) }
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
    }

    private inner class StatusAdapter : Adapter<ViewHolder>() {
        private val typeEmpty = 1
        private val typeFooter = 2

        override fun getItemCount() = 1

        override fun getItemViewType(position: Int) =
            if ((innerAdapter?.itemCount ?: 0) == 0) typeEmpty else typeFooter

        // The empty view is one view: the row is announced with a payload, so a change rebinds
        // its holder instead of building a second holder around the same view.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = if (viewType == typeEmpty) {
                emptyView.getView().also { (it.parent as? ViewGroup)?.removeView(it) }
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.oblevel_sdk_footer_view, parent, false)
            }
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val footer = holder.itemView as? TextView ?: return
            footer.visibility = View.VISIBLE
            when (status) {
                LoadStatus.STATUS_LOADING_MORE -> footer.setText(R.string.oblevel_foot_loading)
                LoadStatus.STATUS_LOAD_FAILED -> footer.setText(R.string.oblevel_foot_failed)
                LoadStatus.STATUS_NO_MORE_DATA -> footer.setText(R.string.oblevel_foot_data)
                else -> footer.visibility = View.INVISIBLE
            }
            // A failed page is retried with a tap on the footer.
            footer.setOnClickListener {
                if (status == LoadStatus.STATUS_LOAD_FAILED) {
                    setLoadStatus(LoadStatus.STATUS_LOADING_MORE, true)
                }
            }
        }
    }
}
