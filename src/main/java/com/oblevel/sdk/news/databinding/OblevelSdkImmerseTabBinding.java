/*
 * Binds a tab layout with an indicator view and a text label under a ConstraintLayout root.
 * inflate creates it unattached, optionally adds it to parent, and lets bind resolve both children
 * before building the binding.
 */
package com.oblevel.sdk.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblevel.sdk.news.R;

/**
 * Holds typed references to the indicator and text children of oblevel_sdk_immerse_tab. Both are
 * required.
 */
public final class OblevelSdkImmerseTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  private OblevelSdkImmerseTabBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblevelSdkImmerseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkImmerseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the layout's own root as the input to
    // bind.
    View root = inflater.inflate(R.layout.oblevel_sdk_immerse_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkImmerseTabBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so after a break it identifies the missing child.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Checked only if indicator was found, so when both are missing the message names indicator.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new OblevelSdkImmerseTabBinding((ConstraintLayout) rootView, indicator, text);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
