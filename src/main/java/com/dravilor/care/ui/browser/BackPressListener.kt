/*
 * Single-method interface for back presses, so a lambda can implement it.
 */
package com.dravilor.care.ui.browser

fun interface BackPressListener {
    fun onBackPressed(): Boolean
}
