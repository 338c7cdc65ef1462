/*
 * Wraps the view tree of the view_drawer_menu_profile layout and exposes its six named children as
 * typed final fields, so callers reach them without repeated lookups. Callers start at one of the
 * inflate overloads, which inflate the layout and hand the root to bind; bind can also be called
 * directly on a root that already exists. bind looks up each child by id in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that names its resource. Once
 * built, the object holds the same view references for its whole life.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ViewDrawerMenuProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView drawerMenuProfileName;

  @NonNull
  public final ImageView drawerMenuProfilePicture;

  @NonNull
  public final FrameLayout profilePhotoFrameLayout;

  @NonNull
  public final ImageView walkerStatusIndicatorImageView;

  @NonNull
  public final LinearLayout walkerStatusLinearLayout;

  @NonNull
  public final TextView walkerStatusTextView;

  private ViewDrawerMenuProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drawerMenuProfileName, @NonNull ImageView drawerMenuProfilePicture,
      @NonNull FrameLayout profilePhotoFrameLayout,
      @NonNull ImageView walkerStatusIndicatorImageView,
      @NonNull LinearLayout walkerStatusLinearLayout, @NonNull TextView walkerStatusTextView) {
    this.rootView = rootView;
    this.drawerMenuProfileName = drawerMenuProfileName;
    this.drawerMenuProfilePicture = drawerMenuProfilePicture;
    this.profilePhotoFrameLayout = profilePhotoFrameLayout;
    this.walkerStatusIndicatorImageView = walkerStatusIndicatorImageView;
    this.walkerStatusLinearLayout = walkerStatusLinearLayout;
    this.walkerStatusTextView = walkerStatusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawerMenuProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the layout's root gets no layout params from a container
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawerMenuProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below makes inflate return the layout's own root
    // rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.view_drawer_menu_profile, parent, false);
    // attachToParent requires a non-null parent; with a null parent, addView here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDrawerMenuProfileBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it was looking for,
    // and reaching the return means all six were found. Example: if drawer_menu_profile_picture is
    // absent, id is R.id.drawer_menu_profile_picture and the later four ids are never looked up.
    missingId: {
      id = R.id.drawer_menu_profile_name;
      TextView drawerMenuProfileName = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuProfileName == null) {
        break missingId;
      }

      id = R.id.drawer_menu_profile_picture;
      ImageView drawerMenuProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuProfilePicture == null) {
        break missingId;
      }

      id = R.id.profilePhotoFrameLayout;
      FrameLayout profilePhotoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoFrameLayout == null) {
        break missingId;
      }

      id = R.id.walkerStatusIndicatorImageView;
      ImageView walkerStatusIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (walkerStatusIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.walkerStatusLinearLayout;
      LinearLayout walkerStatusLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkerStatusLinearLayout == null) {
        break missingId;
      }

      id = R.id.walkerStatusTextView;
      TextView walkerStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerStatusTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewDrawerMenuProfileBinding((ConstraintLayout) rootView, drawerMenuProfileName,
          drawerMenuProfilePicture, profilePhotoFrameLayout, walkerStatusIndicatorImageView,
          walkerStatusLinearLayout, walkerStatusTextView);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
