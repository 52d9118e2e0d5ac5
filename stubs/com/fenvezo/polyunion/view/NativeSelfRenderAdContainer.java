// Stand-in (ad core) for the outer container of a self-render ad: a plain FrameLayout.
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeSelfRenderAdContainer extends FrameLayout {
    public NativeSelfRenderAdContainer(Context context) {
        super(context);
    }

    public NativeSelfRenderAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
