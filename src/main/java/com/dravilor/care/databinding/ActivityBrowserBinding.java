package com.dravilor.care.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravilor.care.view.OblevelViewPager;

/**
 * Holds the root FrameLayout and the OblevelViewPager inside it; both are final and assigned only
 * in the constructor.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final OblevelViewPager viewPager;

  public ActivityBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull OblevelViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
