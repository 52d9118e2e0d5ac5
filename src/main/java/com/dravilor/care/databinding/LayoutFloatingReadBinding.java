/*
 * Inflates the layout_floating_read layout into a required parent and binds the playStatusIcon and
 * ring image views. inflate attaches the content to the parent and binds against the parent, which
 * becomes getRoot; bind looks up play_status_icon and then ring, and throws a NullPointerException
 * naming the first missing one.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class LayoutFloatingReadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView playStatusIcon;

  @NonNull
  public final ImageView ring;

  public LayoutFloatingReadBinding(@NonNull View rootView, @NonNull ImageView playStatusIcon, @NonNull ImageView ring) {
    this.rootView = rootView;
    this.playStatusIcon = playStatusIcon;
    this.ring = ring;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingReadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with a NullPointerException carrying the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_floating_read, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFloatingReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_status_icon;
      ImageView playStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (playStatusIcon == null) {
        break missingId;
      }

      id = R.id.ring;
      ImageView ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      // Both fields are ImageViews, so playStatusIcon and ring must stay in this order to land in
      // the right fields.
      return new LayoutFloatingReadBinding(rootView, playStatusIcon, ring);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
