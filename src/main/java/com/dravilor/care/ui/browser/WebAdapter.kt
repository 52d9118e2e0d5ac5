/*
 * Binds WebItem tiles in a RecyclerView grid. With exactly 2 columns it uses an icon-and-title
 * layout, and with any other column count a text-only layout. Each tile gets padding based on its
 * column, a background tint from the item's color string, and a click listener that passes the
 * item's schema to onItemClickListener.
 */
package com.dravilor.care.ui.browser

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dravilor.care.R
import com.dravilor.care.data.model.WebItem
import com.dravilor.care.utils.UrlUtils2

class WebAdapter(private val context: Context, private val mList: List<WebItem>, private val columns: Int):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The host sets this to receive an item's schema when the item is tapped; while it is null,
     * taps do nothing.
     */
    var onItemClickListener: ((String) -> Unit)? = null

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The layout depends only on columns and not on viewType, so every row in one adapter uses the
     * same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (columns == 2) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_web, parent, false)
            WebViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_web2, parent, false)
            WebViewHolder2(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        when {
            // Padding depends on the column index. The first column gets 3dp on its right only,
            // the last column 3dp on its left only, middle columns 3dp on both sides, and every
            // tile gets 7dp below. With 3 columns, position 5 gives 5 % 3 = 2, which is the last
            // column. With 1 column the first branch always applies.
            position % columns == 0 -> holder.itemView.setPadding(0, 0, UrlUtils2.dipToPx(3).toInt(), UrlUtils2.dipToPx(7).toInt())
            position % columns == columns -1 -> holder.itemView.setPadding(UrlUtils2.dipToPx(3).toInt(), 0, 0, UrlUtils2.dipToPx(7).toInt())
            else -> holder.itemView.setPadding(UrlUtils2.dipToPx(3).toInt(), 0, UrlUtils2.dipToPx(3).toInt(), UrlUtils2.dipToPx(7).toInt())
        }

        // Any background string that parseColor rejects falls back to the white color resource.
        val backgroundColor = try {
            Color.parseColor(item.background)
        } catch (e: Exception) {
            context.resources.getColor(R.color.colorWhite)
        }

        if (holder is WebViewHolder) {
            holder.icon.load(item.imageUrl)
            holder.title.text = item.title
            holder.flag.visibility = if (item.hot == true) View.VISIBLE else View.GONE

            (holder.container.background as? GradientDrawable)?.also {
                // The tint is applied only when the background is a GradientDrawable; other
                // background types keep their own color.
                it.setColor(backgroundColor)
            }

            // The icon layout uses WebItemClickListener and the text layout uses
            // SwitchClickListener type 0, and both pass the item's schema to onItemClickListener.
            holder.container.setOnClickListener(WebItemClickListener(this, item))
        } else if (holder is WebViewHolder2) {
            holder.text.text = item.title
            (holder.text.background as? GradientDrawable)?.also {
                it.setColor(backgroundColor)
            }

            holder.text.setOnClickListener(SwitchClickListener(0, this, item))
        }
    }

    class WebViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.background)
        val icon = itemView.findViewById<ImageView>(R.id.icon)
        val title = itemView.findViewById<TextView>(R.id.text)
        val flag = itemView.findViewById<TextView>(R.id.flag)
    }

    class WebViewHolder2(itemView: View): RecyclerView.ViewHolder(itemView) {
        val text = itemView.findViewById<TextView>(R.id.text)
    }

}
