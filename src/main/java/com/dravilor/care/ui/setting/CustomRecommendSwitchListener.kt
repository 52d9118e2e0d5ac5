package com.dravilor.care.ui.setting

import android.widget.CompoundButton
import com.oblevel.sdk.news.OblevelNewsSdk

internal class CustomRecommendSwitchListener(private val activity: SettingActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // The choice is saved first, and then the same value is passed to both SDK recommendation
        // flags.
        activity.viewModel.saveCustomRecommendSwitch(isChecked)
        // Reading the lateinit property fails fast if it has not been injected yet
        activity.thirdPartyUtils
        OblevelNewsSdk.setProgrammaticRecommend(isChecked)
        OblevelNewsSdk.setPersonalRec(isChecked)
    }
}
