// Stand-in for iFlytek MSC (com.iflytek.cloud): told when a recognizer or synthesizer is ready.
package com.iflytek.cloud;

public interface InitListener {

    /** code 0 means ready. */
    void onInit(int code);
}
