/*
 * Lists the share targets; the dispatcher acts only on QQ, QZONE, WX and WX_CIRCLE.
 */
package com.oblevel.sdk.news.ui.share

import androidx.annotation.Keep

@Keep
enum class ShareType {
    QQ,
    QZONE,
    WX,
    WX_CIRCLE,
    COPY,
    OTHERS
}
