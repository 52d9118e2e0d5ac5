package com.dravilor.care.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout. policyRow and settingRow are ConstraintLayouts, and policyText and
 * detailText are TextViews.
 */
public final class ActivityPrivacySetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout policyRow;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final ConstraintLayout settingRow;

  @NonNull
  public final TextView detailText;

  /**
   * Parameters alternate row and text. Swapping policyRow with settingRow, or policyText with
   * detailText, still compiles.
   */
  public ActivityPrivacySetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout policyRow, @NonNull TextView policyText,
      @NonNull ConstraintLayout settingRow, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.policyRow = policyRow;
    this.policyText = policyText;
    this.settingRow = settingRow;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
