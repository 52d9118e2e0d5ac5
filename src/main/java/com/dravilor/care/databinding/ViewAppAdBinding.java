package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

/**
 * Holds the views of the app ad layout; every field is final and set once in the constructor.
 */
public final class ViewAppAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ImageView appDescriptionAdTag;

  @NonNull
  public final TextView appDeveloperName;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPermissions;

  @NonNull
  public final TextView appPrivacy;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final View blankAppDescription;

  @NonNull
  public final Group groupAppInfo;

  @NonNull
  public final TextView install;

  private ViewAppAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adClose,
      @NonNull TextView appDescription,
      @NonNull ImageView appDescriptionAdTag,
      @NonNull TextView appDeveloperName,
      @NonNull ImageView appLogo,
      @NonNull TextView appName,
      @NonNull TextView appPermissions,
      @NonNull TextView appPrivacy,
      @NonNull TextView appVersion,
      @NonNull View blankAppDescription,
      @NonNull Group groupAppInfo,
      @NonNull TextView install) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.appDescription = appDescription;
    this.appDescriptionAdTag = appDescriptionAdTag;
    this.appDeveloperName = appDeveloperName;
    this.appLogo = appLogo;
    this.appName = appName;
    this.appPermissions = appPermissions;
    this.appPrivacy = appPrivacy;
    this.appVersion = appVersion;
    this.blankAppDescription = blankAppDescription;
    this.groupAppInfo = groupAppInfo;
    this.install = install;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_app_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ad_close;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.app_description;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.app_description_ad_tag;
      ImageView appDescriptionAdTag = ViewBindings.findChildViewById(rootView, id);
      if (appDescriptionAdTag == null) {
        break missingId;
      }

      id = R.id.app_developer_name;
      TextView appDeveloperName = ViewBindings.findChildViewById(rootView, id);
      if (appDeveloperName == null) {
        break missingId;
      }

      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_permissions;
      TextView appPermissions = ViewBindings.findChildViewById(rootView, id);
      if (appPermissions == null) {
        break missingId;
      }

      id = R.id.app_privacy;
      TextView appPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacy == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.blank_app_description;
      View blankAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (blankAppDescription == null) {
        break missingId;
      }

      id = R.id.group_app_info;
      Group groupAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupAppInfo == null) {
        break missingId;
      }

      id = R.id.install;
      TextView install = ViewBindings.findChildViewById(rootView, id);
      if (install == null) {
        break missingId;
      }

      return new ViewAppAdBinding((ConstraintLayout) rootView, adClose, appDescription, appDescriptionAdTag, appDeveloperName, appLogo, appName, appPermissions, appPrivacy, appVersion, blankAppDescription, groupAppInfo, install);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
