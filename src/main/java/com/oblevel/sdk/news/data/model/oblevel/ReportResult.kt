/*
 * Lists the two report outcomes with their string values.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.oblevel.sdk.news.utils.moshi.HasStringValue

enum class ReportResult(override val value: String): HasStringValue {
    SUCCESS("success"),
    FAIL("fail");
}
