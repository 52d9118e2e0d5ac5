// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): the factory DPSdk.factory() gives.
// Nothing is fetched. A widget's fragment is a plain list of six items made from its request (a
// plain title, group ids 1-6, the local placeholder image); each time its view is made it reports
// the request's start and then its success, with the items, to the widget's listener. A video card
// request is answered through its callback with an element holding such items.
package com.bytedance.sdk.dp;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DPWidgetFactoryImpl implements IDPWidgetFactory {

    static final String PLACEHOLDER_IMAGE = "file:///android_asset/sdk_placeholder.png";
    private static final int ITEM_COUNT = 6;

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new Widget("Video", params.listener, null);
    }

    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        return new Widget("Small video", null, params.listener);
    }

    @Override
    public IDPWidget createDoubleFeed(DPWidgetGridParams params) {
        return new Widget("Small video", null, params.listener);
    }

    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        callback.onSuccess(new Element(items("Video card")));
    }

    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        callback.onSuccess(new Element(items("Small video card")));
    }

    @Override
    public void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        callback.onSuccess(new Element(items("Video card")));
    }

    static List<Map<String, Object>> items(String kind) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 1; i <= ITEM_COUNT; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("group_id", (long) i);
            item.put("title", kind + " " + i);
            item.put("cover_image_url", PLACEHOLDER_IMAGE);
            items.add(item);
        }
        return items;
    }

    static final class Element implements IDPElement {
        final List<Map<String, Object>> items;

        Element(List<Map<String, Object>> items) {
            this.items = items;
        }
    }

    static final class Widget implements IDPWidget {
        private final String kind;
        private IDPDrawListener drawListener;
        private IDPGridListener gridListener;
        private ItemsFragment fragment = new ItemsFragment();

        Widget(String kind, IDPDrawListener drawListener, IDPGridListener gridListener) {
            this.kind = kind;
            this.drawListener = drawListener;
            this.gridListener = gridListener;
            fragment.widget = this;
        }

        void load() {
            List<Map<String, Object>> items = items(kind);
            if (drawListener != null) {
                drawListener.onDPRequestStart(null);
                drawListener.onDPRequestSuccess(items);
            }
            if (gridListener != null) {
                gridListener.onDPRequestStart(null);
                gridListener.onDPRequestSuccess(items);
            }
            fragment.show(items);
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
            if (fragment != null && fragment.getView() != null) {
                load();
            }
        }

        @Override
        public void destroy() {
            drawListener = null;
            gridListener = null;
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
            if (widget != null) {
                widget.load();
            }
            return scrollView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            scrollView = null;
        }

        void show(List<Map<String, Object>> items) {
            if (scrollView == null) {
                return;
            }
            LinearLayout list = new LinearLayout(scrollView.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            for (Map<String, Object> item : items) {
                TextView row = new TextView(scrollView.getContext());
                row.setText((String) item.get("title"));
                row.setCompoundDrawablesWithIntrinsicBounds(placeholder(), null, null, null);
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
