/*
 * Binds the views of the dialog_fragment_walker_badge_shareable layout to typed final fields so
 * callers can reach them without their own lookups. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated root to bind. Both paths end in bind,
 * which resolves every required child by id in a fixed order and stops at the first one that is
 * absent. The constructor is private, so instances come only from these factories, and each field
 * is set once and is never null. The root view is exposed both through getRoot and as
 * mainConstraintLayout.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.view.util.RoundRectCornerImageView;

public final class DialogFragmentWalkerBadgeShareableBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it must be a ConstraintLayout or the
   * casts in bind fail with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectCornerImageView backgroundImageView;

  @NonNull
  public final TextView badgeDescriptionTextView;

  @NonNull
  public final TextView badgeNameTextView;

  /**
   * The same object as rootView, because bind assigns it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button shareBadgeButton;

  @NonNull
  public final LinearLayout shareableBottomLinearLayout;

  @NonNull
  public final ConstraintLayout shareableTopConstraintLayout;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView wagLogoTextView;

  @NonNull
  public final ImageView walkerBadgeImageView;

  @NonNull
  public final ImageView walkerBadgeWhiteCircleImageView;

  private DialogFragmentWalkerBadgeShareableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectCornerImageView backgroundImageView,
      @NonNull TextView badgeDescriptionTextView, @NonNull TextView badgeNameTextView,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull ProgressBar progressBar,
      @NonNull Button shareBadgeButton, @NonNull LinearLayout shareableBottomLinearLayout,
      @NonNull ConstraintLayout shareableTopConstraintLayout, @NonNull TextView subTitleTextView,
      @NonNull TextView wagLogoTextView, @NonNull ImageView walkerBadgeImageView,
      @NonNull ImageView walkerBadgeWhiteCircleImageView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.badgeDescriptionTextView = badgeDescriptionTextView;
    this.badgeNameTextView = badgeNameTextView;
    this.mainConstraintLayout = mainConstraintLayout;
    this.progressBar = progressBar;
    this.shareBadgeButton = shareBadgeButton;
    this.shareableBottomLinearLayout = shareableBottomLinearLayout;
    this.shareableTopConstraintLayout = shareableTopConstraintLayout;
    this.subTitleTextView = subTitleTextView;
    this.wagLogoTextView = wagLogoTextView;
    this.walkerBadgeImageView = walkerBadgeImageView;
    this.walkerBadgeWhiteCircleImageView = walkerBadgeWhiteCircleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWalkerBadgeShareableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so the parent, when given, supplies layout
   * params while the call still returns the inflated root instead of the parent. Attaching is then
   * done by hand, and a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static DialogFragmentWalkerBadgeShareableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_walker_badge_shareable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWalkerBadgeShareableBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that when a lookup returns null and control
    // breaks out of the labeled block, the exception names exactly that view.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing view ends the search; later views are
      // not checked.
      id = R.id.backgroundImageView;
      RoundRectCornerImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.badgeDescriptionTextView;
      TextView badgeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.badgeNameTextView;
      TextView badgeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeNameTextView == null) {
        break missingId;
      }

      // No id is recorded here because the root itself is cast; a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareBadgeButton;
      Button shareBadgeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareBadgeButton == null) {
        break missingId;
      }

      id = R.id.shareableBottomLinearLayout;
      LinearLayout shareableBottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareableBottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.shareableTopConstraintLayout;
      ConstraintLayout shareableTopConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareableTopConstraintLayout == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.wagLogoTextView;
      TextView wagLogoTextView = ViewBindings.findChildViewById(rootView, id);
      if (wagLogoTextView == null) {
        break missingId;
      }

      id = R.id.walkerBadgeImageView;
      ImageView walkerBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (walkerBadgeImageView == null) {
        break missingId;
      }

      id = R.id.walkerBadgeWhiteCircleImageView;
      ImageView walkerBadgeWhiteCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (walkerBadgeWhiteCircleImageView == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeeded.
      return new DialogFragmentWalkerBadgeShareableBinding((ConstraintLayout) rootView,
          backgroundImageView, badgeDescriptionTextView, badgeNameTextView,
          mainConstraintLayout, progressBar, shareBadgeButton, shareableBottomLinearLayout,
          shareableTopConstraintLayout, subTitleTextView, wagLogoTextView, walkerBadgeImageView,
          walkerBadgeWhiteCircleImageView);
    }
    // Reached only by a break. getResourceName turns the failing id into its full resource name,
    // which is appended to the message; for example, a missing progressBar yields a name ending in
    // id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
