/*
 * Observable app state with no logic of its own: any holder of this AndroidViewModel can set or
 * observe these fields, and each one starts with no value.
 */
package com.oblevel.sdk.news.utils

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.oblevel.sdk.news.ui.city.LocationBean

/**
 * Holds the SDK config and the Int init statuses as observable LiveData.
 */
class SdkAppViewModel(application: Application) : AndroidViewModel(application) {
	val sdkConfigLiveData = MutableLiveData<SdkConfig>()
	val bytedanceDspInitStatus = MutableLiveData<Int>()
	val bytedanceDjxInitStatus = MutableLiveData<Int>()
	val ksInitStatus = MutableLiveData<Int>()
	val bytedanceNovelInitStatus = MutableLiveData<Int>()
	/**
	 * Observers of locationInfo are called only after some code sets a LocationBean on it.
	 */
	val locationInfo = MutableLiveData<LocationBean>()
}
