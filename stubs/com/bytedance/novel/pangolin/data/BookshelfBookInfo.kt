// Stand-in for the Pangle novel SDK (com.bytedance.novel.pangolin.data.BookshelfBookInfo): one book
// on the bookshelf.
package com.bytedance.novel.pangolin.data

data class BookshelfBookInfo(
    val id: String,
    val bookName: String,
    val abstract: String,
    val thumbUrl: String,
    val readUrl: String
)
