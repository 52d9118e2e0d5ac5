/*
 * Shows a list of strings as labels in a RecyclerView and forwards each tap to one optional
 * listener. The listener receives the tapped view, its adapter position and the label text.
 * Because the click handler reads the listener field at tap time, the listener may be set after
 * items are bound.
 */
package com.oblevel.sdk.news.view.popwindow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.databinding.OblevelSdkLabelItemBinding

class LabelAdapter(private val data: List<String>) :
    RecyclerView.Adapter<LabelAdapter.ViewHolder>() {
    class ViewHolder(val binding: OblevelSdkLabelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Null until setOnItemClickListener runs; taps before then do nothing.
     */
    private var itemClickListener: ((view: View, pos: Int, data: String) -> Unit)? = null

    override fun getItemCount() = data.size

    fun setOnItemClickListener(itemClickListener: ((view: View, pos: Int, data: String) -> Unit)) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = data[position]
        holder.binding.reason.text = itemData
        holder.binding.reason.setOnClickListener {
            // Position is read when the tap happens, while the text was captured at bind time;
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the item is being removed.
            itemClickListener?.invoke(holder.itemView, holder.adapterPosition, itemData)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            OblevelSdkLabelItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
