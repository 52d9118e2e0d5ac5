package com.oblevel.sdk.news.utils

import android.annotation.SuppressLint
import android.os.Build

/**
 * Which way the ROM lets an app draw dark status bar icons.
 */
object RomUtils {

    /**
     * 1 for MIUI V6 and above (its extra window flag), 2 for Flyme 4 and above, 3 for other ROMs on
     * Android 6.0 and above, 0 when none of these applies.
     */
    val lightStatusBarAvailableRomType: Int
        get() = when {
            miuiVersionCode >= 4 -> 1
            isFlymeV4OrAbove -> 2
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> 3
            else -> 0
        }

    /** MIUI reports V7 as version code 5. */
    val isMiUIV7OrAbove: Boolean
        get() = miuiVersionCode >= 5

    private val miuiVersionCode: Int
        get() = systemProperty("ro.miui.ui.version.code").toIntOrNull() ?: -1

    private val isFlymeV4OrAbove: Boolean
        get() = Regex("Flyme[^\\d]*(\\d+)").find(Build.DISPLAY.orEmpty())
            ?.groupValues?.get(1)?.toIntOrNull()?.let { it >= 4 } ?: false

    @SuppressLint("PrivateApi")
    private fun systemProperty(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Throwable) {
        ""
    }
}
