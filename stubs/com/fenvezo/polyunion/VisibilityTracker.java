// Stand-in (ad core) for its visibility tracker: tells the listener which tracked views are shown once a view is on screen.
package com.fenvezo.polyunion;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VisibilityTracker {
    private final List<View> views = new ArrayList<>();
    private VisibilityListener listener;
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.post(VisibilityTracker.this::check);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    public interface VisibilityListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    public VisibilityTracker(Context context) {
    }

    public void addView(View view, int minVisiblePercent, Integer minVisiblePx) {
        views.add(view);
        view.addOnAttachStateChangeListener(attachListener);
        if (view.isAttachedToWindow()) view.post(this::check);
    }

    public void removeView(View view) {
        views.remove(view);
        view.removeOnAttachStateChangeListener(attachListener);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        for (View view : new ArrayList<>(views)) removeView(view);
        listener = null;
    }

    private void check() {
        if (listener == null) return;
        List<View> visible = new ArrayList<>();
        List<View> invisible = new ArrayList<>();
        for (View view : new ArrayList<>(views)) {
            (view.isShown() ? visible : invisible).add(view);
        }
        listener.onVisibilityChanged(visible, invisible);
    }
}
