/*
 * Inflates the dialog_agreement layout and binds its cancel and submit buttons and the content
 * text view under a LinearLayout root. Only the three-argument inflate exists, and it hands the
 * root to bind; bind checks cancel, content_text_view and submit with nested ifs and throws a
 * NullPointerException naming the first one missing.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final Button submit;

  public DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull TextView contentTextView, @NonNull Button submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentTextView = contentTextView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; addView attaches
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    int id = R.id.cancel;
    Button cancel = ViewBindings.findChildViewById(rootView, id);
    if (cancel != null) {
      id = R.id.content_text_view;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView != null) {
        id = R.id.submit;
        Button submit = ViewBindings.findChildViewById(rootView, id);
        if (submit != null) {
          // The cast throws ClassCastException if the root is not a LinearLayout.
          return new DialogAgreementBinding((LinearLayout) rootView, cancel, contentTextView, submit);
        }
      }
    }
    // For example, with cancel present but content_text_view absent, id is R.id.content_text_view
    // and submit is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
