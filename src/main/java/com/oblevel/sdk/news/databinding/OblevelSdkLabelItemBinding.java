/*
 * Binds the label item layout, a FrameLayout holding one TextView, to an object that exposes that
 * TextView as the reason field. Both inflate overloads create the view tree and pass it to bind,
 * which looks up the single child and throws if it is absent.
 */
package com.oblevel.sdk.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblevel.sdk.news.R;

public final class OblevelSdkLabelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView reason;

  private OblevelSdkLabelItemBinding(@NonNull FrameLayout rootView, @NonNull TextView reason) {
    this.rootView = rootView;
    this.reason = reason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblevelSdkLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.oblevel_sdk_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkLabelItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the id is resolved and reported inline if the
    // lookup fails.
    int id = R.id.reason;
    TextView reason = ViewBindings.findChildViewById(rootView, id);
    if (reason == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the root is a FrameLayout and throws ClassCastException otherwise.
    return new OblevelSdkLabelItemBinding((FrameLayout) rootView, reason);
  }
}
