/*
 * Builds an intent that hands a file to the system package installer through a FileProvider
 * content URI, and holds a table that maps file extensions to MIME types. The intent needs a
 * FileProvider registered under the app's package name followed by ".ylupdate". Nothing in this
 * object looks up the table.
 */
package com.dravilor.care.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object FileIntents {
     fun createInstallIntent(context: Context, file: File): Intent {
         val intent = Intent(Intent.ACTION_VIEW)
         // NEW_TASK lets the intent be started from a Context that is not an Activity.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The grant flags let whichever app handles the intent open the content URI, which it
        // could not read otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for this authority, so callers must pass a file inside them.
        val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.ylupdate", file)
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
        intent.putExtra("installType", "visible")
        return intent
    }

    val mimeTypes = hashMapOf(
        // {后缀名，MIME类型}
        "3gp" to "video/3gpp",
        "apk" to "application/vnd.android.package-archive",
        "asf" to "video/x-ms-asf",
        "avi" to "video/x-msvideo",
        "bin" to "application/octet-stream",
        "bmp" to "image/*",
        "c" to "text/plain",
        "class" to "application/octet-stream",
        "conf" to "text/plain",
        "cpp" to "text/plain",
        "doc" to "application/msword",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "xls" to "application/vnd.ms-excel",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "exe" to "application/octet-stream",
        "gif" to "image/*",
        "gtar" to "application/x-gtar",
        "gz" to "application/x-gzip",
        "h" to "text/plain",
        "htm" to "text/html",
        "html" to "text/html",
        "jar" to "application/java-archive",
        "java" to "text/plain",
        "jpeg" to "image/*",
        "jpg" to "image/*",
        "js" to "application/x-javascript",
        "log" to "text/plain",
        "m3u" to "audio/x-mpegurl",
        "m4a" to "audio/mp4a-latm",
        "m4b" to "audio/mp4a-latm",
        "m4p" to "audio/mp4a-latm",
        "m4u" to "video/vnd.mpegurl",
        "m4v" to "video/x-m4v",
        "mov" to "video/quicktime",
        "mp2" to "audio/x-mpeg",
        "mp3" to "audio/x-mpeg",
        "mp4" to "video/mp4",
        "mpc" to "application/vnd.mpohun.certificate",
        "mpe" to "video/mpeg",
        "mpeg" to "video/mpeg",
        "mpg" to "video/mpeg",
        "mpg4" to "video/mp4",
        "mpga" to "audio/mpeg",
        "msg" to "application/vnd.ms-outlook",
        "ogg" to "audio/ogg",
        "pdf" to "application/pdf",
        "png" to "image/*",
        "pps" to "application/vnd.ms-powerpoint",
        "ppt" to "application/vnd.ms-powerpoint",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "prop" to "text/plain",
        "rc" to "text/plain",
        "rmvb" to "audio/x-pn-realaudio",
        "rtf" to "application/rtf",
        "sh" to "text/plain",
        "tar" to "application/x-tar",
        "tgz" to "application/x-compressed",
        "txt" to "text/plain",
        "wav" to "audio/x-wav",
        "webp" to "image/*",
        "wma" to "audio/x-ms-wma",
        "wmv" to "audio/x-ms-wmv",
        "wps" to "application/vnd.ms-works",
        "xml" to "text/plain",
        "z" to "application/x-compress",
        "zip" to "application/x-zip-compressed")
}
