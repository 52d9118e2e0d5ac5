/*
 * Logs a message prefixed with the calling class, method, line and thread, and builds a path
 * string from per-level arrays.
 */
package com.dravilor.care.utils

import android.util.Log

object AdLogger {
    fun logWithCaller(text: String) {
        val element = Thread.currentThread().stackTrace[3]
        val caller = "%s.%s(%d)(%s):".format(
            element.className.substringAfterLast("."),
            element.methodName,
            element.lineNumber,
            Thread.currentThread().name
        )
        Log.e("FeimiBrowserCare", caller + text)
    }

    /**
     * Types 1 and 2 add "[index]", types 3 to 5 add ".key" (a null key adds only the dot), and any
     * other type adds nothing. For example, types [1,3] with indices [0,_] and keys [_,"a"] give
     * "$[0].a".
     */
    fun buildPath(depth: Int, types: IntArray, keys: Array<String?>, indices: IntArray): String {
        val sb = StringBuilder("$")
        for (i in 0 until depth) {
            when (types[i]) {
                2, 1 -> sb.append('[').append(indices[i]).append(']')
                3, 4, 5 -> sb.append('.').append(keys[i] ?: "")
            }
        }
        return sb.toString()
    }
}
