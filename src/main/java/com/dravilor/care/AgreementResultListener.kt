/*
 * Reacts to a fragment result on the splash screen: a true "agree" flag (missing counts as false)
 * runs post-agreement setup and records agreement through thirdPartyUtils; anything else finishes
 * the activity.
 */
package com.dravilor.care

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class AgreementResultListener(val activity: SplashActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val agree = result.getBoolean("agree", false)
        if (agree) {
            activity.initAfterAgreement()
            activity.splashViewModel.thirdPartyUtils.setAgree()
        } else {
            activity.finish()
        }
    }
}
