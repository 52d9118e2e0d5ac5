// Stand-in for the Pangle custom dislike dialog base: a plain Dialog whose subclass names its list view ids.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int[] getTTDislikeListViewIds();
}
