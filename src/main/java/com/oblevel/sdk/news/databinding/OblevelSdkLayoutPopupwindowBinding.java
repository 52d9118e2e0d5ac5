/*
 * Binds the popup layout, a ConstraintLayout with two sections each made of an icon, a title and a
 * RecyclerView, to an object with one final field per child view. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which resolves the six children by id in order and throws an exception naming the first
 * one absent. Nothing here sets adapters or layout managers on the two RecyclerViews; the binding
 * only holds references to them.
 */
package com.oblevel.sdk.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblevel.sdk.news.R;

public final class OblevelSdkLayoutPopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dislikeRecyclerView;

  @NonNull
  public final TextView dislikeTitle;

  @NonNull
  public final RecyclerView hideRecyclerView;

  @NonNull
  public final TextView hideTitle;

  @NonNull
  public final ImageView icDislike;

  @NonNull
  public final ImageView icHide;

  private OblevelSdkLayoutPopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dislikeRecyclerView, @NonNull TextView dislikeTitle,
      @NonNull RecyclerView hideRecyclerView, @NonNull TextView hideTitle,
      @NonNull ImageView icDislike, @NonNull ImageView icHide) {
    this.rootView = rootView;
    this.dislikeRecyclerView = dislikeRecyclerView;
    this.dislikeTitle = dislikeTitle;
    this.hideRecyclerView = hideRecyclerView;
    this.hideTitle = hideTitle;
    this.icDislike = icDislike;
    this.icHide = icHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblevelSdkLayoutPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false yields a detached root that has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkLayoutPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, gives the root its layout params during inflation; the actual
    // attach happens below only when requested, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.oblevel_sdk_layout_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkLayoutPopupwindowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order: dislike list, dislike title, hide list, hide title, then the two
    // icons. The first null breaks out of the block with id set to that view's id.
    missingId: {
      id = R.id.dislike_recycler_view;
      RecyclerView dislikeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dislikeRecyclerView == null) {
        break missingId;
      }

      id = R.id.dislike_title;
      TextView dislikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dislikeTitle == null) {
        break missingId;
      }

      id = R.id.hide_recycler_view;
      RecyclerView hideRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hideRecyclerView == null) {
        break missingId;
      }

      id = R.id.hide_title;
      TextView hideTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideTitle == null) {
        break missingId;
      }

      id = R.id.ic_dislike;
      ImageView icDislike = ViewBindings.findChildViewById(rootView, id);
      if (icDislike == null) {
        break missingId;
      }

      id = R.id.ic_hide;
      ImageView icHide = ViewBindings.findChildViewById(rootView, id);
      if (icHide == null) {
        break missingId;
      }

      // All six views were found; the root cast fails with ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new OblevelSdkLayoutPopupwindowBinding((ConstraintLayout) rootView,
          dislikeRecyclerView, dislikeTitle, hideRecyclerView, hideTitle, icDislike, icHide);
    }
    // Converts the id to its resource name, so a layout lacking both titles reports the
    // dislike_title id, since it is the earlier of the two checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
