/*
 * Binds the craiglist_promo_success layout, exposing an OK button, two image views and two text
 * views as typed fields under a ConstraintLayout root. inflate builds the tree from the layout and
 * hands the root to bind. bind finds the five children by ID in a fixed order and only then calls
 * the private constructor. If any child is absent, it throws a NullPointerException naming the
 * first missing ID, so a returned instance always has all five fields set.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class CraiglistPromoSuccessBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton craiglistOk;

  @NonNull
  public final AppCompatImageView craigslistConfetti;

  @NonNull
  public final AppCompatImageView craigslistEmailSuccess;

  @NonNull
  public final AppCompatTextView craigslistSuccessBody;

  @NonNull
  public final AppCompatTextView craigslistSuccessMsg;

  private CraiglistPromoSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton craiglistOk, @NonNull AppCompatImageView craigslistConfetti,
      @NonNull AppCompatImageView craigslistEmailSuccess,
      @NonNull AppCompatTextView craigslistSuccessBody,
      @NonNull AppCompatTextView craigslistSuccessMsg) {
    this.rootView = rootView;
    this.craiglistOk = craiglistOk;
    this.craigslistConfetti = craigslistConfetti;
    this.craigslistEmailSuccess = craigslistEmailSuccess;
    this.craigslistSuccessBody = craigslistSuccessBody;
    this.craigslistSuccessMsg = craigslistSuccessMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CraiglistPromoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used and nothing is attached, so the caller must add the returned root to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CraiglistPromoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes only the root's layout params during inflation. Attaching is a separate
    // addView call, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.craiglist_promo_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CraiglistPromoSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    // Lookups run in the order craiglist_ok, craigslist_confetti, craigslist_email_success,
    // craigslist_success_body, craigslist_success_msg. The first miss ends the search and decides
    // the reported ID.
    missingId: {
      id = R.id.craiglist_ok;
      AppCompatButton craiglistOk = ViewBindings.findChildViewById(rootView, id);
      if (craiglistOk == null) {
        break missingId;
      }

      id = R.id.craigslist_confetti;
      AppCompatImageView craigslistConfetti = ViewBindings.findChildViewById(rootView, id);
      if (craigslistConfetti == null) {
        break missingId;
      }

      id = R.id.craigslist_email_success;
      AppCompatImageView craigslistEmailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (craigslistEmailSuccess == null) {
        break missingId;
      }

      id = R.id.craigslist_success_body;
      AppCompatTextView craigslistSuccessBody = ViewBindings.findChildViewById(rootView, id);
      if (craigslistSuccessBody == null) {
        break missingId;
      }

      id = R.id.craigslist_success_msg;
      AppCompatTextView craigslistSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (craigslistSuccessMsg == null) {
        break missingId;
      }

      // The root is cast only once all five lookups pass, so a root of another type fails here
      // with ClassCastException instead of the missing-view error.
      return new CraiglistPromoSuccessBinding((ConstraintLayout) rootView, craiglistOk,
          craigslistConfetti, craigslistEmailSuccess, craigslistSuccessBody, craigslistSuccessMsg);
    }
    // Reached only through a break. For example, if the OK button and confetti image are found but
    // craigslist_email_success is not, the message names that ID and the two text views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
