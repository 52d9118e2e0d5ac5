/*
 * Contract for supplying a first-open time as a Long.
 */
package com.oblevel.sdk.news.provider

interface FirstOpenTimeProvider {
    fun getFirstOpenTime(): Long
}
