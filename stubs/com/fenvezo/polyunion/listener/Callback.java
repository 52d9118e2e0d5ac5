// Stand-in (ad core) for the answer to showing a between-activity card.
package com.fenvezo.polyunion.listener;

public interface Callback {
    void onFinish();
}
