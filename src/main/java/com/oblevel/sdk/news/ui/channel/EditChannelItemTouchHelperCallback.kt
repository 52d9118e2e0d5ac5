package com.oblevel.sdk.news.ui.channel

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for the channel list: which directions an item may move, a move from one
 * position to another, and the end of a drag are handed to the dialog's functions. Swiping is off.
 */
class EditChannelItemTouchHelperCallback(
    private val getMovementFlags: (position: Int) -> Int,
    private val onMove: (fromPosition: Int, toPosition: Int) -> Boolean,
    private val clearView: () -> Unit
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(getMovementFlags(viewHolder.bindingAdapterPosition), 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        clearView()
    }

    override fun isLongPressDragEnabled(): Boolean = true
}
