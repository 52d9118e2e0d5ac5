/*
 * Inflates the activity_browser layout and binds its single OblevelViewPager child. Both inflate
 * overloads pass the inflated root to bind, which fails fast with a NullPointerException naming
 * view_pager if that child is absent.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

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

  /**
   * The constructor is public, so a binding can also be built from views obtained elsewhere; bind
   * is the path that checks the child exists.
   */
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

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    OblevelViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view_pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException if the layout root is not a FrameLayout.
    return new ActivityBrowserBinding((FrameLayout) rootView, viewPager);
  }
}
