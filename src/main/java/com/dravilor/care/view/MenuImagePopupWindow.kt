/*
 * Builds a popup of the given size around the inflated menu_img_pop layout, closed by a touch
 * outside it and able to take focus.
 */
package com.dravilor.care.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.dravilor.care.R

class MenuImagePopupWindow(context: Context, width: Int, height: Int) : PopupWindow(context) {

    /**
     * The inflated root is exposed to Java callers as a public field with no getter.
     */
    @JvmField
    val contentView: View

    init {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.menu_img_pop, null)

        setWidth(width) // 宽度
        setHeight(height) // 高度
        setContentView(contentView) // 设置内容视图
        isOutsideTouchable = true // 点击外部可关闭
        isFocusable = true // 可获取焦点
    }
}
