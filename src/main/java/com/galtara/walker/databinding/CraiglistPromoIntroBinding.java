/*
 * Binds the craiglist_promo_intro layout: five text views, a create-ad button, and an included
 * toolbar, which is exposed as its own nested WagToolbarBinding rather than as a raw view. inflate
 * builds the tree and passes its root to bind. bind looks up the seven children by ID in a fixed
 * order and wraps the toolbar view in a nested binding. It then calls the private constructor. Any
 * absent child stops bind with a NullPointerException naming the first missing ID, so a returned
 * instance has every field set, including the nested toolbar binding.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class CraiglistPromoIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView craiglistAdMessage;

  @NonNull
  public final AppCompatButton craiglistCreateAd;

  @NonNull
  public final AppCompatTextView craiglistEmailMessage;

  @NonNull
  public final AppCompatTextView craiglistIntroHeader;

  @NonNull
  public final AppCompatTextView craiglistLearnMore;

  @NonNull
  public final AppCompatTextView craiglistSubmitMessage;

  /**
   * Callers reach the toolbar's own views through this nested binding, which wraps the child found
   * under R.id.toolbar.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private CraiglistPromoIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView craiglistAdMessage, @NonNull AppCompatButton craiglistCreateAd,
      @NonNull AppCompatTextView craiglistEmailMessage,
      @NonNull AppCompatTextView craiglistIntroHeader,
      @NonNull AppCompatTextView craiglistLearnMore,
      @NonNull AppCompatTextView craiglistSubmitMessage, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.craiglistAdMessage = craiglistAdMessage;
    this.craiglistCreateAd = craiglistCreateAd;
    this.craiglistEmailMessage = craiglistEmailMessage;
    this.craiglistIntroHeader = craiglistIntroHeader;
    this.craiglistLearnMore = craiglistLearnMore;
    this.craiglistSubmitMessage = craiglistSubmitMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CraiglistPromoIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CraiglistPromoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The addView call below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.craiglist_promo_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CraiglistPromoIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    // Seven checks run in order, from craiglist_ad_message to toolbar. Only the first one that
    // fails is reported, even if later children are also absent.
    missingId: {
      id = R.id.craiglist_ad_message;
      AppCompatTextView craiglistAdMessage = ViewBindings.findChildViewById(rootView, id);
      if (craiglistAdMessage == null) {
        break missingId;
      }

      id = R.id.craiglist_create_ad;
      AppCompatButton craiglistCreateAd = ViewBindings.findChildViewById(rootView, id);
      if (craiglistCreateAd == null) {
        break missingId;
      }

      id = R.id.craiglist_email_message;
      AppCompatTextView craiglistEmailMessage = ViewBindings.findChildViewById(rootView, id);
      if (craiglistEmailMessage == null) {
        break missingId;
      }

      id = R.id.craiglist_intro_header;
      AppCompatTextView craiglistIntroHeader = ViewBindings.findChildViewById(rootView, id);
      if (craiglistIntroHeader == null) {
        break missingId;
      }

      id = R.id.craiglist_learn_more;
      AppCompatTextView craiglistLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (craiglistLearnMore == null) {
        break missingId;
      }

      id = R.id.craiglist_submit_message;
      AppCompatTextView craiglistSubmitMessage = ViewBindings.findChildViewById(rootView, id);
      if (craiglistSubmitMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because its children are bound in the next step. A null here
      // reports R.id.toolbar before any nested binding is attempted.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is handed to WagToolbarBinding.bind. This call sits outside the
      // labeled-break path, so anything it throws propagates out of this bind unchanged and is not
      // turned into this method's missing-view message.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The root is cast only after every lookup and the nested bind succeed, so a root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new CraiglistPromoIntroBinding((ConstraintLayout) rootView, craiglistAdMessage,
          craiglistCreateAd, craiglistEmailMessage, craiglistIntroHeader, craiglistLearnMore,
          craiglistSubmitMessage, binding_toolbar);
    }
    // id is the last ID assigned before the break. For example, if the six text and button
    // children are found but the toolbar is not, the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
