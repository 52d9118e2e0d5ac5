// Stand-in (ad core) for its view helpers.
package com.fenvezo.polyunion.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class UIUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
