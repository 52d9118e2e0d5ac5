/*
 * Stateless extension helpers for the news SDK: null-tolerant string and number conversions,
 * hashing and encoding, theme and dp lookups, OkHttp and coroutine guards, and passing a
 * Parcelable through an Intent.
 */
package com.oblevel.sdk.news.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.TypedValue

import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

import com.oblevel.sdk.news.R

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.MessageDigest

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Response

/**
 * Runs the call synchronously on the current thread. An IOException yields null, other exceptions
 * still propagate, and the caller must close any returned Response.
 */
fun Call.executeSafe(): Response? {
    return try {
        this.execute()
    } catch (e: IOException) {
        null
    }
}

/**
 * Converts dp to pixels using the system display density and truncates the result, so at density
 * 2.75, 10.dp is 27.5 and becomes 27.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

fun Context.getDrawableFromAttr(@AttrRes attr: Int): Drawable? {
    return ContextCompat.getDrawable(this, theme.resolveAttribute(attr))
}

fun <T : Parcelable> Intent.getParcel(key: String = "parcel_key"): T? {
    return this.getBundleExtra("parcel_bundle")?.getParcelable(key)
}

/**
 * Each digest byte becomes two lowercase hex digits, negative bytes included, so MD5 yields 32
 * characters and SHA-1 yields 40.
 */
private fun hashString(input: String, algorithm: String): String =
    MessageDigest
        .getInstance(algorithm)
        .digest(input.toByteArray())
        .fold("") { str, it -> str + "%02x".format(it) }

fun String.md5(): String = hashString(this, "MD5")

/**
 * Wraps the parcel in its own Bundle under key and stores that bundle as the parcel_bundle extra.
 * getParcel reads it back only with the same key.
 */
fun Intent.putParcel(key: String = "parcel_key", parcel: Parcelable) {
    val bundle = Bundle()
    bundle.putParcelable(key, parcel)
    this.putExtra("parcel_bundle", bundle)
}

// 获取资源id
@AnyRes
fun Resources.Theme.resolveAttribute(@AttrRes attribute: Int): Int {
    val tv = TypedValue()
    this.resolveAttribute(attribute, tv, true)
    return tv.resourceId
}

/**
 * Resuming only while active means a late SDK callback does not resume a continuation that has
 * already completed or been cancelled.
 */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (this.isActive) {
        this.resume(value)
    }
}

/**
 * URL_SAFE replaces + and / with - and _, and NO_WRAP drops line breaks, while = padding is kept.
 */
fun String.safeAndNowrapBase64(): String {
    return Base64.encodeToString(this.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
}

/**
 * Both branches set the same toolbar colour; only the second argument to setLightStatusBar follows
 * getDarkModeStatus.
 */
fun Activity.setStatusBarFollowNightMode() {
    val mIsDarkMode = StatusBarUtil.getDarkModeStatus(this)
    if (mIsDarkMode) {
        StatusBarUtil.setStatusBarColor(this, R.color.oblevel_toolbar_bg)
        StatusBarUtil.setLightStatusBar(this, true, true)
    } else {
        StatusBarUtil.setStatusBarColor(this, R.color.oblevel_toolbar_bg)
        StatusBarUtil.setLightStatusBar(this, false, true)
    }
}

// 获取SHA1值
fun String.sha1(): String = hashString(this, "SHA-1")

//防止substring越界
fun String?.substringX(startIndex: Int, endIndex: Int): String {
    // Null or blank gives "". endIndex is clamped to length, so "abcde".substringX(0, 10) is
    // "abcde". startIndex is not checked.
    return if (!this.isNullOrBlank()) {
        val endValue = if (endIndex > this.length) this.length else endIndex
        this.substring(startIndex, endValue)
    } else {
        ""
    }
}

fun Boolean?.toInt(): Int? {
    return when (this) {
        true -> 1
        false -> 0
        else -> null
    }
}

fun Number?.toStringX(): String {
    return this?.toString() ?: ""
}

@Throws(UnsupportedEncodingException::class)
fun String?.urlEncode(): String {
    // Form-encodes as UTF-8, so a space becomes + and null becomes an empty string.
    return if (this == null) "" else URLEncoder.encode(this, "utf-8")
}

fun String?.toStringX(): String {
    return this ?: ""
}
