/*
 * Function object that ignores its Intent argument and returns the wrapped intent's data Uri.
 */
package com.dravilor.care.utils

import android.content.Intent
import android.net.Uri

internal class SafeIntentDataLambda(private val intent: SafeIntent) : ( Intent) -> Uri? {
    override fun invoke(p1: Intent): Uri? {
        return intent.unsafe.data
    }
}
