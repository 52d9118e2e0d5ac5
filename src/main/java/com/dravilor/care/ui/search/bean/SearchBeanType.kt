/*
 * Numeric row kinds that the search list uses as RecyclerView view types.
 */
package com.dravilor.care.ui.search.bean

enum class SearchBeanType(val value: Int) {

    COPY_LINK(0),
    HOT_WORD(1),
    SEARCH_HISTORY(2),
    CLEAR_HISTORY(3),
    N0_HISTORY(4),
    HOT_WORD_TITLE(5),
    SUGGESTION(6),
}
