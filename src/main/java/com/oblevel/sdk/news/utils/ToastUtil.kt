/*
 * Shows long or short toasts from text or a string resource, always through the application
 * context. On API levels below 26, each toast first passes through hookToast before show is
 * called. hookToast uses reflection to replace the handler inside the toast's private mTN object
 * with a HandlerProxy that wraps the original handler.
 */
package com.oblevel.sdk.news.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.widget.Toast

import androidx.annotation.StringRes

import java.lang.reflect.Field

object ToastUtil {
    fun showLongToast(context: Context, text: CharSequence) {
        val toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG)
        if (Build.VERSION.SDK_INT < 26) {
            hookToast(toast)
        }
        toast.show()
    }

    fun showLongToast(context: Context, @StringRes resId: Int) {
        val toast = Toast.makeText(context.applicationContext, resId, Toast.LENGTH_LONG)
        if (Build.VERSION.SDK_INT < 26) {
            hookToast(toast)
        }
        toast.show()
    }

    fun showShortToast(context: Context, @StringRes resId: Int) {
        val toast = Toast.makeText(context.applicationContext, resId, Toast.LENGTH_SHORT)
        if (Build.VERSION.SDK_INT < 26) {
            hookToast(toast)
        }
        toast.show()
    }

    fun showShortToast(context: Context, text: CharSequence) {
        val toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)
        if (Build.VERSION.SDK_INT < 26) {
            hookToast(toast)
        }
        toast.show()
    }

    @SuppressLint("PrivateApi")
    fun hookToast(toast: Toast) {
        try {
            // Fields are found by name through reflection. If a field is missing or inaccessible,
            // the error is only printed and the toast shows unmodified; other exceptions, such as
            // a failed cast to Handler, are not caught.
            val field: Field = Toast::class.java.getDeclaredField("mTN")
            field.isAccessible = true
            val mTN: Any = field.get(toast)
            val mHandlerField: Field = mTN.javaClass.getDeclaredField("mHandler")
            mHandlerField.isAccessible = true
            val mHandler: Handler = mHandlerField.get(mTN) as Handler
            mHandlerField.set(mTN, HandlerProxy(mHandler))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
