/*
 * Declares a ViewBinding with no fields or inflate methods; its getRoot returns null.
 */
package com.dravilor.care.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentNewsBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
