/*
 * View model for the settings center that exposes the preferences data store and saves the custom
 * recommendation switch through ThirdPartyUtils.
 */
package com.dravilor.care.ui.setting

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravilor.care.utils.ThirdPartyUtils
import kotlinx.coroutines.launch

/**
 * 设置中心视图模型
 */
class SettingViewModel(
  val dataStore: DataStore<Preferences>,
  private val thirdPartyUtils: ThirdPartyUtils,
) : ViewModel() {

  /**
   * 保存自定义推荐开关
   */
  fun saveCustomRecommendSwitch(switch: Boolean) {
    // Running in viewModelScope cancels an unfinished save when the view model is cleared.
    viewModelScope.launch {
      thirdPartyUtils.saveCustomRecommend(switch)
    }
  }
}
