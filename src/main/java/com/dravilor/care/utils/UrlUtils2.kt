/*
 * Collects small helpers: a preferences DataStore on Context, query-string building, dp-to-pixel
 * conversion, a cached main-process check, MD5 hex digests and URL normalising. Only isMainProcess
 * keeps state, in mainProcessCache.
 */
package com.dravilor.care.utils

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import java.security.MessageDigest
import kotlin.math.min

object UrlUtils2 {
    var mainProcessCache: Boolean? = null

    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "care_data_store")

    /**
     * Adds "&" only between parameters and does no URL encoding. For example, adding a=1 and then
     * b=2 gives "a=1&b=2".
     */
    fun StringBuilder.appendQueryParam(name: String, value: String) {
        if (isNotEmpty()) append("&")
        append("$name=$value")
    }

    fun dipToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    fun dipToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

    fun Context.isMainProcess(): Boolean {
        // The first result is kept for the life of the process. That includes false when the
        // process list is empty or unavailable.
        mainProcessCache?.let { return it }
        val pid = Process.myPid()
        val processes = ContextCompat.getSystemService(this, ActivityManager::class.java)
            ?.runningAppProcesses
            ?: emptyList()
        val isMain = processes.any { it.pid == pid && it.processName == packageName }
        mainProcessCache = isMain
        return isMain
    }

    /**
     * Each byte is formatted as two lowercase hex digits, giving 32 characters in all. toByteArray
     * uses UTF-8.
     */
    fun String.md5(): String {
        return MessageDigest.getInstance("MD5")
            .digest(toByteArray())
            .fold("") { s, b -> s + "%02x".format(b) }
    }

    /**
     * A stable id for a page: the MD5 of its url.
     */
    fun generateId(url: String): String = url.md5()

    /**
     * Returns at most the first 20 characters. Null, empty or whitespace-only input gives "".
     */
    fun truncate(s: String?): String {
        if (s.isNullOrBlank()) return ""
        val len = 20
        return s.substring(0, min(len, s.length))
    }

    fun String.normalizeUrl(): String {
        val trimmed = trim()
        val normalized = trimmed.toUri().let {
            if (TextUtils.isEmpty(it.scheme)) ("http://$trimmed").toUri() else it
        }
        return normalized.toString()
    }
}
