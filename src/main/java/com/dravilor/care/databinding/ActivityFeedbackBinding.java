/*
 * Inflates the activity_feedback layout and binds an EditText for the feedback content plus the
 * feedbackNum and feedbackCommit text views. The inflate overloads route the root through bind,
 * which finds the three children in that order and either returns a binding with all fields set or
 * throws a NullPointerException naming the first missing id. This class attaches no listeners
 * between the fields.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackContent;

  @NonNull
  public final TextView feedbackNum;

  @NonNull
  public final TextView feedbackCommit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText feedbackContent, @NonNull TextView feedbackNum, @NonNull TextView feedbackCommit) {
    this.rootView = rootView;
    this.feedbackContent = feedbackContent;
    this.feedbackNum = feedbackNum;
    this.feedbackCommit = feedbackCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false means the parent, when given, only supplies layout params;
    // addView below does the attach.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to that lookup, which the code after the
    // block turns into a resource name for the message.
    missingId: {
      id = R.id.feedback_content;
      EditText feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_num;
      TextView feedbackNum = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNum == null) {
        break missingId;
      }

      id = R.id.feedback_commit;
      TextView feedbackCommit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommit == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, feedbackContent, feedbackNum, feedbackCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
