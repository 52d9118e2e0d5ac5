// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): builds the drama widgets.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {

    IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params);

    IDJXWidget createDraw(DJXWidgetDrawParams params);

    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
