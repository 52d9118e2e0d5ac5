/*
 * Adapts NovelSDK's bookshelf callback: each book is cached in mBookshelfNovelMap by id, then the
 * page goes to block as NovelBeans with hasMore passed through unchanged.
 */
package com.oblevel.sdk.news.data

import com.bytedance.novel.pangolin.data.BookshelfBookInfo
import com.oblevel.sdk.news.data.bean.NovelBean

internal class BookshelfCallback(private val block: (List<NovelBean>, Boolean) -> Unit) :
    (List<BookshelfBookInfo>, Boolean) -> Unit {
    override fun invoke(list: List<BookshelfBookInfo>, hasMore: Boolean) {
        block.invoke(list.map {
            BytedanceDataSource.mBookshelfNovelMap[it.id] = it
            NovelBean(
                id = it.id, name = it.bookName, recommendTxt = it.abstract, img = it.thumbUrl
            )
        }, hasMore)
    }
}
