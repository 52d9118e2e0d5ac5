// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx.model.DJXDrama): one drama.
package com.bytedance.sdk.djx.model;

public class DJXDrama {

    public long id;
    public String title;
    public String coverImage;

    @Override
    public String toString() {
        return "DJXDrama(" + id + ", " + title + ")";
    }
}
