package com.oblevel.sdk.news.view.FlycoTabLayout.utils

import android.view.View
import com.oblevel.sdk.news.view.FlycoTabLayout.widget.MsgView

/**
 * 显示未读消息：数量为 0 时是一个小圆点，大于 0 时显示数量，超过 99 显示 99+
 */
object UnreadMsgUtils {
    fun show(msgView: MsgView?, num: Int) {
        if (msgView == null) {
            return
        }
        val density = msgView.resources.displayMetrics.density
        msgView.visibility = View.VISIBLE
        val lp = msgView.layoutParams
        if (num <= 0) {
            msgView.text = ""
            msgView.isRadiusHalfHeight = true
            lp.width = (5 * density).toInt()
            lp.height = (5 * density).toInt()
        } else {
            msgView.text = if (num > 99) "99+" else num.toString()
            msgView.isRadiusHalfHeight = true
            lp.width = if (num < 10) (18 * density).toInt() else android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = (18 * density).toInt()
        }
        msgView.layoutParams = lp
    }
}
