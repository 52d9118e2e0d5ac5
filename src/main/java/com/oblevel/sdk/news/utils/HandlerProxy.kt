/*
 * Wraps a Handler and forwards each message to it, swallowing any WindowManager.BadTokenException
 * raised during handling.
 */
package com.oblevel.sdk.news.utils

import android.os.Handler
import android.os.Message
import android.view.WindowManager

internal class HandlerProxy(val handler: Handler) : Handler() {
    override fun handleMessage(msg: Message) {
        try {
            handler.handleMessage(msg)
        } catch (e: WindowManager.BadTokenException) {
        }
    }
}
