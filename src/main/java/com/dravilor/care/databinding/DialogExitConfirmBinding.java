/*
 * Inflates the dialog_exit_confirm layout and binds cancel and exit buttons, the noHintCheckBox
 * CheckBox and the noHintLayout LinearLayout under a LinearLayout root. The inflate overloads end
 * in bind, which resolves the four ids in order and returns a binding with every field set, or
 * throws a NullPointerException naming the first absent id.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class DialogExitConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button exit;

  @NonNull
  public final CheckBox noHintCheckBox;

  @NonNull
  public final LinearLayout noHintLayout;

  public DialogExitConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button cancel, @NonNull Button exit, @NonNull CheckBox noHintCheckBox, @NonNull LinearLayout noHintLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.exit = exit;
    this.noHintCheckBox = noHintCheckBox;
    this.noHintLayout = noHintLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; addView attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_exit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a break skips the constructor and leaves id on the failed lookup.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.exit;
      Button exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.no_hint_check_box;
      CheckBox noHintCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noHintCheckBox == null) {
        break missingId;
      }

      id = R.id.no_hint_layout;
      LinearLayout noHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (noHintLayout == null) {
        break missingId;
      }

      // cancel and exit share the Button type, so their argument order matters and a swap would
      // still compile.
      return new DialogExitConfirmBinding((LinearLayout) rootView, cancel, exit, noHintCheckBox, noHintLayout);
    }
    // For example, if no_hint_check_box is absent, the message names it and no_hint_layout is not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
