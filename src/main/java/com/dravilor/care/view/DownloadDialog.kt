package com.dravilor.care.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dravilor.care.R

/**
 * Asks before a page's download starts: the file name, its size and, on mobile data, a hint. The
 * buttons only answer the callback, which closes the dialog.
 */
class DownloadDialog(context: Context) : AppCompatDialog(context, R.style.DownloadDialogTheme), View.OnClickListener {

    val fileName: TextView
    val fileSize: TextView
    val cellularHint: View
    private var listener: ResultCallback2? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_download)
        fileName = findViewById(R.id.file_name)!!
        fileSize = findViewById(R.id.file_size)!!
        cellularHint = findViewById(R.id.cellular_hint)!!
        findViewById<View>(R.id.submit)!!.setOnClickListener(this)
        findViewById<View>(R.id.cancel)!!.setOnClickListener(this)
    }

    fun setListener(listener: ResultCallback2) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        listener?.onResult(this, v.id == R.id.submit)
    }

    override fun show() {
        super.show()
        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = it
        }
    }

    interface ResultCallback2 {
        fun onResult(dialog: Dialog, ok: Boolean)
    }
}
