/*
 * Holds typed references to the select-cover-dates layout: a ConstraintLayout root and twenty-two
 * child views, including checkboxes, text views, a calendar, a recycler view and buttons. A caller
 * either inflates the layout through one of the two inflate methods, which both end in bind, or
 * passes an already inflated root straight to bind. bind looks up each required child in a fixed
 * sequence, and if one is absent it throws with that view's resource name. Otherwise it hands all
 * the views to the private constructor. The resulting object only stores the references, and
 * getRoot returns the root they were found under.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applandeo.materialcalendarview.CalendarView;
import com.galtara.walker.R;

/**
 * Instances come only from bind because the constructor is private, and no field changes after
 * construction, so a binding stays tied to the one root it was built from.
 */
public final class FragmentSelectCoverDatesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind throws before
   * constructing if any lookup comes back null.
   */
  @NonNull
  public final CalendarView allRemainingWalksCalendarView;

  @NonNull
  public final CheckBox allRemainingWalksCheckBox;

  @NonNull
  public final ConstraintLayout allRemainingWalksLayout;

  @NonNull
  public final TextView allRemainingWalksTextView;

  @NonNull
  public final ConstraintLayout buttonButtonSectionConstraintLayout;

  @NonNull
  public final View buttonDivider;

  /**
   * The field is typed as TextView even though its name ends in Button, while the confirm field
   * below is a Button. The layout element for this id only has to be a TextView or a subclass for
   * bind's assignment to succeed.
   */
  @NonNull
  public final TextView cancelCancellationButton;

  @NonNull
  public final Button confirmCancellationButton;

  @NonNull
  public final NestedScrollView coversNestedScrollView;

  @NonNull
  public final View dividerWalksView;

  @NonNull
  public final TextView dogNamesTextView;

  @NonNull
  public final ImageView dogProfilePic;

  @NonNull
  public final TextView lastWalKMessage;

  @NonNull
  public final TextView lastWalkToCompleteDateTextView;

  @NonNull
  public final TextView requestingACancellationSubHeaderTextView;

  @NonNull
  public final TextView requestingACancellationTextView;

  @NonNull
  public final CheckBox selectedWalksCheckBox;

  @NonNull
  public final LinearLayout selectedWalksLayout;

  @NonNull
  public final RecyclerView selectedWalksRecyclerView;

  @NonNull
  public final TextView selectedWalksTextView;

  @NonNull
  public final TextView twoWeeksNoticeMessageTextView;

  @NonNull
  public final TextView walkTimesTextView;

  /**
   * Only stores its arguments, with no lookups or checks, which is why bind does all the null
   * checks first. The parameter order matches the field order and the argument order in bind's
   * return statement. Adding or removing a view therefore means changing the field, this list and
   * that call together.
   */
  private FragmentSelectCoverDatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView allRemainingWalksCalendarView,
      @NonNull CheckBox allRemainingWalksCheckBox,
      @NonNull ConstraintLayout allRemainingWalksLayout,
      @NonNull TextView allRemainingWalksTextView,
      @NonNull ConstraintLayout buttonButtonSectionConstraintLayout, @NonNull View buttonDivider,
      @NonNull TextView cancelCancellationButton, @NonNull Button confirmCancellationButton,
      @NonNull NestedScrollView coversNestedScrollView, @NonNull View dividerWalksView,
      @NonNull TextView dogNamesTextView, @NonNull ImageView dogProfilePic,
      @NonNull TextView lastWalKMessage, @NonNull TextView lastWalkToCompleteDateTextView,
      @NonNull TextView requestingACancellationSubHeaderTextView,
      @NonNull TextView requestingACancellationTextView, @NonNull CheckBox selectedWalksCheckBox,
      @NonNull LinearLayout selectedWalksLayout,
      @NonNull RecyclerView selectedWalksRecyclerView, @NonNull TextView selectedWalksTextView,
      @NonNull TextView twoWeeksNoticeMessageTextView, @NonNull TextView walkTimesTextView) {
    // Each field keeps the exact object bind found, so any change made through a field acts on the
    // live view inside the root.
    this.rootView = rootView;
    this.allRemainingWalksCalendarView = allRemainingWalksCalendarView;
    this.allRemainingWalksCheckBox = allRemainingWalksCheckBox;
    this.allRemainingWalksLayout = allRemainingWalksLayout;
    this.allRemainingWalksTextView = allRemainingWalksTextView;
    this.buttonButtonSectionConstraintLayout = buttonButtonSectionConstraintLayout;
    this.buttonDivider = buttonDivider;
    this.cancelCancellationButton = cancelCancellationButton;
    this.confirmCancellationButton = confirmCancellationButton;
    this.coversNestedScrollView = coversNestedScrollView;
    this.dividerWalksView = dividerWalksView;
    this.dogNamesTextView = dogNamesTextView;
    this.dogProfilePic = dogProfilePic;
    this.lastWalKMessage = lastWalKMessage;
    this.lastWalkToCompleteDateTextView = lastWalkToCompleteDateTextView;
    this.requestingACancellationSubHeaderTextView = requestingACancellationSubHeaderTextView;
    this.requestingACancellationTextView = requestingACancellationTextView;
    this.selectedWalksCheckBox = selectedWalksCheckBox;
    this.selectedWalksLayout = selectedWalksLayout;
    this.selectedWalksRecyclerView = selectedWalksRecyclerView;
    this.selectedWalksTextView = selectedWalksTextView;
    this.twoWeeksNoticeMessageTextView = twoWeeksNoticeMessageTextView;
    this.walkTimesTextView = walkTimesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so it is the view whose descendants all the public
    // fields point into.
    return rootView;
  }

  @NonNull
  public static FragmentSelectCoverDatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root's own layout parameters are not resolved against
    // any container and nothing is attached.
    return FragmentSelectCoverDatesBinding.inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since the root is added to it directly
   * below.
   */
  @NonNull
  public static FragmentSelectCoverDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent instead of the layout root and bind would search the wrong view. Here parent only
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_select_cover_dates, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent, already carrying the layout parameters
      // created for that parent during inflation.
      parent.addView(root);
    }
    // If a required view is missing, the NullPointerException comes from bind at this point, after
    // any attach above has already happened.
    return FragmentSelectCoverDatesBinding.bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as it comes from this layout.
   * ViewBindings.findChildViewById searches only below the root, so an id set on the root itself
   * does not satisfy a lookup.
   */
  @NonNull
  public static FragmentSelectCoverDatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, for the error below.
    int id;
    missingId: {
      // Checks run in this fixed order and stop at the first miss. For example, if both
      // dogProfilePic and walkTimesTextView were absent, the message would name the id of
      // dogProfilePic and the later lookups would never run.
      id = R.id.allRemainingWalksCalendarView;
      // The generic lookup is cast to the declared type on assignment. A view with this id but of
      // an unrelated class throws ClassCastException here instead of being treated as missing.
      CalendarView allRemainingWalksCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (allRemainingWalksCalendarView == null) {
        break missingId;
      }

      id = R.id.allRemainingWalksCheckBox;
      CheckBox allRemainingWalksCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allRemainingWalksCheckBox == null) {
        break missingId;
      }

      id = R.id.allRemainingWalksLayout;
      ConstraintLayout allRemainingWalksLayout = ViewBindings.findChildViewById(rootView, id);
      if (allRemainingWalksLayout == null) {
        break missingId;
      }

      id = R.id.allRemainingWalksTextView;
      TextView allRemainingWalksTextView = ViewBindings.findChildViewById(rootView, id);
      if (allRemainingWalksTextView == null) {
        break missingId;
      }

      id = R.id.buttonButtonSectionConstraintLayout;
      ConstraintLayout buttonButtonSectionConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonButtonSectionConstraintLayout == null) {
        break missingId;
      }

      id = R.id.buttonDivider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.cancelCancellationButton;
      TextView cancelCancellationButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelCancellationButton == null) {
        break missingId;
      }

      id = R.id.confirmCancellationButton;
      // This lookup needs a Button or a subclass, which is stricter than the TextView type
      // required for the cancel id just above.
      Button confirmCancellationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancellationButton == null) {
        break missingId;
      }

      id = R.id.coversNestedScrollView;
      NestedScrollView coversNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (coversNestedScrollView == null) {
        break missingId;
      }

      id = R.id.dividerWalksView;
      View dividerWalksView = ViewBindings.findChildViewById(rootView, id);
      if (dividerWalksView == null) {
        break missingId;
      }

      id = R.id.dogNamesTextView;
      TextView dogNamesTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogNamesTextView == null) {
        break missingId;
      }

      id = R.id.dogProfilePic;
      ImageView dogProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (dogProfilePic == null) {
        break missingId;
      }

      id = R.id.lastWalKMessage;
      TextView lastWalKMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastWalKMessage == null) {
        break missingId;
      }

      id = R.id.lastWalkToCompleteDateTextView;
      TextView lastWalkToCompleteDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastWalkToCompleteDateTextView == null) {
        break missingId;
      }

      id = R.id.requestingACancellationSubHeaderTextView;
      TextView requestingACancellationSubHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestingACancellationSubHeaderTextView == null) {
        break missingId;
      }

      id = R.id.requestingACancellationTextView;
      TextView requestingACancellationTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestingACancellationTextView == null) {
        break missingId;
      }

      id = R.id.selectedWalksCheckBox;
      CheckBox selectedWalksCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectedWalksCheckBox == null) {
        break missingId;
      }

      id = R.id.selectedWalksLayout;
      LinearLayout selectedWalksLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedWalksLayout == null) {
        break missingId;
      }

      id = R.id.selectedWalksRecyclerView;
      RecyclerView selectedWalksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedWalksRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectedWalksTextView;
      TextView selectedWalksTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedWalksTextView == null) {
        break missingId;
      }

      id = R.id.twoWeeksNoticeMessageTextView;
      TextView twoWeeksNoticeMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoWeeksNoticeMessageTextView == null) {
        break missingId;
      }

      id = R.id.walkTimesTextView;
      TextView walkTimesTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkTimesTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. A root that is not a
      // ConstraintLayout passes every lookup and then throws ClassCastException at this cast.
      return new FragmentSelectCoverDatesBinding((ConstraintLayout) rootView,
          allRemainingWalksCalendarView, allRemainingWalksCheckBox, allRemainingWalksLayout,
          allRemainingWalksTextView, buttonButtonSectionConstraintLayout, buttonDivider,
          cancelCancellationButton, confirmCancellationButton, coversNestedScrollView,
          dividerWalksView, dogNamesTextView, dogProfilePic, lastWalKMessage,
          lastWalkToCompleteDateTextView, requestingACancellationSubHeaderTextView,
          requestingACancellationTextView, selectedWalksCheckBox, selectedWalksLayout,
          selectedWalksRecyclerView, selectedWalksTextView, twoWeeksNoticeMessageTextView,
          walkTimesTextView);
    }
    // Converts the numeric id into its full resource name, for example one ending in
    // id/walkTimesTextView, so the message points to the layout element rather than an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
