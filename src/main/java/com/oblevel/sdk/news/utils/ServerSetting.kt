package com.oblevel.sdk.news.utils

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The one setting that points every HTTP client the code builds at a replacement server: the JVM
 * System property "care.server", a base URL such as http://127.0.0.1:8080/. While it is set, [url]
 * keeps a URL's path and query and takes the setting's scheme, host and port; unset, the URL
 * stands.
 */
object ServerSetting {
    const val PROPERTY = "care.server"

    fun url(url: String): String {
        val server = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return url
        return url.toHttpUrl().newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
            .toString()
    }
}
