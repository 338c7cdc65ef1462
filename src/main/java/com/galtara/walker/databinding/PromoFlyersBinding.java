/*
 * Binds the promo_flyers screen: a header and note text, an image, a button and an included
 * toolbar. inflate creates the tree and delegates to bind. bind checks five required views in
 * order, wraps the toolbar view in WagToolbarBinding, and only then builds the instance, so a
 * returned binding has every field non-null.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class PromoFlyersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView promoFlyerHeader;

  @NonNull
  public final AppCompatTextView promoFlyerNote;

  @NonNull
  public final AppCompatButton promoFlyersButton;

  @NonNull
  public final AppCompatImageView promoFlyersImageview;

  /**
   * Exposed as a nested binding, so callers reach the toolbar's inner views through it instead of
   * through this class.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private PromoFlyersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView promoFlyerHeader, @NonNull AppCompatTextView promoFlyerNote,
      @NonNull AppCompatButton promoFlyersButton, @NonNull AppCompatImageView promoFlyersImageview,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.promoFlyerHeader = promoFlyerHeader;
    this.promoFlyerNote = promoFlyerNote;
    this.promoFlyersButton = promoFlyersButton;
    this.promoFlyersImageview = promoFlyersImageview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoFlyersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoFlyersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always gets the promo_flyers
    // root. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.promo_flyers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoFlyersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order header, note, button, image, toolbar, and the first null breaks out
    // with id naming that view. With only the image missing, id is R.id.promo_flyers_imageview at
    // the break, and the toolbar is never looked up.
    missingId: {
      id = R.id.promo_flyer_header;
      AppCompatTextView promoFlyerHeader = ViewBindings.findChildViewById(rootView, id);
      if (promoFlyerHeader == null) {
        break missingId;
      }

      id = R.id.promo_flyer_note;
      AppCompatTextView promoFlyerNote = ViewBindings.findChildViewById(rootView, id);
      if (promoFlyerNote == null) {
        break missingId;
      }

      id = R.id.promo_flyers_button;
      AppCompatButton promoFlyersButton = ViewBindings.findChildViewById(rootView, id);
      if (promoFlyersButton == null) {
        break missingId;
      }

      id = R.id.promo_flyers_imageview;
      AppCompatImageView promoFlyersImageview = ViewBindings.findChildViewById(rootView, id);
      if (promoFlyersImageview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View here. Only the nested binding below gives it typed children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // Because the root is cast last, a root of another type is caught only after all five
      // children were resolved.
      return new PromoFlyersBinding((ConstraintLayout) rootView, promoFlyerHeader, promoFlyerNote,
          promoFlyersButton, promoFlyersImageview, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
