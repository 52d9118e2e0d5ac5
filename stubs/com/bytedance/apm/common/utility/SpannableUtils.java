// Stand-in for ByteDance APM's text helper: turns the HTML in a string into styled text with clickable links.
package com.bytedance.apm.common.utility;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

public final class SpannableUtils {
    public static Spanned buildSpannable(String text, Context context) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
