/*
 * Room row for one search history entry; a null id lets Room generate the key on insert.
 */
package com.dravilor.care.data.bean

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "search_history")
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val content: String,
    val ts: Long
)
