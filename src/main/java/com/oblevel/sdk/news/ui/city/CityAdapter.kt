package com.oblevel.sdk.news.ui.city

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The city list; the list is the activity's own, so its changes show after a notify.
 */
class CityAdapter(private val context: Context, val data: List<CityBean>) :
    RecyclerView.Adapter<CityAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * The first row of the section, or -1 when no city is in it.
     */
    fun getPositionForSection(section: String): Int = data.indexOfFirst { it.code == section }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.resources.displayMetrics).toInt()
        val textView = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(0xFF222222.toInt())
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        holder.textView.text = bean.text
        holder.textView.setOnClickListener {
            onItemClickListener?.onItemClick(it, bean, holder.bindingAdapterPosition)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, bean: CityBean, position: Int)
    }
}
