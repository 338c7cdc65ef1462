/*
 * Holds typed references to the five views of the activity_submit_tips layout and to its
 * ConstraintLayout root. The inflate methods create the tree from the resource and call bind. bind
 * looks up each id in order and returns a complete holder, or throws naming the first id it could
 * not find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;

public final class ActivitySubmitTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSubmitFeedback;

  @NonNull
  public final Button submitTipsButton;

  /**
   * The edit text and its TextInputLayout are bound as separate fields. Since the lookup searches
   * the whole subtree below the root, where either one sits in the hierarchy does not affect
   * binding.
   */
  @NonNull
  public final TextInputEditText submitTipsEdittext;

  @NonNull
  public final TextInputLayout submitTipsEdittextLayout;

  /**
   * Declared as AppCompatTextView, so a view under submit_tips_header that is not an
   * AppCompatTextView fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView submitTipsHeader;

  private ActivitySubmitTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSubmitFeedback, @NonNull Button submitTipsButton,
      @NonNull TextInputEditText submitTipsEdittext,
      @NonNull TextInputLayout submitTipsEdittextLayout,
      @NonNull AppCompatTextView submitTipsHeader) {
    this.rootView = rootView;
    this.imageSubmitFeedback = imageSubmitFeedback;
    this.submitTipsButton = submitTipsButton;
    this.submitTipsEdittext = submitTipsEdittext;
    this.submitTipsEdittextLayout = submitTipsEdittextLayout;
    this.submitTipsHeader = submitTipsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, but never attached by the inflater itself. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_submit_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.image_submit_feedback;
      ImageView imageSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.submit_tips_button;
      Button submitTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (submitTipsButton == null) {
        break missingId;
      }

      // The edit text is looked up before its layout. This order only decides which id is reported
      // when both are missing.
      id = R.id.submit_tips_edittext;
      TextInputEditText submitTipsEdittext = ViewBindings.findChildViewById(rootView, id);
      if (submitTipsEdittext == null) {
        break missingId;
      }

      id = R.id.submit_tips_edittext_layout;
      TextInputLayout submitTipsEdittextLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitTipsEdittextLayout == null) {
        break missingId;
      }

      id = R.id.submit_tips_header;
      AppCompatTextView submitTipsHeader = ViewBindings.findChildViewById(rootView, id);
      if (submitTipsHeader == null) {
        break missingId;
      }

      return new ActivitySubmitTipsBinding((ConstraintLayout) rootView, imageSubmitFeedback,
          submitTipsButton, submitTipsEdittext, submitTipsEdittextLayout, submitTipsHeader);
    }
    // Only reached through a break, with id still set to the failed lookup. For example, if the
    // header alone is absent, the message ends with id/submit_tips_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
