package com.dravilor.care.ui.web

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dravilor.care.R

/**
 * 听文章：显示文章正文，确认后由文章页的悬浮朗读按钮朗读。
 */
class ReadDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity() as BrowserWebViewActivity
        return AlertDialog.Builder(activity)
            .setTitle(R.string.listen_article)
            .setMessage(requireArguments().getString(KEY_CONTENT))
            .setPositiveButton(R.string.listen_article) { _, _ ->
                FloatingReadClickListener(activity).onClick(activity.floatingReadView)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_CONTENT = "content"

        fun newInstance(content: String) = ReadDialogFragment().apply {
            arguments = bundleOf(KEY_CONTENT to content)
        }
    }
}
