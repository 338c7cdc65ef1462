/*
 * Binds the activity_wag_intro_take_over layout under a root ConstraintLayout, giving typed access
 * to a browse Button, a ScrollView, three numbered ImageView and TextView pairs, two Barriers and
 * a nested toolbar binding. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the eleven required children one at a time and constructs the binding only after every
 * one is found; otherwise it throws with the name of the first missing id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityWagIntroTakeOverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button browsePupsButton;

  @NonNull
  public final ScrollView mainScrollView;

  /**
   * Barriers are ConstraintLayout helpers rather than visible widgets, yet they are required here
   * just like the other children; removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier number1Barrier;

  @NonNull
  public final ImageView number1ImageView;

  @NonNull
  public final TextView number1TextView;

  @NonNull
  public final Barrier number2Barrier;

  @NonNull
  public final ImageView number2ImageView;

  @NonNull
  public final TextView number2TextView;

  @NonNull
  public final ImageView number3ImageView;

  @NonNull
  public final TextView number3TextView;

  /**
   * Holds the nested binding built from the included toolbar view rather than the view itself.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private ActivityWagIntroTakeOverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button browsePupsButton, @NonNull ScrollView mainScrollView,
      @NonNull Barrier number1Barrier, @NonNull ImageView number1ImageView,
      @NonNull TextView number1TextView, @NonNull Barrier number2Barrier,
      @NonNull ImageView number2ImageView, @NonNull TextView number2TextView,
      @NonNull ImageView number3ImageView, @NonNull TextView number3TextView,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.browsePupsButton = browsePupsButton;
    this.mainScrollView = mainScrollView;
    this.number1Barrier = number1Barrier;
    this.number1ImageView = number1ImageView;
    this.number1TextView = number1TextView;
    this.number2Barrier = number2Barrier;
    this.number2ImageView = number2ImageView;
    this.number2TextView = number2TextView;
    this.number3ImageView = number3ImageView;
    this.number3TextView = number3TextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWagIntroTakeOverBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWagIntroTakeOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wag_intro_take_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWagIntroTakeOverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order from browsePupsButton to toolbar. Example: if number2Barrier and
    // number3TextView are both absent, id still equals R.id.number2Barrier at the break, so only
    // that name appears in the exception.
    missingId: {
      id = R.id.browsePupsButton;
      Button browsePupsButton = ViewBindings.findChildViewById(rootView, id);
      if (browsePupsButton == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.number1Barrier;
      Barrier number1Barrier = ViewBindings.findChildViewById(rootView, id);
      if (number1Barrier == null) {
        break missingId;
      }

      id = R.id.number1ImageView;
      ImageView number1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (number1ImageView == null) {
        break missingId;
      }

      id = R.id.number1TextView;
      TextView number1TextView = ViewBindings.findChildViewById(rootView, id);
      if (number1TextView == null) {
        break missingId;
      }

      id = R.id.number2Barrier;
      Barrier number2Barrier = ViewBindings.findChildViewById(rootView, id);
      if (number2Barrier == null) {
        break missingId;
      }

      id = R.id.number2ImageView;
      ImageView number2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (number2ImageView == null) {
        break missingId;
      }

      id = R.id.number2TextView;
      TextView number2TextView = ViewBindings.findChildViewById(rootView, id);
      if (number2TextView == null) {
        break missingId;
      }

      id = R.id.number3ImageView;
      ImageView number3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (number3ImageView == null) {
        break missingId;
      }

      id = R.id.number3TextView;
      TextView number3TextView = ViewBindings.findChildViewById(rootView, id);
      if (number3TextView == null) {
        break missingId;
      }

      // The toolbar is looked up as a generic View because the include is converted to its own
      // binding type right after the null check.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // All eleven lookups succeeded here; the root cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityWagIntroTakeOverBinding((ConstraintLayout) rootView, browsePupsButton,
          mainScrollView, number1Barrier, number1ImageView, number1TextView, number2Barrier,
          number2ImageView, number2TextView, number3ImageView, number3TextView, binding_toolbar);
    }
    // Converts the failing id to its full resource name so the message identifies the view, for
    // example ending in id/number2Barrier for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
