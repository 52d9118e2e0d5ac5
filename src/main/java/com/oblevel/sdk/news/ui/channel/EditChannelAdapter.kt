/*
 * Lists TabBean channels for editing. Inactive channels show a pin, muted text and no drag handle,
 * and cannot be clicked. Other channels toggle bean.selected in place when tapped, and a tap that
 * would leave no channel selected is refused with a toast. Partial rebinds use string payloads:
 * UPDATE_DRAG_ICON recomputes a row's handle image from its current position, and UPDATE_GUIDE
 * shows or hides an animated hint on one chosen channel.
 */
package com.oblevel.sdk.news.ui.channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.databinding.OblevelSdkItemEditChannelBinding
import com.oblevel.sdk.news.utils.AnalyticsUtil

class EditChannelAdapter(val data: MutableList<TabBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Guide state: showGuideTabBean is fixed by the first non-null bean given to updateGuide and
     * matched by title plus newsSource value; showGuide controls whether its hint is shown.
     */
    private var showGuide = false
    private var showGuideTabBean: TabBean? = null

    class ViewHolder(val binding: OblevelSdkItemEditChannelBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun setDragIcon(holder: ViewHolder) {
        val binding = holder.binding
        val pos = holder.adapterPosition
        /**
         * Rows at index lockCount get the "first" icon, so inactive items are taken to sit at the
         * front. With 2 inactive items out of 6, row 2 gets the first icon, row 5 the last icon,
         * and rows 3 and 4 the middle one. When lockCount equals lastIndex, the first-icon case
         * wins.
         */
        val lockCount = data.filter { it.inactive }.count()
        binding.dragIcon.setImageResource(
            when {
                pos == lockCount -> R.drawable.oblevel_ic_move_fist
                pos == data.lastIndex -> R.drawable.oblevel_ic_move_last
                else -> R.drawable.oblevel_ic_move_mid
            }
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind; otherwise only the named parts are refreshed,
        // and unknown payloads are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (holder is ViewHolder) {
            for (payload in payloads) {
                if (payload is String) {
                    when (payload) {
                        UPDATE_DRAG_ICON -> setDragIcon(holder)
                        UPDATE_GUIDE -> updateGuide(holder)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OblevelSdkItemEditChannelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Posts the drag-icon payload to every row, so each recomputes its handle from its current
     * position without a full rebind.
     */
    fun updateDragIcon() {
        for (index in data.indices) {
            notifyItemChanged(index, UPDATE_DRAG_ICON)
        }
    }

    fun updateGuide(tabBean: TabBean?, showGuide: Boolean) {
        // Only the first non-null tabBean is kept, so later calls with a different bean still act
        // on the first one; until one is set, the call does nothing.
        if (showGuideTabBean == null) {
            showGuideTabBean = tabBean
        }
        val bean = showGuideTabBean ?: return
        this.showGuide = showGuide
        // Every row whose title and newsSource value match the guide bean gets the guide payload,
        // so duplicate entries all update.
        data.forEachIndexed { index, item ->
            if (item.title == bean.title && item.newsSource.value == bean.newsSource.value) {
                notifyItemChanged(index, UPDATE_GUIDE)
            }
        }
    }

    private fun updateGuide(holder: ViewHolder) {
        val binding = holder.binding
        binding.checkboxGuide.visibility = if (showGuide) View.VISIBLE else View.GONE
        binding.icHand.visibility = if (showGuide) View.VISIBLE else View.GONE
        binding.guide.visibility = if (showGuide) View.VISIBLE else View.GONE
        // A single AlphaAnimation with infinite reverse repeat makes the hand and checkbox pulse
        // together, fading between transparent and opaque over one second each way.
        if (showGuide) {
            val animation = AlphaAnimation(0f, 1f)
            animation.duration = 1000
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.REVERSE
            binding.icHand.startAnimation(animation)
            binding.checkbox.startAnimation(animation)
        } else {
            binding.icHand.clearAnimation()
            binding.checkbox.clearAnimation()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = data[position]
        if (holder is ViewHolder) {
            val binding = holder.binding
            binding.checkbox.setImageResource(
                if (bean.inactive) R.drawable.oblevel_ic_pin
                else if (bean.selected) R.drawable.oblevel_ic_checkbox_selected
                else R.drawable.oblevel_ic_checkbox_normal
            )
            binding.title.text = bean.title
            binding.title.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (bean.inactive) R.color.oblevel_subtitle else R.color.oblevel_title
                )
            )
            binding.hint.visibility = if (bean.inactive) View.VISIBLE else View.GONE
            binding.dragIcon.visibility = if (bean.inactive) View.GONE else View.VISIBLE

            setDragIcon(holder)

            // Full binds apply the guide only to the matching row and hide it elsewhere, so a
            // recycled holder does not keep another row's guide.
            if (showGuideTabBean?.title == bean.title && showGuideTabBean?.newsSource?.value == bean.newsSource.value) {
                updateGuide(holder)
            } else {
                binding.checkboxGuide.visibility = View.GONE
                binding.icHand.visibility = View.GONE
                binding.guide.visibility = View.GONE
            }

            // A disabled root does not fire its click listener on touch, which keeps the toggle
            // below from acting on inactive rows.
            binding.root.isEnabled = !bean.inactive

            binding.root.setOnClickListener {
                // The count covers all rows, inactive ones included. With 1 selected row, tapping
                // that row gives count 1 and selected true, so the toast shows and nothing
                // changes.
                val selectedCount = data.count {
                    it.selected
                }
                if (selectedCount <= 1 && bean.selected) {
                    Toast.makeText(
                        binding.root.context,
                        R.string.oblevel_edit_channel_dialog_selected_hint,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The change is written into the shared TabBean in place, and only the
                    // checkbox image is redrawn; no notify call is made.
                    bean.selected = !bean.selected
                    binding.checkbox.setImageResource(
                        if (bean.selected) R.drawable.oblevel_ic_checkbox_selected else R.drawable.oblevel_ic_checkbox_normal
                    )
                    AnalyticsUtil.doEditChannelDialogReport(if (bean.selected) "checked_channel" else "uncheck_channel")
                }
            }
        }
    }

    companion object {
        const val UPDATE_DRAG_ICON = "update_drag_icon"
        const val UPDATE_GUIDE = "update_guide"
    }
}
