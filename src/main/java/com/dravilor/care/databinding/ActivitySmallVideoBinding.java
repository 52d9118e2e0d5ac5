/*
 * Inflates the activity_small_video layout and wraps its FrameLayout root, first checking that a
 * FragmentContainerView with id container exists inside it.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class ActivitySmallVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivitySmallVideoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivitySmallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_small_video, null, false);
    int containerId = R.id.container;
    // The container is only checked, not kept: the binding has no field for it, and its absence
    // throws a NullPointerException naming the id.
    FragmentContainerView container = ViewBindings.findChildViewById(root, containerId);
    if (container == null) {
      String resourceName = root.getResources().getResourceName(containerId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // No parent was used, so the root is unattached and has no parent layout params.
    return new ActivitySmallVideoBinding((FrameLayout) root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
