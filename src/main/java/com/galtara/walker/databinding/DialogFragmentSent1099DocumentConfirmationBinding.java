/*
 * Connects the confirmation dialog layout to typed references for its six child views and its
 * ConstraintLayout root. Both inflate overloads lead to bind, and bind fills the fields or throws.
 * Each lookup goes through ViewBindings.findChildViewById in the order the fields are declared.
 * The first lookup that returns null stops the process and names the missing ID in the exception.
 * No binding is created with a missing view.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentSent1099DocumentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView emailAddressTextView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView questionMarkImageView;

  @NonNull
  public final AppCompatTextView subTitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field guaranteed
   * present.
   */
  private DialogFragmentSent1099DocumentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionTextView,
      @NonNull AppCompatTextView emailAddressTextView, @NonNull Button okButton,
      @NonNull ImageView questionMarkImageView, @NonNull AppCompatTextView subTitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.emailAddressTextView = emailAddressTextView;
    this.okButton = okButton;
    this.questionMarkImageView = questionMarkImageView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, typed as ConstraintLayout because bind cast it to that
    // type.
    return rootView;
  }

  @NonNull
  public static DialogFragmentSent1099DocumentConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSent1099DocumentConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; attaching is done with addView below, so both paths
    // end with bind seeing the same detached or attached root.
    View root = inflater.inflate(R.layout.dialog_fragment_sent_1099_document_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSent1099DocumentConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed check breaks to the code after this block with id still set to the ID that
    // failed; for example, if okButton is missing, descriptionTextView and emailAddressTextView
    // have already been found, and the message names okButton.
    missingId: {
      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.emailAddressTextView;
      AppCompatTextView emailAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.questionMarkImageView;
      ImageView questionMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (questionMarkImageView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      AppCompatTextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the cast throws if the root is
      // not a ConstraintLayout.
      return new DialogFragmentSent1099DocumentConfirmationBinding((ConstraintLayout) rootView,
          descriptionTextView, emailAddressTextView, okButton, questionMarkImageView,
          subTitleTextView, titleTextView);
    }
    // getResourceName gives the readable resource name for the failing ID, which the next line
    // appends to the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
