/*
 * Holds typed references to the thirteen child views of the review_response_fragment layout: an
 * ImageView, a ScaleRatingBar, an EditText, a Button, two plain Views and seven TextViews, all
 * under a ConstraintLayout root. inflate creates the layout and hands its root to bind. bind
 * resolves each id under that root in a fixed order, stops at the first id that is absent, and
 * turns that id into a readable resource name for the exception. Callers then reach the views
 * through the public final fields and the root through getRoot.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class ReviewResponseFragmentBinding implements ViewBinding {
  /**
   * The root is private, so callers reach it only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, so a view of any class with this id satisfies bind. The same
   * holds for lineView.
   */
  @NonNull
  public final View lineDashForNoResponse;

  @NonNull
  public final View lineView;

  @NonNull
  public final EditText replyEditText;

  @NonNull
  public final TextView requiredCount;

  @NonNull
  public final TextView requiredTextView;

  @NonNull
  public final ImageView reviewAvatar;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final TextView reviewDescription;

  @NonNull
  public final TextView reviewName;

  @NonNull
  public final TextView reviewType;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScaleRatingBar userProfileRatingPhoto;

  @NonNull
  public final TextView yourReplyMessage;

  private ReviewResponseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineDashForNoResponse, @NonNull View lineView,
      @NonNull EditText replyEditText, @NonNull TextView requiredCount,
      @NonNull TextView requiredTextView, @NonNull ImageView reviewAvatar,
      @NonNull TextView reviewDate, @NonNull TextView reviewDescription,
      @NonNull TextView reviewName, @NonNull TextView reviewType, @NonNull Button saveButton,
      @NonNull ScaleRatingBar userProfileRatingPhoto, @NonNull TextView yourReplyMessage) {
    this.rootView = rootView;
    this.lineDashForNoResponse = lineDashForNoResponse;
    this.lineView = lineView;
    this.replyEditText = replyEditText;
    this.requiredCount = requiredCount;
    this.requiredTextView = requiredTextView;
    this.reviewAvatar = reviewAvatar;
    this.reviewDate = reviewDate;
    this.reviewDescription = reviewDescription;
    this.reviewName = reviewName;
    this.reviewType = reviewType;
    this.saveButton = saveButton;
    this.userProfileRatingPhoto = userProfileRatingPhoto;
    this.yourReplyMessage = yourReplyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewResponseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets no layout params from one and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewResponseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens in the
    // next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.review_response_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewResponseFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order the fields are declared, and the first absent view ends the block.
    // For example, with replyEditText and saveButton both missing, id is left at replyEditText,
    // and only that id is reported.
    missingId: {
      id = R.id.lineDashForNoResponse;
      View lineDashForNoResponse = ViewBindings.findChildViewById(rootView, id);
      if (lineDashForNoResponse == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.replyEditText;
      EditText replyEditText = ViewBindings.findChildViewById(rootView, id);
      if (replyEditText == null) {
        break missingId;
      }

      id = R.id.requiredCount;
      TextView requiredCount = ViewBindings.findChildViewById(rootView, id);
      if (requiredCount == null) {
        break missingId;
      }

      id = R.id.requiredTextView;
      TextView requiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (requiredTextView == null) {
        break missingId;
      }

      // The ids from here to review_type are snake_case while the fields are camelCase. The
      // exception shows the resource name, such as review_avatar, not the field name.
      id = R.id.review_avatar;
      ImageView reviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (reviewAvatar == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.review_description;
      TextView reviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (reviewDescription == null) {
        break missingId;
      }

      id = R.id.review_name;
      TextView reviewName = ViewBindings.findChildViewById(rootView, id);
      if (reviewName == null) {
        break missingId;
      }

      id = R.id.review_type;
      TextView reviewType = ViewBindings.findChildViewById(rootView, id);
      if (reviewType == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.user_profile_rating_photo;
      // The generic lookup result is cast to ScaleRatingBar on assignment, so a view of another
      // class under this id raises ClassCastException here, not the missing-view exception.
      ScaleRatingBar userProfileRatingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userProfileRatingPhoto == null) {
        break missingId;
      }

      id = R.id.yourReplyMessage;
      TextView yourReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (yourReplyMessage == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups found a view. The ConstraintLayout cast
      // comes last, so a root of another class fails only once every child is present.
      return new ReviewResponseFragmentBinding((ConstraintLayout) rootView, lineDashForNoResponse,
          lineView, replyEditText, requiredCount, requiredTextView, reviewAvatar, reviewDate,
          reviewDescription, reviewName, reviewType, saveButton, userProfileRatingPhoto,
          yourReplyMessage);
    }
    // getResourceName turns the int id into a package:type/entry string. For example, a missing
    // reply field is reported with a name ending in :id/replyEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
