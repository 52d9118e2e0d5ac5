/*
 * Inflates the layout_bottom_navigation_bar_web layout into a required parent and binds back,
 * forward, home and share text views plus a searchButton ConstraintLayout. inflate adds the
 * content to the parent and calls bind on the parent, so getRoot returns that parent. bind
 * resolves the five ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class LayoutBottomNavigationBarWebBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView forwardButton;

  @NonNull
  public final TextView homeButton;

  @NonNull
  public final ConstraintLayout searchButton;

  @NonNull
  public final TextView shareButton;

  public LayoutBottomNavigationBarWebBinding(@NonNull View rootView, @NonNull TextView backButton, @NonNull TextView forwardButton, @NonNull TextView homeButton, @NonNull ConstraintLayout searchButton, @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.homeButton = homeButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationBarWebBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails fast with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches, so the buttons become descendants
    // of parent and bind can find them there.
    inflater.inflate(R.layout.layout_bottom_navigation_bar_web, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBottomNavigationBarWebBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      TextView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      TextView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      ConstraintLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Four TextViews plus a ConstraintLayout: the argument order must match the constructor, as
      // a swap among the TextViews would compile but misplace buttons.
      return new LayoutBottomNavigationBarWebBinding(rootView, backButton, forwardButton, homeButton, searchButton, shareButton);
    }
    // For example, if back and forward are found but home_button is missing, the message names
    // home_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
