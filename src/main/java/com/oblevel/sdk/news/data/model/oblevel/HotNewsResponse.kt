/*
 * Wraps the list of HotItem entries; @Keep keeps it intact through code shrinking.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

@Keep
data class HotNewsResponse constructor(
    val list: List<HotItem>
)
