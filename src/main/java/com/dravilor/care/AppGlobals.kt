/*
 * Holds mutable process-wide state in a singleton object.
 */
package com.dravilor.care

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppGlobals {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    var oaid: String? = null
    var config = Config()
}
