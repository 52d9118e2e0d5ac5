/*
 * Shows a full-screen dialog, pinned to the top of the window, that displays a permission title
 * and description. The chained setters only store text. onCreate runs when the dialog is first
 * shown and copies that text into the layout's title and desc views, so the text must be set
 * before show(). Factory.create builds the dialog with its theme, sets both strings and shows it.
 */
package com.dravilor.care.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.dravilor.care.R

class PermissionDescDialog(context: Context, themeResId: Int) :
    AppCompatDialog(context, themeResId) {

    var title = ""
        private set
    var description  =""
        private set

    /**
     * An overload of Dialog.setTitle that takes a String and returns the dialog for chaining; it
     * leaves the window title unchanged.
     */
    fun setTitle(title:String):PermissionDescDialog{
        this.title = title
        return this
    }

    fun setDescription(desc:String):PermissionDescDialog{
        this.description = desc
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_desc)
        window?.apply {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.TOP
            attributes = lp
        }
        findViewById<TextView>(com.dravilor.care.R.id.title)?.run {
            text = title
        }
        findViewById<TextView>(com.dravilor.care.R.id.desc)?.run {
            text = description
        }
    }

    companion object Factory {
        fun create(activity: FragmentActivity,title:String,desc:String): PermissionDescDialog {
          return  PermissionDescDialog(
                    activity,
                    com.dravilor.care.R.style.InformationDialogTheme
                )
                .setTitle(title)
                .setDescription(desc)
                    .apply {
                        show()
                    }
        }
    }
}
