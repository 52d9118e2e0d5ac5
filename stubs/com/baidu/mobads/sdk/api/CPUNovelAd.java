// Stand-in for the Baidu novel page: its view is a plain page with no ads in it, so no listener
// event fires. It lists the novel SDK's bookshelf (the books opened in the "reader") and ten
// recommended books, one plain row each; tapping a row opens that book.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

public class CPUNovelAd {
    private final Context context;

    public interface CpuNovelListener {
        void onAdClick();

        void onAdImpression();

        void onReadTime(long readTime);
    }

    public CPUNovelAd(Context context, String appsid, CPUWebAdRequestParam param, CpuNovelListener listener) {
        this.context = context;
    }

    public View getNovelView() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addSection(list, "Bookshelf", "media_bookshelf", 30);
        addSection(list, "Recommended", "media_recommend", 10);
        ScrollView view = new ScrollView(context);
        view.addView(list);
        return view;
    }

    private void addSection(LinearLayout list, String title, String type, int limit) {
        TextView heading = new TextView(context);
        heading.setText(title);
        list.addView(heading);
        NovelExternalApi.getBookInfoListByType(context, type, books -> {
            for (NovelBookInfo book : books) {
                TextView row = new TextView(context);
                row.setText(book.name);
                row.setOnClickListener(v -> NovelExternalApi.openReader((Activity) context, book, type));
                list.addView(row);
            }
        }, limit);
    }
}
