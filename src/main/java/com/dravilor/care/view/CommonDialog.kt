/*
 * Shows a confirm dialog whose title, content, button labels and content gravity are stored by
 * setters and applied in onCreate. Except for setTextGravity, the setters only store values, so
 * they must run before the dialog is created. Either button reports true or false to the
 * ResultListener and then dismisses. show stretches the window to full width.
 */
package com.dravilor.care.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dravilor.care.R

class CommonDialog(context: Context, themeResId: Int) :
    AppCompatDialog(context, themeResId), View.OnClickListener {
    private var listener: ResultListener? = null
    /**
     * Assigned in onCreate; reading these earlier throws, which is why setTextGravity checks
     * isInitialized.
     */
    private lateinit var contentTextView: TextView
    /**
     * Read once in onCreate; null or blank content hides the content view.
     */
    var content: CharSequence? = null
    private lateinit var titleView: TextView
    private var titleText: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private lateinit var submitView: TextView
    private lateinit var cancelView: TextView
    private var textGravity: Int? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_commom)
        this.contentTextView = this.findViewById<TextView>(R.id.content_text_view)!!
        this.textGravity?.let { this.contentTextView.gravity = it }
        this.titleView = this.findViewById<TextView>(R.id.title)!!
        this.submitView = this.findViewById<TextView>(R.id.submit)!!
        this.submitView.setOnClickListener(this)
        this.cancelView = this.findViewById<TextView>(R.id.cancel)!!
        this.cancelView.setOnClickListener(this)
        // A blank positive label keeps the layout's default text, while a blank negative label or
        // title hides that view entirely.
        if (!this.positiveText.isNullOrBlank()) {
            this.submitView.text = this.positiveText
        }
        if (!this.negativeText.isNullOrBlank()) {
            this.cancelView.text = this.negativeText
        } else {
            this.cancelView.visibility = View.GONE
        }
        if (!this.titleText.isNullOrBlank()) {
            this.titleView.text = this.titleText
        } else {
            this.titleView.visibility = View.GONE
        }
        if (this.content.isNullOrBlank()) {
            this.contentTextView.visibility = View.GONE
        } else {
            this.contentTextView.text = this.content
            // Makes clickable spans in the content, such as links, respond to taps.
            this.contentTextView.movementMethod = LinkMovementMethod.getInstance()
            this.contentTextView.visibility = View.VISIBLE
        }
    }

    /**
     * The listener runs before dismiss, with the dialog still showing; with no listener the dialog
     * just dismisses, and other ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                this.listener?.onResult(this, false)
                this.dismiss()
            }

            R.id.submit -> {
                this.listener?.onResult(this, true)
                this.dismiss()
            }
        }
    }

    fun setListener(listener: ResultListener) {
        this.listener = listener
    }

    fun setNegativeButton(name: String) {
        this.negativeText = name
    }

    fun setPositiveButton(name: String) {
        this.positiveText = name
    }

    fun setTextGravity(gravity: Int) {
        this.textGravity = gravity
        // Before onCreate the gravity is only stored and applied there; after it, the gravity
        // applies at once.
        if (this::contentTextView.isInitialized) {
            this.contentTextView.gravity = gravity
        }
    }

    fun setTitle(title: String) {
        this.titleText = title
    }

    /**
     * Each show, after super.show(), resets the window to full width and content height; a null
     * window skips this.
     */
    override fun show() {
        super.show()
        val attr = this.window?.attributes
        if (attr != null) {
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.window?.setAttributes(attr)
        }
    }

    /**
     * As a fun interface it lets setListener take a lambda.
     */
    fun interface ResultListener {
        fun onResult(dialog: Dialog, result: Boolean)
    }
}
