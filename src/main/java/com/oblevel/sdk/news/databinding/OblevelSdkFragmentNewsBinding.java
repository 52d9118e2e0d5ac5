/*
 * Binds the news fragment layout: a ConstraintLayout root with a RelativeLayout, two TabLayouts, a
 * channel-edit icon and its background, a refresh icon, a HintView, an immerse background and an
 * OblevelViewPager. inflate creates the root without attaching, adds it to parent only when asked,
 * and always routes the view through bind. bind resolves the nine children by id one at a time. It
 * builds the binding only after every lookup succeeds, and the first miss jumps to a shared error
 * that names the missing id.
 */
package com.oblevel.sdk.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.oblevel.sdk.news.R;
import com.oblevel.sdk.news.view.HintView;
import com.oblevel.sdk.news.view.OblevelViewPager;

/**
 * Holds typed references to the nine children of oblevel_sdk_fragment_news. All of them must be
 * present, or bind throws instead of returning a partial binding.
 */
public final class OblevelSdkFragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editChannel;

  @NonNull
  public final View editChannelBackground;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final View immerseBg;

  @NonNull
  public final TabLayout immerseTabLayout;

  @NonNull
  public final ImageView refreshInit;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final OblevelViewPager viewPager;

  private OblevelSdkFragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editChannel, @NonNull View editChannelBackground,
      @NonNull HintView hintView, @NonNull View immerseBg, @NonNull TabLayout immerseTabLayout,
      @NonNull ImageView refreshInit, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout topLayout, @NonNull OblevelViewPager viewPager) {
    this.rootView = rootView;
    this.editChannel = editChannel;
    this.editChannelBackground = editChannelBackground;
    this.hintView = hintView;
    this.immerseBg = immerseBg;
    this.immerseTabLayout = immerseTabLayout;
    this.refreshInit = refreshInit;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblevelSdkFragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblevelSdkFragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater, so the returned root is always this
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.oblevel_sdk_fragment_news, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblevelSdkFragmentNewsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id failed.
    int id;
    missingId: {
      id = R.id.edit_channel;
      // findChildViewById returns null when no matching child exists, which is how each absence is
      // detected.
      ImageView editChannel = ViewBindings.findChildViewById(rootView, id);
      if (editChannel == null) {
        break missingId;
      }

      id = R.id.edit_channel_background;
      View editChannelBackground = ViewBindings.findChildViewById(rootView, id);
      if (editChannelBackground == null) {
        break missingId;
      }

      id = R.id.hint_view;
      // The generic lookup is cast to the declared field type, so a view of another class under
      // this id fails with ClassCastException instead of breaking.
      HintView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.immerse_bg;
      View immerseBg = ViewBindings.findChildViewById(rootView, id);
      if (immerseBg == null) {
        break missingId;
      }

      id = R.id.immerse_tab_layout;
      TabLayout immerseTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (immerseTabLayout == null) {
        break missingId;
      }

      id = R.id.refresh_init;
      ImageView refreshInit = ViewBindings.findChildViewById(rootView, id);
      if (refreshInit == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      OblevelViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new OblevelSdkFragmentNewsBinding((ConstraintLayout) rootView, editChannel,
          editChannelBackground, hintView, immerseBg, immerseTabLayout, refreshInit, tabLayout,
          topLayout, viewPager);
    }
    // If edit_channel and edit_channel_background exist but hint_view does not, id still holds
    // R.id.hint_view here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
