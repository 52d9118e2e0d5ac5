package com.dravilor.care.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Settings binding under a NestedScrollView root: eleven ConstraintLayout rows, one SwitchCompat
 * and the version TextView.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout aboutRow;

  @NonNull
  public final ConstraintLayout accountRow;

  @NonNull
  public final ConstraintLayout cleanRow;

  @NonNull
  public final ConstraintLayout feedbackRow;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final ConstraintLayout languageRow;

  @NonNull
  public final ConstraintLayout logoutRow;

  @NonNull
  public final ConstraintLayout permissionRow;

  @NonNull
  public final ConstraintLayout privacyRow;

  @NonNull
  public final ConstraintLayout shareRow;

  @NonNull
  public final ConstraintLayout storageRow;

  @NonNull
  public final ConstraintLayout updateRow;

  @NonNull
  public final TextView versionText;

  /**
   * Eleven ConstraintLayout parameters share one type, so a misordered argument compiles and binds
   * the wrong row. notificationSwitch sits between feedbackRow and languageRow.
   */
  public ActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout aboutRow, @NonNull ConstraintLayout accountRow,
      @NonNull ConstraintLayout cleanRow, @NonNull ConstraintLayout feedbackRow,
      @NonNull SwitchCompat notificationSwitch, @NonNull ConstraintLayout languageRow,
      @NonNull ConstraintLayout logoutRow, @NonNull ConstraintLayout permissionRow,
      @NonNull ConstraintLayout privacyRow, @NonNull ConstraintLayout shareRow,
      @NonNull ConstraintLayout storageRow, @NonNull ConstraintLayout updateRow,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.aboutRow = aboutRow;
    this.accountRow = accountRow;
    this.cleanRow = cleanRow;
    this.feedbackRow = feedbackRow;
    this.notificationSwitch = notificationSwitch;
    this.languageRow = languageRow;
    this.logoutRow = logoutRow;
    this.permissionRow = permissionRow;
    this.privacyRow = privacyRow;
    this.shareRow = shareRow;
    this.storageRow = storageRow;
    this.updateRow = updateRow;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
