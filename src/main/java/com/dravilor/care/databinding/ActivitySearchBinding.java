package com.dravilor.care.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravilor.care.view.AppAdView;
import com.dravilor.care.view.EditToolbar;

/**
 * Search binding: EditToolbar, RecyclerView results list, an AppAdView, a search icon and a
 * divider under a ConstraintLayout root.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppAdView adView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View divider;

  @NonNull
  public final EditToolbar searchToolbar;

  /**
   * divider is typed as plain View, so any view class in the layout fits it.
   */
  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppAdView adView,
      @NonNull ImageView searchIcon, @NonNull RecyclerView resultList,
      @NonNull View divider, @NonNull EditToolbar searchToolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.searchIcon = searchIcon;
    this.resultList = resultList;
    this.divider = divider;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
