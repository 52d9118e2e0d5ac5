// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): the request of a grid or double-feed
// widget.
package com.bytedance.sdk.dp;

public final class DPWidgetGridParams {

    IDPGridListener listener;
    IDPAdListener adListener;

    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams listener(IDPGridListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetGridParams adListener(IDPAdListener listener) {
        adListener = listener;
        return this;
    }
}
