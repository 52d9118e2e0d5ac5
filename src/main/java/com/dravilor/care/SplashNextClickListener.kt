/*
 * Forwards any click on its view to the splash activity's goToMain().
 */
package com.dravilor.care

import android.view.View

class SplashNextClickListener(val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.goToMain()
    }
}
