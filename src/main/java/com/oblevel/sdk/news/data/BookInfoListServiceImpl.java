/*
 * Adapts a Kotlin one-argument function to the novel book-info list callback interface, passing
 * each received list on unchanged.
 */
package com.oblevel.sdk.news.data;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BookInfoListServiceImpl implements  NovelExternalApi.IBookInfoListService {
    public final Function1 callback;

    public BookInfoListServiceImpl(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(List<NovelBookInfo> list) {
        // The value returned by invoke is discarded, and a null callback fails here with
        // NullPointerException rather than at construction.
        callback.invoke(list);
    }


}
