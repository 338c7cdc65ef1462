/*
 * Binds the drop-in dog info item layout to its ConstraintLayout root, the dog profile image, the
 * name text and the view-profile text. bind looks the three children up in order and throws naming
 * the first missing one. mainView is not looked up but is the root itself, so mainView and getRoot
 * return the same object. Both inflate methods pass through bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemDropInDogInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dogProfileImageView;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView viewProfileTextView;

  private ItemDropInDogInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dogProfileImageView, @NonNull ConstraintLayout mainView,
      @NonNull TextView nameTextView, @NonNull TextView viewProfileTextView) {
    this.rootView = rootView;
    this.dogProfileImageView = dogProfileImageView;
    this.mainView = mainView;
    this.nameTextView = nameTextView;
    this.viewProfileTextView = viewProfileTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropInDogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropInDogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; addView below attaches, and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drop_in_dog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropInDogInfoBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the exception below report the missing view; with
    // dogProfileImageView present and nameTextView absent, it names nameTextView.
    missingId: {
      id = R.id.dogProfileImageView;
      ImageView dogProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogProfileImageView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after dogProfileImageView is found, while a missing
      // dogProfileImageView is reported first.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.viewProfileTextView;
      TextView viewProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileTextView == null) {
        break missingId;
      }

      return new ItemDropInDogInfoBinding((ConstraintLayout) rootView, dogProfileImageView,
          mainView, nameTextView, viewProfileTextView);
    }
    // getResourceName turns the stored int id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
