/*
 * Looks up the six named child views of the voice search layout and keeps them, with the root
 * view, in public final fields so callers need no repeated lookups. inflate adds the layout's
 * views straight into a required parent and then binds against that parent. bind works on any view
 * that is already built and stops at the first required child it cannot find.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.dravilor.care.R;

public final class LayoutVoiceSearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView hintError;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final TextView voiceWord;

  /**
   * Takes every view already resolved; going through bind is what ensures none of them is null.
   */
  public LayoutVoiceSearchViewBinding(@NonNull View rootView, @NonNull TextView backButton, @NonNull TextView hintError, @NonNull TextView hintText, @NonNull LottieAnimationView lottieView, @NonNull ImageView voiceIcon, @NonNull TextView voiceWord) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.hintError = hintError;
    this.hintText = hintText;
    this.lottieView = lottieView;
    this.voiceIcon = voiceIcon;
    this.voiceWord = voiceWord;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceSearchViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException naming parent before any inflation, because
    // the two-argument inflate call below attaches the inflated views to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_voice_search_view, parent);
    // Binding against parent rather than a separate inflated root means getRoot returns the
    // caller's own container.
    return bind(parent);
  }

  @NonNull
  public static LayoutVoiceSearchViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.hint_error;
      TextView hintError = ViewBindings.findChildViewById(rootView, id);
      if (hintError == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voice_word;
      TextView voiceWord = ViewBindings.findChildViewById(rootView, id);
      if (voiceWord == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view. Views are checked in field order, so a
      // layout missing both hint_text and voice_icon reports hint_text.
      return new LayoutVoiceSearchViewBinding(rootView, backButton, hintError, hintText, lottieView, voiceIcon, voiceWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
