/*
 * Binds the pet-parent referral layout to eleven public final fields: promo-code views, invite and
 * flyer controls, a scroll container and an included toolbar. inflate builds the view tree and
 * passes its root to bind. bind finds each child under that root, converts the toolbar child into
 * its own binding, and only then calls the private constructor. Because every lookup must succeed
 * first, a returned binding has no null fields, and the toolbar's inner views are reached through
 * the toolbar field rather than directly.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityReferPetParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final LinearLayout copyPromoCode;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView promoCardImageView;

  @NonNull
  public final TextView promoCodeTextView;

  /**
   * promote is a ConstraintLayout child, separate from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout promote;

  @NonNull
  public final Button textInvites;

  @NonNull
  public final TextView title;

  /**
   * Unlike the other fields this holds a binding, not a view; it is built from the view found
   * under R.id.toolbar.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  @NonNull
  public final TextView viewFlyer;

  private ActivityReferPetParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsView, @NonNull LinearLayout copyPromoCode,
      @NonNull ImageView giftImage, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView promoCardImageView, @NonNull TextView promoCodeTextView,
      @NonNull ConstraintLayout promote, @NonNull Button textInvites, @NonNull TextView title,
      @NonNull WagToolbarBinding toolbar, @NonNull TextView viewFlyer) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.copyPromoCode = copyPromoCode;
    this.giftImage = giftImage;
    this.nestedScrollView = nestedScrollView;
    this.promoCardImageView = promoCardImageView;
    this.promoCodeTextView = promoCodeTextView;
    this.promote = promote;
    this.textInvites = textInvites;
    this.title = title;
    this.toolbar = toolbar;
    this.viewFlyer = viewFlyer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferPetParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferPetParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_refer_pet_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferPetParentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.buttonsView;
      LinearLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.copyPromoCode;
      LinearLayout copyPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (copyPromoCode == null) {
        break missingId;
      }

      id = R.id.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      // The id is nested_scroll_view while the field is nestedScrollView, so a rename on either
      // side must keep this lookup pointing at the layout's id.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.promoCardImageView;
      ImageView promoCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (promoCardImageView == null) {
        break missingId;
      }

      id = R.id.promoCodeTextView;
      TextView promoCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeTextView == null) {
        break missingId;
      }

      id = R.id.promote;
      ConstraintLayout promote = ViewBindings.findChildViewById(rootView, id);
      if (promote == null) {
        break missingId;
      }

      id = R.id.textInvites;
      Button textInvites = ViewBindings.findChildViewById(rootView, id);
      if (textInvites == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its id is needed here; its children are resolved by
      // the toolbar binding's own bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before viewFlyer is checked, so if viewFlyer is missing, the toolbar binding is
      // built and then dropped when the block is left.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      id = R.id.viewFlyer;
      TextView viewFlyer = ViewBindings.findChildViewById(rootView, id);
      if (viewFlyer == null) {
        break missingId;
      }

      return new ActivityReferPetParentBinding((ConstraintLayout) rootView, buttonsView,
          copyPromoCode, giftImage, nestedScrollView, promoCardImageView, promoCodeTextView, promote,
          textInvites, title, binding_toolbar, viewFlyer);
    }
    // Example: with every view present except viewFlyer, id was last set to R.id.viewFlyer, so the
    // exception names that view even though the toolbar was already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
