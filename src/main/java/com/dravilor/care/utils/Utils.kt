/*
 * Shared helpers for the current time, a cached OAID lookup and connectivity checks made through
 * the app context.
 */
package com.dravilor.care.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import com.dravilor.care.AppGlobals
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object Utils {
    /** The current UTC time in milliseconds, the unit of the startup config's promo window. */
    fun getUTCTs(): Long = System.currentTimeMillis()

    /**
     * Serialises getOaid so that concurrent callers don't each query the device for the OAID.
     */
    private val mutex: Mutex by lazy { Mutex() }

    /**
     * 读取 OAID，并缓存到 [AppGlobals.oaid]；加锁避免并发重复获取。
     */
    suspend fun getOaid(): String? = mutex.withLock {
        if (AppGlobals.oaid.isNullOrBlank()) {
            val oaid = DeviceInfoUtils.getOaid()
            // A blank result is not cached, so the next call asks the device again.
            if (!oaid.isNullOrBlank()) {
                AppGlobals.oaid = oaid
            }
        }
        AppGlobals.oaid
    }

    /**
     * @return 是否开启了移动数据网络
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isMobileConnected(): Boolean {
        val context: Context = AppGlobals.appContext
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val networkInfo = connectivityManager.activeNetworkInfo
        // Only the active network is checked, so with Wi-Fi active this gives false even when
        // mobile data is also on.
        return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE
    }

    /**
     * @return 是否开启了网络
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isNetworkConnected(): Boolean {
        val context: Context = AppGlobals.appContext
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val networkInfo = connectivityManager.activeNetworkInfo
        // No active network gives false.
        return networkInfo != null && networkInfo.isConnected
    }
}
