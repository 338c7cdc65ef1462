/*
 * Binds the report dialog layout to typed fields. Callers either inflate the layout, which then
 * calls bind on the new root, or call bind on a root they already have. bind looks up seven child
 * views by resource ID and throws as soon as one is absent; otherwise it passes all seven and the
 * root to the private constructor. The object only holds references to the views, and each field
 * is set once and is never null.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentReportingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelReportButton;

  @NonNull
  public final LinearLayout emergencyBell;

  @NonNull
  public final Guideline guideLineDivideHalfScreenVertical;

  @NonNull
  public final Button reportNowButton;

  @NonNull
  public final RecyclerView reportReasonsRecyclerView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private DialogFragmentReportingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelReportButton, @NonNull LinearLayout emergencyBell,
      @NonNull Guideline guideLineDivideHalfScreenVertical, @NonNull Button reportNowButton,
      @NonNull RecyclerView reportReasonsRecyclerView, @NonNull TextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.cancelReportButton = cancelReportButton;
    this.emergencyBell = emergencyBell;
    this.guideLineDivideHalfScreenVertical = guideLineDivideHalfScreenVertical;
    this.reportNowButton = reportNowButton;
    this.reportReasonsRecyclerView = reportReasonsRecyclerView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReportingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here
    // and the flag alone decides attachment below; passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the same root view is returned whether or not it was
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReportingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Breaking out skips the return and leaves id holding the ID that was not found; lookups run
    // in field-name order, so if emergencyBell and titleTextView are both missing, emergencyBell
    // is the one reported.
    missingId: {
      id = R.id.cancelReportButton;
      Button cancelReportButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelReportButton == null) {
        break missingId;
      }

      id = R.id.emergencyBell;
      LinearLayout emergencyBell = ViewBindings.findChildViewById(rootView, id);
      if (emergencyBell == null) {
        break missingId;
      }

      id = R.id.guideLineDivideHalfScreenVertical;
      Guideline guideLineDivideHalfScreenVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideLineDivideHalfScreenVertical == null) {
        break missingId;
      }

      id = R.id.reportNowButton;
      Button reportNowButton = ViewBindings.findChildViewById(rootView, id);
      if (reportNowButton == null) {
        break missingId;
      }

      id = R.id.reportReasonsRecyclerView;
      RecyclerView reportReasonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type fails this cast even
      // when every child was found.
      return new DialogFragmentReportingBinding((ConstraintLayout) rootView, cancelReportButton,
          emergencyBell, guideLineDivideHalfScreenVertical, reportNowButton,
          reportReasonsRecyclerView, subtitleTextView, titleTextView);
    }
    // Turns the numeric ID into its full resource name, so a missing reportNowButton produces a
    // message ending in id/reportNowButton rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
