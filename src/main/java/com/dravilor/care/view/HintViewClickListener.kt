/*
 * Relays clicks to the hint view's optional clickListener, and does nothing without one.
 */
package com.dravilor.care.view

import android.view.View

class HintViewClickListener(private val hintView: HintView) : View.OnClickListener {

    override fun onClick(v: View) {
        hintView.clickListener?.onClick(v)
    }

}
