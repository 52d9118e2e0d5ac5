/*
 * Works out the channel name once and caches it in channelName. A blank cached value makes
 * resolution run again. System marker files are checked first, then the channel.txt asset.
 */
package com.dravilor.care.utils

import android.content.Context
import java.io.File
import java.io.IOException

object ChannelResolver {

    var channelName: String? = null
        private set

    /**
     * 返回渠道号，并在内部缓存结果。
     */
    fun resolveChannel(context: Context): String {
        val cached = channelName
        if (!cached.isNullOrBlank()) {
            return cached
        }

        var nameFromSystem: String? = null
        // 1. 尝试从系统文件读取
        try {
            val f = File("/system/etc/feimi.so")
            if (f.exists() && f.isFile) {
                // If the file exists but its first line is blank or missing, it still yields
                // FreemeCare.
                nameFromSystem = f.readLines().firstOrNull()?.ifBlank { null } ?: "FreemeCare"
            }
        } catch (_: Throwable) { }

        if (nameFromSystem.isNullOrBlank()) {
            try {
                val f = File("/system/etc/feimi_care.so")
                if (f.exists() && f.isFile) {
                    nameFromSystem = "FreemeCare"
                }
            } catch (_: Throwable) { }
        }

        // 2. 从 assets 读取
        var assetChannel = "UnknownChannel"
        try {
            context.assets.open("channel.txt").use { inputStream ->
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                assetChannel = String(buffer)
            }
        } catch (e: IOException) {
        }

        // A system marker wins unless the asset text is exactly Test. E.g. with a marker and asset
        // text Partner the result is FreemeCare; with Test it is Test.
        val finalChannel = if (!nameFromSystem.isNullOrBlank() && assetChannel != "Test") {
            "FreemeCare"
        } else {
            assetChannel
        }

        channelName = finalChannel
        return finalChannel
    }
}
