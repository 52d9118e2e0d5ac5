/*
 * Forwards every click on the attached view to the ad view's hideAd.
 */
package com.dravilor.care.view

import android.view.View

class AppAdClickListener(
  private val adView: AppAdView
) : View.OnClickListener {

  override fun onClick(v: View?) {
    adView.hideAd()
  }

}
