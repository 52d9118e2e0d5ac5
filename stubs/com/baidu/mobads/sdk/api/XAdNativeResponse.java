// Stand-in for the Baidu self-render response type that takes a dislike listener.
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {
    void setAdDislikeListener(AdDislikeListener listener);
}
