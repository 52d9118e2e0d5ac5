/*
 * Inflates the layout_voice_guide layout into a required parent and binds a VoiceGuideBottom view
 * and the guideCircle image view. inflate attaches the content to the parent and binds against it,
 * so getRoot returns the parent; bind looks up bottom and then guide_circle, and throws a
 * NullPointerException naming the first one absent.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.view.VoiceGuideBottom;

import com.dravilor.care.R;

public final class LayoutVoiceGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VoiceGuideBottom bottom;

  @NonNull
  public final ImageView guideCircle;

  public LayoutVoiceGuideBinding(@NonNull View rootView, @NonNull VoiceGuideBottom bottom, @NonNull ImageView guideCircle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.guideCircle = guideCircle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceGuideBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation, with a NullPointerException whose message is
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_voice_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVoiceGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      VoiceGuideBottom bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.guide_circle;
      ImageView guideCircle = ViewBindings.findChildViewById(rootView, id);
      if (guideCircle == null) {
        break missingId;
      }

      return new LayoutVoiceGuideBinding(rootView, bottom, guideCircle);
    }
    // For example, if bottom is found but guide_circle is not, id is R.id.guide_circle and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
