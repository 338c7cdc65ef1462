/*
 * Holds typed references to the views of the activity_navigation layout, so callers read fields
 * instead of looking views up by id. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root view to bind, and both routes end in bind.
 * bind looks up each required child by its resource id in a fixed order, stops at the first one
 * that is absent, and throws a NullPointerException naming that id. Otherwise it hands every view
 * to the private constructor. The resulting object keeps no state beyond those final references
 * and the root ConstraintLayout.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Instances exist only through bind, so a caller never holds a binding with an unset view; every
 * field points at a view inside the tree returned by getRoot.
 */
public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once construction finishes, because bind checks each
   * lookup for null before it calls the constructor; each view is also an instance of the declared
   * field type, or bind fails with a ClassCastException first.
   */
  @NonNull
  public final TextView availabilityStatus;

  @NonNull
  public final ImageView availabilityStatusCarrotImageView;

  @NonNull
  public final ImageView availabilityStatusIconImageView;

  @NonNull
  public final ConstraintLayout availabilityStatusLayout;

  @NonNull
  public final ConstraintLayout bottomNavigationItemsList;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CardView earningsCardView;

  @NonNull
  public final ImageView earningsIcon;

  @NonNull
  public final TextView earningsTitle;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final TextView lockBoxTitle;

  @NonNull
  public final ConstraintLayout mainNavigationOptions;

  @NonNull
  public final LinearLayout mediaGalleryLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout overNightAvailabilityLayout;

  @NonNull
  public final TextView overNightAvailabilityTitle;

  @NonNull
  public final ImageView pastServicesArrowIcon;

  @NonNull
  public final CardView pastServicesCardView;

  @NonNull
  public final TextView pastServicesInfo;

  @NonNull
  public final TextView pastServicesTitle;

  @NonNull
  public final ImageView proOrBasicBadgeImageView;

  @NonNull
  public final CardView profileCardView;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final ImageView promoteProfileArrowIcon;

  @NonNull
  public final CardView promoteProfileCardView;

  @NonNull
  public final ImageView promoteProfileIcon;

  @NonNull
  public final TextView promoteProfileTitle;

  @NonNull
  public final ImageView promotedCrownImageView;

  @NonNull
  public final CardView referralsCardView;

  @NonNull
  public final ImageView referralsIcon;

  @NonNull
  public final TextView referralsTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout wagIntroLayout;

  @NonNull
  public final ImageView wagProArrowIcon;

  @NonNull
  public final CardView wagProCardView;

  @NonNull
  public final ImageView wagProIcon;

  @NonNull
  public final TextView wagProTitle;

  /**
   * Last field and last lookup in bind; fields, constructor parameters and lookups all follow the
   * same case-sensitive character order of the id names, which keeps the three lists easy to check
   * against each other.
   */
  @NonNull
  public final LinearLayout wagStoreLayout;

  /**
   * Private so only bind can build an instance, and only after all lookups succeed. Fourteen
   * parameters are ImageViews and many others share a type, so swapping two arguments in the call
   * from bind still compiles but would wire a field to the wrong view; the call must keep this
   * parameter order.
   */
  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilityStatus, @NonNull ImageView availabilityStatusCarrotImageView,
      @NonNull ImageView availabilityStatusIconImageView,
      @NonNull ConstraintLayout availabilityStatusLayout,
      @NonNull ConstraintLayout bottomNavigationItemsList, @NonNull ImageView closeButton,
      @NonNull CardView earningsCardView, @NonNull ImageView earningsIcon,
      @NonNull TextView earningsTitle, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout helpLayout, @NonNull TextView lockBoxTitle,
      @NonNull ConstraintLayout mainNavigationOptions, @NonNull LinearLayout mediaGalleryLayout,
      @NonNull TextView nameTextView, @NonNull LinearLayout overNightAvailabilityLayout,
      @NonNull TextView overNightAvailabilityTitle, @NonNull ImageView pastServicesArrowIcon,
      @NonNull CardView pastServicesCardView, @NonNull TextView pastServicesInfo,
      @NonNull TextView pastServicesTitle, @NonNull ImageView proOrBasicBadgeImageView,
      @NonNull CardView profileCardView, @NonNull ImageView profileIcon,
      @NonNull ImageView profileImageView, @NonNull ConstraintLayout profileLayout,
      @NonNull TextView profileTitle, @NonNull ImageView promoteProfileArrowIcon,
      @NonNull CardView promoteProfileCardView, @NonNull ImageView promoteProfileIcon,
      @NonNull TextView promoteProfileTitle, @NonNull ImageView promotedCrownImageView,
      @NonNull CardView referralsCardView, @NonNull ImageView referralsIcon,
      @NonNull TextView referralsTitle, @NonNull ScrollView scrollView,
      @NonNull LinearLayout settingsLayout, @NonNull LinearLayout wagIntroLayout,
      @NonNull ImageView wagProArrowIcon, @NonNull CardView wagProCardView,
      @NonNull ImageView wagProIcon, @NonNull TextView wagProTitle,
      @NonNull LinearLayout wagStoreLayout) {
    // The only reference to the root; getRoot returns it unchanged, and each field assigned after
    // it names a descendant of it.
    this.rootView = rootView;
    this.availabilityStatus = availabilityStatus;
    this.availabilityStatusCarrotImageView = availabilityStatusCarrotImageView;
    this.availabilityStatusIconImageView = availabilityStatusIconImageView;
    this.availabilityStatusLayout = availabilityStatusLayout;
    this.bottomNavigationItemsList = bottomNavigationItemsList;
    this.closeButton = closeButton;
    this.earningsCardView = earningsCardView;
    this.earningsIcon = earningsIcon;
    this.earningsTitle = earningsTitle;
    this.feedbackLayout = feedbackLayout;
    this.helpLayout = helpLayout;
    this.lockBoxTitle = lockBoxTitle;
    this.mainNavigationOptions = mainNavigationOptions;
    this.mediaGalleryLayout = mediaGalleryLayout;
    this.nameTextView = nameTextView;
    this.overNightAvailabilityLayout = overNightAvailabilityLayout;
    this.overNightAvailabilityTitle = overNightAvailabilityTitle;
    this.pastServicesArrowIcon = pastServicesArrowIcon;
    this.pastServicesCardView = pastServicesCardView;
    this.pastServicesInfo = pastServicesInfo;
    this.pastServicesTitle = pastServicesTitle;
    this.proOrBasicBadgeImageView = proOrBasicBadgeImageView;
    this.profileCardView = profileCardView;
    this.profileIcon = profileIcon;
    this.profileImageView = profileImageView;
    this.profileLayout = profileLayout;
    this.profileTitle = profileTitle;
    this.promoteProfileArrowIcon = promoteProfileArrowIcon;
    this.promoteProfileCardView = promoteProfileCardView;
    this.promoteProfileIcon = promoteProfileIcon;
    this.promoteProfileTitle = promoteProfileTitle;
    this.promotedCrownImageView = promotedCrownImageView;
    this.referralsCardView = referralsCardView;
    this.referralsIcon = referralsIcon;
    this.referralsTitle = referralsTitle;
    this.scrollView = scrollView;
    this.settingsLayout = settingsLayout;
    this.wagIntroLayout = wagIntroLayout;
    this.wagProArrowIcon = wagProArrowIcon;
    this.wagProCardView = wagProCardView;
    this.wagProIcon = wagProIcon;
    this.wagProTitle = wagProTitle;
    this.wagStoreLayout = wagStoreLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already cast to ConstraintLayout, so the caller gets
    // the top of the inflated tree to display or attach.
    return rootView;
  }

  /**
   * Shorthand with no parent: the layout is inflated standalone and not attached anywhere, and the
   * caller must place getRoot() into a window or container itself.
   */
  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so
    // layout_* attributes on the root element are not turned into LayoutParams until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * to it directly.
   */
  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: with true, LayoutInflater would return
    // the parent rather than the layout's own root, and bind needs the latter. Passing parent
    // still lets the inflater generate layout parameters that fit that container.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same end result as attachToRoot true while root
      // keeps pointing at the layout's top view; the root joins the parent before bind runs, so if
      // bind throws, the view stays in the parent.
      parent.addView(root);
    }
    // All construction goes through bind, so both inflate paths share one set of checks.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the required ids, such as a tree inflated elsewhere
   * from the same layout; rootView itself must be a ConstraintLayout, or the cast at construction
   * throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    // Labeled block, not a loop: break missingId jumps to the code after the block and skips the
    // return inside it.
    missingId: {
      // The id is stored before each lookup so that, on a break, it still holds the id that
      // failed. Lookups run in field order and stop at the first absent view: if closeButton and
      // helpLayout were both missing, the error names closeButton and helpLayout is never
      // searched.
      id = R.id.availabilityStatus;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; the generic result is cast to TextView on assignment, so a view of another type
      // under this id throws ClassCastException instead of yielding null.
      TextView availabilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (availabilityStatus == null) {
        break missingId;
      }

      id = R.id.availabilityStatusCarrotImageView;
      ImageView availabilityStatusCarrotImageView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityStatusCarrotImageView == null) {
        break missingId;
      }

      id = R.id.availabilityStatusIconImageView;
      ImageView availabilityStatusIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityStatusIconImageView == null) {
        break missingId;
      }

      id = R.id.availabilityStatusLayout;
      ConstraintLayout availabilityStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityStatusLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigationItemsList;
      ConstraintLayout bottomNavigationItemsList = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationItemsList == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Same pattern as above; CardView here is the androidx cardview class, so the layout must
      // use that class or a subclass for this id.
      id = R.id.earningsCardView;
      CardView earningsCardView = ViewBindings.findChildViewById(rootView, id);
      if (earningsCardView == null) {
        break missingId;
      }

      id = R.id.earningsIcon;
      ImageView earningsIcon = ViewBindings.findChildViewById(rootView, id);
      if (earningsIcon == null) {
        break missingId;
      }

      id = R.id.earningsTitle;
      TextView earningsTitle = ViewBindings.findChildViewById(rootView, id);
      if (earningsTitle == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.lockBoxTitle;
      TextView lockBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockBoxTitle == null) {
        break missingId;
      }

      id = R.id.mainNavigationOptions;
      ConstraintLayout mainNavigationOptions = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationOptions == null) {
        break missingId;
      }

      id = R.id.mediaGalleryLayout;
      LinearLayout mediaGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaGalleryLayout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.overNightAvailabilityLayout;
      LinearLayout overNightAvailabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (overNightAvailabilityLayout == null) {
        break missingId;
      }

      id = R.id.overNightAvailabilityTitle;
      TextView overNightAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (overNightAvailabilityTitle == null) {
        break missingId;
      }

      id = R.id.pastServicesArrowIcon;
      ImageView pastServicesArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (pastServicesArrowIcon == null) {
        break missingId;
      }

      id = R.id.pastServicesCardView;
      CardView pastServicesCardView = ViewBindings.findChildViewById(rootView, id);
      if (pastServicesCardView == null) {
        break missingId;
      }

      id = R.id.pastServicesInfo;
      TextView pastServicesInfo = ViewBindings.findChildViewById(rootView, id);
      if (pastServicesInfo == null) {
        break missingId;
      }

      id = R.id.pastServicesTitle;
      TextView pastServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (pastServicesTitle == null) {
        break missingId;
      }

      id = R.id.proOrBasicBadgeImageView;
      ImageView proOrBasicBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (proOrBasicBadgeImageView == null) {
        break missingId;
      }

      id = R.id.profileCardView;
      CardView profileCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardView == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profileTitle;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.promoteProfileArrowIcon;
      ImageView promoteProfileArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileArrowIcon == null) {
        break missingId;
      }

      id = R.id.promoteProfileCardView;
      CardView promoteProfileCardView = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileCardView == null) {
        break missingId;
      }

      id = R.id.promoteProfileIcon;
      ImageView promoteProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileIcon == null) {
        break missingId;
      }

      id = R.id.promoteProfileTitle;
      TextView promoteProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileTitle == null) {
        break missingId;
      }

      id = R.id.promotedCrownImageView;
      ImageView promotedCrownImageView = ViewBindings.findChildViewById(rootView, id);
      if (promotedCrownImageView == null) {
        break missingId;
      }

      id = R.id.referralsCardView;
      CardView referralsCardView = ViewBindings.findChildViewById(rootView, id);
      if (referralsCardView == null) {
        break missingId;
      }

      id = R.id.referralsIcon;
      ImageView referralsIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralsIcon == null) {
        break missingId;
      }

      id = R.id.referralsTitle;
      TextView referralsTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralsTitle == null) {
        break missingId;
      }

      // This ScrollView is a descendant found by id like the others, not the root; the root must
      // still be a ConstraintLayout for construction to succeed.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.wagIntroLayout;
      LinearLayout wagIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (wagIntroLayout == null) {
        break missingId;
      }

      id = R.id.wagProArrowIcon;
      ImageView wagProArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (wagProArrowIcon == null) {
        break missingId;
      }

      id = R.id.wagProCardView;
      CardView wagProCardView = ViewBindings.findChildViewById(rootView, id);
      if (wagProCardView == null) {
        break missingId;
      }

      id = R.id.wagProIcon;
      ImageView wagProIcon = ViewBindings.findChildViewById(rootView, id);
      if (wagProIcon == null) {
        break missingId;
      }

      id = R.id.wagProTitle;
      TextView wagProTitle = ViewBindings.findChildViewById(rootView, id);
      if (wagProTitle == null) {
        break missingId;
      }

      // Final lookup; passing this check means every field has a view, and control leaves through
      // the return below rather than falling out of the block.
      id = R.id.wagStoreLayout;
      LinearLayout wagStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (wagStoreLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check on the root's type, and it happens here,
      // after all children were found.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, availabilityStatus,
          availabilityStatusCarrotImageView, availabilityStatusIconImageView,
          availabilityStatusLayout, bottomNavigationItemsList, closeButton, earningsCardView,
          earningsIcon, earningsTitle, feedbackLayout, helpLayout, lockBoxTitle,
          mainNavigationOptions, mediaGalleryLayout, nameTextView, overNightAvailabilityLayout,
          overNightAvailabilityTitle, pastServicesArrowIcon, pastServicesCardView, pastServicesInfo,
          pastServicesTitle, proOrBasicBadgeImageView, profileCardView, profileIcon,
          profileImageView, profileLayout, profileTitle, promoteProfileArrowIcon,
          promoteProfileCardView, promoteProfileIcon, promoteProfileTitle, promotedCrownImageView,
          referralsCardView, referralsIcon, referralsTitle, scrollView, settingsLayout,
          wagIntroLayout, wagProArrowIcon, wagProCardView, wagProIcon, wagProTitle,
          wagStoreLayout);
    }
    // Reached only by a break. getResourceName returns the full name in package:type/entry form,
    // so the message reads like "Missing required view with ID: <package>:id/closeButton"; if the
    // id is unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // partial binding and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
