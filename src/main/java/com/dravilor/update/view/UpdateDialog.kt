package com.dravilor.update.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dravilor.update.R

/**
 * Shows the new version and its message. Both buttons only answer the callback, which decides
 * whether the dialog is dismissed; back and outside taps do nothing, so a forced update can only be
 * answered by a button.
 */
class UpdateDialog(
    activity: Activity,
    themeResId: Int,
    private val title: String,
    private val message: String,
    private val callback: ConfirmCallback
) : AppCompatDialog(activity, themeResId), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.title)!!.text = title
        findViewById<TextView>(R.id.content_text_view)!!.text = message
        findViewById<TextView>(R.id.submit)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        callback.confirm(this, v.id == R.id.submit)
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
