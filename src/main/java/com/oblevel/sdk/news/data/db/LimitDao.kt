package com.oblevel.sdk.news.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/** 操作 limit_record 表的数据访问接口，每个时间窗口一行。 */
@Dao
abstract class LimitDao {

    /** 插入窗口记录；已有的窗口保留原有计数。 */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertLimits(limits: List<LimitEntity>)

    /** 按时间窗口查询记录。 */
    @Query("SELECT * FROM limit_record WHERE timeInterval IN (:timeIntervals)")
    abstract fun getLimits(timeIntervals: List<Int>): List<LimitEntity>

    /** 按主键更新记录。 */
    @Update
    abstract fun updateLimits(limits: List<LimitEntity>)
}
