/*
 * Wraps an Intent so that reading a string extra or the data string returns null instead of
 * throwing a RuntimeException or OutOfMemoryError.
 */
package com.dravilor.care.utils

import android.content.Intent

/**
 * 安全获取intent所有数据
 */
class SafeIntent(val unsafe: Intent) {

    fun getStringExtra(name:String):String? {
        return try { unsafe.getStringExtra(name) } catch (_: OutOfMemoryError) { null; } catch (_: RuntimeException) { null; }
    }

    fun getDataString(): String? {
        return try { unsafe.dataString; } catch (_: OutOfMemoryError) { null; } catch (_: RuntimeException) { null; }
    }

}
