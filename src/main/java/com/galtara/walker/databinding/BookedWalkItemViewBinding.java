/*
 * Binds the booked_walk_item_view layout, a LinearLayout-rooted item holding a MaterialCardView,
 * three dog image views, owner and dog name labels, time, date, duration, price, service type and
 * status texts, nested container layouts, and views named foreground and background. inflate
 * creates the view tree and delegates to bind. bind looks up all 21 children by ID in a fixed
 * order and builds the binding only if each one is present; otherwise it throws, naming the first
 * absent ID. The fields are final, so a binding refers to the same views for its whole lifetime.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galtara.walker.R;

public final class BookedWalkItemViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field aliases the root, so each public field below is
   * a descendant found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * backgroundView and foregroundView differ in type (LinearLayout and FrameLayout). Changing
   * either element's class in the layout must be matched here, because bind casts each result on
   * assignment.
   */
  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final View deleteIndicatorView;

  @NonNull
  public final View dividerView;

  /**
   * dogImage1ImageView to dogImage3ImageView are three separately required views; bind fails if
   * any one of them is missing from the layout.
   */
  @NonNull
  public final ImageView dogImage1ImageView;

  @NonNull
  public final ImageView dogImage2ImageView;

  @NonNull
  public final ImageView dogImage3ImageView;

  @NonNull
  public final FrameLayout dogImageFrameLayout;

  @NonNull
  public final TextView dogNameTextView;

  @NonNull
  public final LinearLayout dogOwnerInfoLinearLayout;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final FrameLayout foregroundView;

  @NonNull
  public final TextView ownerNameTextView;

  @NonNull
  public final LinearLayout priceAndStatusLinearLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView serviceTypeTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final LinearLayout timeInfoLinearLayout;

  @NonNull
  public final TextView timeLabelTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * Named from the snake_case ID walk_date, which bind looks up as R.id.walk_date, whereas the
   * other fields match camelCase IDs of the same spelling.
   */
  @NonNull
  public final TextView walkDate;

  @NonNull
  public final MaterialCardView walksCardView;

  /**
   * Private and unchecked; bind is its only caller here and passes only views it has already
   * confirmed are non-null.
   */
  private BookedWalkItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundView, @NonNull View deleteIndicatorView,
      @NonNull View dividerView, @NonNull ImageView dogImage1ImageView,
      @NonNull ImageView dogImage2ImageView, @NonNull ImageView dogImage3ImageView,
      @NonNull FrameLayout dogImageFrameLayout, @NonNull TextView dogNameTextView,
      @NonNull LinearLayout dogOwnerInfoLinearLayout, @NonNull TextView durationTextView,
      @NonNull FrameLayout foregroundView, @NonNull TextView ownerNameTextView,
      @NonNull LinearLayout priceAndStatusLinearLayout, @NonNull TextView priceTextView,
      @NonNull TextView serviceTypeTextView, @NonNull TextView statusTextView,
      @NonNull LinearLayout timeInfoLinearLayout, @NonNull TextView timeLabelTextView,
      @NonNull TextView timeTextView, @NonNull TextView walkDate,
      @NonNull MaterialCardView walksCardView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.deleteIndicatorView = deleteIndicatorView;
    this.dividerView = dividerView;
    this.dogImage1ImageView = dogImage1ImageView;
    this.dogImage2ImageView = dogImage2ImageView;
    this.dogImage3ImageView = dogImage3ImageView;
    this.dogImageFrameLayout = dogImageFrameLayout;
    this.dogNameTextView = dogNameTextView;
    this.dogOwnerInfoLinearLayout = dogOwnerInfoLinearLayout;
    this.durationTextView = durationTextView;
    this.foregroundView = foregroundView;
    this.ownerNameTextView = ownerNameTextView;
    this.priceAndStatusLinearLayout = priceAndStatusLinearLayout;
    this.priceTextView = priceTextView;
    this.serviceTypeTextView = serviceTypeTextView;
    this.statusTextView = statusTextView;
    this.timeInfoLinearLayout = timeInfoLinearLayout;
    this.timeLabelTextView = timeLabelTextView;
    this.timeTextView = timeTextView;
    this.walkDate = walkDate;
    this.walksCardView = walksCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind; every child field lies inside this tree.
    return rootView;
  }

  @NonNull
  public static BookedWalkItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookedWalkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater would otherwise return the parent
    // instead of the item's own root, which bind requires. The parent still supplies matching
    // layout params.
    View root = inflater.inflate(R.layout.booked_walk_item_view, parent, false);
    // Attaches manually after inflating; attachToParent true needs a non-null parent, or addView
    // is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookedWalkItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before the search, so breaking out leaves id naming the
    // missing view, and control skips the return and reaches the throw below.
    missingId: {
      id = R.id.backgroundView;
      // The found view is cast to LinearLayout on assignment; a view with this ID but of another
      // class throws ClassCastException rather than breaking out.
      LinearLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.deleteIndicatorView;
      View deleteIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (deleteIndicatorView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dogImage1ImageView;
      ImageView dogImage1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogImage1ImageView == null) {
        break missingId;
      }

      id = R.id.dogImage2ImageView;
      ImageView dogImage2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogImage2ImageView == null) {
        break missingId;
      }

      id = R.id.dogImage3ImageView;
      ImageView dogImage3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogImage3ImageView == null) {
        break missingId;
      }

      id = R.id.dogImageFrameLayout;
      FrameLayout dogImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dogImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.dogNameTextView;
      TextView dogNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameTextView == null) {
        break missingId;
      }

      id = R.id.dogOwnerInfoLinearLayout;
      LinearLayout dogOwnerInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dogOwnerInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.foregroundView;
      FrameLayout foregroundView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundView == null) {
        break missingId;
      }

      id = R.id.ownerNameTextView;
      TextView ownerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameTextView == null) {
        break missingId;
      }

      id = R.id.priceAndStatusLinearLayout;
      LinearLayout priceAndStatusLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceAndStatusLinearLayout == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.serviceTypeTextView;
      TextView serviceTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeTextView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.timeInfoLinearLayout;
      LinearLayout timeInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.timeLabelTextView;
      TextView timeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.walk_date;
      TextView walkDate = ViewBindings.findChildViewById(rootView, id);
      if (walkDate == null) {
        break missingId;
      }

      id = R.id.walksCardView;
      MaterialCardView walksCardView = ViewBindings.findChildViewById(rootView, id);
      if (walksCardView == null) {
        break missingId;
      }

      // The root is cast only here, after all 21 lookups pass, so a root that is not a
      // LinearLayout raises ClassCastException instead of the missing-view exception.
      return new BookedWalkItemViewBinding((LinearLayout) rootView, backgroundView,
          deleteIndicatorView, dividerView, dogImage1ImageView, dogImage2ImageView,
          dogImage3ImageView, dogImageFrameLayout, dogNameTextView, dogOwnerInfoLinearLayout,
          durationTextView, foregroundView, ownerNameTextView, priceAndStatusLinearLayout,
          priceTextView, serviceTypeTextView, statusTextView, timeInfoLinearLayout,
          timeLabelTextView, timeTextView, walkDate, walksCardView);
    }
    // Example: if dogImage2ImageView is absent, the lookups up to dogImage1ImageView succeed, id
    // stays R.id.dogImage2ImageView, and the message names that resource. Views after it are never
    // searched, so only the first missing ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
