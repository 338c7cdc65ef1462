/*
 * Binds the fragment_viewpage_walk_tips layout, a NestedScrollView holding four LinearLayout
 * containers, four TextView titles and one AppCompatTextView, to final fields. inflate builds the
 * tree and delegates to bind. bind looks each of the nine children up in a fixed order and stops
 * at the first one missing. The instance keeps no state beyond these references.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Instances come only from bind, so holding one means every listed child was present when it was
 * built.
 */
public final class FragmentViewpageWalkTipsBinding implements ViewBinding {
  /**
   * The outer scroll container, returned by getRoot and cast from the bound view in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The four LinearLayout fields are plain containers, so callers can add child views to them at
   * run time.
   */
  @NonNull
  public final LinearLayout accessTipsLinearLayout;

  @NonNull
  public final LinearLayout generalTipsLinearLayout;

  @NonNull
  public final LinearLayout parkingTipsLinearLayout;

  @NonNull
  public final LinearLayout triggersTipsLinearLayout;

  @NonNull
  public final TextView walkTipAccessTitleTextView;

  @NonNull
  public final TextView walkTipOtherTitleTextView;

  @NonNull
  public final TextView walkTipParkingTitleTextView;

  @NonNull
  public final TextView walkTipTriggersTitleTextView;

  /**
   * Declared as AppCompatTextView while the four titles are plain TextView; the field type must
   * match or be a supertype of the view in the layout for the unchecked assignment in bind to
   * hold.
   */
  @NonNull
  public final AppCompatTextView walkTipsNoTips;

  /**
   * Private so that no holder can exist with a null field; the only route in is bind.
   */
  private FragmentViewpageWalkTipsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout accessTipsLinearLayout,
      @NonNull LinearLayout generalTipsLinearLayout, @NonNull LinearLayout parkingTipsLinearLayout,
      @NonNull LinearLayout triggersTipsLinearLayout,
      @NonNull TextView walkTipAccessTitleTextView, @NonNull TextView walkTipOtherTitleTextView,
      @NonNull TextView walkTipParkingTitleTextView,
      @NonNull TextView walkTipTriggersTitleTextView,
      @NonNull AppCompatTextView walkTipsNoTips) {
    this.rootView = rootView;
    this.accessTipsLinearLayout = accessTipsLinearLayout;
    this.generalTipsLinearLayout = generalTipsLinearLayout;
    this.parkingTipsLinearLayout = parkingTipsLinearLayout;
    this.triggersTipsLinearLayout = triggersTipsLinearLayout;
    this.walkTipAccessTitleTextView = walkTipAccessTitleTextView;
    this.walkTipOtherTitleTextView = walkTipOtherTitleTextView;
    this.walkTipParkingTitleTextView = walkTipParkingTitleTextView;
    this.walkTipTriggersTitleTextView = walkTipTriggersTitleTextView;
    this.walkTipsNoTips = walkTipsNoTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewpageWalkTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the inflated root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewpageWalkTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is always its root; that root is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_viewpage_walk_tips, parent, false);
    // Attaching requires a non-null parent; a null one throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewpageWalkTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The label turns each null check into a jump to the error path, leaving id on the lookup that
    // failed.
    missingId: {
      id = R.id.accessTipsLinearLayout;
      // The search covers descendants of rootView only; if rootView is not a ViewGroup, every
      // lookup here yields null.
      LinearLayout accessTipsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessTipsLinearLayout == null) {
        break missingId;
      }

      id = R.id.generalTipsLinearLayout;
      LinearLayout generalTipsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalTipsLinearLayout == null) {
        break missingId;
      }

      id = R.id.parkingTipsLinearLayout;
      LinearLayout parkingTipsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingTipsLinearLayout == null) {
        break missingId;
      }

      id = R.id.triggersTipsLinearLayout;
      LinearLayout triggersTipsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (triggersTipsLinearLayout == null) {
        break missingId;
      }

      id = R.id.walkTipAccessTitleTextView;
      TextView walkTipAccessTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkTipAccessTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkTipOtherTitleTextView;
      TextView walkTipOtherTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkTipOtherTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkTipParkingTitleTextView;
      TextView walkTipParkingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkTipParkingTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkTipTriggersTitleTextView;
      TextView walkTipTriggersTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkTipTriggersTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkTipsNoTips;
      AppCompatTextView walkTipsNoTips = ViewBindings.findChildViewById(rootView, id);
      if (walkTipsNoTips == null) {
        break missingId;
      }

      // The cast expects a NestedScrollView root; any other root throws ClassCastException after
      // all nine lookups pass.
      return new FragmentViewpageWalkTipsBinding((NestedScrollView) rootView, accessTipsLinearLayout,
          generalTipsLinearLayout, parkingTipsLinearLayout, triggersTipsLinearLayout,
          walkTipAccessTitleTextView, walkTipOtherTitleTextView, walkTipParkingTitleTextView,
          walkTipTriggersTitleTextView, walkTipsNoTips);
    }
    // When walkTipsNoTips is absent, id holds R.id.walkTipsNoTips here, and the message reads
    // "Missing required view with ID: com.galtara.walker:id/walkTipsNoTips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
