// Stand-in for the GDT download-confirm hook.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int confirmType, String apkInfoUrl, DownloadConfirmCallBack callBack);
}
