/*
 * Binds the report_card_tips_row layout, a ConstraintLayout root holding one ImageView and one
 * AppCompatTextView, into a single object with typed fields. Both inflate overloads end in bind,
 * and bind can also take a view that is already inflated. bind looks up each child by id and
 * either returns a binding holding all of them or throws, so a binding built by this class never
 * holds a null view.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ReportCardTipsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportCardTipCheckImageView;

  @NonNull
  public final AppCompatTextView reportCardTipTextView;

  private ReportCardTipsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reportCardTipCheckImageView,
      @NonNull AppCompatTextView reportCardTipTextView) {
    this.rootView = rootView;
    this.reportCardTipCheckImageView = reportCardTipCheckImageView;
    this.reportCardTipTextView = reportCardTipTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCardTipsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCardTipsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the parent supply layout params for the
    // root without attaching it. Attaching is a separate addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.report_card_tips_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCardTipsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block early skips the return. id still holds the lookup that failed, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.reportCardTipCheckImageView;
      ImageView reportCardTipCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTipCheckImageView == null) {
        break missingId;
      }

      id = R.id.reportCardTipTextView;
      AppCompatTextView reportCardTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTipTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root that has
      // both children fails with ClassCastException, not the missing-view message.
      return new ReportCardTipsRowBinding((ConstraintLayout) rootView, reportCardTipCheckImageView,
          reportCardTipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
