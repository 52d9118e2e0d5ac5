/*
 * On long press, copies the about screen's debug text to the clipboard as plain text and shows a
 * success toast; failures are only printed.
 */
package com.dravilor.care.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.dravilor.care.R

class CopyTextListener(private val activity: AboutActivity) : View.OnLongClickListener {

  override fun onLongClick(v: View): Boolean {
    val text: CharSequence = activity.binding.debugInfo.text
    try {
      val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text))
      activity.toastUtils.showResText(R.string.copy_success)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // Returning true consumes the long press even when copying threw and no toast appeared.
    return true
  }
}
