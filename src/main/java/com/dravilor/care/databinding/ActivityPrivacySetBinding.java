/*
 * Inflates the activity_privacy_set layout and binds two rows, location and record audio, each as
 * a LinearLayout container plus its TextView. The inflate overloads hand the root to bind, which
 * looks the four children up in row order and returns only when every one is present; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class ActivityPrivacySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LinearLayout recordAudioLayout;

  @NonNull
  public final TextView recordAudioText;

  private ActivityPrivacySetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout locationLayout, @NonNull TextView locationText, @NonNull LinearLayout recordAudioLayout, @NonNull TextView recordAudioText) {
    this.rootView = rootView;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.recordAudioLayout = recordAudioLayout;
    this.recordAudioText = recordAudioText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the returned root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; addView performs the attach
    // when requested.
    View root = inflater.inflate(R.layout.activity_privacy_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label block lets every failed lookup share one throw; id records which lookup was
    // running when the break happened.
    missingId: {
      id = R.id.location_layout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.record_audio_layout;
      LinearLayout recordAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioLayout == null) {
        break missingId;
      }

      id = R.id.record_audio_text;
      TextView recordAudioText = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioText == null) {
        break missingId;
      }

      // Layouts and texts alternate in the argument list to match the constructor; since the two
      // pairs share types, a swap would still compile.
      return new ActivityPrivacySetBinding((LinearLayout) rootView, locationLayout, locationText, recordAudioLayout, recordAudioText);
    }
    // For example, if location_layout and location_text resolve but record_audio_layout does not,
    // the message names record_audio_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
