// Stand-in (ad core) for showing an interstitial: a plain dialog with the express view, or the native ad's image and title; closing it tells the ad's listener.
package com.fenvezo.polyunion;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvezo.polyunion.util.UIUtils;
import com.fenvezo.polyunion.view.NativeInterstialAd;

public class InterstitialShowController {
    private Dialog dialog;
    private NativeInterstialAd ad;

    public void showExpressAd(Activity activity, NativeInterstialAd ad, NativeShowInfo data) {
        FrameLayout content = new FrameLayout(activity);
        UIUtils.removeFromParent(data.getExpressView());
        content.addView(data.getExpressView());
        show(activity, ad, content);
    }

    public void showNativeAd(Activity activity, NativeInterstialAd ad, int showType, NativeShowInfo data) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(data.getImage());
        content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(activity);
        title.setText(data.getTitle());
        content.addView(title);
        show(activity, ad, content);
        data.getResponse().registerNativeClickableView(content);
    }

    private void show(Activity activity, NativeInterstialAd ad, ViewGroup content) {
        this.ad = ad;
        TextView closeView = new TextView(activity);
        closeView.setText("\u00d7");
        closeView.setOnClickListener(v -> close());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(closeView);
        root.addView(content);
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hide() {
        if (dialog != null) dialog.hide();
    }

    public void onAdClose() {
        close();
    }

    public void close() {
        if (dialog == null) return;
        dialog.dismiss();
        dialog = null;
        ad.getListener().onAdDismissed();
    }
}
