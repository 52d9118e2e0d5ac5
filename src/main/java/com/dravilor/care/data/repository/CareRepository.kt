package com.dravilor.care.data.repository

import com.dravilor.care.data.bean.SearchHistoryEntity
import com.dravilor.care.data.database.CareDatabase
import com.dravilor.care.data.datasource.CareDataSource
import javax.inject.Inject

/**
 * care repository
 *
 */
class CareRepository @Inject constructor(
    private val careDataSource: CareDataSource,
    private val careDatabase: CareDatabase,
) {
    /**
     * Stores the keyword with the current wall-clock time in epoch milliseconds as its last search
     * time.
     */
    suspend fun addSearchHistory(keyword: String) {
        careDatabase.searchHistoryDao().insert(
            SearchHistoryEntity(keyword = keyword, lastSearchTime = System.currentTimeMillis())
        )
    }
}
