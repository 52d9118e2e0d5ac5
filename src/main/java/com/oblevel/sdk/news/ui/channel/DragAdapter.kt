/*
 * Shows a list of TabBean titles in a RecyclerView, one TextView row per item, and passes taps to
 * an optional listener. addData swaps in a new list and redraws everything. Inactive beans get
 * their own view type and a selected TextView, but both types inflate the same layout through
 * DragViewHolder.
 */
package com.oblevel.sdk.news.ui.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean

class DragAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null
    var mData = arrayListOf<TabBean>()

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * An empty list is ignored, so the rows already shown stay; a non-empty list replaces mData
     * entirely rather than appending.
     */
    fun addData(list: List<TabBean>) {
        if (list.isEmpty()) {
            return
        }
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The type code only separates inactive items; onCreateViewHolder ignores viewType, so both
     * codes build the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mData[position].inactive) {
            DragAdapter.TYPE_LABEL_ALWAYS_SELECTED
        } else {
            DragAdapter.TYPE_LABEL_SELECTED
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mData[position]
        if (holder is DragAdapter.DragViewHolder) {
            holder.tvItem.isSelected = bean.inactive
            holder.tvItem.text = mData[position].title
            // The handler captures the position from bind time and reads mData at that index when
            // the row is tapped.
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(position, mData[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DragAdapter.DragViewHolder(parent)
    }

    class DragViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.oblevel_sdk_drag_item,
                parent,
                false
            )
        ) {
        var tvItem: TextView = itemView.findViewById(R.id.tv_item)
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int, data: TabBean)
    }

    companion object {
        private const val TYPE_LABEL_SELECTED = 100
        private const val TYPE_LABEL_ALWAYS_SELECTED = 1000
    }
}
