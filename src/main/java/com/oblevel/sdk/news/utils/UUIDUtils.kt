/*
 * Provides a persistent random UUID, stored in a file named uuid in the app's internal files
 * directory. getUUIDPair is synchronized on the object and returns the cached value or reads the
 * file. An empty or malformed value is replaced with a newly generated UUID, which is written
 * back. The result is cached in mInternalUUID so later calls skip the file, and both halves of the
 * returned pair always hold the same string.
 */
package com.oblevel.sdk.news.utils

import android.content.Context

import androidx.annotation.Keep

import java.io.File
import java.util.UUID

@Keep
internal object UUIDUtils {

    private const val UUID_FILE_NAME = "uuid"

    /**
     * 返回内部的uuid
     */
    fun getUUID(): String {
        return getUUIDPair().first
    }

    @Synchronized
    fun getUUIDPair(): Pair<String, String> {
        val internalUuid = getUUIDFromFile()
        mInternalUUID = internalUuid.first
        return internalUuid
    }

    private var mInternalUUID: String? = null

    /**
     * 从文件中获取uuid<br></br>
     * 如果文件中没有则生成并写入文件
     */
    private fun getUUIDFromFile(): Pair<String, String> {
        val internalUuid = mInternalUUID ?: getInternalUUID()
        // A newly created file reads as empty text, so the first call generates and saves a UUID.
        if (internalUuid.isEmpty() || !checkIsUuid(internalUuid)) {
            val generateUuid = generateUUID()
            saveInternalUUID(generateUuid)
            return Pair(generateUuid, generateUuid)
        }
        return Pair(internalUuid, internalUuid)
    }


    /**
     * 检测是否是标准uuid格式
     */
    private fun checkIsUuid(uuidStr: String): Boolean {
        return try {
            // UUID.fromString throws on malformed input, and any throwable counts as invalid.
            UUID.fromString(uuidStr).toString()
            true
        } catch (throwable: Throwable) {
            false
        }
    }

    /**
     * 获取内部存储的uuid
     */
    private fun getInternalUUID() = getInternalUUIDFile(SdkAppInstance.applicationContext).readText()

    /**
     * 获取内部存储的文件
     */
    private fun getInternalUUIDFile(context: Context): File {
        val internalFile = File("${context.filesDir.path}${File.separator}$UUID_FILE_NAME")
        // A directory at this path is deleted and replaced by an empty file.
        if (!internalFile.exists()) {
            internalFile.createNewFile()
        } else if (internalFile.isDirectory) {
            internalFile.deleteRecursively()
            internalFile.createNewFile()
        }
        return internalFile
    }

    /**
     * 把uuid存到内部文件中
     */
    private fun saveInternalUUID(uuid: String): Boolean {
        val internalUuidFile = getInternalUUIDFile(SdkAppInstance.applicationContext)
        internalUuidFile.writeText(uuid)
        return true
    }

    /**
     * 生成uuid
     */
    private fun generateUUID(): String {
        return UUID.randomUUID().toString()
    }
}
