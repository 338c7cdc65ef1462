/*
 * Binds the layout for choosing a direct-booking rejection reason. It holds an instructions text,
 * a RecyclerView of reasons, a send button and a toolbar. inflate builds
 * R.layout.activity_direct_booking_rejection_reasons and passes its top view to bind. bind finds
 * the four views in order, wraps the toolbar in a WagToolbarBinding, and throws a
 * NullPointerException naming the first missing ID. A returned instance therefore always has every
 * field set.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityDirectBookingRejectionReasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rejectionInstructionsTextView;

  @NonNull
  public final RecyclerView rejectionReasonsRecyclerView;

  @NonNull
  public final Button sendRejectionReasonButton;

  @NonNull
  public final WagToolbarBinding toolbar;

  private ActivityDirectBookingRejectionReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rejectionInstructionsTextView,
      @NonNull RecyclerView rejectionReasonsRecyclerView,
      @NonNull Button sendRejectionReasonButton, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rejectionInstructionsTextView = rejectionInstructionsTextView;
    this.rejectionReasonsRecyclerView = rejectionReasonsRecyclerView;
    this.sendRejectionReasonButton = sendRejectionReasonButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectBookingRejectionReasonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectBookingRejectionReasonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's top view for bind rather
    // than parent. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_direct_booking_rejection_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectBookingRejectionReasonsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id left at its ID; the normal path leaves only
    // through the return.
    missingId: {
      id = R.id.rejectionInstructionsTextView;
      TextView rejectionInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rejectionInstructionsTextView == null) {
        break missingId;
      }

      id = R.id.rejectionReasonsRecyclerView;
      RecyclerView rejectionReasonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rejectionReasonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sendRejectionReasonButton;
      Button sendRejectionReasonButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRejectionReasonButton == null) {
        break missingId;
      }

      // The toolbar is looked up last, so a missing toolbar is reported only when the other three
      // views were found.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to WagToolbarBinding.bind, and only the resulting binding is
      // stored.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityDirectBookingRejectionReasonsBinding((ConstraintLayout) rootView,
          rejectionInstructionsTextView, rejectionReasonsRecyclerView, sendRejectionReasonButton,
          binding_toolbar);
    }
    // For example, if rejectionReasonsRecyclerView is absent, id still holds that ID and the
    // message names it, whether or not the button and toolbar exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
