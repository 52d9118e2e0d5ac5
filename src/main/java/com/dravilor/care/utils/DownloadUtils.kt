/*
 * Derives names, categories and display sizes for downloaded files. resolveFileName takes a name
 * from a Content-Disposition header if one parses, else from the last segment of the decoded URI,
 * else a fixed default. It then adjusts the extension to the MIME type through MimeTypeMap and,
 * given a subdirectory, passes the name to uniqueFile to avoid names already used in the app's
 * external files directory. decodePercent serves only the header's filename* form, and findFormat
 * and formatSize serve display.
 */
package com.dravilor.care.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.dravilor.care.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.UnsupportedEncodingException
import java.util.regex.Pattern

object DownloadUtils {

    /**
     * 下载文件类型
     */
    enum class FormatEnum(var TYPE: String, var ICON: Int, vararg var FORMATS: String) {
        APK("apk",R.drawable.ic_download_apk,"apk"),
        FOLDER("folder",R.drawable.ic_download_other),
        IMG("img",R.drawable.ic_download_pic,"jpg","jpeg","gif","png","bmp","tiff"),
        TXT("txt",R.drawable.ic_download_doc,"txt"),
        WORD("word",R.drawable.ic_download_doc,"docx","dotx","doc","dot","pagers"),
        EXCEL("excel",R.drawable.ic_download_doc,"xls","xlsx","xlt","xltx"),
        PPT("ppt",R.drawable.ic_download_doc,"ppt","pptx"),
        PDF("pdf",R.drawable.ic_download_doc,"pdf"),
        MP3("mp3",R.drawable.ic_download_music,"mp3","wav","wma"),
        VIDEO("video",R.drawable.ic_download_video,"avi","flv","mpg","mpeg","mp4","3gp","mov","rmvb","mkv"),
        UNKNOWN("unknown",R.drawable.ic_download_other)
    }

    /**
     * Group 2 is the raw filename value, quoted or up to the next semicolon; group 3 is the text
     * inside quotes, still with backslash escapes; groups 4 and 5 are the charset and
     * percent-encoded value of an optional filename* parameter, which must follow filename.
     */
    private val contentDispositionPattern: Pattern =
        Pattern.compile("(inline|attachment)\\s*;\\s*filename\\s*=\\s*(\"((?:\\\\.|[^\"\\\\])*)\"|[^;]*)\\s*(?:;\\s*filename\\*\\s*=\\s*(utf-8|iso-8859-1)'[^']*'(\\S*))?", Pattern.CASE_INSENSITIVE)
    private val percentEncodingPattern: Pattern = Pattern.compile("%[0-9a-f]{2}|[0-9a-z!#$&+-.^_`|~]", Pattern.CASE_INSENSITIVE)

    object FileNameHelper {
        // Each %XX match becomes one byte and each other match its own character code, and the
        // bytes are decoded together with the charset: "a%20b" gives bytes 61 20 62, then "a b".
        // An unsupported charset name throws UnsupportedEncodingException, which resolveFileName
        // catches.
        private fun decodePercent(s: String, charset: String): String {
            val p = percentEncodingPattern.matcher(s)
            val stream = ByteArrayOutputStream()
            while (p.find()) {
                val ch = p.group()
                if (ch.contains("%")) {
                    val sub = ch.substring(1)
                    val b = sub.toInt(16)
                    stream.write(b)
                } else {
                    stream.write(ch[0].code)
                }
            }
            return stream.toString(charset)
        }

        // Case-insensitive linear search: "JPG" returns IMG, while "" or any unlisted extension
        // returns UNKNOWN.
        fun findFormat(extension: String): FormatEnum {
            for (value in FormatEnum.values()) {
                value.FORMATS.forEach {
                    if (it.equals(extension, ignoreCase = true)) {
                        return value
                    }
                }
            }
            return FormatEnum.UNKNOWN

        }

        fun extensionOf(fileName: String): String {
            // Kotlin's split keeps trailing empty parts, so "a." gives "", "x.tar.gz" gives "gz"
            // and a name with no dot gives "".
            val split = fileName.trim { it <= ' ' }.split("\\.".toRegex()).toTypedArray()
            return if (split.size < 2) {
                ""
            } else split[split.size - 1]

        }

