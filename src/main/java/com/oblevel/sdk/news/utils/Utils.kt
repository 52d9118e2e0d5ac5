/*
 * Groups small helpers: reading a JSON asset into a JSONObject, converting between dp and px with
 * the system display density, counting the process's open file descriptors, and producing a
 * seconds timestamp and a random nonce.
 */
package com.oblevel.sdk.news.utils

import android.content.Context
import android.content.res.Resources
import android.os.Process

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

import org.json.JSONException
import org.json.JSONObject

object Utils {

    private fun getJson(fileName: String, context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            BufferedReader(InputStreamReader(context.assets.open(fileName))).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    // Lines are joined without separators. An IOException leaves whatever was
                    // already read, and getJsonObject then parses that text.
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Adding 0.5 rounds positive results: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    fun dp2px(dpValue: Int) = Resources.getSystem().displayMetrics.run {
        (dpValue * density + 0.5f).toInt()
    }

    fun px2dp(pxValue: Float) = Resources.getSystem().displayMetrics.run {
        (pxValue / density + 0.5f).toInt()
    }

    fun getFdCount(): Int {
        return try {
            val fd = File("/proc/" + Process.myPid() + "/fd")
            // Each entry under /proc/<pid>/fd is one open descriptor; a null listing or any
            // throwable gives 0.
            fd.listFiles()?.size ?: 0
        } catch (throwable: Throwable) {
            return 0
        }
    }

    fun getJsonObject(fileName: String?, context: Context): JSONObject? {
        return if (fileName.isNullOrBlank()) {
            null
        } else {
            try {
                // An empty or truncated asset fails to parse and yields null.
                JSONObject(getJson(fileName, context))
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * 时间戳
     */
    fun getTimestamp(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * 随机数
     */
    fun getNonce() = (0..Int.MAX_VALUE).random()

}
