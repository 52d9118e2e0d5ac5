/*
 * Click handler that reloads the held WebView's current page. A null WebView makes the click do
 * nothing.
 */
package com.dravilor.care.ui.web;

import android.view.View;
import android.webkit.WebView;

public final class ReloadClickListener implements View.OnClickListener {
    public final WebView webView;

    public ReloadClickListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        if (webView != null) webView.reload();
    }
}
