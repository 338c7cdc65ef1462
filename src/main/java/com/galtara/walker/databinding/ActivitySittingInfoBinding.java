/*
 * Binds the sitting info layout, whose ConstraintLayout root holds eleven views: two
 * RecyclerViews, three LinearLayout sections, a ScrollView, four TextViews and a Button. inflate
 * builds the layout and passes the root to bind, which looks them up in a fixed order and throws
 * with the name of the first absent view, so no partial binding is ever returned. The recycler
 * views are only located; nothing here gives them adapters or data.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivitySittingInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass at this id, a Button included, satisfies the
   * lookup in bind.
   */
  @NonNull
  public final TextView confirmSittingDialogDecline;

  @NonNull
  public final Button continueSittingDialogButton;

  @NonNull
  public final LinearLayout pickupDropoffLayout;

  @NonNull
  public final LinearLayout preferencesLinearLayout;

  @NonNull
  public final RecyclerView preferencesRecyclerView;

  @NonNull
  public final RecyclerView questionRecyclerView;

  @NonNull
  public final LinearLayout questionnaireLinearLayout;

  @NonNull
  public final TextView sittingBoardingLocationTitle;

  @NonNull
  public final ScrollView sittingBoardingScrollView;

  @NonNull
  public final TextView titlePreferences;

  @NonNull
  public final TextView titleQuestionnaire;

  /**
   * Parameters follow the field order; several share the TextView, LinearLayout or RecyclerView
   * type, so swapped arguments would compile and bind the wrong views.
   */
  private ActivitySittingInfoBinding(ConstraintLayout rootView,
      TextView confirmSittingDialogDecline,
      Button continueSittingDialogButton, LinearLayout pickupDropoffLayout,
      LinearLayout preferencesLinearLayout,
      RecyclerView preferencesRecyclerView,
      RecyclerView questionRecyclerView,
      LinearLayout questionnaireLinearLayout,
      TextView sittingBoardingLocationTitle,
      ScrollView sittingBoardingScrollView, TextView titlePreferences,
      TextView titleQuestionnaire) {
    this.rootView = rootView;
    this.confirmSittingDialogDecline = confirmSittingDialogDecline;
    this.continueSittingDialogButton = continueSittingDialogButton;
    this.pickupDropoffLayout = pickupDropoffLayout;
    this.preferencesLinearLayout = preferencesLinearLayout;
    this.preferencesRecyclerView = preferencesRecyclerView;
    this.questionRecyclerView = questionRecyclerView;
    this.questionnaireLinearLayout = questionnaireLinearLayout;
    this.sittingBoardingLocationTitle = sittingBoardingLocationTitle;
    this.sittingBoardingScrollView = sittingBoardingScrollView;
    this.titlePreferences = titlePreferences;
    this.titleQuestionnaire = titleQuestionnaire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySittingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySittingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always this
    // layout's root; it is added to parent by hand below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sitting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySittingInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both confirm_sitting_dialog_decline and
      // title_questionnaire were absent, the error would name only confirm_sitting_dialog_decline.
      id = R.id.confirm_sitting_dialog_decline;
      TextView confirmSittingDialogDecline = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogDecline == null) {
        break missingId;
      }

      id = R.id.continue_sitting_dialog_button;
      Button continueSittingDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (continueSittingDialogButton == null) {
        break missingId;
      }

      id = R.id.pickup_dropoff_layout;
      LinearLayout pickupDropoffLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupDropoffLayout == null) {
        break missingId;
      }

      id = R.id.preferences_linearLayout;
      LinearLayout preferencesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLinearLayout == null) {
        break missingId;
      }

      // Found as a plain view; the binding holds no adapter, so the list shows nothing until a
      // caller sets one.
      id = R.id.preferences_recyclerView;
      RecyclerView preferencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (preferencesRecyclerView == null) {
        break missingId;
      }

      id = R.id.question_recyclerView;
      RecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
        break missingId;
      }

      id = R.id.questionnaire_linearLayout;
      LinearLayout questionnaireLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireLinearLayout == null) {
        break missingId;
      }

      id = R.id.sitting_boarding_location_title;
      TextView sittingBoardingLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (sittingBoardingLocationTitle == null) {
        break missingId;
      }

      id = R.id.sitting_boarding_scroll_view;
      ScrollView sittingBoardingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sittingBoardingScrollView == null) {
        break missingId;
      }

      id = R.id.title_preferences;
      TextView titlePreferences = ViewBindings.findChildViewById(rootView, id);
      if (titlePreferences == null) {
        break missingId;
      }

      id = R.id.title_questionnaire;
      TextView titleQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (titleQuestionnaire == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eleven lookups succeeded, so a wrong root
      // class surfaces as ClassCastException at this point.
      return new ActivitySittingInfoBinding((ConstraintLayout) rootView,
          confirmSittingDialogDecline, continueSittingDialogButton, pickupDropoffLayout,
          preferencesLinearLayout, preferencesRecyclerView, questionRecyclerView,
          questionnaireLinearLayout, sittingBoardingLocationTitle, sittingBoardingScrollView,
          titlePreferences, titleQuestionnaire);
    }
    // Example: with preferences_recyclerView absent, id holds R.id.preferences_recyclerView here,
    // and getResourceName yields a name of the form package:id/preferences_recyclerView for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
