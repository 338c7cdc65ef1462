/*
 * Binds the recurring-schedule confirmation layout. It holds three commitment check boxes, an
 * image view for each, the layout that contains the check boxes, a submit button and a toolbar.
 * inflate builds R.layout.activity_confirm_recurring_schedule and hands its top view to bind. bind
 * resolves the nine views in the order they are written, which is alphabetical by field name, and
 * wraps the toolbar in a WagToolbarBinding partway through. Any missing ID aborts the whole bind
 * with a NullPointerException, so either every field is set or no instance exists.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityConfirmRecurringScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkboxLayout;

  /**
   * The three commitment check boxes are separate widgets, and this class does not link them to
   * one another or to their image views.
   */
  @NonNull
  public final AppCompatCheckBox commitmentOneMonthCheckbox;

  @NonNull
  public final AppCompatCheckBox commitmentThreePlusMonthsCheckbox;

  @NonNull
  public final AppCompatCheckBox commitmentTwoMonthsCheckbox;

  @NonNull
  public final ImageView oneMonthImageview;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView threePlusMonthsImageview;

  /**
   * Holds a binding for the toolbar, not the raw toolbar View.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  @NonNull
  public final ImageView twoMonthsImageview;

  private ActivityConfirmRecurringScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkboxLayout,
      @NonNull AppCompatCheckBox commitmentOneMonthCheckbox,
      @NonNull AppCompatCheckBox commitmentThreePlusMonthsCheckbox,
      @NonNull AppCompatCheckBox commitmentTwoMonthsCheckbox, @NonNull ImageView oneMonthImageview,
      @NonNull Button submitButton, @NonNull ImageView threePlusMonthsImageview,
      @NonNull WagToolbarBinding toolbar, @NonNull ImageView twoMonthsImageview) {
    this.rootView = rootView;
    this.checkboxLayout = checkboxLayout;
    this.commitmentOneMonthCheckbox = commitmentOneMonthCheckbox;
    this.commitmentThreePlusMonthsCheckbox = commitmentThreePlusMonthsCheckbox;
    this.commitmentTwoMonthsCheckbox = commitmentTwoMonthsCheckbox;
    this.oneMonthImageview = oneMonthImageview;
    this.submitButton = submitButton;
    this.threePlusMonthsImageview = threePlusMonthsImageview;
    this.toolbar = toolbar;
    this.twoMonthsImageview = twoMonthsImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmRecurringScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmRecurringScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's top view for bind rather than
    // parent; when attaching, the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_confirm_recurring_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmRecurringScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks here with id left at the ID that failed, and the code after the
    // block turns it into the error.
    missingId: {
      id = R.id.checkbox_layout;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.commitment_one_month_checkbox;
      AppCompatCheckBox commitmentOneMonthCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (commitmentOneMonthCheckbox == null) {
        break missingId;
      }

      id = R.id.commitment_three_plus_months_checkbox;
      AppCompatCheckBox commitmentThreePlusMonthsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (commitmentThreePlusMonthsCheckbox == null) {
        break missingId;
      }

      id = R.id.commitment_two_months_checkbox;
      AppCompatCheckBox commitmentTwoMonthsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (commitmentTwoMonthsCheckbox == null) {
        break missingId;
      }

      id = R.id.one_month_imageview;
      ImageView oneMonthImageview = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthImageview == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.three_plus_months_imageview;
      ImageView threePlusMonthsImageview = ViewBindings.findChildViewById(rootView, id);
      if (threePlusMonthsImageview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the last lookup. If two_months_imageview is then missing, this
      // toolbar binding is discarded and the error names that image view.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      id = R.id.two_months_imageview;
      ImageView twoMonthsImageview = ViewBindings.findChildViewById(rootView, id);
      if (twoMonthsImageview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityConfirmRecurringScheduleBinding((ConstraintLayout) rootView, checkboxLayout,
          commitmentOneMonthCheckbox, commitmentThreePlusMonthsCheckbox, commitmentTwoMonthsCheckbox,
          oneMonthImageview, submitButton, threePlusMonthsImageview, binding_toolbar,
          twoMonthsImageview);
    }
    // For example, if checkbox_layout is found but commitment_one_month_checkbox is not, id still
    // holds R.id.commitment_one_month_checkbox and no later lookup runs, so the message names that
    // check box even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
