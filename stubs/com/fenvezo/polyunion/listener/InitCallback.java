// Stand-in (ad core) for the answer to setting up an ad network.
package com.fenvezo.polyunion.listener;

public interface InitCallback {
    void success();

    void fail(int code, String msg);
}
