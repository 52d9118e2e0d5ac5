/*
 * Reads and writes search history rows, and keeps one row per content string as long as writes go
 * through insertOrUpdate.
 */
package com.dravilor.care.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dravilor.care.data.bean.SearchHistoryEntity

/** 操作 search_history 表的数据访问接口。 */
@Dao abstract class SearchHistoryDao {

    /**
     * Returns the newest rows first by ts, at most limit of them; unlike the other methods it does
     * not suspend.
     */
    @Query("SELECT * FROM search_history ORDER BY ts DESC LIMIT :limit")
    abstract fun getRecent(limit: Int): ArrayList<SearchHistoryEntity>


    /** 插入记录，冲突时替换已存在的记录。 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: SearchHistoryEntity)

    /** 更新记录（需实体含主键）。 */
    @Update
    abstract suspend fun update(entity: SearchHistoryEntity)

    /** 按内容精确查询历史记录，用于“插入或更新”判重。 */
    @Query("SELECT * FROM search_history WHERE content = :content")
    abstract suspend fun findByContent(content: String): SearchHistoryEntity?

    /**
     * 插入或更新：
     *  - 已存在相同内容：沿用原记录 id，其余字段取新实体。
     *  - 不存在：插入新行。
     */
    @Transaction
    open suspend fun insertOrUpdate(entity: SearchHistoryEntity) {
        // The lookup and the write below run inside one transaction, so they see the same table
        // state.
        val existing = findByContent(entity.content)
        if (existing == null) {
            insert(entity)
        } else {
            // Copying the existing id makes update target that row, so a repeated search
            // overwrites its fields instead of adding a second row with the same content.
            update(entity.copy(id = existing.id))
        }
    }

    @Query("DELETE FROM search_history") abstract suspend fun deleteAll()
}
