package com.dravilor.care.view

import android.content.Context
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.dravilor.care.R

/**
 * A spinner shown while work runs; it cannot be dismissed by the user, only by the caller.
 */
class CommonLoadingDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_common_loading)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    companion object Factory {
        fun create(context: Context): CommonLoadingDialog =
            CommonLoadingDialog(context, R.style.commonDialogStyle)
    }
}
