/*
 * Enumerates the kinds of user action, each tied through HasStringValue to a lowercase string
 * value.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.oblevel.sdk.news.utils.moshi.HasStringValue

enum class Action(override val value: String) : HasStringValue {
    SHOW("show"),//展示
    CLICK("click"),//点击
    READ("read"),//阅读
    APPLY("apply"),

}
