/*
 * Inflates the activity_setting layout, a NestedScrollView root, and binds fourteen views: entry
 * text views, a SwitchCompat for customRecommendSwitch, the checkUpdate and beian LinearLayouts,
 * and the versionInfo and beianLabel text views. The inflate overloads pass the inflated root to
 * bind, which resolves the fourteen ids one after another in a fixed order and builds the binding
 * only once all are found. The first missing id stops the sequence with a NullPointerException
 * naming it, so later views are not looked up in that case.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The same NestedScrollView that bind received; getRoot returns it with its concrete type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView downloadManager;

  @NonNull
  public final TextView clearData;

  @NonNull
  public final TextView setPrivacy;

  @NonNull
  public final SwitchCompat customRecommendSwitch;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView thirdParty;

  @NonNull
  public final TextView qualificationCertificate;

  @NonNull
  public final TextView aboutCare;

  @NonNull
  public final LinearLayout checkUpdate;

  @NonNull
  public final TextView versionInfo;

  @NonNull
  public final LinearLayout beian;

  @NonNull
  public final TextView beianLabel;

  /**
   * Private, so instances come only from bind, which has checked each view first.
   */
  private ActivitySettingBinding(@NonNull NestedScrollView rootView, @NonNull TextView downloadManager, @NonNull TextView clearData, @NonNull TextView setPrivacy, @NonNull SwitchCompat customRecommendSwitch, @NonNull TextView feedback, @NonNull TextView privacyPolicy, @NonNull TextView userAgreement, @NonNull TextView thirdParty, @NonNull TextView qualificationCertificate, @NonNull TextView aboutCare, @NonNull LinearLayout checkUpdate, @NonNull TextView versionInfo, @NonNull LinearLayout beian, @NonNull TextView beianLabel) {
    this.rootView = rootView;
    this.downloadManager = downloadManager;
    this.clearData = clearData;
    this.setPrivacy = setPrivacy;
    this.customRecommendSwitch = customRecommendSwitch;
    this.feedback = feedback;
    this.privacyPolicy = privacyPolicy;
    this.userAgreement = userAgreement;
    this.thirdParty = thirdParty;
    this.qualificationCertificate = qualificationCertificate;
    this.aboutCare = aboutCare;
    this.checkUpdate = checkUpdate;
    this.versionInfo = versionInfo;
    this.beian = beian;
    this.beianLabel = beianLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, when present, only supplies layout params; addView
    // does the attach when requested.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that was absent.
    missingId: {
      id = R.id.download_manager;
      TextView downloadManager = ViewBindings.findChildViewById(rootView, id);
      if (downloadManager == null) {
        break missingId;
      }

      id = R.id.clear_data;
      TextView clearData = ViewBindings.findChildViewById(rootView, id);
      if (clearData == null) {
        break missingId;
      }

      id = R.id.set_privacy;
      TextView setPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (setPrivacy == null) {
        break missingId;
      }

      // If the view with this id is not a SwitchCompat, the assignment throws ClassCastException
      // rather than the NullPointerException used for a missing view.
      id = R.id.custom_recommend_switch;
      SwitchCompat customRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.third_party;
      TextView thirdParty = ViewBindings.findChildViewById(rootView, id);
      if (thirdParty == null) {
        break missingId;
      }

      id = R.id.qualification_certificate;
      TextView qualificationCertificate = ViewBindings.findChildViewById(rootView, id);
      if (qualificationCertificate == null) {
        break missingId;
      }

      id = R.id.about_care;
      TextView aboutCare = ViewBindings.findChildViewById(rootView, id);
      if (aboutCare == null) {
        break missingId;
      }

      id = R.id.check_update;
      LinearLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.version_info;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // beian and beianLabel are bound as a LinearLayout and a TextView in that order; if both are
      // absent, the message names beian.
      id = R.id.beian;
      LinearLayout beian = ViewBindings.findChildViewById(rootView, id);
      if (beian == null) {
        break missingId;
      }

      id = R.id.beian_label;
      TextView beianLabel = ViewBindings.findChildViewById(rootView, id);
      if (beianLabel == null) {
        break missingId;
      }

      // Fourteen arguments with many TextViews in a row: their order must match the constructor's
      // parameters, and a swap would compile yet put views in the wrong fields.
      return new ActivitySettingBinding((NestedScrollView) rootView, downloadManager, clearData, setPrivacy, customRecommendSwitch, feedback, privacyPolicy, userAgreement, thirdParty, qualificationCertificate, aboutCare, checkUpdate, versionInfo, beian, beianLabel);
    }
    // For example, if the first nine lookups succeed and about_care is missing, id is
    // R.id.about_care and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
