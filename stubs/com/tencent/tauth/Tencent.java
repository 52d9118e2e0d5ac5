// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent). It shares nothing: without the
// QQ app (package com.tencent.mobileqq) a share ends in onError "QQ not installed"; with it, the
// share is not handed over and ends in onCancel. It never reports a share as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static boolean permissionGranted;

    private Tencent() {
    }

    /** The user's consent to the SDK; without it createInstance gives null. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return permissionGranted ? new Tencent() : null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, listener);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSupportShareToQQ(Context context) {
        return new Tencent().isQQInstalled(context);
    }

    public static boolean isSupportPushToQZone(Context context) {
        return new Tencent().isQQInstalled(context);
    }

    /** No share is ever waiting for a result, so none is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void answer(Context context, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (isQQInstalled(context)) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(-6, "QQ not installed", null));
        }
    }
}
