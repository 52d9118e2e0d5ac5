/*
 * Binds the edit-channel dialog layout: a ConstraintLayout root holding a drag bar, guide, hint,
 * title and save texts, and a RecyclerView. inflate creates the root unattached, optionally adds
 * it to parent, and hands it to bind. bind looks up each child by id in a fixed order before
 * constructing the binding.
 */
package com.oblevel.sdk.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblevel.sdk.news.R;

/**
 * Holds typed references to the six children of oblevel_sdk_dialog_edit_channel. If any child is
 * absent, bind fails.
 */
public final class OblevelSdkDialogEditChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragBar;

  @NonNull
  public final TextView guide;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  private OblevelSdkDialogEditChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragBar, @NonNull TextView guide, @NonNull TextView hint,
      @NonNull RecyclerView recyclerView, @NonNull TextView save, @NonNull TextView title) {
    this.rootView = rootView;
    this.dragBar = dragBar;
    this.guide = guide;
    this.hint = hint;
    this.recyclerView = recyclerView;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblevelSdkDialogEditChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkDialogEditChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView afterwards rather than by the inflater, so bind
    // receives the inflated root, not parent.
    View root = inflater.inflate(R.layout.oblevel_sdk_dialog_edit_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkDialogEditChannelBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names exactly the child that was not
    // found.
    int id;
    // The labeled block gives one exit for every missing child: breaking skips the return and
    // reaches the shared error path below.
    missingId: {
      // Lookups run in this order; if guide and save are both absent, only guide is reported
      // because the first miss stops the search.
      id = R.id.drag_bar;
      View dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      id = R.id.guide;
      TextView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OblevelSdkDialogEditChannelBinding((ConstraintLayout) rootView, dragBar, guide,
          hint, recyclerView, save, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
