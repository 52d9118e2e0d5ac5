/*
 * Gives typed access to the oblevel_sdk_activity_baidu_novel layout, whose root FrameLayout also
 * serves as its container. inflate builds the view unattached, adds it to parent on request, then
 * passes it to bind.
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

public final class OblevelSdkActivityBaiduNovelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private OblevelSdkActivityBaiduNovelBinding(@NonNull FrameLayout rootView,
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
  public static OblevelSdkActivityBaiduNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkActivityBaiduNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, while attachment is left to addView
    // below.
    View root = inflater.inflate(R.layout.oblevel_sdk_activity_baidu_novel, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkActivityBaiduNovelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One view fills both fields, so container equals getRoot(); a root that is not a FrameLayout
    // throws ClassCastException.
    return new OblevelSdkActivityBaiduNovelBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
