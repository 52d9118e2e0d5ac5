/*
 * Holds a dislike option's name and a mutable selected flag, false by default.
 */
package com.oblevel.sdk.news.view.popwindow

data class DisLikeBean(val name: String, var state: Boolean = false)
