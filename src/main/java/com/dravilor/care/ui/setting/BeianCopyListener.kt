/*
 * Copies the text of the beian_label view in the settings activity to the system clipboard when
 * the view this listener is attached to is long-pressed, then shows a long toast. The text is read
 * from beian_label, whatever view was pressed.
 */
package com.dravilor.care.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dravilor.care.R

internal class BeianCopyListener(private val activity: SettingActivity) :
    View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        //获取剪贴板管理器：
        val clipboardManager = ContextCompat.getSystemService(
            activity,
            ClipboardManager::class.java
        )
        if (clipboardManager != null) {
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText(
                "beian",
                activity.findViewById<TextView>(R.id.beian_label).text
            )
            // 将ClipData内容放到系统剪贴板里。
            clipboardManager.setPrimaryClip(mClipData)
        }
        activity.toastUtils.showToast(R.string.copied_to_clipboard, Toast.LENGTH_LONG)
        // Returning true consumes the long press, so no ordinary click is delivered afterwards.
        return true
    }
}
