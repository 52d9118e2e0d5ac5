/*
 * Inflates the activity_clear_data layout, a NestedScrollView root, and binds three row layouts,
 * the CheckBox paired with each row, and the cleanData text view. The inflate overloads hand the
 * root to bind, which resolves the seven children in row order and returns only when all are
 * present; the first absent id ends the lookup with a NullPointerException naming it. Rows and
 * checkboxes are separate fields, and this class wires no listeners between them.
 */
package com.dravilor.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravilor.care.R;

public final class ActivityClearDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cleanSearchHistory;

  @NonNull
  public final CheckBox cleanCheckoutSearchHistory;

  @NonNull
  public final LinearLayout cleanImageCache;

  @NonNull
  public final CheckBox cleanCheckoutImageCache;

  @NonNull
  public final LinearLayout cleanCookieStorage;

  @NonNull
  public final CheckBox cleanCheckoutCookieStorage;

  @NonNull
  public final TextView cleanData;

  private ActivityClearDataBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout cleanSearchHistory, @NonNull CheckBox cleanCheckoutSearchHistory, @NonNull LinearLayout cleanImageCache, @NonNull CheckBox cleanCheckoutImageCache, @NonNull LinearLayout cleanCookieStorage, @NonNull CheckBox cleanCheckoutCookieStorage, @NonNull TextView cleanData) {
    this.rootView = rootView;
    this.cleanSearchHistory = cleanSearchHistory;
    this.cleanCheckoutSearchHistory = cleanCheckoutSearchHistory;
    this.cleanImageCache = cleanImageCache;
    this.cleanCheckoutImageCache = cleanCheckoutImageCache;
    this.cleanCookieStorage = cleanCookieStorage;
    this.cleanCheckoutCookieStorage = cleanCheckoutCookieStorage;
    this.cleanData = cleanData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; the addView
    // below attaches when requested.
    View root = inflater.inflate(R.layout.activity_clear_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was
    // missing.
    missingId: {
      id = R.id.clean_search_history;
      LinearLayout cleanSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (cleanSearchHistory == null) {
        break missingId;
      }

      // Checkbox lookups follow their row, so a layout missing both a row and its box reports the
      // row's id.
      id = R.id.clean_checkout_search_history;
      CheckBox cleanCheckoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (cleanCheckoutSearchHistory == null) {
        break missingId;
      }

      id = R.id.clean_image_cache;
      LinearLayout cleanImageCache = ViewBindings.findChildViewById(rootView, id);
      if (cleanImageCache == null) {
        break missingId;
      }

      id = R.id.clean_checkout_image_cache;
      CheckBox cleanCheckoutImageCache = ViewBindings.findChildViewById(rootView, id);
      if (cleanCheckoutImageCache == null) {
        break missingId;
      }

      id = R.id.clean_cookie_storage;
      LinearLayout cleanCookieStorage = ViewBindings.findChildViewById(rootView, id);
      if (cleanCookieStorage == null) {
        break missingId;
      }

      id = R.id.clean_checkout_cookie_storage;
      CheckBox cleanCheckoutCookieStorage = ViewBindings.findChildViewById(rootView, id);
      if (cleanCheckoutCookieStorage == null) {
        break missingId;
      }

      id = R.id.clean_data;
      TextView cleanData = ViewBindings.findChildViewById(rootView, id);
      if (cleanData == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several arguments share
      // a type and a swap would still compile.
      return new ActivityClearDataBinding((NestedScrollView) rootView, cleanSearchHistory, cleanCheckoutSearchHistory, cleanImageCache, cleanCheckoutImageCache, cleanCookieStorage, cleanCheckoutCookieStorage, cleanData);
    }
    // For example, if clean_cookie_storage is absent, the first four lookups succeed and the
    // message names clean_cookie_storage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
