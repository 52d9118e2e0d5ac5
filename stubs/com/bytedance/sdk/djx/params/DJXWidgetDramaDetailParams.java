// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx.params): the request of a drama's
// detail page: the drama id, the episode to open and the page config.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public final class DJXWidgetDramaDetailParams {

    public final long id;
    public final int index;
    public final DJXDramaDetailConfig detailConfig;

    private DJXWidgetDramaDetailParams(long id, int index, DJXDramaDetailConfig detailConfig) {
        this.id = id;
        this.index = index;
        this.detailConfig = detailConfig;
    }

    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaDetailParams(id, index, detailConfig);
    }
}
