/*
 * Property delegate that stores a value in SdkAppInstance.sharedPreferences under the fixed key
 * `name`, not under the delegated property's own name. The runtime type of `default` chooses the
 * getter on reads, and the type of the assigned value chooses the putter on writes.
 */
package com.oblevel.sdk.news.utils

import android.annotation.SuppressLint
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(val name: String, val default: T) : ReadWriteProperty<Any?, T> {

	@Suppress("UNCHECKED_CAST")
	private fun findPreference(name: String, default: T): T {
		val prefs = SdkAppInstance.sharedPreferences
		// The stored entry must have the same type as `default`; SharedPreferences throws
		// ClassCastException for a mismatch. A default of any type other than these five throws
		// IllegalArgumentException.
		val res: Any? = when (default) {
			is Long -> prefs.getLong(name, default)
			is String -> prefs.getString(name, default)
			is Int -> prefs.getInt(name, default.toInt())
			is Boolean -> prefs.getBoolean(name, default)
			is Float -> prefs.getFloat(name, default.toFloat())
			else -> throw IllegalArgumentException("This type can be saved into Preferences")
		}

		return res as T
	}

	@SuppressLint("CommitPrefEdits")
	private fun <U> putPreference(name: String, value: U) = SdkAppInstance.sharedPreferences.edit().apply {
		// Each put returns the Editor, so the trailing apply() is Editor.apply(), which commits in
		// memory at once and writes to disk asynchronously.
		when (value) {
			is Long -> putLong(name, value)
			is String -> putString(name, value)
			is Int -> putInt(name, value.toInt())
			is Boolean -> putBoolean(name, value)
			is Float -> putFloat(name, value.toFloat())
			else -> throw IllegalArgumentException("This type can be saved into Preferences")
		}.apply()
	}

	override fun getValue(thisRef: Any?, property: KProperty<*>): T {
		return findPreference(name, default)
	}

	override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
		putPreference(name, value)
	}

}
