package com.oblevel.sdk.news.ui.channel

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.data.bean.TabBean

/**
 * Drag-to-reorder in a grid for EditChannelActivity: each move, the picked-up item and the end of
 * a drag are handed to [callBack]. Swiping is off.
 */
class ItemDragHelperCallBack(
    list: List<TabBean>,
    private val callBack: OnHelperCallBack
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        callBack.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder != null) {
            callBack.onSelectedChanged(viewHolder, actionState)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        callBack.clearView(recyclerView, viewHolder)
    }

    interface OnHelperCallBack {
        fun onMove(fromPosition: Int, targetPosition: Int)
        fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder, actionState: Int)
        fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
    }
}
