/*
 * Answers a dialog about one download. The dialog is cancelled first; confirm restarts the
 * download through the view model, otherwise updateDownloadItemUserPauseOrNot gets 0 for the same
 * id.
 */
package com.dravilor.care.ui.setting

import android.app.Dialog
import com.dravilor.care.view.CommonDialog

class DownloadItemActionListener(private val activity: DownloadManagerActivity, private val downloadId: Long) : CommonDialog.ResultListener {
  override fun onResult(dialog: Dialog, confirm: Boolean) {
    dialog.cancel()
    if (confirm) {
      activity.viewModel.startDownload(downloadId)
    } else {
      activity.viewModel.updateDownloadItemUserPauseOrNot(downloadId, 0)
    }
  }
}
