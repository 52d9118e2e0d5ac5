// Stand-in for the Baidu novel page: its view is a plain page with no ads in it, so no listener event fires.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
        TextView view = new TextView(context);
        view.setText("Novels");
        return view;
    }
}
