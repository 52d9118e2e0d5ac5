/*
 * Logging helpers prefix each message with the caller's class, method, line and thread, and a
 * routine stamps a crash payload with a key built from device id, crash time and crash type. Debug
 * output stays off until debugEnabled is set.
 */
package com.ralnevan.insight.crashlog

import android.text.TextUtils
import android.util.Log
import crash.CrashPayload
import com.ralnevan.insight.CoreContext
import com.ralnevan.insight.CrashType
import com.ralnevan.insight.entity.Header
import org.json.JSONException

fun callerInfo(): String {
    // Index 4 skips the VM, getStackTrace and logging frames to reach the caller.
    val stackTraceElement = Thread.currentThread().stackTrace[4]
    val className = stackTraceElement.className
    // If the name has no dot, lastIndexOf gives -1 and the whole name is kept; "a.b.Foo" becomes
    // "Foo".
    val clsName = className.substring(className.lastIndexOf(".") + 1)
    val method = stackTraceElement.methodName
    val line = stackTraceElement.lineNumber
    val thread = Thread.currentThread().name
    return "%s.%s(%d)(%s):".format(clsName, method, line, thread)
}

 fun logError(message: String) {
     Log.e("AcmeFeedKit", "${callerInfo()}${message}")
}

var debugEnabled = false
 fun logDebug(message: String) {
    if (debugEnabled) {
        Log.i("AcmeFeedKit", "${callerInfo()}${message}")
    }
}


 fun addUniqueKey(crashPayload: CrashPayload?, header: Header?, type: CrashType?) {
    crashPayload ?: return
    val payloadJson = crashPayload.json ?: return
    type ?: return
    val crashTime = payloadJson.optLong("crash_time")
    val deviceId = CoreContext.getCommonParams().getDeviceId()
    // optLong yields 0 when crash_time is absent, so a missing time also ends here without adding
    // a key.
    if (crashTime <= 0) return
    if (TextUtils.isEmpty(type.getName())) return
    try {
        val uniqueKey = "android__${deviceId}_${crashTime}_${type}"
        if (header != null) {
            // A header without JSON gets no key, and the payload is not used in its place.
            val headerJson = header.json ?: return
            headerJson.put("unique_key", uniqueKey)
        } else {
            payloadJson.put("unique_key", uniqueKey)
        }
    } catch (e: JSONException) {
        // A JSON failure is printed and swallowed, leaving the key unset.
        e.printStackTrace()
    }
}
