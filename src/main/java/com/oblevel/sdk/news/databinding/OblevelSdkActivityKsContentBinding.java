/*
 * Gives typed access to the oblevel_sdk_activity_ks_content layout, a single FrameLayout that
 * serves as both root and container. Both inflate overloads end in bind, which wraps the view.
 */
package com.oblevel.sdk.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblevel.sdk.news.R;

public final class OblevelSdkActivityKsContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private OblevelSdkActivityKsContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblevelSdkActivityKsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkActivityKsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root returned is the layout's own rather than parent; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.oblevel_sdk_activity_ks_content, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkActivityKsContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are the same object, and any root other than a FrameLayout fails the
    // cast.
    return new OblevelSdkActivityKsContentBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
