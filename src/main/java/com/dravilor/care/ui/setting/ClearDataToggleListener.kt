/*
 * Recomputes the clear-data activity's confirm button on every toggle change; the toggle's new
 * state is not passed along.
 */
package com.dravilor.care.ui.setting

import android.widget.CompoundButton

// 选项切换监听器
class ClearDataToggleListener(private val activity: ClearDataActivity) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    activity.updateConfirmButton()
  }
}
