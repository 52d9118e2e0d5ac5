/*
 * Builds the search screen's lists on the IO dispatcher and publishes them on the main thread
 * through searchUiModel. A history result joins the copy-link entry, the hot words and up to ten
 * recent records. A suggestion result puts the typed word first and the remote suggestions after
 * it. Each publish replaces the whole model, so the list not being sent becomes null.
 */
package com.dravilor.care.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.event.Event

import search.SearchItem

import com.dravilor.care.data.repository.BaiduRepository
import com.dravilor.care.data.repository.CareRepository
import com.dravilor.care.ui.search.bean.SearchBeanType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel(
    val careRepository: CareRepository,
    val baiduRepository: BaiduRepository
) : ViewModel() {

    val searchUiModel = MutableLiveData<SearchUiModel>()
    /**
     * Read only when the history list is built, so set these before calling getSearchHistoryList
     * if they should appear.
     */
    var currentUrl: String? = null
    var hotWords: List<String>? = null

    /**
     * 更新
     */
    private fun updateUiModel(
        searchList: Event<List<SearchItem>>? = null,
        suggestions: Event<List<SearchItem>>? = null
    ) {
        // Each call builds a fresh model, so publishing history clears suggestions and the
        // reverse; value is set directly, so this must run on the main thread.
        searchUiModel.value = SearchUiModel(
            searchList, suggestions
        )
    }


    fun insertOrUpdateSearchHistory(wordOrUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            careRepository.addSearchHistory(wordOrUrl)
        }
    }

    fun clearSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            careRepository.careDatabase.searchHistoryDao().deleteAll()
            // Reloads after deleting, so the screen gets the no-history entry.
            getSearchHistoryList()
        }
    }

    /**
     * 获取历史
     *
     */
    fun getSearchHistoryList() {
        viewModelScope.launch(Dispatchers.IO) {
            val searchList = careRepository.careDatabase.searchHistoryDao().getRecent(10)
            val list = mutableListOf<SearchItem>()
            //copyLink
            currentUrl?.let {
                list.add(SearchItem(it, SearchBeanType.COPY_LINK, true))
            }
            //hotWord
            hotWords?.let {
                if (it.isNotEmpty()) {
                    list.add(SearchItem("", SearchBeanType.HOT_WORD_TITLE, true))
                    // Only the last hot word gets true as the third argument, so [a, b, c] yields
                    // false, false, true; the check compares by equality, so a repeat of the last
                    // word also gets true.
                    list.addAll(it.map { str ->
                        SearchItem(
                            str, SearchBeanType.HOT_WORD,
                            str == it.last()
                        )
                    })
                }
            }
            //搜索记录
            if (searchList.isNotEmpty()) {
                // This flag is the opposite of the hot-word one: every record except the last gets
                // true, and a record equal to the last one also gets false.
                list.addAll(searchList.map {
                    SearchItem(
                        it,
                        SearchBeanType.SEARCH_HISTORY, it != searchList.last()
                    )
                })
                list.add(SearchItem("", SearchBeanType.CLEAR_HISTORY, true))
            } else {
                list.add(SearchItem("", SearchBeanType.N0_HISTORY, true))
            }
            withContext(Dispatchers.Main) {
                updateUiModel(searchList = Event(list))
            }
        }
    }

    fun getSuggestions(word: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = baiduRepository.baiduDataSource.getSuggestions(word)
            val items = mutableListOf<SearchItem>()
            //原文
            items.add(SearchItem(word, SearchBeanType.SUGGESTION, false))
            //联想
            if (list != null && list.isNotEmpty()) {
                // The typed word always stays first; a null or empty remote result leaves that
                // single entry.
                items.addAll(list.map {
                    SearchItem(it, SearchBeanType.SUGGESTION, false)
                })
            }
            //更新到ui
            withContext(Dispatchers.Main) {
                updateUiModel(suggestions = Event(items))
            }
        }

    }
}
