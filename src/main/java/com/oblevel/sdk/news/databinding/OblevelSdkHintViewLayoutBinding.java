/*
 * Binds the hint view layout: a ConstraintLayout root with button, description and hint texts and
 * an image. inflate creates the root unattached, adds it to parent on request and passes it to
 * bind. bind checks the four children in order and throws for the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblevel.sdk.news.R;

/**
 * Holds typed references for oblevel_sdk_hint_view_layout. Its bg field is the root view itself,
 * not a separate child.
 */
public final class OblevelSdkHintViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView image;

  private OblevelSdkHintViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull TextView button, @NonNull TextView des,
      @NonNull TextView hint, @NonNull ImageView image) {
    this.rootView = rootView;
    this.bg = bg;
    this.button = button;
    this.des = des;
    this.hint = hint;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblevelSdkHintViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkHintViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so the returned binding always wraps this layout's
    // root.
    View root = inflater.inflate(R.layout.oblevel_sdk_hint_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkHintViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      // id is first assigned here, and every break below leaves it naming the child just looked
      // up.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootView and bg receive the same object, so getRoot() and bg are interchangeable.
      return new OblevelSdkHintViewLayoutBinding((ConstraintLayout) rootView, bg, button, des, hint,
          image);
    }
    // If button and des exist but hint is missing, id is R.id.hint and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
