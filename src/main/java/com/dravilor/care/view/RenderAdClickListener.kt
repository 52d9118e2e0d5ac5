/*
 * Any click calls clear() on the render ad view.
 */
package com.dravilor.care.view

import android.view.View

class RenderAdClickListener(private val adView: RenderAdView) : View.OnClickListener {

    override fun onClick(v: View) {
        adView.clear()
    }

}
