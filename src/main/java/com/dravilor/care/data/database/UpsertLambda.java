/*
 * Carries a DAO and an entity into Room's withTransaction as the block to run; invoke receives the
 * transaction's Continuation and forwards all three to insertOrUpdateSearchHistory.
 */
package com.dravilor.care.data.database;

import com.dravilor.care.data.bean.SearchHistoryEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UpsertLambda implements Function1 {
    /**
     * Both fields are fixed at construction, so one instance serves a single upsert.
     */
    public final SearchHistoryDaoImpl dao;
    public final SearchHistoryEntity entity;

    public UpsertLambda(SearchHistoryDaoImpl dao, SearchHistoryEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object value) {
        Continuation continuation = (Continuation) value;
        SearchHistoryDaoImpl dao = this.dao;
        // Fails early if the DAO is null, before the helper is called on it.
        dao.getClass();
        return dao.insertOrUpdateSearchHistory(entity, continuation);
    }
}
