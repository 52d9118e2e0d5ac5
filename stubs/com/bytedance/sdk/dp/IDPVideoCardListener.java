// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): events of a video card.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPVideoCardListener {

    public void onDPItemClick(Map<String, Object> map) {
    }
}
