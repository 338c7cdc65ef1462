/*
 * Binds the activity_pcp_tos layout into an object with public final references to eight of its
 * children, plus a private root that getRoot returns. Both inflate overloads build the view tree
 * and end in bind. bind can also be called directly on a tree inflated elsewhere, as long as that
 * tree has a ConstraintLayout root and all eight child IDs. The lookups run one at a time, and the
 * first null ends binding with a NullPointerException.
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

public final class ActivityPcpTosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView pcpTosAgreeByDate;

  @NonNull
  public final AppCompatImageView pcpTosAgreementView;

  @NonNull
  public final LinearLayout pcpTosBottomview;

  @NonNull
  public final AppCompatTextView pcpTosLearnMore;

  @NonNull
  public final AppCompatTextView pcpTosNotNow;

  @NonNull
  public final AppCompatButton pcpTosOk;

  @NonNull
  public final AppCompatTextView pcpTosPetcareHeader;

  @NonNull
  public final AppCompatTextView pcpTosPleaseAgreeMessage;

  /**
   * Private and fed only by bind, which has already null-checked every argument. pcpTosOk is the
   * only AppCompatButton, while five arguments are AppCompatTextView, so their order must match
   * the field assignments below.
   */
  private ActivityPcpTosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView pcpTosAgreeByDate,
      @NonNull AppCompatImageView pcpTosAgreementView, @NonNull LinearLayout pcpTosBottomview,
      @NonNull AppCompatTextView pcpTosLearnMore, @NonNull AppCompatTextView pcpTosNotNow,
      @NonNull AppCompatButton pcpTosOk, @NonNull AppCompatTextView pcpTosPetcareHeader,
      @NonNull AppCompatTextView pcpTosPleaseAgreeMessage) {
    this.rootView = rootView;
    this.pcpTosAgreeByDate = pcpTosAgreeByDate;
    this.pcpTosAgreementView = pcpTosAgreementView;
    this.pcpTosBottomview = pcpTosBottomview;
    this.pcpTosLearnMore = pcpTosLearnMore;
    this.pcpTosNotNow = pcpTosNotNow;
    this.pcpTosOk = pcpTosOk;
    this.pcpTosPetcareHeader = pcpTosPetcareHeader;
    this.pcpTosPleaseAgreeMessage = pcpTosPleaseAgreeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, not a view found by ID.
    return rootView;
  }

  @NonNull
  public static ActivityPcpTosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcpTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView, so inflate returns the
    // layout root that bind expects. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_pcp_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcpTosBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // If pcp_tos_bottomview and pcp_tos_ok are both absent, the break at pcp_tos_bottomview comes
    // first. id still holds that ID, and the later lookups never run.
    missingId: {
      id = R.id.pcp_tos_agree_by_date;
      AppCompatTextView pcpTosAgreeByDate = ViewBindings.findChildViewById(rootView, id);
      if (pcpTosAgreeByDate == null) {
        break missingId;
      }

      id = R.id.pcp_tos_agreement_view;
      AppCompatImageView pcpTosAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (pcpTosAgreementView == null) {
        break missingId;
      }

      id = R.id.pcp_tos_bottomview;
      LinearLayout pcpTosBottomview = ViewBindings.findChildViewById(rootView, id);
      if (pcpTosBottomview == null) {
        break missingId;
      }

      id = R.id.pcp_tos_learn_more;
      AppCompatTextView pcpTosLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (pcpTosLearnMore == null) {
        break missingId;
      }

      id = R.id.pcp_tos_not_now;
      AppCompatTextView pcpTosNotNow = ViewBindings.findChildViewById(rootView, id);
      if (pcpTosNotNow == null) {
        break missingId;
      }

      id = R.id.pcp_tos_ok;
      AppCompatButton pcpTosOk = ViewBindings.findChildViewById(rootView, id);
      if (pcpTosOk == null) {
        break missingId;
      }

      id = R.id.pcp_tos_petcare_header;
      AppCompatTextView pcpTosPetcareHeader = ViewBindings.findChildViewById(rootView, id);
      if (pcpTosPetcareHeader == null) {
        break missingId;
      }

      id = R.id.pcp_tos_please_agree_message;
      AppCompatTextView pcpTosPleaseAgreeMessage = ViewBindings.findChildViewById(rootView, id);
      if (pcpTosPleaseAgreeMessage == null) {
        break missingId;
      }

      // All eight children were found by this point. The root cast is the last check and throws a
      // ClassCastException for any root type other than ConstraintLayout.
      return new ActivityPcpTosBinding((ConstraintLayout) rootView, pcpTosAgreeByDate,
          pcpTosAgreementView, pcpTosBottomview, pcpTosLearnMore, pcpTosNotNow, pcpTosOk,
          pcpTosPetcareHeader, pcpTosPleaseAgreeMessage);
    }
    // For example, a missing OK button is reported as "Missing required view with ID:
    // com.galtara.walker:id/pcp_tos_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
