/*
 * Room row in the limit_record table, keyed by timeInterval, holding a startTime and a count.
 */
package com.oblevel.sdk.news.data.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "limit_record")
data class LimitEntity(
    @PrimaryKey
    val timeInterval: Int,
    val startTime: Long,
    val count: Int
)
