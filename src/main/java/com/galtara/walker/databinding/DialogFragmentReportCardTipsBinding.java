/*
 * Holds typed references to six child views of the report-card tips dialog layout, plus its root
 * ConstraintLayout. The root appears twice: as the private root behind getRoot and as the public
 * reportCartTipsLayout. Both inflate methods end in bind, which finds the six children by id and
 * is the only caller of the private constructor, so an instance has every field set.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentReportCardTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton reportCardTipCloseImageButton;

  @NonNull
  public final ImageView reportCardTipImageView;

  @NonNull
  public final AppCompatButton reportCardTipsContinueButton;

  @NonNull
  public final LinearLayout reportCardTipsLinearLayout;

  @NonNull
  public final RecyclerView reportCardTipsRecyclerView;

  @NonNull
  public final AppCompatTextView reportCardTipsTitleTextView;

  /**
   * Same object as rootView, set by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout reportCartTipsLayout;

  /**
   * Receives only views bind has found; reportCartTipsLayout and rootView arrive as the same
   * object.
   */
  private DialogFragmentReportCardTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton reportCardTipCloseImageButton,
      @NonNull ImageView reportCardTipImageView,
      @NonNull AppCompatButton reportCardTipsContinueButton,
      @NonNull LinearLayout reportCardTipsLinearLayout,
      @NonNull RecyclerView reportCardTipsRecyclerView,
      @NonNull AppCompatTextView reportCardTipsTitleTextView,
      @NonNull ConstraintLayout reportCartTipsLayout) {
    this.rootView = rootView;
    this.reportCardTipCloseImageButton = reportCardTipCloseImageButton;
    this.reportCardTipImageView = reportCardTipImageView;
    this.reportCardTipsContinueButton = reportCardTipsContinueButton;
    this.reportCardTipsLinearLayout = reportCardTipsLinearLayout;
    this.reportCardTipsRecyclerView = reportCardTipsRecyclerView;
    this.reportCardTipsTitleTextView = reportCardTipsTitleTextView;
    this.reportCartTipsLayout = reportCartTipsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReportCardTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReportCardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that root is this layout's ConstraintLayout, which bind casts
    // twice. Attaching happens by addView, which throws NullPointerException when attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_report_card_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReportCardTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Six lookups run from the close button to the title text view and stop at the first null. If
    // the RecyclerView were missing, id would be R.id.reportCardTipsRecyclerView at the break, and
    // the title would never be searched.
    missingId: {
      id = R.id.reportCardTipCloseImageButton;
      AppCompatImageButton reportCardTipCloseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTipCloseImageButton == null) {
        break missingId;
      }

      id = R.id.reportCardTipImageView;
      ImageView reportCardTipImageView = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTipImageView == null) {
        break missingId;
      }

      id = R.id.reportCardTipsContinueButton;
      AppCompatButton reportCardTipsContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTipsContinueButton == null) {
        break missingId;
      }

      id = R.id.reportCardTipsLinearLayout;
      LinearLayout reportCardTipsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTipsLinearLayout == null) {
        break missingId;
      }

      id = R.id.reportCardTipsRecyclerView;
      RecyclerView reportCardTipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportCardTipsTitleTextView;
      AppCompatTextView reportCardTipsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTipsTitleTextView == null) {
        break missingId;
      }

      // The layout is the root view itself.
      ConstraintLayout reportCartTipsLayout = (ConstraintLayout) rootView;

      // Both root arguments come from the same cast of rootView, so a root of another type throws
      // ClassCastException before construction, and no missing-view check applies to the root.
      return new DialogFragmentReportCardTipsBinding((ConstraintLayout) rootView,
          reportCardTipCloseImageButton, reportCardTipImageView, reportCardTipsContinueButton,
          reportCardTipsLinearLayout, reportCardTipsRecyclerView, reportCardTipsTitleTextView,
          reportCartTipsLayout);
    }
    // id holds the last id tried; getResourceName gives its package:type/entry name, so the error
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