        // Units change at 1000 of the current unit, not 1024, so 1000 bytes shows as "0.98K" and
        // 1536000 bytes as "1.46M". String.format uses the default locale, so the decimal
        // separator can be a comma.
        fun formatSize(length: Long?): String {
            if (length == null) return "0"
            var size: String
            val lengthAsDouble = try {
                length.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            if (length < 1024) {
                size = if (length < 1000) {
                    "${length}B"
                } else {
                    String.format("%.2f", lengthAsDouble / 1024) + "K"
                }
            } else {
                if (length < 1024 shl 10) {
                    size = if (length < 1024 * 1000) {
                        String.format("%.2f", lengthAsDouble / 1024) + "K"
                    } else {
                        String.format("%.2f", lengthAsDouble / 1024 / 1024) + "M"
                    }
                } else {
                    size = if (length < 1024 * 1024 * 1000) {
                        String.format("%.2f", lengthAsDouble / 1024 / 1024) + "M"
                    } else {
                        String.format("%.2f", lengthAsDouble / 1024 / 1024 / 1024) + "G"
                    }
                }
            }
            return size
        }

        @JvmStatic
        fun resolveFileName(context: Context, contentDisposition: String?, subFileDir: String?, uri: String?, mimeType: String?): String {
            var filename: String? = null
            if (contentDisposition != null) {
                try {
                    val match = contentDispositionPattern.matcher(contentDisposition)
                    // find allows other parameters around the match. The filename* value wins only
                    // when both its charset and value were captured.
                    if (match.find()) {
                        val charset = match.group(4)
                        val encodedFilename = match.group(5)
                        if (charset != null && encodedFilename != null) {
                            filename = decodePercent(encodedFilename, charset)
                        } else {
                            filename = match.group(3)
                            if (filename != null) {
                                // Removes backslash escapes from the quoted form, so a\"b becomes
                                // a"b; an unquoted value comes from group 2 unchanged.
                                filename = filename.replace("\\\\(.)".toRegex(), "$1")
                            }
                            if (filename == null) {
                                filename = match.group(2)
                            }
                        }
                        if (filename != null) {
                            // Any directory part is dropped, so "docs/x.pdf" becomes "x.pdf".
                            filename = filename.substringAfterLast('/')
                        }
                    }
                } catch (_: IllegalStateException) {
                } catch (_: UnsupportedEncodingException) {
                }
            }
            if (filename == null) {
                // The query is cut at the first '?', so "/a/b.pdf?x=1" yields "b.pdf"; a path
                // ending in '/' yields no name and falls through to the default.
                val decodedUri = Uri.decode(uri)?.substringBefore('?')
                if (decodedUri != null && !decodedUri.endsWith('/')) {
                    filename = decodedUri.substringAfterLast('/')
                }
            }
            if (filename == null) {
                filename = "downloadfile"
            }

            run {
                var receivedExtension: String? = null
                // With a MIME type, the part after the last dot is replaced by MimeTypeMap's
                // extension for that type only when the current one is unknown to MimeTypeMap or
                // maps to that same type and isn't already the preferred one. A known extension
                // for a different type is kept.
                if (filename!!.contains('.')) {
                    val lastDotPosition = filename.lastIndexOf('.')
                    if (mimeType != null) {
                        val mapTypeFromMimeType =
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(filename.substringAfterLast('.'))
                        if (mapTypeFromMimeType == null || mapTypeFromMimeType.equals(mimeType, ignoreCase = true)) {
                            // Verify that the extension matches the MIME type.
                            receivedExtension =
                                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                            if (receivedExtension != null) {
                                receivedExtension = ".$receivedExtension"
                            }
                            if (receivedExtension != null && filename.endsWith(receivedExtension)) {
                                // The file name is fine and doesn't need to be changed.
                                receivedExtension = null
                            }
                        }
                    }
                    if (receivedExtension != null) {
                        // Replace unknown extension by mime-type.
                        filename = filename.substring(0, lastDotPosition) + receivedExtension
                    }
                } else {
                    // Add missing extension if possible, using mime-type.
                    if (mimeType != null) {
                        receivedExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                        if (receivedExtension != null) {
                            receivedExtension = ".$receivedExtension"
                        }
                    }
                    if (receivedExtension == null) {
                        receivedExtension = if (mimeType != null && mimeType.startsWith("text/")) {
                            if (mimeType.startsWith("text/html")) ".html" else ".txt"
                        } else {
                            // Fall back to use bin for cases where we don't have a valid mime type passed in.
                            ".bin"
                        }
                    }
                    filename += receivedExtension
                }
            }
            if (subFileDir != null) {
                // If the directory is null, uniqueFile returns null and the name is kept.
                val uniqueFile = uniqueFile(context.getExternalFilesDir(subFileDir), filename!!)
                if (uniqueFile != null) {
                    filename = uniqueFile
                }
            }
            return filename!!
        }

        /**
         * 重命名，如果存在相同名字之后加上数字
         */
        fun uniqueFile(saveFile: File?, fileName: String): String? {
            if (saveFile == null) return null
            var suffix = ".${fileName.substringAfterLast('.')}"
            if (suffix == ".$fileName") suffix = ""
            val preName = fileName.replace(suffix, "")
            var newFile = File(saveFile, fileName)
            var i = 1
            while (newFile.exists()) {
                newFile = File(saveFile, "$preName($i)$suffix")
                i++
            }
            return newFile.name
        }
    }

}
