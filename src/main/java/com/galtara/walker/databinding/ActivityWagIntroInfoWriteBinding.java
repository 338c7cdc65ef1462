/*
 * Binds the activity_wag_intro_info_write layout: its root ConstraintLayout, a ScrollView, an
 * EditText with a confirm Button, three TextViews and a nested toolbar binding. Inflation goes
 * through inflate, which hands the new tree to bind. bind checks each required child in
 * declaration order and wraps the included toolbar view in its own WagToolbarBinding. It either
 * returns a fully populated instance or throws, naming the first absent id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityWagIntroInfoWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmIntroButton;

  @NonNull
  public final EditText introInfoEditText;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final TextView minCharTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Nested binding for the included toolbar, so its parts are reached through toolbarInclude
   * rather than through a plain View.
   */
  @NonNull
  public final WagToolbarBinding toolbarInclude;

  @NonNull
  public final TextView useTemplateTextView;

  private ActivityWagIntroInfoWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmIntroButton, @NonNull EditText introInfoEditText,
      @NonNull ScrollView mainScrollView, @NonNull TextView minCharTextView,
      @NonNull TextView titleTextView, @NonNull WagToolbarBinding toolbarInclude,
      @NonNull TextView useTemplateTextView) {
    this.rootView = rootView;
    this.confirmIntroButton = confirmIntroButton;
    this.introInfoEditText = introInfoEditText;
    this.mainScrollView = mainScrollView;
    this.minCharTextView = minCharTextView;
    this.titleTextView = titleTextView;
    this.toolbarInclude = toolbarInclude;
    this.useTemplateTextView = useTemplateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWagIntroInfoWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWagIntroInfoWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater give the root layout params from
    // the parent. The separate addView then attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wag_intro_info_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWagIntroInfoWriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirmIntroButton;
      Button confirmIntroButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmIntroButton == null) {
        break missingId;
      }

      id = R.id.introInfoEditText;
      EditText introInfoEditText = ViewBindings.findChildViewById(rootView, id);
      if (introInfoEditText == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.minCharTextView;
      TextView minCharTextView = ViewBindings.findChildViewById(rootView, id);
      if (minCharTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The include is fetched as a plain View and converted by WagToolbarBinding.bind before the
      // next lookup. This means the toolbar's own binding is built before useTemplateTextView is
      // checked.
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbarInclude = WagToolbarBinding.bind(toolbarInclude);

      id = R.id.useTemplateTextView;
      TextView useTemplateTextView = ViewBindings.findChildViewById(rootView, id);
      if (useTemplateTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast requires a ConstraintLayout
      // root.
      return new ActivityWagIntroInfoWriteBinding((ConstraintLayout) rootView, confirmIntroButton,
          introInfoEditText, mainScrollView, minCharTextView, titleTextView,
          binding_toolbarInclude, useTemplateTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing minCharTextView yields a message ending in id/minCharTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
