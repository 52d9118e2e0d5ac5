package com.oblevel.sdk.news.utils.gson

/**
 * Wire value for enums read by EnumByValueAdapter and EnumByNumberValueAdapter.
 */
interface HasValue<T> {
    val value: T
}
