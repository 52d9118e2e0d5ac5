/*
 * Renders a mixed search list in which each SearchItem's type value becomes the RecyclerView view
 * type, picks a layout and holder for it, and binds the item's data. onCreateViewHolder maps the
 * known type values to layouts and sends every other value, HOT_WORD included, to the hot-word
 * layout. onBindViewHolder then casts item.data according to the holder's class. Clicks go to
 * ItemClickListener or ResumeClickListener objects that receive the item, this adapter and the
 * bound position. Nothing here signals list changes, so callers that replace or mutate items must
 * notify the adapter themselves.
 */
package com.dravilor.care.ui.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ItemClickListener
import app.ui.click.ResumeClickListener
import search.SearchItem
import com.dravilor.care.R
import com.dravilor.care.data.bean.SearchHistoryEntity
import com.dravilor.care.ui.search.bean.SearchBeanType
import com.dravilor.care.utils.URLStringUtils

class SearchAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by position in every callback, so each entry's type and data class must agree with the
     * holder branch that its type selects.
     */
    var items: MutableList<SearchItem> = arrayListOf()
    var onItemClickListener: OnItemClickListener? = null
        private set

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * For example, a SUGGESTION item yields 6, which onCreateViewHolder turns into a
     * SuggestionViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are matched by class, not by view type; clear, empty and hot-title rows use
        // DefaultViewHolder and receive only the click wiring at the end.
        val item = items.get(position)
        if (holder is CopyLinkViewHolder) {
            // Copy-link, hot and suggestion rows need a String in data; any other object makes the
            // cast throw ClassCastException.
            holder.url.text = item.data as String
        } else if (holder is HotViewHolder) {
            holder.title.text = item.data as String
            if (item.showLine) {
                holder.line.visibility = View.VISIBLE
            } else {
                // Hot rows hide the divider with INVISIBLE, so the row keeps its height, while
                // suggestion and history rows use GONE and collapse it.
                holder.line.visibility = View.INVISIBLE
            }
            // Only the title area of a hot row is clickable, and the handler receives the position
            // as it stood at this bind.
            holder.titleLayout.setOnClickListener(
                ItemClickListener(
                    item,
                    this,
                    position
                )
            )
        } else if (holder is SuggestionViewHolder) {
            holder.title.text = item.data as String
            if (item.showLine) {
                holder.line.visibility = View.VISIBLE
            } else {
                holder.line.visibility = View.GONE
            }
        } else if (holder is HistoryViewHolder) {
            // History rows carry a SearchHistoryEntity instead of a String; its content drives
            // both the label and the icon.
            val text = (item.data as SearchHistoryEntity).content
            holder.title.text = text
            // matches() tests the entire text against the pattern, not a substring of it.
            val isUrl = URLStringUtils.isURLLenient
                .matcher(text)
                .matches()
            if (isUrl) {
                holder.icon.setImageResource(R.drawable.ic_web)
            } else {
                holder.icon.setImageResource(R.drawable.ic_search)
            }
            if (item.showLine) {
                holder.line.visibility = View.VISIBLE
            } else {
                holder.line.visibility = View.GONE
            }
        }
        // Every row that is not a hot row, the default-holder rows included, gets a
        // ResumeClickListener on the whole item view.
        if (holder !is HotViewHolder) {
            holder.itemView.setOnClickListener(
                ResumeClickListener(
                    items[position],
                    this,
                    position
                )
            )
        }
    }

    /**
     * Each branch inflates with attachToRoot false so that RecyclerView attaches the row itself,
     * while the parent still resolves the root layout parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SearchBeanType.COPY_LINK.value) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_search_copy_link,
                parent,
                false
            )
            CopyLinkViewHolder(view)
        } else if (viewType == SearchBeanType.SEARCH_HISTORY.value) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_search_history,
                parent,
                false
            )
            HistoryViewHolder(view)
        } else if (viewType == SearchBeanType.CLEAR_HISTORY.value) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_search_clear,
                parent,
                false
            )
            DefaultViewHolder(view)
        } else if (viewType == SearchBeanType.N0_HISTORY.value) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_search_empty,
                parent,
                false
            )
            DefaultViewHolder(view)
        } else if (viewType == SearchBeanType.HOT_WORD_TITLE.value) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_search_hot_title,
                parent,
                false
            )
            DefaultViewHolder(view)
        } else if (viewType == SearchBeanType.SUGGESTION.value) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_search_suggestions,
                parent,
                false
            )
            SuggestionViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_search_hot,
                parent,
                false
            )
            HotViewHolder(view)
        }
    }

    class CopyLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The layout must contain a title view, although it is not bound here
            val title: TextView = itemView.findViewById(R.id.title)
        }

        val url: TextView = itemView.findViewById(R.id.url)
    }

    /**
     * The lookups and casts run at construction, so a layout that lacks one of these ids, or holds
     * a different view class, fails when the row is created.
     */
    class HotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleLayout = itemView.findViewById(R.id.title_layout) as FrameLayout
        val title = itemView.findViewById(R.id.title) as TextView
        val line = itemView.findViewById(R.id.line) as View
    }

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById(R.id.title) as TextView

        /**
         * Runs between title and line in declaration order; icon and go are looked up only so that
         * the layout must contain them, and neither is kept.
         */
        init {
            val icon = itemView.findViewById(R.id.img) as ImageView
            val go = itemView.findViewById(R.id.go) as ImageView
        }

        val line = itemView.findViewById(R.id.line) as View
    }

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById(R.id.title) as TextView
        val icon = itemView.findViewById(R.id.img) as ImageView

        init {
            val go = itemView.findViewById(R.id.go) as ImageView
        }

        val line = itemView.findViewById(R.id.line) as View
    }

    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Replaces any earlier listener; because the parameter is non-null and the setter is private,
     * the listener cannot be cleared back to null.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * onItemClickListener stays null until setOnItemClickListener is called.
     */
    interface OnItemClickListener {
        fun onItemClick(item: SearchItem)
    }
}
