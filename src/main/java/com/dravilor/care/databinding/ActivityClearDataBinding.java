package com.dravilor.care.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Clear-data binding with a NestedScrollView root. Cache, cookie and history each have a row
 * layout and a separate CheckBox.
 */
public final class ActivityClearDataBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CheckBox cacheCheckBox;

  @NonNull
  public final CheckBox cookieCheckBox;

  @NonNull
  public final CheckBox historyCheckBox;

  @NonNull
  public final ConstraintLayout cacheRow;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final ConstraintLayout cookieRow;

  @NonNull
  public final ConstraintLayout historyRow;

  /**
   * Three CheckBox and three ConstraintLayout parameters share types, so swapped arguments still
   * compile and bind the wrong view. Keep this exact order.
   */
  public ActivityClearDataBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cacheCheckBox, @NonNull CheckBox cookieCheckBox,
      @NonNull CheckBox historyCheckBox, @NonNull ConstraintLayout cacheRow,
      @NonNull TextView clearButton, @NonNull ConstraintLayout cookieRow,
      @NonNull ConstraintLayout historyRow) {
    this.rootView = rootView;
    this.cacheCheckBox = cacheCheckBox;
    this.cookieCheckBox = cookieCheckBox;
    this.historyCheckBox = historyCheckBox;
    this.cacheRow = cacheRow;
    this.clearButton = clearButton;
    this.cookieRow = cookieRow;
    this.historyRow = historyRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
