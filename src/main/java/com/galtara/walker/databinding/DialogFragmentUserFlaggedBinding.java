/*
 * Binds the flagged-user dialog layout to typed references for its ConstraintLayout root and ten
 * views. The inflate overloads inflate the layout and hand the root to bind. bind finds nine of
 * the views under the root by ID, stops at the first one missing and throws with its resource
 * name. The tenth, userFlaggedView, is the root itself, so that field and getRoot() refer to one
 * object.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentUserFlaggedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final AppCompatTextView deleteAccount;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final AppCompatTextView headerMessage;

  @NonNull
  public final AppCompatTextView headerMessageReviewDays;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final AppCompatButton okButton;

  /**
   * Holds the same view as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout userFlaggedView;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView walkerUnderReview;

  /**
   * Takes the root twice, once as rootView and once as userFlaggedView; bind passes the same
   * object for both.
   */
  private DialogFragmentUserFlaggedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull AppCompatTextView deleteAccount,
      @NonNull ImageView headerImageView, @NonNull AppCompatTextView headerMessage,
      @NonNull AppCompatTextView headerMessageReviewDays, @NonNull AppCompatTextView headerTitle,
      @NonNull AppCompatButton okButton, @NonNull ConstraintLayout userFlaggedView,
      @NonNull ImageView userImage, @NonNull ImageView walkerUnderReview) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.deleteAccount = deleteAccount;
    this.headerImageView = headerImageView;
    this.headerMessage = headerMessage;
    this.headerMessageReviewDays = headerMessageReviewDays;
    this.headerTitle = headerTitle;
    this.okButton = okButton;
    this.userFlaggedView = userFlaggedView;
    this.userImage = userImage;
    this.walkerUnderReview = walkerUnderReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUserFlaggedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUserFlaggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so whether the root joins parent depends only on attachToParent;
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_user_flagged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUserFlaggedBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Nine lookups run in field-name order, with userFlaggedView taking no lookup. If okButton and
    // walkerUnderReview are both absent, id is left at okButton when the block is exited.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // The resource ID is delete_account while the field is deleteAccount, so a rename in the
      // layout must keep this snake-case ID.
      id = R.id.delete_account;
      AppCompatTextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.headerMessage;
      AppCompatTextView headerMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerMessage == null) {
        break missingId;
      }

      id = R.id.headerMessageReviewDays;
      AppCompatTextView headerMessageReviewDays = ViewBindings.findChildViewById(rootView, id);
      if (headerMessageReviewDays == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root layout itself is the flagged-user view.
      ConstraintLayout userFlaggedView = (ConstraintLayout) rootView;

      // Because userFlaggedView needs no lookup, it can never be the view named in the error;
      // after okButton, the next check that can fail is userImage.
      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.walkerUnderReview;
      ImageView walkerUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (walkerUnderReview == null) {
        break missingId;
      }

      // Passes rootView as both the root and userFlaggedView; the cast throws if the layout root
      // is not a ConstraintLayout.
      return new DialogFragmentUserFlaggedBinding((ConstraintLayout) rootView, closeImageView,
          deleteAccount, headerImageView, headerMessage, headerMessageReviewDays, headerTitle,
          okButton, userFlaggedView, userImage, walkerUnderReview);
    }
    // Converts the ID left by the failed check into its resource name, so the exception identifies
    // the view by name rather than by its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
