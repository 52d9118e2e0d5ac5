// Stand-in (ad core) for the inner container that holds the app's views of a self-render ad: a plain FrameLayout.
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeSelfRenderAdInnerContainer extends FrameLayout {
    public NativeSelfRenderAdInnerContainer(Context context) {
        super(context);
    }

    public NativeSelfRenderAdInnerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
