/*
 * Binds the sub-news list layout: a FrameLayout root containing a HintView, a load-success
 * TextView, a RecyclerView2 and a SwipeRefreshLayout. inflate makes the root unattached,
 * optionally adds it to parent, and then calls bind. bind looks up the four children in order and
 * either returns a complete binding or throws for the first one missing.
 */
package com.oblevel.sdk.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblevel.sdk.news.R;
import com.oblevel.sdk.news.view.HintView;
import com.oblevel.sdk.news.view.recyclerview2.RecyclerView2;

/**
 * Holds typed references to the four children of oblevel_sdk_fragment_sub_news. The root must be a
 * FrameLayout, or the cast in bind fails.
 */
public final class OblevelSdkFragmentSubNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final TextView loadSuccessHint;

  @NonNull
  public final RecyclerView2 subRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private OblevelSdkFragmentSubNewsBinding(@NonNull FrameLayout rootView,
      @NonNull HintView hintView, @NonNull TextView loadSuccessHint,
      @NonNull RecyclerView2 subRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.hintView = hintView;
    this.loadSuccessHint = loadSuccessHint;
    this.subRecyclerView = subRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblevelSdkFragmentSubNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkFragmentSubNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached, so bind receives
    // this layout's root.
    View root = inflater.inflate(R.layout.oblevel_sdk_fragment_sub_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkFragmentSubNewsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure message can name it.
    int id;
    // Each null result breaks out of this block, skipping the constructor and landing on the throw
    // below.
    missingId: {
      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.load_success_hint;
      TextView loadSuccessHint = ViewBindings.findChildViewById(rootView, id);
      if (loadSuccessHint == null) {
        break missingId;
      }

      // Lookup order decides what is reported: with both sub_recyclerView and swipe_refresh_layout
      // absent, only sub_recyclerView is named.
      id = R.id.sub_recyclerView;
      RecyclerView2 subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // A match of a different class throws ClassCastException rather than breaking.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new OblevelSdkFragmentSubNewsBinding((FrameLayout) rootView, hintView, loadSuccessHint,
          subRecyclerView, swipeRefreshLayout);
    }
    // The message carries the full resource name from getResourceName, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
