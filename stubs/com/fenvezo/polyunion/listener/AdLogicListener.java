// Stand-in (ad core) for the steps an AdView's flow offers its loader.
package com.fenvezo.polyunion.listener;

public interface AdLogicListener {
    void onAdFailed(String errMsg);

    void requestNextDsp(String errMsg);

    void sendRealResMonitor(boolean success);
}
