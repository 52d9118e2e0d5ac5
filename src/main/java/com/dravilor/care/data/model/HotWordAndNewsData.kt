/*
 * Holds optional hot-word strings and optional HotNews items; either list may be null.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HotWordAndNewsData(val hotWords: List<String>?, val hotNews: List<HotNews>?)
