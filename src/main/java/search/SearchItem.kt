package search

import com.dravilor.care.ui.search.bean.SearchBeanType

/**
 * One row of the search page. data is a String for every type but SEARCH_HISTORY, whose data is
 * the SearchHistoryEntity; showLine shows the row's divider.
 */
data class SearchItem(val data: Any, val type: SearchBeanType, val showLine: Boolean)
