/*
 * Binds an ad layout under a ConstraintLayout root: a close button, an image, a title, a group of
 * app detail texts, a video container and an install text. Instances come only from inflate or
 * bind, since the constructor is private, so every field has passed a non-null lookup. bind
 * resolves the eleven children in a fixed order and stops at the first one missing, throwing with
 * that view's resource name.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewRenderAdBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final ShapeableImageView adImage;

  @NonNull
  public final TextView adTitle;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references as one unit rather
   * than containing them.
   */
  @NonNull
  public final Group appGroup;

  @NonNull
  public final TextView appDeveloperName;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPermissions;

  @NonNull
  public final TextView appPrivacy;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final FrameLayout gmAdVideo;

  @NonNull
  public final TextView install;

  /**
   * Private, so no caller can build a binding with null or mismatched views except through bind.
   */
  private ViewRenderAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adClose,
      @NonNull ShapeableImageView adImage,
      @NonNull TextView adTitle,
      @NonNull Group appGroup,
      @NonNull TextView appDeveloperName,
      @NonNull TextView appName,
      @NonNull TextView appPermissions,
      @NonNull TextView appPrivacy,
      @NonNull TextView appVersion,
      @NonNull FrameLayout gmAdVideo,
      @NonNull TextView install) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adImage = adImage;
    this.adTitle = adTitle;
    this.appGroup = appGroup;
    this.appDeveloperName = appDeveloperName;
    this.appName = appName;
    this.appPermissions = appPermissions;
    this.appPrivacy = appPrivacy;
    this.appVersion = appVersion;
    this.gmAdVideo = gmAdVideo;
    this.install = install;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRenderAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so inflation has no parent layout parameters and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRenderAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. Attachment is done
    // afterwards, so bind always receives the layout's own root. A true attachToParent with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.view_render_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRenderAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment comes before its lookup, so breaking out leaves id on the first absent
    // child. A layout lacking both app_name and install reports app_name, because app_name is
    // checked earlier.
    missingId: {
      id = R.id.ad_close;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ShapeableImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.app_group;
      Group appGroup = ViewBindings.findChildViewById(rootView, id);
      if (appGroup == null) {
        break missingId;
      }

      id = R.id.app_developer_name;
      TextView appDeveloperName = ViewBindings.findChildViewById(rootView, id);
      if (appDeveloperName == null) {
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

      id = R.id.gm_ad_video;
      FrameLayout gmAdVideo = ViewBindings.findChildViewById(rootView, id);
      if (gmAdVideo == null) {
        break missingId;
      }

      id = R.id.install;
      TextView install = ViewBindings.findChildViewById(rootView, id);
      if (install == null) {
        break missingId;
      }

      // The root's type is not checked until here: a root of another type throws
      // ClassCastException even after all eleven children were found.
      return new ViewRenderAdBinding((ConstraintLayout) rootView, adClose, adImage, adTitle, appGroup, appDeveloperName, appName, appPermissions, appPrivacy, appVersion, gmAdVideo, install);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
