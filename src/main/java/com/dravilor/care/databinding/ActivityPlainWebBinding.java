/*
 * Inflates the activity_plain_web layout and binds a HintView, a ProgressBar and a WebView under a
 * ConstraintLayout root. The inflate overloads pass the root to bind, which checks the three
 * children with nested ifs in that order; bind calls the constructor only when all three are
 * found, otherwise control falls through to a throw naming the first missing id. The constructor
 * is public, so a binding can also be assembled from views found elsewhere without those checks.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

import com.dravilor.care.view.HintView;

public final class ActivityPlainWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public ActivityPlainWebBinding(@NonNull ConstraintLayout rootView, @NonNull HintView hintView,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.hintView = hintView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlainWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlainWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; attaching is done by
    // addView when requested.
    View root = inflater.inflate(R.layout.activity_plain_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlainWebBinding bind(@NonNull View rootView) {
    int id = R.id.hint_view;
    HintView hintView = ViewBindings.findChildViewById(rootView, id);
    if (hintView != null) {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
          return new ActivityPlainWebBinding((ConstraintLayout) rootView, hintView, progressBar,
              webView);
        }
      }
    }
    // id was advanced just before each lookup, so it names the first failure; with hint_view and
    // progress_bar present but web_view absent, the message names web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
