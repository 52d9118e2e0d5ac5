/*
 * Integer code an enum constant is read from and written as in JSON.
 */
package com.oblevel.sdk.news.utils.moshi

interface HasIntValue {
    val value: Int
}
