/*
 * Binds the image and the LinearLayout of R.layout.btn_stripe, under a ConstraintLayout root, to
 * typed final fields. inflate builds the tree and passes its root to bind, which finds both
 * children by id and returns the binding or throws a NullPointerException naming the first one
 * missing.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class BtnStripeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final LinearLayout freeWalksView;

  private BtnStripeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonImage,
      @NonNull LinearLayout freeWalksView) {
    this.root = rootView;
    this.buttonImage = buttonImage;
    this.freeWalksView = freeWalksView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BtnStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater even when asked, so the returned view is the layout root; a
    // non-null parent still sets its LayoutParams.
    View root = inflater.inflate(R.layout.btn_stripe, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnStripeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // buttonImage is checked before freeWalksView, so when both are absent the message names
    // buttonImage.
    missingId: {
      id = R.id.buttonImage;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.freeWalksView;
      LinearLayout freeWalksView = ViewBindings.findChildViewById(rootView, id);
      if (freeWalksView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new BtnStripeBinding((ConstraintLayout) rootView, buttonImage, freeWalksView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
