package com.oblevel.sdk.news.utils.gson

/**
 * Wire value for enums read and written by EnumByValueAdapter and EnumByNumberValueAdapter. It
 * must be unique per constant.
 */
interface HasValue<T> {
    val value: T
}
