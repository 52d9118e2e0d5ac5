// Stand-in (ad core) for its helpers; the DSP-list request answers at once with the union's own network for the slot, and nothing is fetched.
package com.fenvezo.polyunion;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.DspInfoBack;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class AdUtils {
    private static Context appContext;

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean isValidAppId(String appId) {
        return isNotEmpty(appId);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static void requestDspInfo(Context context, String appId, String slotId, DspInfoBack back, boolean cached, boolean reload) {
        appContext = context.getApplicationContext();
        List<AdReporter.AdItem> items = new ArrayList<>();
        items.add(new AdReporter.AdItem(appId, slotId, AdSource.FENVEZO));
        back.onDspInfosBack(new AdReporter(items, 2), System.currentTimeMillis(), 0);
    }

    public static void requestCachedDspInfo(Context context, String appId, String slotId, DspInfoBack back, boolean cached) {
        requestDspInfo(context, appId, slotId, back, cached, false);
    }

    /** Decodes a local (android.resource, file or content) image; other addresses give null, as nothing is fetched. */
    public static Bitmap loadBitmap(String url, int timeoutMillis) {
        if (isEmpty(url) || appContext == null) return null;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme) && !ContentResolver.SCHEME_FILE.equals(scheme)
                && !ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
