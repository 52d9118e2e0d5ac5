/*
 * Binds a toolbar layout whose LinearLayout root holds a display text view and a close text view,
 * created either by inflation or from an existing view. Both inflate overloads end in bind, which
 * checks each child in turn.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class UiDislpayToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final TextView searchClose;

  public UiDislpayToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView displayText, @NonNull TextView searchClose) {
    this.rootView = rootView;
    this.displayText = displayText;
    this.searchClose = searchClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDislpayToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDislpayToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The optional attach happens by hand below and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_dislpay_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDislpayToolbarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below can report which child was missing; for
    // example, it reports search_close when only display_text is present.
    int id;
    missingId: {
      id = R.id.display_text;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.search_close;
      TextView searchClose = ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      return new UiDislpayToolbarBinding((LinearLayout) rootView, displayText, searchClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
