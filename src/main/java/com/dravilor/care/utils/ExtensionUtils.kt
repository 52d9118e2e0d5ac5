/*
 * Kotlin extension helpers shared across the app. They cover dp-to-pixel conversion, hex digests,
 * hiding the keyboard, lenient string handling and query-string building. One helper wraps OkHttp
 * calls so I/O failures become null. The main-process check stores its answer in a file-level
 * variable, so the process list is read only on the first call.
 */
package com.dravilor.care.utils

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import java.security.MessageDigest
import okhttp3.Call
import okhttp3.Response
import org.json.JSONArray

/**
 * Result of isMainProcess for this process's lifetime; null means it has not been computed yet.
 */
private var mainProcessCache: Boolean? = null

/**
 * The top-level delegate gives one DataStore for the "care_data_store" file, shared by every
 * Context that reads this property.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "care_data_store")

/**
 * Adds "&" only when text is already present, so the first parameter has no separator; names and
 * values are appended without encoding. Example: empty builder, ("a","1") then ("b","2") gives
 * "a=1&b=2".
 */
fun StringBuilder.appendQueryParam(name: String, value: String) {
    if (isNotEmpty()) append("&")
    append("$name=$value")
}

/**
 * Lazy: each element is fetched with get only when the sequence reaches its index.
 */
fun JSONArray.jsonArrayToSequence(): Sequence<Any> {
    return (0 until length()).asSequence().map {  index ->
        get(index)
    }
}

/**
 * Uses the system display metrics rather than a Context's resources; at density 2.0, 8f dp gives
 * 16f px.
 */
fun Float.floatDpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}

fun Int.intDpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, so MD5 yields 32
 * characters.
 */
private fun String.digestHex(algorithm: String): String {
    val bytes = MessageDigest.getInstance(algorithm).digest(toByteArray())
    return bytes.fold("") { hex, byte -> hex + "%02x".format(byte) }
}


/**
 * 隐藏软键盘
 */
fun View.hideKeyboard() {
    // Does nothing if the system service is unavailable.
    context?.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
}


fun Context.isMainProcess(): Boolean {
    // Returns the cached answer after the first computation.
    mainProcessCache?.let { return it }

    val pid = android.os.Process.myPid()

    val activityManager = getSystemService<ActivityManager>()

    // A null process list becomes empty, giving false; the main process is the one whose name
    // equals the package name.
    val isMain = activityManager?.runningAppProcesses.orEmpty().any {
            process -> process.pid == pid && process.processName == packageName
    }

    mainProcessCache = isMain
    return isMain
}

/**
 * Null or blank input returns "". Only endIndex is clamped to the length, so startIndex must still
 * be valid: "hello".safeSubstring(1, 10) gives "ello".
 */
fun String?.safeSubstring(startIndex: Int, endIndex: Int): String {
    if (this == null || this.isBlank()) return ""

    val validEndIndex = if (endIndex > this.length) {
        this.length
    } else {
        endIndex
    }

    return this.substring(startIndex, validEndIndex)
}

/**
 * Runs the call synchronously on the current thread; only IOException is turned into null, and
 * other exceptions propagate.
 */
fun Call.executeOrNull(): Response? {
    return try {
        execute()
    } catch (_: IOException) {
        null
    }
}

fun String.isValidUrl(): Boolean {
   return URLStringUtils.isUrl(this)
}

fun String.md5():String {
    return digestHex("MD5")
}

fun View.applyViewFlags(flags: Int) {
    ViewFlagApplier(this, flags).applyFlags()
}

fun String.normalizeUrl(): String {
    return URLStringUtils.formatUrl(this)
}

/**
 * Null gives ""; otherwise the number's own toString.
 */
fun Number?.numberToString(): String {
    return this?.toString() ?: ""
}

fun String?.nullToEmpty(): String {
    return this ?: ""
}

/**
 * Inline, so AdLogger's fixed stack depth names the caller of logD, as it does a direct caller.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.logD() {
    AdLogger.logWithCaller(this)
}
