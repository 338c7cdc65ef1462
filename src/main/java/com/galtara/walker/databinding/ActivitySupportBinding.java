/*
 * Binds the activity_support layout, whose root is a RelativeLayout, to five typed child views:
 * two LinearLayout containers, two Buttons and a TextView. inflate builds the tree and calls bind.
 * bind resolves each id in turn and either returns the filled holder or throws naming the first
 * missing id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivitySupportBinding implements ViewBinding {
  /**
   * A RelativeLayout rather than a ConstraintLayout, so bind casts the root to RelativeLayout and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout helpButtonContainer;

  @NonNull
  public final Button helpCallSupportButton;

  /**
   * Typed as TextView despite the button name, so the layout may use a TextView or any subclass of
   * it, Button included, under this id.
   */
  @NonNull
  public final TextView helpSubmitTipsButton;

  @NonNull
  public final Button helpTextSupportButton;

  @NonNull
  public final LinearLayout helpTopicsLayout;

  private ActivitySupportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout helpButtonContainer, @NonNull Button helpCallSupportButton,
      @NonNull TextView helpSubmitTipsButton, @NonNull Button helpTextSupportButton,
      @NonNull LinearLayout helpTopicsLayout) {
    this.rootView = rootView;
    this.helpButtonContainer = helpButtonContainer;
    this.helpCallSupportButton = helpCallSupportButton;
    this.helpSubmitTipsButton = helpSubmitTipsButton;
    this.helpTextSupportButton = helpTextSupportButton;
    this.helpTopicsLayout = helpTopicsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only. attachToRoot stays false so root is the layout's own
    // root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.help_button_container;
      LinearLayout helpButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonContainer == null) {
        break missingId;
      }

      id = R.id.help_call_support_button;
      Button helpCallSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (helpCallSupportButton == null) {
        break missingId;
      }

      id = R.id.help_submit_tips_button;
      TextView helpSubmitTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (helpSubmitTipsButton == null) {
        break missingId;
      }

      id = R.id.help_text_support_button;
      Button helpTextSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (helpTextSupportButton == null) {
        break missingId;
      }

      id = R.id.help_topics_layout;
      LinearLayout helpTopicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpTopicsLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all child
      // lookups have already passed.
      return new ActivitySupportBinding((RelativeLayout) rootView, helpButtonContainer,
          helpCallSupportButton, helpSubmitTipsButton, helpTextSupportButton, helpTopicsLayout);
    }
    // For a missing help_topics_layout the message ends with id/help_topics_layout;
    // getResourceName supplies the package and type prefix in front of it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
