/*
 * Inflates the activity_drama layout and wraps its FrameLayout root, with no child views looked up
 * and no bind method.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravilor.care.R;

public final class ActivityDramaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityDramaBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, and the cast throws ClassCastException if the layout root is not a
    // FrameLayout.
    return new ActivityDramaBinding(
        (FrameLayout) inflater.inflate(R.layout.activity_drama, null, false));
  }
}
