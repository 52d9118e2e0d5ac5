/*
 * Inflates the activity_splash layout and binds a count-down text view, an image, a license
 * LinearLayout and a title text view under a ConstraintLayout root. The inflate overloads pass the
 * root to bind, which tests the four children with nested ifs in that order and builds the binding
 * only at the innermost level; a miss anywhere falls through to one throw that names the id being
 * tried.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout licenseLayout;

  @NonNull
  public final TextView titleText;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countDownText,
      @NonNull ImageView image, @NonNull LinearLayout licenseLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.image = image;
    this.licenseLayout = licenseLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id = R.id.count_down_text;
    TextView countDownText = ViewBindings.findChildViewById(rootView, id);
    if (countDownText != null) {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image != null) {
        id = R.id.license_layout;
        LinearLayout licenseLayout = ViewBindings.findChildViewById(rootView, id);
        if (licenseLayout != null) {
          id = R.id.title_text;
          TextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText != null) {
            return new ActivitySplashBinding((ConstraintLayout) rootView, countDownText, image,
                licenseLayout, titleText);
          }
        }
      }
    }
    // id names the failed lookup; for example, with count_down_text and image found but
    // license_layout missing, the message names license_layout and title_text is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
