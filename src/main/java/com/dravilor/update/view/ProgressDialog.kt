package com.dravilor.update.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dravilor.update.R

/**
 * The forced update's progress: it cannot be dismissed. The download moves progressBar and, when
 * the file is complete, shows installButton, which answers the callback with true.
 */
class ProgressDialog(
    activity: Activity,
    themeResId: Int,
    title: String,
    private val callback: ConfirmCallback
) : AppCompatDialog(activity, themeResId) {

    val progressBar: ProgressBar
    val installButton: View

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_update_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.title)!!.text = title
        progressBar = findViewById(R.id.progress_bar)!!
        installButton = findViewById(R.id.submit)!!
        installButton.setOnClickListener { callback.confirm(this, true) }
    }

    override fun show() {
        super.show()
        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = it
        }
    }
}
