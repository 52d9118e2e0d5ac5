/*
 * Wraps the inflated edit-channel item layout, a ConstraintLayout, in an object whose final fields
 * hold its eight child views, so callers look each view up once instead of searching the tree
 * repeatedly. Either inflate overload builds the view tree and hands its root to bind, which finds
 * every child by id in a fixed order and fails fast on the first one that is absent. The fields
 * are set once in the private constructor and never reassigned, so a binding stays tied to the
 * view tree it was built from.
 */
package com.oblevel.sdk.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblevel.sdk.news.R;

public final class OblevelSdkItemEditChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView checkboxGuide;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final TextView guide;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icHand;

  @NonNull
  public final TextView title;

  private OblevelSdkItemEditChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView checkbox, @NonNull ImageView checkboxGuide,
      @NonNull ImageView dragIcon, @NonNull TextView guide, @NonNull TextView hint,
      @NonNull ImageView icHand, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkbox = checkbox;
    this.checkboxGuide = checkboxGuide;
    this.dragIcon = dragIcon;
    this.guide = guide;
    this.hint = hint;
    this.icHand = icHand;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblevelSdkItemEditChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkItemEditChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching; the parent, when given, only supplies layout
    // params here, and attaching is done separately below. When attachToParent is true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.oblevel_sdk_item_edit_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkItemEditChannelBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // skips the constructor call and falls through to the exception below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_guide;
      ImageView checkboxGuide = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGuide == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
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

      id = R.id.ic_hand;
      ImageView icHand = ViewBindings.findChildViewById(rootView, id);
      if (icHand == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new OblevelSdkItemEditChannelBinding((ConstraintLayout) rootView, barrier, checkbox,
          checkboxGuide, dragIcon, guide, hint, icHand, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // first view found missing; for example, a layout lacking both hint and title reports the hint
    // id, because hint is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
