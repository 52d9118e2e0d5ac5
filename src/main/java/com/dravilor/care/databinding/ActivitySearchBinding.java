/*
 * Inflates the activity_search layout and binds an AppAdView, a search icon, a RecyclerView, a
 * divider View and an EditToolbar under a ConstraintLayout root. bind checks the five children
 * with nested ifs in that order and builds the binding only at the innermost level; any miss falls
 * out to a throw naming the id being tried. The public constructor lets callers build a binding
 * from views they already have.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;
import com.dravilor.care.view.AppAdView;
import com.dravilor.care.view.EditToolbar;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppAdView appAd;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditToolbar editToolbar;

  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppAdView appAd,
      @NonNull ImageView searchIcon, @NonNull RecyclerView recyclerView,
      @NonNull View divider, @NonNull EditToolbar editToolbar) {
    this.rootView = rootView;
    this.appAd = appAd;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.editToolbar = editToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id = R.id.app_ad;
    AppAdView appAd = ViewBindings.findChildViewById(rootView, id);
    if (appAd != null) {
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon != null) {
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
          id = R.id.divider;
          // divider is bound as a plain View, so any view type with that id satisfies the lookup.
          View divider = ViewBindings.findChildViewById(rootView, id);
          if (divider != null) {
            id = R.id.edit_toolbar;
            EditToolbar editToolbar = ViewBindings.findChildViewById(rootView, id);
            if (editToolbar != null) {
              return new ActivitySearchBinding((ConstraintLayout) rootView, appAd, searchIcon,
                  recyclerView, divider, editToolbar);
            }
          }
        }
      }
    }
    // id holds the lookup that failed; for example, with app_ad, search_icon and recycler_view
    // present but divider absent, the message names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
