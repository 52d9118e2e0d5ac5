/*
 * Recomputes the clear-data activity's confirm button whenever a bound option's checked state
 * changes, ignoring which option changed or its value.
 */
package com.dravilor.care.ui.setting

import android.widget.CompoundButton

// 选项勾选监听器
class ClearDataCheckListener(private val activity: ClearDataActivity) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    activity.updateConfirmButton()
  }
}
