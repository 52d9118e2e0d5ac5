/*
 * Scans text with a lenient pattern and collects, in order of appearance, each match that parses
 * as a URI, isn't a file or javascript URL, and doesn't directly follow an @.
 */
package com.dravilor.care.utils

import android.webkit.URLUtil
import java.net.URI
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern

class WebURLFinder(text: String) {

    val urls = LinkedList<String>().apply {
        val webUrlMatcher = autolinkWebUrl.matcher(text)
        while (webUrlMatcher.find()) {
            val group = webUrlMatcher.group()

            try {
                // Only the parse check matters; a match with invalid URI syntax is skipped.
                URI(group)
            } catch (e: Exception) {
                continue
            }
            if (URLUtil.isFileUrl(group.lowercase(Locale.ROOT)) || URLUtil.isJavaScriptUrl(group.lowercase(
                    Locale.ROOT))) {
                continue
            }

            // 跳过邮箱地址
            val startIndex = webUrlMatcher.start()
            if (startIndex > 0 && text[startIndex - 1] == '@') continue

            add(webUrlMatcher.group())
        }
    }

    companion object {
        val autolinkWebUrl: Pattern by lazy {
            Pattern.compile("(\\w+-)*\\w+(://[/]*|:|\\.)(\\w+-)*\\w+([\\S&&[^\\w-]]\\S*)?", 0)
        }

        val autolinkWebUrlExplicitUnicode: Pattern by lazy {
            Pattern.compile(
                "(\\w+-)*\\w+(://[/]*|:|\\.)(\\w+-)*\\w+([\\S&&[^\\w-]]\\S*)?",
                Pattern.UNICODE_CHARACTER_CLASS
            )
        }
    }
}
