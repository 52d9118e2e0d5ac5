package com.dravilor.care.view

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentDialog
import com.dravilor.care.databinding.DialogExitConfirmBinding
import com.dravilor.care.ui.browser.MultiActionClickListener

/**
 * Asks before leaving the app. Exit hands the "don't remind again" choice to the confirm
 * listener and leaves the dialog open for the caller, which finishes the app; cancel only closes
 * it.
 */
class ExitConfirmDialog(context: Context, themeResId: Int) : ComponentDialog(context, themeResId) {

    var noHintChecked = false
    private var confirmListener: ((Boolean) -> Unit)? = null

    fun setConfirmListener(listener: (Boolean) -> Unit) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogExitConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.noHintCheckBox.setOnCheckedChangeListener(ExitConfirmDialogCheckedListener(this))
        // A tap anywhere on the row toggles the box.
        binding.noHintLayout.setOnClickListener(MultiActionClickListener(binding.noHintCheckBox, 1))
        binding.cancel.setOnClickListener { dismiss() }
        binding.exit.setOnClickListener { confirmListener?.invoke(noHintChecked) }
    }
}
