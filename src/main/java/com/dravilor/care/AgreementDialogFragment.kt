package com.dravilor.care

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dravilor.care.databinding.DialogAgreementBinding

/**
 * The privacy agreement shown on a first run. Its buttons answer SplashActivity through the
 * "agree" fragment result; it cannot be dismissed otherwise.
 */
class AgreementDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        val binding = DialogAgreementBinding.inflate(inflater, container, false)
        binding.submit.setOnClickListener(AgreementClickListener(this, 0))
        binding.cancel.setOnClickListener(FragmentClickListener(this, 0))
        return binding.root
    }
}
