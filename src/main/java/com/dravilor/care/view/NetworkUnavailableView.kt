/*
 * Inflates layout_network_unavailable_view into itself and passes taps on its button to a callback
 * the caller sets.
 */
package com.dravilor.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravilor.care.R

class NetworkUnavailableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_network_unavailable_view, this)
        // The listener is looked up only when a tap happens, so nothing runs until
        // setOnClickListener has been called. Its null initializer runs after this block.
        findViewById<TextView>(R.id.button).setOnClickListener { listener?.invoke() }
    }

    private var listener: (() -> Unit)? = null

    fun setOnClickListener(listener: () -> Unit) {
        this.listener = listener
    }
}
