// Stand-in (ad core) for the app's listener on an ad's app download.
package com.fenvezo.polyunion.listener;

public interface FenveZoAppDownloadListener {
    void onIdle();

    void onProgressUpdate(int progress);

    void onDownloadPaused();

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
