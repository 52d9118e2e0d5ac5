/*
 * Builds a confirmation dialog whose title, message and button labels are stored by setters and
 * applied once in onCreate. The title, the message and the cancel button are hidden when their
 * text is null or blank. A click on either button reports true for submit or false for cancel to
 * the listener, then dismisses the dialog.
 */
package com.oblevel.sdk.news.view

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.oblevel.sdk.news.R

class CommonDialog(context: Context, theme: Int) : AppCompatDialog(context, theme), View.OnClickListener {
    /**
     * Must be set through setListener before any button is clicked, or the lateinit access throws.
     */
    private lateinit var listener: OnCloseListener
    private var textViewContent: CharSequence? = null
    private var title: String? = null
    private var negativeName: String? = null
    private var positiveName: String? = null
    private lateinit var contentTextView: TextView
    private lateinit var titleView: TextView
    private lateinit var submitView: TextView
    private lateinit var cancelView: TextView

    private fun initView() {

        contentTextView = findViewById<TextView>(R.id.content_text_view)!!
        titleView = findViewById<TextView>(R.id.title)!!
        submitView = findViewById<TextView>(R.id.submit)!!
        submitView.setOnClickListener(this)
        cancelView = findViewById<TextView>(R.id.cancel)!!
        cancelView.setOnClickListener(this)
        // A blank positive label keeps the layout's own submit text, whereas a blank negative
        // label hides the cancel button entirely.
        if (positiveName != null && !positiveName!!.isBlank()) {
            submitView.text = positiveName
        }
        if (negativeName != null && !negativeName!!.isBlank()) {
            cancelView.text = negativeName
        } else {
            cancelView.visibility = View.GONE
        }

        if (title != null && !title!!.isBlank()) {
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }
        if (textViewContent != null && !textViewContent!!.isBlank()) {
            contentTextView.text = textViewContent
            // LinkMovementMethod makes link spans in the message clickable.
            contentTextView.movementMethod = LinkMovementMethod.getInstance()
            contentTextView.visibility = View.VISIBLE
        } else {
            contentTextView.visibility = View.GONE
        }
    }

    fun setText(text: CharSequence) {
        textViewContent = text
    }

    /**
     * Valid only after onCreate has run, because contentTextView is assigned there; an earlier
     * call throws.
     */
    fun setTextGravity(gravity: Int) {
        contentTextView.gravity = gravity
    }

    override fun onClick(v: View) {
        if (v.id == R.id.cancel) {
            listener.onClick(this, false, "")
            dismiss()
        } else if (v.id == R.id.submit) {
            listener.onClick(this, true, "")
            dismiss()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_dialog_commom)
        initView()
    }

    /**
     * Stores the title for initView instead of calling the dialog's own setTitle, so it must be
     * called before the dialog is first shown.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun setNegativeButton(name: String) {
        this.negativeName = name
    }
    fun setPositiveButton(name: String) {
        this.positiveName = name
    }

    fun setListener(sub: OnCloseListener) {
        listener = sub
    }
}
