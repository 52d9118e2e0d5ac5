/*
 * Binds a list of ShareUIBean entries to rows inflated from the share item layout, showing each
 * entry's title and icon through the row's TextView and ImageView. Each row's click goes to the
 * single listener set by setOnItemClickListener, along with the bean and its bound position. With
 * no listener set, clicks do nothing.
 */
package com.oblevel.sdk.news.ui.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.R

class ShareAdapter constructor(private val mContext: Context,
                               private val mList: MutableList<ShareUIBean>) :
    RecyclerView.Adapter<ShareAdapter.ViewHolder>() {

    /**
     * Read when the click happens, not at bind time, so a listener set after rows are bound still
     * gets clicks.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_share_item, parent, false)
        return ViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shareUIBean = mList[position]
        holder.mTextView.setText(shareUIBean.title)
        holder.mIcon.setImageResource(shareUIBean.img)
        // A new click lambda replaces the old one on each bind, so a recycled row reports the bean
        // and position from its latest bind.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(shareUIBean, position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTextView: TextView = itemView.findViewById(R.id.share_title)
        var mIcon: ImageView = itemView.findViewById(R.id.share_icon)
    }

    interface OnItemClickListener {
        fun onItemClick(bean: ShareUIBean, position: Int)
    }
}
