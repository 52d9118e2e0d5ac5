// Stand-in for the TopOn binding info: the views that take clicks.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class ATNativePrepareInfo {
    private List<View> clickViewList;

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
    }
}
