// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx.model): how episodes are unlocked.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
