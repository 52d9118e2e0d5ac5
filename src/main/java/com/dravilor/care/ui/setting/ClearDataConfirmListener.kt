/*
 * Handles the clear-data confirmation dialog's answer. On OK it shows the activity's loading
 * dialog and runs clearData in a background coroutine; otherwise it only closes the dialog.
 */
package com.dravilor.care.ui.setting

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.dravilor.care.view.CommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 提示框监听
class ClearDataConfirmListener(private val activity: ClearDataActivity) : CommonDialog.ResultListener {

  override fun onResult(dialog: Dialog, ok: Boolean) {
    dialog.cancel()
    if (ok) {
      activity.mLoadingDialog.show()
      // Because lifecycleScope is used, leaving the activity cancels the clearing; the coroutine's
      // own scope is handed to clearData.
      activity.lifecycleScope.launch(Dispatchers.IO) {// 协程
        activity.clearData(this)
      }
    } else {
      dialog.dismiss()
    }
  }
}
