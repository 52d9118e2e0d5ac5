package com.dravilor.care.utils

import java.util.regex.Pattern

object URLStringUtils {

  fun stripWwwPrefix(url: String): CharSequence =
    url.takeIf { it.startsWith("www.") }?.removePrefix("www.") ?: url

  fun isUrl(url: String): Boolean = isURLLenient.matcher(url).matches()

  /**
   * Trims the text and gives it http:// when it has no scheme.
   */
  fun formatUrl(url: String): String = with(UrlUtils2) { url.normalizeUrl() }

  val isURLLenient: Pattern by lazy {
    // 支持以下格式：
    // 1. 标准三段式链接（含协议）
    // 2. 省略 http 且域名无 www 的三段式地址
    // 3. 两段式地址（带协议）
    // 4. 两段式地址（无 www）
    Pattern.compile(
      "^\\s*([0-9A-Za-z]+-+)*[0-9A-Za-z]+(://[/]*|:|\\.)(\\w+-+)*\\w+([\\S&&[^\\w-]]\\S*)?\\s*\$"
    )
  }
}
