package com.dravilor.care.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Feedback binding: an EditText for input plus submitText and titleText, under a ConstraintLayout
 * root.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final TextView titleText;

  /**
   * Both TextView parameters share a type; submitText comes before titleText, and swapping them
   * still compiles.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView submitText, @NonNull EditText feedbackInput, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.submitText = submitText;
    this.feedbackInput = feedbackInput;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
