package com.oblevel.sdk.news.ui.share

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

/**
 * 描述：图片转成数组
 */
fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
    val output = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 100 has no effect.
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
    // Recycled only after compressing; callers passing true must not reuse bmp.
    if (needRecycle) {
        bmp.recycle()
    }

    val result = output.toByteArray()
    try {
        output.close()
    } catch (e: Throwable) {
        e.printStackTrace()
    }

    return result
}
