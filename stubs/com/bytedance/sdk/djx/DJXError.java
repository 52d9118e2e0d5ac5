// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): why a start failed.
package com.bytedance.sdk.djx;

public final class DJXError {

    public final int code;
    public final String msg;

    public DJXError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DJXError(" + code + ", " + msg + ")";
    }
}
