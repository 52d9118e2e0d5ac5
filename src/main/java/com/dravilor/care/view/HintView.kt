/*
 * A reusable hint panel with an icon, a message and an optional action button, filled in by
 * setContent. showWebError and changeToNetworkErrorView are presets that pick the web-error or
 * network-error text and image, each with a refresh action.
 */
package com.dravilor.care.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravilor.care.R
import com.oblevel.sdk.news.R as NewsR

// 默认的提示布局
class HintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced on each setContent call, and set to null when no action is given.
     */
    var clickListener: OnClickListener? = null

    private val icon: ImageView

    private val hintText: TextView

    private val actionButton: TextView

    init {
        // The two-argument inflate attaches the layout's views directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_hint_view, this)

        icon = findViewById(R.id.image)

        hintText = findViewById(R.id.hint)

        actionButton = findViewById(R.id.button)

        // Registered once here; later setContent calls change only clickListener, not the button's
        // listener.
        actionButton.setOnClickListener(HintViewClickListener(this))
    }

    /**
     * 设置内容，根据内容动态组成HintView
     * @param textId 提示文字资源ID
     * @param iconId 图标资源ID
     * @param actionId 操作文字资源ID，为null表示不显示
     * @param action 操作事件
     */
    fun setContent(
        @StringRes textId: Int,
        @DrawableRes iconId: Int,
        @StringRes actionId: Int?,
        action: OnClickListener?
    ) {
        clickListener = action


        this.icon.setImageResource(iconId)

        val hintStr = resources.getText(textId)
        this.hintText.text = hintStr

        // A null actionId hides the button with GONE, so it takes no space in the layout.
        if (actionId != null) {
            actionButton.visibility = View.VISIBLE

            val actionStr = resources.getText(actionId)
            actionButton.text = actionStr
        } else {
            actionButton.visibility = View.GONE
        }

        // Makes the panel visible even if it had been hidden before.
        visibility = View.VISIBLE
    }

    // 显示网页错误视图
    fun showWebError(@ColorRes backColor: Int?, action: OnClickListener) {
        setContent(
            R.string.web_error,
            NewsR.mipmap.oblevel_sdk_web_error,
            R.string.refresh,
            action
        )

        // Runs after setContent, so the colour lands on an already visible panel; backColor must
        // not be null here.
        background = ColorDrawable(resources.getColor(backColor!!))
    }

    // 显示网络故障错误视图
    fun changeToNetworkErrorView(action: OnClickListener) {
        setContent(
            R.string.network_error,
            NewsR.mipmap.oblevel_sdk_network_error,
            R.string.refresh,
            action
        )
    }

}
