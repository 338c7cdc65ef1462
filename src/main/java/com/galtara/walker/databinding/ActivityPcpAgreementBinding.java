/*
 * Binds the activity_pcp_agreement layout. inflate expands the layout and passes its root to bind,
 * which resolves eight named children by ID and packs them, together with the root
 * ConstraintLayout, into a holder whose fields are final. A lookup that returns null stops
 * construction with a NullPointerException built from that view's resource name. Callers therefore
 * get either an object with every field non-null or no object at all.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityPcpAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView pcpAgreementMessage;

  @NonNull
  public final AppCompatImageView pcpAgreementView;

  @NonNull
  public final LinearLayout pcpBottomview;

  @NonNull
  public final AppCompatImageView pcpHelpCenter;

  @NonNull
  public final AppCompatTextView pcpNotNow;

  @NonNull
  public final AppCompatTextView pcpReviewPetcareHeader;

  @NonNull
  public final AppCompatTextView pcpSignByDate;

  @NonNull
  public final AppCompatButton pcpSignNow;

  /**
   * Only bind calls this. Four arguments share the AppCompatTextView type, so each must stay in
   * the position of the field it feeds, or text views are swapped without any compile error.
   */
  private ActivityPcpAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView pcpAgreementMessage,
      @NonNull AppCompatImageView pcpAgreementView, @NonNull LinearLayout pcpBottomview,
      @NonNull AppCompatImageView pcpHelpCenter, @NonNull AppCompatTextView pcpNotNow,
      @NonNull AppCompatTextView pcpReviewPetcareHeader, @NonNull AppCompatTextView pcpSignByDate,
      @NonNull AppCompatButton pcpSignNow) {
    this.rootView = rootView;
    this.pcpAgreementMessage = pcpAgreementMessage;
    this.pcpAgreementView = pcpAgreementView;
    this.pcpBottomview = pcpBottomview;
    this.pcpHelpCenter = pcpHelpCenter;
    this.pcpNotNow = pcpNotNow;
    this.pcpReviewPetcareHeader = pcpReviewPetcareHeader;
    this.pcpSignByDate = pcpSignByDate;
    this.pcpSignNow = pcpSignNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was handed to bind, where it was cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPcpAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcpAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the call returns the layout root, which bind needs,
    // rather than the parent. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_pcp_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcpAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first view missing
    // in this order. A layout that lacks both pcp_help_center and pcp_sign_now reports only
    // pcp_help_center.
    missingId: {
      id = R.id.pcp_agreement_message;
      AppCompatTextView pcpAgreementMessage = ViewBindings.findChildViewById(rootView, id);
      if (pcpAgreementMessage == null) {
        break missingId;
      }

      id = R.id.pcp_agreement_view;
      AppCompatImageView pcpAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (pcpAgreementView == null) {
        break missingId;
      }

      id = R.id.pcp_bottomview;
      LinearLayout pcpBottomview = ViewBindings.findChildViewById(rootView, id);
      if (pcpBottomview == null) {
        break missingId;
      }

      id = R.id.pcp_help_center;
      AppCompatImageView pcpHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (pcpHelpCenter == null) {
        break missingId;
      }

      id = R.id.pcp_not_now;
      AppCompatTextView pcpNotNow = ViewBindings.findChildViewById(rootView, id);
      if (pcpNotNow == null) {
        break missingId;
      }

      id = R.id.pcp_review_petcare_header;
      AppCompatTextView pcpReviewPetcareHeader = ViewBindings.findChildViewById(rootView, id);
      if (pcpReviewPetcareHeader == null) {
        break missingId;
      }

      id = R.id.pcp_sign_by_date;
      AppCompatTextView pcpSignByDate = ViewBindings.findChildViewById(rootView, id);
      if (pcpSignByDate == null) {
        break missingId;
      }

      id = R.id.pcp_sign_now;
      AppCompatButton pcpSignNow = ViewBindings.findChildViewById(rootView, id);
      if (pcpSignNow == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. A root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new ActivityPcpAgreementBinding((ConstraintLayout) rootView, pcpAgreementMessage,
          pcpAgreementView, pcpBottomview, pcpHelpCenter, pcpNotNow, pcpReviewPetcareHeader,
          pcpSignByDate, pcpSignNow);
    }
    // A missing pcp_sign_now is reported as "com.galtara.walker:id/pcp_sign_now".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
