// Stand-in for the Baidu novel SDK (com.baidu.searchbox.novelcoreinterface.NovelExternalApi).
// Nothing is fetched and no reader page is shown. A "media_recommend" list answers with as many
// plain books as asked for (gids 1..limit, a plain name and title, the local placeholder image);
// "media_history" and "media_bookshelf" answer with the books opened in the "reader", newest
// first. Settings are kept in extInfo and nightMode, trace reports in traceReports ("type:from").
package com.baidu.searchbox.novelcoreinterface;

import android.app.Activity;
import android.content.Context;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NovelExternalApi {

    public static final String PLACEHOLDER_IMAGE = "file:///android_asset/sdk_placeholder.png";

    public interface IBookInfoListService {
        void onResult(List<NovelBookInfo> list);
    }

    public static final Map<String, String> extInfo = new HashMap<>();
    public static final List<String> traceReports = new ArrayList<>();
    public static boolean nightMode;

    private static final List<NovelBookInfo> opened = new ArrayList<>();

    private NovelExternalApi() {
    }

    public static void setExtInfo(String key, String value) {
        extInfo.put(key, value);
    }

    public static void setExternalMediaNightMode(boolean night) {
        nightMode = night;
    }

    public static void onTraceReport(String type, String from) {
        traceReports.add(type + ":" + from);
    }

    public static void getBookInfoListByType(Context context, String type, IBookInfoListService service, int limit) {
        List<NovelBookInfo> books = new ArrayList<>();
        if ("media_recommend".equals(type)) {
            for (int i = 1; i <= limit; i++) {
                NovelBookInfo book = new NovelBookInfo();
                book.gid = i;
                book.name = "Novel " + i;
                book.title = "Recommended novel " + i;
                book.coverUrl = PLACEHOLDER_IMAGE;
                books.add(book);
            }
        } else {
            books.addAll(opened.subList(0, Math.min(limit, opened.size())));
        }
        service.onResult(books);
    }

    public static void openReader(Activity activity, NovelBookInfo book, String mediaFrom) {
        opened.removeIf(it -> it.gid == book.gid);
        opened.add(0, book);
    }
}
