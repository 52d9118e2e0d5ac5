// Stand-in for a Kuaishou content page: a plain fragment titled with the position id; a page-load listener is answered with start and finish at once.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    private final long posId;
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int pageCount);

        void onLoadFinish(KsContentPage page, int pageCount);

        void onLoadError(KsContentPage page, String reason);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int errorCode, int extra);
    }

    public static class ContentItem {
    }

    /** The page's view: a text naming the Kuaishou position. */
    public static class PageFragment extends Fragment {
        static PageFragment of(long posId) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putLong("pos_id", posId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("Kuaishou " + requireArguments().getLong("pos_id"));
            return view;
        }
    }

    KsContentPage(long posId) {
        this.posId = posId;
    }

    public Fragment getFragment() {
        return PageFragment.of(posId);
    }

    public int getSubCountInPage() {
        return 1;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
        listener.onLoadStart(this, 1);
        listener.onLoadFinish(this, 1);
    }

    public void setVideoListener(VideoListener listener) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void tryToRefresh() {
        for (OnPageLoadListener listener : loadListeners) {
            listener.onLoadStart(this, 1);
            listener.onLoadFinish(this, 1);
        }
    }
}
