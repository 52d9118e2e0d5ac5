/*
 * Front for app data: startup config, update info, hot words and news, and feedback are forwarded
 * to CareDataSource, while search history is written to the local CareDatabase.
 */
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
    val careDataSource: CareDataSource,
    val careDatabase: CareDatabase,
) {
    suspend fun fetchStartupConfig() = careDataSource.getStartupConfig()

    suspend fun fetchUpdateInfo() = careDataSource.getUpdateInfo()

    suspend fun getHotNewsAndWords() = careDataSource.getHotWordsAndNews()

    suspend fun sendFeedback(content: String) = careDataSource.sendFeedback(content)

    /**
     * Each call inserts a new entity holding the keyword as given and the current epoch time in
     * milliseconds.
     */
    suspend fun addSearchHistory(keyword: String) {
        careDatabase.searchHistoryDao().insert(
            SearchHistoryEntity(content = keyword, ts = System.currentTimeMillis())
        )
    }
}
