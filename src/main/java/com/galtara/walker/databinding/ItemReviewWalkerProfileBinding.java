/*
 * Holds typed references to fifteen views of a list item rooted at a ConstraintLayout: nine
 * TextViews, three ImageViews, two plain Views and a rating bar. Callers either inflate the layout
 * or pass an existing root to bind. bind looks up every view by id and builds the binding only
 * when all fifteen are found; otherwise it throws with the resource name of the first id it could
 * not find. All fields are final and set once in the private constructor, so a binding never
 * changes after bind returns.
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
import com.willy.ratingbar.ScaleRatingBar;

public final class ItemReviewWalkerProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView caregiverAvatar;

  @NonNull
  public final TextView caregiverName;

  @NonNull
  public final TextView caregiverReply;

  @NonNull
  public final ImageView deleteResponseButton;

  /**
   * Typed as plain View, so only View methods such as setVisibility can be called on it without a
   * cast.
   */
  @NonNull
  public final View lineDashForNoResponse;

  @NonNull
  public final View lineDashForResponse;

  @NonNull
  public final ImageView reviewAvatar;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final TextView reviewDescription;

  @NonNull
  public final TextView reviewName;

  @NonNull
  public final TextView reviewResponseDate;

  @NonNull
  public final TextView reviewResponseDescription;

  @NonNull
  public final TextView reviewResponseReadMoreTextView;

  @NonNull
  public final TextView reviewType;

  /**
   * This rating widget comes from a library, but bind treats it as required in the same way as
   * every other child.
   */
  @NonNull
  public final ScaleRatingBar userProfileRatingPhoto;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private ItemReviewWalkerProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView caregiverAvatar, @NonNull TextView caregiverName,
      @NonNull TextView caregiverReply, @NonNull ImageView deleteResponseButton,
      @NonNull View lineDashForNoResponse, @NonNull View lineDashForResponse,
      @NonNull ImageView reviewAvatar, @NonNull TextView reviewDate,
      @NonNull TextView reviewDescription, @NonNull TextView reviewName,
      @NonNull TextView reviewResponseDate, @NonNull TextView reviewResponseDescription,
      @NonNull TextView reviewResponseReadMoreTextView, @NonNull TextView reviewType,
      @NonNull ScaleRatingBar userProfileRatingPhoto) {
    this.rootView = rootView;
    this.caregiverAvatar = caregiverAvatar;
    this.caregiverName = caregiverName;
    this.caregiverReply = caregiverReply;
    this.deleteResponseButton = deleteResponseButton;
    this.lineDashForNoResponse = lineDashForNoResponse;
    this.lineDashForResponse = lineDashForResponse;
    this.reviewAvatar = reviewAvatar;
    this.reviewDate = reviewDate;
    this.reviewDescription = reviewDescription;
    this.reviewName = reviewName;
    this.reviewResponseDate = reviewResponseDate;
    this.reviewResponseDescription = reviewResponseDescription;
    this.reviewResponseReadMoreTextView = reviewResponseReadMoreTextView;
    this.reviewType = reviewType;
    this.userProfileRatingPhoto = userProfileRatingPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from; callers that need those params should use the overload that takes a parent.
   */
  @NonNull
  public static ItemReviewWalkerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewWalkerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent while still returning the root itself. bind must receive the item root, not the
    // parent. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_review_walker_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewWalkerProfileBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed, which the message below reports.
    int id;
    // Each step sets id first and breaks out on null, so the order of lookups decides which id is
    // reported when several are missing. For example, if caregiver_avatar is found but
    // caregiver_name is not, id is left at R.id.caregiver_name and the exception names that view.
    missingId: {
      id = R.id.caregiver_avatar;
      ImageView caregiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (caregiverAvatar == null) {
        break missingId;
      }

      id = R.id.caregiver_name;
      TextView caregiverName = ViewBindings.findChildViewById(rootView, id);
      if (caregiverName == null) {
        break missingId;
      }

      id = R.id.caregiver_reply;
      TextView caregiverReply = ViewBindings.findChildViewById(rootView, id);
      if (caregiverReply == null) {
        break missingId;
      }

      id = R.id.deleteResponseButton;
      ImageView deleteResponseButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteResponseButton == null) {
        break missingId;
      }

      id = R.id.lineDashForNoResponse;
      View lineDashForNoResponse = ViewBindings.findChildViewById(rootView, id);
      if (lineDashForNoResponse == null) {
        break missingId;
      }

      id = R.id.lineDashForResponse;
      View lineDashForResponse = ViewBindings.findChildViewById(rootView, id);
      if (lineDashForResponse == null) {
        break missingId;
      }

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

      id = R.id.review_response_date;
      TextView reviewResponseDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewResponseDate == null) {
        break missingId;
      }

      id = R.id.review_response_description;
      TextView reviewResponseDescription = ViewBindings.findChildViewById(rootView, id);
      if (reviewResponseDescription == null) {
        break missingId;
      }

      id = R.id.review_response_read_more_textView;
      TextView reviewResponseReadMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewResponseReadMoreTextView == null) {
        break missingId;
      }

      id = R.id.review_type;
      TextView reviewType = ViewBindings.findChildViewById(rootView, id);
      if (reviewType == null) {
        break missingId;
      }

      id = R.id.user_profile_rating_photo;
      ScaleRatingBar userProfileRatingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userProfileRatingPhoto == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemReviewWalkerProfileBinding((ConstraintLayout) rootView, caregiverAvatar,
          caregiverName, caregiverReply, deleteResponseButton, lineDashForNoResponse,
          lineDashForResponse, reviewAvatar, reviewDate, reviewDescription, reviewName,
          reviewResponseDate, reviewResponseDescription, reviewResponseReadMoreTextView, reviewType,
          userProfileRatingPhoto);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
