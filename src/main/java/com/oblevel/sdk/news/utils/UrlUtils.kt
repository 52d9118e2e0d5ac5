/*
 * Checks URL schemes by exact, case-sensitive match: resource loading permits http, https, file
 * and data, and the support check also accepts error.
 */
package com.oblevel.sdk.news.utils

import android.text.TextUtils

object UrlUtils {

    /**
     * 判断协议。
     */
    fun isPermittedResourceProtocol(scheme: String): Boolean {
        return !TextUtils.isEmpty(scheme) &&
            (scheme == "http" || scheme == "https" || scheme == "file" || scheme == "data")
    }

    /**
     * 判断协议
     */
    fun isSupportedProtocol(scheme: String): Boolean {
        return !TextUtils.isEmpty(scheme) &&
            (isPermittedResourceProtocol(scheme) || scheme == "error")
    }

}
