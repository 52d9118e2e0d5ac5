/*
 * Declares three main-thread hooks, for start, error and success, each taking a nullable Drawable
 * and doing nothing unless overridden.
 */
package app.callback

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

/**
 * Main-thread callbacks that receive [Drawable]s.
 */
interface TargetCallbacks {
    @MainThread
    fun onStart( placeholder: Drawable?) {}

    @MainThread
    fun onError( error: Drawable?) {}

    @MainThread
    fun onSuccess( result: Drawable?) {}
}
