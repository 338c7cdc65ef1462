/*
 * Binds the custom_service_in_progress_addons_row_item layout, exposing its single text view under
 * a ConstraintLayout root. inflate builds the tree and hands the root to bind. bind finds the text
 * view by ID and calls the private constructor, or throws a NullPointerException naming that ID if
 * it is absent.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class CustomServiceInProgressAddonsRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customServiceAddonItem;

  private CustomServiceInProgressAddonsRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customServiceAddonItem) {
    this.rootView = rootView;
    this.customServiceAddonItem = customServiceAddonItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomServiceInProgressAddonsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a container, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomServiceInProgressAddonsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; the addView step requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_service_in_progress_addons_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomServiceInProgressAddonsRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the required view if it is not found.
    int id;
    missingId: {
      id = R.id.customServiceAddonItem;
      TextView customServiceAddonItem = ViewBindings.findChildViewById(rootView, id);
      if (customServiceAddonItem == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a root of another type fails here
      // with ClassCastException.
      return new CustomServiceInProgressAddonsRowItemBinding((ConstraintLayout) rootView,
          customServiceAddonItem);
    }
    // The only way here is the break, so id always holds R.id.customServiceAddonItem, and
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
