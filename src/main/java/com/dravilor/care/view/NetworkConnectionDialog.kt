/*
 * Shows a title-less dialog built from dialog_network_connection. Clicks on its wifi, cellular and
 * button views all go to one listener that the caller sets; the caller tells the options apart by
 * the clicked view's id.
 */
package com.dravilor.care.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dravilor.care.R

class NetworkConnectionDialog: AppCompatDialog {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    constructor(context: Context): this(context, R.style.commonDialogStyle)

    /**
     * Read only at click time, so it can be set after construction. While it is null, clicks are
     * ignored.
     */
    private var clickListener: View.OnClickListener? = null
    constructor(context: Context, flag: Int): super(context, flag) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_network_connection)
        // Each option hands its click on to the listener set by the caller
        findViewById<LinearLayout>(R.id.wifi)?.setOnClickListener { clickListener?.onClick(it) }
        findViewById<LinearLayout>(R.id.cellular)?.setOnClickListener { clickListener?.onClick(it) }
        findViewById<TextView>(R.id.button)?.setOnClickListener { clickListener?.onClick(it) }
    }

    fun setOnClickListener(clickListener: View.OnClickListener?){
        this.clickListener = clickListener
    }

    override fun show() {
        super.show()
        // Width and height are changed after super.show(), once the window exists. The dialog then
        // spans the screen width and its height wraps the content.
        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = it
        }
    }
}
