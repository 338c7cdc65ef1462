/*
 * Wraps the cover_warning layout, whose root is a FrameLayout, and exposes its cancel and
 * emergency buttons, close icon and button container as fields. inflate builds the tree and hands
 * its root to bind. bind finds the four children by ID in a fixed order. It builds the instance
 * through the private constructor only when all four are present; otherwise it throws a
 * NullPointerException naming the first ID that is absent.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class CoverWarningBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton coverCancel;

  @NonNull
  public final AppCompatImageView coverCloseAlert;

  @NonNull
  public final AppCompatButton coverEmergency;

  @NonNull
  public final LinearLayout referralSendButtonContainer;

  private CoverWarningBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton coverCancel,
      @NonNull AppCompatImageView coverCloseAlert, @NonNull AppCompatButton coverEmergency,
      @NonNull LinearLayout referralSendButtonContainer) {
    this.rootView = rootView;
    this.coverCancel = coverCancel;
    this.coverCloseAlert = coverCloseAlert;
    this.coverEmergency = coverEmergency;
    this.referralSendButtonContainer = referralSendButtonContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attaching, so the root has no layout params from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation. The addView call below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cover_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    // Checks run in the order cover_cancel, cover_close_alert, cover_emergency,
    // referral_send_button_container, and the first one that fails decides which ID the exception
    // names.
    missingId: {
      id = R.id.cover_cancel;
      AppCompatButton coverCancel = ViewBindings.findChildViewById(rootView, id);
      if (coverCancel == null) {
        break missingId;
      }

      id = R.id.cover_close_alert;
      AppCompatImageView coverCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (coverCloseAlert == null) {
        break missingId;
      }

      id = R.id.cover_emergency;
      AppCompatButton coverEmergency = ViewBindings.findChildViewById(rootView, id);
      if (coverEmergency == null) {
        break missingId;
      }

      id = R.id.referral_send_button_container;
      LinearLayout referralSendButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralSendButtonContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a FrameLayout
      // therefore passes the missing-view checks and then throws ClassCastException here.
      return new CoverWarningBinding((FrameLayout) rootView, coverCancel, coverCloseAlert,
          coverEmergency, referralSendButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
