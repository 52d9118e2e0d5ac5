/*
 * Holds the single save-image text view of a pop-up menu layout whose root must be a LinearLayout,
 * built either by inflating the layout or by binding an existing view.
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

public final class MenuImgPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemLongclickedSaveImage;

  public MenuImgPopBinding(@NonNull LinearLayout rootView, @NonNull TextView itemLongclickedSaveImage) {
    this.rootView = rootView;
    this.itemLongclickedSaveImage = itemLongclickedSaveImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuImgPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuImgPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters. Because the view
    // is added separately below, a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.menu_img_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuImgPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_longclicked_saveImage;
      TextView itemLongclickedSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (itemLongclickedSaveImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; a missing child
      // instead reaches the exception below, named by its resource name.
      return new MenuImgPopBinding((LinearLayout) rootView, itemLongclickedSaveImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
