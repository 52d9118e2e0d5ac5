/*
 * Wraps the oblevel_sdk_fragment_baidu_novel layout, whose FrameLayout root is also exposed as
 * container. Callers either inflate, which finishes in bind, or call bind on an existing view.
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

public final class OblevelSdkFragmentBaiduNovelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private OblevelSdkFragmentBaiduNovelBinding(@NonNull FrameLayout rootView,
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
  public static OblevelSdkFragmentBaiduNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkFragmentBaiduNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only on request, and the layout's root is
    // returned either way.
    View root = inflater.inflate(R.layout.oblevel_sdk_fragment_baidu_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkFragmentBaiduNovelBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named NullPointerException even though the parameter is
    // marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields share this view.
    return new OblevelSdkFragmentBaiduNovelBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
