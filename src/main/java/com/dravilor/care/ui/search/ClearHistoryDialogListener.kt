/*
 * Dialog result handler that cancels the dialog and, on confirmation, has the search view model
 * delete all search history.
 */
package com.dravilor.care.ui.search

import android.app.Dialog

import com.dravilor.care.view.CommonDialog

/**
 * 清空搜索历史弹窗回调
 */
class ClearHistoryDialogListener(val activity: SearchActivity) :
    CommonDialog.ResultListener {

    override fun onResult(dialog: Dialog, isSuccess: Boolean) {
        dialog.cancel()
        if (isSuccess) {
            activity.searchViewModel.clearSearchHistory()
        }
    }
}
