/*
 * Binds the drawer_menu_right_image layout, a LinearLayout root whose one required child is
 * newLabelTextView. inflate creates the views, and bind returns a binding only when that child
 * exists; otherwise it throws with the id's resource name.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DrawerMenuRightImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newLabelTextView;

  private DrawerMenuRightImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newLabelTextView) {
    this.rootView = rootView;
    this.newLabelTextView = newLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so addView below decides attachment; attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.drawer_menu_right_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuRightImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newLabelTextView;
      TextView newLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (newLabelTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DrawerMenuRightImageBinding((LinearLayout) rootView, newLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
