/*
 * Holds an optional news list and an optional exception, both null by default.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import com.oblevel.sdk.news.data.bean.NewsBean

@Keep
data class OblevelSouhuNewsData(
    val list: List<NewsBean>? = null,
    val exception: OblevelException? = null
)
