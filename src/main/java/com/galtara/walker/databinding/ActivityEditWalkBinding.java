/*
 * Gives typed access to the walk editing layout, whose root is a RelativeLayout. inflate builds
 * the tree and bind looks up sixteen child views in a fixed order, then passes them to the private
 * constructor. The layout has no included sub-binding, so every field is a direct view reference.
 * If any child is missing, bind throws an exception naming the first absent id and no instance is
 * created. Callers read the public final fields instead of calling findViewById.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityEditWalkBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the other fields it is typed as the RelativeLayout the layout
   * starts with.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptChangesButton;

  @NonNull
  public final TextView declineChangesTextview;

  @NonNull
  public final TextView keepAsIsButton;

  @NonNull
  public final TextView keepOrCancelTextview;

  /**
   * Found by id as a descendant of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * First of four numbered text views, 0 to 3, paired with a second numbered set further down.
   * Each is a separate field, so code that walks them by index has to list them itself.
   */
  @NonNull
  public final TextView newPillTextview0;

  @NonNull
  public final TextView newPillTextview1;

  @NonNull
  public final TextView newPillTextview2;

  @NonNull
  public final TextView newPillTextview3;

  /**
   * Second set of four, numbered 0 to 3 like the new_pill views and looked up right after them.
   */
  @NonNull
  public final TextView ogPillTextview0;

  @NonNull
  public final TextView ogPillTextview1;

  @NonNull
  public final TextView ogPillTextview2;

  @NonNull
  public final TextView ogPillTextview3;

  @NonNull
  public final ImageView ownerDogImageview;

  @NonNull
  public final LinearLayout scheduleLinearLayout;

  @NonNull
  public final TextView scheduleLocationTextView;

  /**
   * Seventeen arguments in field order; only bind calls this, after all sixteen lookups have
   * succeeded.
   */
  private ActivityEditWalkBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptChangesButton, @NonNull TextView declineChangesTextview,
      @NonNull TextView keepAsIsButton, @NonNull TextView keepOrCancelTextview,
      @NonNull LinearLayout mainLayout, @NonNull TextView newPillTextview0,
      @NonNull TextView newPillTextview1, @NonNull TextView newPillTextview2,
      @NonNull TextView newPillTextview3, @NonNull TextView ogPillTextview0,
      @NonNull TextView ogPillTextview1, @NonNull TextView ogPillTextview2,
      @NonNull TextView ogPillTextview3, @NonNull ImageView ownerDogImageview,
      @NonNull LinearLayout scheduleLinearLayout, @NonNull TextView scheduleLocationTextView) {
    this.rootView = rootView;
    this.acceptChangesButton = acceptChangesButton;
    this.declineChangesTextview = declineChangesTextview;
    this.keepAsIsButton = keepAsIsButton;
    this.keepOrCancelTextview = keepOrCancelTextview;
    this.mainLayout = mainLayout;
    this.newPillTextview0 = newPillTextview0;
    this.newPillTextview1 = newPillTextview1;
    this.newPillTextview2 = newPillTextview2;
    this.newPillTextview3 = newPillTextview3;
    this.ogPillTextview0 = ogPillTextview0;
    this.ogPillTextview1 = ogPillTextview1;
    this.ogPillTextview2 = ogPillTextview2;
    this.ogPillTextview3 = ogPillTextview3;
    this.ownerDogImageview = ownerDogImageview;
    this.scheduleLinearLayout = scheduleLinearLayout;
    this.scheduleLocationTextView = scheduleLocationTextView;
  }

  /**
   * Returns the RelativeLayout root, so callers get that type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places the returned root.
   */
  @NonNull
  public static ActivityEditWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always gets false, so the parent only supplies layout parameters and the inflated
    // root is returned.
    View root = inflater.inflate(R.layout.activity_edit_walk, parent, false);
    // addView is called on parent directly, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen ids are checked in the order below, and the first absence ends the search. If every
   * view up to new_pill_textview2 is found but new_pill_textview3 is not, id still holds
   * R.id.new_pill_textview3, the message names it, and none of the four og_pill views are checked.
   */
  @NonNull
  public static ActivityEditWalkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.accept_changes_button;
      Button acceptChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptChangesButton == null) {
        break missingId;
      }

      id = R.id.decline_changes_textview;
      TextView declineChangesTextview = ViewBindings.findChildViewById(rootView, id);
      if (declineChangesTextview == null) {
        break missingId;
      }

      id = R.id.keep_as_is_button;
      TextView keepAsIsButton = ViewBindings.findChildViewById(rootView, id);
      if (keepAsIsButton == null) {
        break missingId;
      }

      id = R.id.keep_or_cancel_textview;
      TextView keepOrCancelTextview = ViewBindings.findChildViewById(rootView, id);
      if (keepOrCancelTextview == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.new_pill_textview0;
      TextView newPillTextview0 = ViewBindings.findChildViewById(rootView, id);
      if (newPillTextview0 == null) {
        break missingId;
      }

      id = R.id.new_pill_textview1;
      TextView newPillTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (newPillTextview1 == null) {
        break missingId;
      }

      id = R.id.new_pill_textview2;
      TextView newPillTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (newPillTextview2 == null) {
        break missingId;
      }

      id = R.id.new_pill_textview3;
      TextView newPillTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (newPillTextview3 == null) {
        break missingId;
      }

      id = R.id.og_pill_textview0;
      TextView ogPillTextview0 = ViewBindings.findChildViewById(rootView, id);
      if (ogPillTextview0 == null) {
        break missingId;
      }

      id = R.id.og_pill_textview1;
      TextView ogPillTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (ogPillTextview1 == null) {
        break missingId;
      }

      id = R.id.og_pill_textview2;
      TextView ogPillTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (ogPillTextview2 == null) {
        break missingId;
      }

      id = R.id.og_pill_textview3;
      TextView ogPillTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (ogPillTextview3 == null) {
        break missingId;
      }

      id = R.id.owner_dog_imageview;
      ImageView ownerDogImageview = ViewBindings.findChildViewById(rootView, id);
      if (ownerDogImageview == null) {
        break missingId;
      }

      // The id mixes underscores and camel case while the field is plain camel case, so searching
      // for one name will not find the other.
      id = R.id.schedule_linearLayout;
      LinearLayout scheduleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLinearLayout == null) {
        break missingId;
      }

      id = R.id.schedule_location_textView;
      TextView scheduleLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationTextView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityEditWalkBinding((RelativeLayout) rootView, acceptChangesButton,
          declineChangesTextview, keepAsIsButton, keepOrCancelTextview, mainLayout, newPillTextview0,
          newPillTextview1, newPillTextview2, newPillTextview3, ogPillTextview0, ogPillTextview1,
          ogPillTextview2, ogPillTextview3, ownerDogImageview, scheduleLinearLayout,
          scheduleLocationTextView);
    }
    // Converts the id held at the break into its full resource name, in the form package:id/entry,
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
