package com.dravilor.care.ui.search

import app.event.Event

import search.SearchItem

/**
 * 搜索页数据
 */
data class SearchUiModel(
    val mSearchList: Event<List<SearchItem>>? = null,
    val mSuggestions: Event<List<SearchItem>>? = null
)
