/*
 * Holds typed references to the views of the activity_on_my_way layout, so callers can reach them
 * without repeated findViewById calls. An instance comes from inflate, which inflates the layout
 * and hands its root to bind, or from bind called directly on an existing root. bind looks up each
 * required child by resource id in a fixed order and wraps the included toolbar in its own
 * WagToolbarBinding. If a view is absent, bind throws a NullPointerException naming the first
 * missing id. Every field is final and set once in the private constructor.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

public final class ActivityOnMyWayBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object as
   * onMyWayActivityConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addToCalendarFab;

  @NonNull
  public final FrameLayout addToCalendarFrameLayout;

  @NonNull
  public final ConstraintLayout addressOverlayConstraintLayout;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final FloatingActionButton alertFab;

  @NonNull
  public final FrameLayout alertFrameLayout;

  @NonNull
  public final LinearLayout bottomControllerLinearLayout;

  @NonNull
  public final FloatingActionButton contactOwnerFab;

  @NonNull
  public final FrameLayout contactOwnerFabFrameLayout;

  @NonNull
  public final FloatingActionButton dogProfileFab;

  @NonNull
  public final FrameLayout dogProfileFabFrameLayout;

  @NonNull
  public final ImageView homeImageView;

  @NonNull
  public final FloatingActionButton noteFab;

  @NonNull
  public final FrameLayout noteFrameLayout;

  @NonNull
  public final LinearLayout omwButtonContainerLinearLayout;

  /**
   * Not found by lookup: bind casts the root itself into this field, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout onMyWayActivityConstraintLayout;

  @NonNull
  public final Button onMyWayButton;

  /**
   * Binding for the included toolbar layout, built by passing the include's root view to
   * WagToolbarBinding.bind instead of keeping the raw view.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  @NonNull
  public final TextView walkAddressLabelText;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor just stores the references.
   */
  private ActivityOnMyWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addToCalendarFab,
      @NonNull FrameLayout addToCalendarFrameLayout,
      @NonNull ConstraintLayout addressOverlayConstraintLayout, @NonNull TextView addressTextView,
      @NonNull FloatingActionButton alertFab, @NonNull FrameLayout alertFrameLayout,
      @NonNull LinearLayout bottomControllerLinearLayout,
      @NonNull FloatingActionButton contactOwnerFab,
      @NonNull FrameLayout contactOwnerFabFrameLayout,
      @NonNull FloatingActionButton dogProfileFab, @NonNull FrameLayout dogProfileFabFrameLayout,
      @NonNull ImageView homeImageView, @NonNull FloatingActionButton noteFab,
      @NonNull FrameLayout noteFrameLayout,
      @NonNull LinearLayout omwButtonContainerLinearLayout,
      @NonNull ConstraintLayout onMyWayActivityConstraintLayout, @NonNull Button onMyWayButton,
      @NonNull WagToolbarBinding toolbar, @NonNull TextView walkAddressLabelText) {
    this.rootView = rootView;
    this.addToCalendarFab = addToCalendarFab;
    this.addToCalendarFrameLayout = addToCalendarFrameLayout;
    this.addressOverlayConstraintLayout = addressOverlayConstraintLayout;
    this.addressTextView = addressTextView;
    this.alertFab = alertFab;
    this.alertFrameLayout = alertFrameLayout;
    this.bottomControllerLinearLayout = bottomControllerLinearLayout;
    this.contactOwnerFab = contactOwnerFab;
    this.contactOwnerFabFrameLayout = contactOwnerFabFrameLayout;
    this.dogProfileFab = dogProfileFab;
    this.dogProfileFabFrameLayout = dogProfileFabFrameLayout;
    this.homeImageView = homeImageView;
    this.noteFab = noteFab;
    this.noteFrameLayout = noteFrameLayout;
    this.omwButtonContainerLinearLayout = omwButtonContainerLinearLayout;
    this.onMyWayActivityConstraintLayout = onMyWayActivityConstraintLayout;
    this.onMyWayButton = onMyWayButton;
    this.toolbar = toolbar;
    this.walkAddressLabelText = walkAddressLabelText;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the ConstraintLayout that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityOnMyWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnMyWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflating with true would return the parent rather than the
    // layout's own root, which bind needs; the parent is still passed so the root receives layout
    // params that suit it.
    View root = inflater.inflate(R.layout.activity_on_my_way, parent, false);
    // The root is attached by hand after inflation, so the value passed to bind is still the
    // layout's root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere; the root must be a ConstraintLayout, or the cast below
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityOnMyWayBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path after it; only full
    // success reaches the return inside. The lookups run in a fixed order, so when several views
    // are missing, only the first one in that order is reported.
    missingId: {
      id = R.id.addToCalendarFab;
      FloatingActionButton addToCalendarFab = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarFab == null) {
        break missingId;
      }

      id = R.id.addToCalendarFrameLayout;
      FrameLayout addToCalendarFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarFrameLayout == null) {
        break missingId;
      }

      id = R.id.addressOverlayConstraintLayout;
      ConstraintLayout addressOverlayConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressOverlayConstraintLayout == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.alertFab;
      FloatingActionButton alertFab = ViewBindings.findChildViewById(rootView, id);
      if (alertFab == null) {
        break missingId;
      }

      id = R.id.alertFrameLayout;
      FrameLayout alertFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertFrameLayout == null) {
        break missingId;
      }

      id = R.id.bottomControllerLinearLayout;
      LinearLayout bottomControllerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerLinearLayout == null) {
        break missingId;
      }

      id = R.id.contactOwnerFab;
      FloatingActionButton contactOwnerFab = ViewBindings.findChildViewById(rootView, id);
      if (contactOwnerFab == null) {
        break missingId;
      }

      id = R.id.contactOwnerFabFrameLayout;
      FrameLayout contactOwnerFabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactOwnerFabFrameLayout == null) {
        break missingId;
      }

      id = R.id.dogProfileFab;
      FloatingActionButton dogProfileFab = ViewBindings.findChildViewById(rootView, id);
      if (dogProfileFab == null) {
        break missingId;
      }

      id = R.id.dogProfileFabFrameLayout;
      FrameLayout dogProfileFabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dogProfileFabFrameLayout == null) {
        break missingId;
      }

      id = R.id.homeImageView;
      ImageView homeImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeImageView == null) {
        break missingId;
      }

      id = R.id.noteFab;
      FloatingActionButton noteFab = ViewBindings.findChildViewById(rootView, id);
      if (noteFab == null) {
        break missingId;
      }

      id = R.id.noteFrameLayout;
      FrameLayout noteFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteFrameLayout == null) {
        break missingId;
      }

      id = R.id.omwButtonContainerLinearLayout;
      LinearLayout omwButtonContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (omwButtonContainerLinearLayout == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's descendants, never the root itself, so
      // the root is cast here instead of looked up. If it is not a ConstraintLayout, this throws
      // ClassCastException, even though the earlier lookups passed.
      ConstraintLayout onMyWayActivityConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.onMyWayButton;
      Button onMyWayButton = ViewBindings.findChildViewById(rootView, id);
      if (onMyWayButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is the root of an included layout whose own children are
      // resolved by WagToolbarBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      id = R.id.walkAddressLabelText;
      TextView walkAddressLabelText = ViewBindings.findChildViewById(rootView, id);
      if (walkAddressLabelText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each constructor argument is non-null.
      return new ActivityOnMyWayBinding((ConstraintLayout) rootView, addToCalendarFab,
          addToCalendarFrameLayout, addressOverlayConstraintLayout, addressTextView, alertFab,
          alertFrameLayout, bottomControllerLinearLayout, contactOwnerFab,
          contactOwnerFabFrameLayout, dogProfileFab, dogProfileFabFrameLayout, homeImageView,
          noteFab, noteFrameLayout, omwButtonContainerLinearLayout, onMyWayActivityConstraintLayout,
          onMyWayButton, binding_toolbar, walkAddressLabelText);
    }
    // Turns the numeric id into its full resource name; a missing alert button, for example, gives
    // a name ending in id/alertFab, so the crash message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of bind and out of both inflate overloads; the caller never receives a partly
    // built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
