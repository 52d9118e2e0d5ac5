// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): events of a drama draw
// (full-screen) widget.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.List;
import java.util.Map;

public abstract class IDJXDrawListener {

    public void onDJXRequestStart(Map<String, Object> map) {
    }

    public void onDJXRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDJXRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoPause(Map<String, Object> map) {
    }

    public void onDJXVideoContinue(Map<String, Object> map) {
    }

    public void onDJXVideoCompletion(Map<String, Object> map) {
    }

    public void onDJXVideoOver(Map<String, Object> map) {
    }

    public void onDJXSeekTo(int position, long time) {
    }

    public void onDJXClose() {
    }

    public void onChannelTabChange(int channel) {
    }

    public void onDJXRefreshFinish() {
    }

    public void onDJXReportResult(boolean isSucceed, Map<String, Object> map) {
    }

    public void onDurationChange(long current) {
    }
}
