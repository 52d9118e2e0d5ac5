package com.oblevel.sdk.news.provider

/**
 * Supplies the device's OAID, which the host app obtains; null while it is not known.
 */
interface OaidProvider {
    fun getOaid(): String?
}
