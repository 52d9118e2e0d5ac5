// Stand-in (ad core) for an e-commerce native ad: a plain item whose click opens its landing page.
package com.fenvezo.polyunion;

import android.content.Context;
import android.content.Intent;

import com.fenvezo.sdk.ecommerce.EcWebActivity;

import java.util.Collections;
import java.util.List;

public class EcNativeResponse {
    private final Context context;
    private final String title;
    private final String imageUrl;
    private final String landingUrl;

    public EcNativeResponse(Context context, String title, String imageUrl, String landingUrl) {
        this.context = context;
        this.title = title;
        this.imageUrl = imageUrl;
        this.landingUrl = landingUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return title;
    }

    public List<String> getImageUrls() {
        return Collections.singletonList(imageUrl);
    }

    public void handleClick() {
        Intent intent = new Intent(context, EcWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dest_url", landingUrl);
        context.startActivity(intent);
    }
}
