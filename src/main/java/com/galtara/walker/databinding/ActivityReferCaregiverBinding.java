/*
 * Holds direct references to the caregiver-referral layout's children: bottom frame, close image,
 * scroll view, guideline, header and message text, and the referral button. Both inflate paths end
 * in bind, which finds each child under the root and only then builds the object through the
 * private constructor. Once a binding is returned, its seven public fields and its root are never
 * null. Nothing here changes any view; each is looked up once so callers need no further searches.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Fields are final and set once, so a binding stays tied to the hierarchy it was built from; a
 * re-inflated layout needs a new binding.
 */
public final class ActivityReferCaregiverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomFrameLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final Guideline patternGuideLine;

  @NonNull
  public final TextView referCaregiverDescHeader;

  @NonNull
  public final TextView referCaregiverDescMessage;

  @NonNull
  public final Button referCaregivers;

  private ActivityReferCaregiverBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomFrameLayout, @NonNull ImageView close,
      @NonNull ScrollView mainScrollView, @NonNull Guideline patternGuideLine,
      @NonNull TextView referCaregiverDescHeader, @NonNull TextView referCaregiverDescMessage,
      @NonNull Button referCaregivers) {
    this.rootView = rootView;
    this.bottomFrameLayout = bottomFrameLayout;
    this.close = close;
    this.mainScrollView = mainScrollView;
    this.patternGuideLine = patternGuideLine;
    this.referCaregiverDescHeader = referCaregiverDescHeader;
    this.referCaregiverDescMessage = referCaregiverDescMessage;
    this.referCaregivers = referCaregivers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferCaregiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a
    // container, and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferCaregiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned View is the layout root, which is
    // what bind requires; a true flag is honored afterwards by addView.
    View root = inflater.inflate(R.layout.activity_refer_caregiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferCaregiverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    // The same int id is reused for every lookup, so the error path after the block has one
    // variable telling which child was missing.
    missingId: {
      id = R.id.bottomFrameLayout;
      FrameLayout bottomFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrameLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.patternGuideLine;
      Guideline patternGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (patternGuideLine == null) {
        break missingId;
      }

      id = R.id.referCaregiverDescHeader;
      TextView referCaregiverDescHeader = ViewBindings.findChildViewById(rootView, id);
      if (referCaregiverDescHeader == null) {
        break missingId;
      }

      id = R.id.referCaregiverDescMessage;
      TextView referCaregiverDescMessage = ViewBindings.findChildViewById(rootView, id);
      if (referCaregiverDescMessage == null) {
        break missingId;
      }

      id = R.id.referCaregivers;
      Button referCaregivers = ViewBindings.findChildViewById(rootView, id);
      if (referCaregivers == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root type
      // throws ClassCastException rather than the NullPointerException below.
      return new ActivityReferCaregiverBinding((ConstraintLayout) rootView, bottomFrameLayout,
          close, mainScrollView, patternGuideLine, referCaregiverDescHeader,
          referCaregiverDescMessage, referCaregivers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException carrying the resource name, so a layout
    // edit that drops or renames any of these seven ids fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
