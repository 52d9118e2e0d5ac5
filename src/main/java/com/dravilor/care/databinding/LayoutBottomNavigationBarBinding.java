/*
 * Inflates the layout_bottom_navigation_bar layout directly into a required parent and binds its
 * searchButton ConstraintLayout. The root of this binding is the parent itself, because inflate
 * adds the inflated content to the parent and then calls bind on the parent.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class LayoutBottomNavigationBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout searchButton;

  public LayoutBottomNavigationBarBinding(@NonNull View rootView, @NonNull ConstraintLayout searchButton) {
    this.rootView = rootView;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required: without it there is nowhere to put the inflated content and nothing
    // for bind to search, so a null parent fails here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the lookup below runs against the parent.
    inflater.inflate(R.layout.layout_bottom_navigation_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_button;
      ConstraintLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new LayoutBottomNavigationBarBinding(rootView, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
