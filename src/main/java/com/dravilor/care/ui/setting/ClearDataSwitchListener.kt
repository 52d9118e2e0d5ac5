/*
 * Recomputes the clear-data activity's confirm button on every switch change; the switch's new
 * state is not passed along.
 */
package com.dravilor.care.ui.setting

import android.widget.CompoundButton

// 选项开关监听器
class ClearDataSwitchListener(private val activity: ClearDataActivity) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    activity.updateConfirmButton()
  }
}
