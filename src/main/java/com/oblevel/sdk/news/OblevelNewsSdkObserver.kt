/*
 * Wraps a function as a LiveData Observer, passing each new value straight to it.
 */
package com.oblevel.sdk.news

import androidx.lifecycle.Observer

private class OblevelNewsSdkObserver(private val function: (t: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
