/*
 * Binds the bottomsheet_block_pet_parent layout: a ConstraintLayout root with block and cancel
 * buttons, an image, a title and a message text. inflate creates the views and calls bind, which
 * finds all five children by ID and either returns a binding whose fields are non-null or throws
 * naming the first missing ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class BottomsheetBlockPetParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button blockButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView ppBlockImage;

  @NonNull
  public final TextView ppBlockMessage;

  @NonNull
  public final TextView ppBlockTitle;

  /**
   * Private and unchecked; bind is its only caller and passes only views it has found.
   */
  private BottomsheetBlockPetParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button blockButton, @NonNull Button cancelButton, @NonNull ImageView ppBlockImage,
      @NonNull TextView ppBlockMessage, @NonNull TextView ppBlockTitle) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.cancelButton = cancelButton;
    this.ppBlockImage = ppBlockImage;
    this.ppBlockMessage = ppBlockMessage;
    this.ppBlockTitle = ppBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetBlockPetParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetBlockPetParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns this layout's root, not the parent, before bind runs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.bottomsheet_block_pet_parent, parent, false);
    // attachToParent true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetBlockPetParentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the missing view's ID to the throw below,
    // skipping the return.
    missingId: {
      id = R.id.blockButton;
      // The result is cast to Button on assignment; a view with this ID but of another class
      // throws ClassCastException instead of breaking out.
      Button blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ppBlockImage;
      ImageView ppBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (ppBlockImage == null) {
        break missingId;
      }

      id = R.id.ppBlockMessage;
      TextView ppBlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (ppBlockMessage == null) {
        break missingId;
      }

      id = R.id.ppBlockTitle;
      TextView ppBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (ppBlockTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups pass; any other root
      // class throws ClassCastException here.
      return new BottomsheetBlockPetParentBinding((ConstraintLayout) rootView, blockButton,
          cancelButton, ppBlockImage, ppBlockMessage, ppBlockTitle);
    }
    // Example: with ppBlockImage absent, both buttons are found, id stays R.id.ppBlockImage, and
    // the message names that resource; the message and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
