package com.dravilor.care.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Splash binding: title text, logo image and a LinearLayout bottom bar under a ConstraintLayout
 * root, all set once.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout bottomBar;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView logoImage, @NonNull LinearLayout bottomBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
