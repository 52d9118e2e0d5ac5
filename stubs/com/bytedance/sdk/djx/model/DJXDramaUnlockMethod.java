// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx.model): what unlocked an episode.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
