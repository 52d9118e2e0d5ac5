// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): the factory DJXSdk.factory()
// gives. Nothing is fetched; each widget's fragment is a plain list made from its request, shown
// beside the local placeholder image, and each time its view is made the widget reports:
// - drama home: six dramas (ids 1-6, a plain title); tapping one calls the home listener's
//   onItemClick with it;
// - draw: six dramas, with the request's start and success (the items) to its listener;
// - drama detail: the requested drama and episode, with the request's start and success to the
//   detail config's listener, and a back row calling the config's back listener unless hidden.
package com.bytedance.sdk.djx;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DJXWidgetFactoryImpl implements IDJXWidgetFactory {

    static final String PLACEHOLDER_IMAGE = "file:///android_asset/sdk_placeholder.png";
    private static final int ITEM_COUNT = 6;

    @Override
    public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
        return new Widget() {
            @Override
            List<Map<String, Object>> load() {
                return dramas();
            }

            @Override
            void click(Map<String, Object> item) {
                if (params.listener != null) {
                    params.listener.onItemClick(toDrama(item), item);
                }
            }
        };
    }

    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        return new Widget() {
            @Override
            List<Map<String, Object>> load() {
                List<Map<String, Object>> items = dramas();
                if (params.listener != null) {
                    params.listener.onDJXRequestStart(null);
                    params.listener.onDJXRequestSuccess(items);
                }
                return items;
            }
        };
    }

    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        DJXDramaDetailConfig config = params.detailConfig;
        Widget widget = new Widget() {
            @Override
            List<Map<String, Object>> load() {
                Map<String, Object> item = drama(params.id);
                item.put("index", params.index);
                item.put("title", item.get("title") + ", episode " + params.index);
                List<Map<String, Object>> items = new ArrayList<>();
                items.add(item);
                if (config != null && config.listener != null) {
                    Map<String, Object> request = new HashMap<>();
                    request.put("drama_id", params.id);
                    request.put("index", params.index);
                    config.listener.onDJXRequestStart(request);
                    config.listener.onDJXRequestSuccess(items);
                }
                return items;
            }
        };
        if (config != null && !config.hideBack) {
            widget.backListener = config.backListener;
        }
        return widget;
    }

    private static List<Map<String, Object>> dramas() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 1; i <= ITEM_COUNT; i++) {
            items.add(drama(i));
        }
        return items;
    }

    private static Map<String, Object> drama(long id) {
        Map<String, Object> item = new HashMap<>();
        item.put("drama_id", id);
        item.put("title", "Drama " + id);
        item.put("cover_image_url", PLACEHOLDER_IMAGE);
        return item;
    }

    private static DJXDrama toDrama(Map<String, Object> item) {
        DJXDrama drama = new DJXDrama();
        drama.id = (Long) item.get("drama_id");
        drama.title = (String) item.get("title");
        drama.coverImage = (String) item.get("cover_image_url");
        return drama;
    }

    abstract static class Widget implements IDJXWidget {
        View.OnClickListener backListener;
        private ItemsFragment fragment = new ItemsFragment();

        Widget() {
            fragment.widget = this;
        }

        abstract List<Map<String, Object>> load();

        void click(Map<String, Object> item) {
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public boolean canBackPress() {
            return true;
        }

        @Override
        public void scrollToTop() {
            if (fragment != null) {
                fragment.scrollToTop();
            }
        }

        @Override
        public void refresh() {
            if (fragment != null) {
                fragment.show();
            }
        }

        @Override
        public void destroy() {
            fragment = null;
        }
    }

    /** A widget's fragment: its items as a list of titles beside the placeholder image. */
    public static final class ItemsFragment extends Fragment {
        Widget widget;
        private ScrollView scrollView;

        public ItemsFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            scrollView = new ScrollView(inflater.getContext());
            show();
            return scrollView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            scrollView = null;
        }

        void show() {
            if (scrollView == null || widget == null) {
                return;
            }
            LinearLayout list = new LinearLayout(scrollView.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            if (widget.backListener != null) {
                TextView back = new TextView(scrollView.getContext());
                back.setText("Back");
                back.setOnClickListener(widget.backListener);
                list.addView(back);
            }
            for (Map<String, Object> item : widget.load()) {
                TextView row = new TextView(scrollView.getContext());
                row.setText((String) item.get("title"));
                row.setCompoundDrawablesWithIntrinsicBounds(placeholder(), null, null, null);
                row.setOnClickListener(v -> widget.click(item));
                list.addView(row);
            }
            scrollView.removeAllViews();
            scrollView.addView(list);
        }

        void scrollToTop() {
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
        }

        private Drawable placeholder() {
            try (InputStream in = scrollView.getContext().getAssets().open("sdk_placeholder.png")) {
                return new BitmapDrawable(getResources(), in);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
