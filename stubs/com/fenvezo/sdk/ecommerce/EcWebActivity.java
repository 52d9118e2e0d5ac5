// Stand-in for the Fenvezo e-commerce landing page: a plain WebView showing the "dest_url" it is started with.
package com.fenvezo.sdk.ecommerce;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class EcWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("dest_url");
        if (url != null) webView.loadUrl(url);
    }
}
