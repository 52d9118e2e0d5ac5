/*
 * Swaps two list elements in place; does nothing when index1 is out of range or holds null.
 */
@file:JvmName("TabUtilsKt")

package com.oblevel.sdk.news.utils

/**
 * 交换位置
 */
fun <T> MutableList<T>.swap(index1: Int, index2: Int) {
    val tmp = getOrNull(index1)
    if (tmp != null) {
        set(index1, get(index2))
        set(index2, tmp)
    }
}
