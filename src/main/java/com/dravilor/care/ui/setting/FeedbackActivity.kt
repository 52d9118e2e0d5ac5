/*
 * Collects feedback text, caps it at 200 characters and submits it through FeedbackViewModel. A
 * text watcher keeps the submit button and a character counter in step with the field. A click
 * either rejects blank input or passes the raw text to sendFeedback. The uiState observer shows
 * the loading dialog while a request is pending, then dismisses it and toasts once per success or
 * error event.
 */
package com.dravilor.care.ui.setting

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.dravilor.care.R
import com.dravilor.care.databinding.ActivityFeedbackBinding
import com.oblevel.sdk.news.utils.ToastUtil
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.view.CommonLoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity(), View.OnClickListener, TextWatcher {

    private val viewModel: FeedbackViewModel by viewModels()

    @Inject
    lateinit var toastUtils: ToastUtils

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var mLoadingDialog: CommonLoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.feedback))
        binding.feedbackCommit.setOnClickListener(this)
        binding.feedbackContent.addTextChangedListener(this)
        mLoadingDialog = CommonLoadingDialog.Factory.create(this)
        // LiveData replays its latest value to a new observer, so a recreated activity sees the
        // last state again; the hasBeenHandled checks below skip results already consumed.
        viewModel.uiState.observe(this) { uiState ->
            if (uiState == null) return@observe
            // Result states leave showProgress at false, so the dialog is only shown while a
            // request is pending and is closed by whichever result branch runs.
            if (uiState.showProgress) {
                mLoadingDialog.show()
            }
            val feedbackSuccess = uiState.feedbackSuccess
            if (feedbackSuccess != null && !feedbackSuccess.hasBeenHandled) {
                mLoadingDialog.dismiss()
                if (feedbackSuccess.getContentIfNotHandled() != null) {
                    // 提交反馈成功
                    toastUtils.showText(getString(R.string.feedback_success))
                    // Clearing the text runs afterTextChanged, which disables the button and
                    // resets the counter to 0.
                    binding.feedbackContent.setText("")
                }
            }

            val feedbackError = uiState.feedbackError
            if (feedbackError != null && !feedbackError.hasBeenHandled) {
                mLoadingDialog.dismiss()
                feedbackError.getContentIfNotHandled()?.let {
                    // 提交反馈失败
                    toastUtils.showText(it)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.feedback_commit -> {
                // Whitespace-only input is rejected here and never reaches the view model.
                if (binding.feedbackContent.text.trim().isBlank()) {
                    toastUtils.toast.value.apply {
                        setText(R.string.feedback_check_null)
                        duration = Toast.LENGTH_LONG
                        // older Android versions need extra handling of the toast
                        if (Build.VERSION.SDK_INT < 26) {
                            ToastUtil.hookToast(this)
                        }
                        show()
                    }
                    // Clearing also runs afterTextChanged, which disables the submit button.
                    binding.feedbackContent.text.clear()
                    return
                }
                val content = binding.feedbackContent.text.toString()
                viewModel.sendFeedback(content)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // The button stays enabled only while the text has at least one non-whitespace character.
        binding.feedbackCommit.isEnabled = editable.isNotBlank()

        // Characters past 200 are cut off, so pasting 250 keeps the first 200. At exactly 200 the
        // delete removes nothing, but the hint toast still shows.
        if (editable.length >= 200) {
            editable.delete(200,editable.length)
            toastUtils.showResText(R.string.feedback_hint)
        }
        // The counter reads the length after any cut, so it shows at most 200.
        binding.feedbackNum.text =
            String.format(getString(R.string.feedback_number_hint), editable.length)

    }
}
