/*
 * Gives one lazily opened private SharedPreferences file and one shared Editor. The file opens on
 * first access, so SdkAppInstance.applicationContext must be ready by then.
 */
package com.oblevel.sdk.news.view.FlycoTabLayout

import android.content.Context
import android.content.SharedPreferences

import com.oblevel.sdk.news.utils.SdkAppInstance

object TabLayoutSharedPreferences {
    val sharedPreference: SharedPreferences by lazy {
        SdkAppInstance.applicationContext.getSharedPreferences(
            "oblevel_hot_tag",
            Context.MODE_PRIVATE
        )
    }
    val sharedPreferenceEditor: SharedPreferences.Editor by lazy { sharedPreference.edit() }
}
