// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx.params): the request of the drama
// home widget. Its fields are read by the stand-in's factory.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public final class DJXWidgetDramaHomeParams {

    public final DJXDramaDetailConfig detailConfig;
    public boolean showBackBtn;
    public boolean showPageTitle;
    public int topOffset;
    public IDJXDramaHomeListener listener;

    private DJXWidgetDramaHomeParams(DJXDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
    }

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaHomeParams(detailConfig);
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        showBackBtn = show;
        return this;
    }

    public DJXWidgetDramaHomeParams showPageTitle(boolean show) {
        showPageTitle = show;
        return this;
    }

    public DJXWidgetDramaHomeParams setTopOffset(int offset) {
        topOffset = offset;
        return this;
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        this.listener = listener;
        return this;
    }
}
