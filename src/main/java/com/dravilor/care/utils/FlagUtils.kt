/*
 * Records in a private preferences file which runtime permissions have been requested, with one
 * boolean key per permission name.
 */
package com.dravilor.care.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dravilor.care.AppGlobals

object FlagUtils {

    /**
     * Lazy, so the app context is read on first use.
     */
    val flagPreferences = lazy<SharedPreferences> {
        AppGlobals.appContext.getSharedPreferences("flg_config", Context.MODE_PRIVATE)
    }

    fun markPermissionRequested(permission: String) {
        // The KTX edit block applies the change asynchronously by default.
        flagPreferences.value.edit { putBoolean("permission_request_record_$permission", true) }
    }

}
