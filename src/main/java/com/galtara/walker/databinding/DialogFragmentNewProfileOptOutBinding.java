/*
 * Binds the dialog_fragment_new_profile_opt_out layout: two AppCompatButton children, cancel and
 * switchToPublic, and three AppCompatTextView children for the title, body and footer. Both
 * inflate overloads end in bind. bind walks the five IDs in order and stops at the first absent
 * one. The binding stores the RelativeLayout root with its children in final fields that never
 * change after construction.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentNewProfileOptOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatTextView promotingYourBusiness;

  @NonNull
  public final AppCompatTextView promotingYourBusinessBody;

  @NonNull
  public final AppCompatTextView promotingYourBusinessFooter;

  @NonNull
  public final AppCompatButton switchToPublic;

  @NonNull
  public static DialogFragmentNewProfileOptOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container. The returned root has no parent until one
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewProfileOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here. Attaching it in this call
    // would change the return value to the parent, which bind could not use as the layout root.
    View root = inflater.inflate(R.layout.dialog_fragment_new_profile_opt_out, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogFragmentNewProfileOptOutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull AppCompatTextView promotingYourBusiness,
      @NonNull AppCompatTextView promotingYourBusinessBody,
      @NonNull AppCompatTextView promotingYourBusinessFooter,
      @NonNull AppCompatButton switchToPublic) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.promotingYourBusiness = promotingYourBusiness;
    this.promotingYourBusinessBody = promotingYourBusinessBody;
    this.promotingYourBusinessFooter = promotingYourBusinessFooter;
    this.switchToPublic = switchToPublic;
  }

  @NonNull
  public static DialogFragmentNewProfileOptOutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block is the only path to the constructor. Any break skips the return and goes
    // to the throw below with id still set.
    missingId: {
      // IDs are checked cancel first, switch_to_public last. With both cancel and the footer
      // missing, only cancel is reported.
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.promoting_your_business;
      AppCompatTextView promotingYourBusiness = ViewBindings.findChildViewById(rootView, id);
      if (promotingYourBusiness == null) {
        break missingId;
      }

      id = R.id.promoting_your_business_body;
      AppCompatTextView promotingYourBusinessBody = ViewBindings.findChildViewById(rootView, id);
      if (promotingYourBusinessBody == null) {
        break missingId;
      }

      id = R.id.promoting_your_business_footer;
      AppCompatTextView promotingYourBusinessFooter = ViewBindings.findChildViewById(rootView, id);
      if (promotingYourBusinessFooter == null) {
        break missingId;
      }

      id = R.id.switch_to_public;
      AppCompatButton switchToPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchToPublic == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though every child
      // was found.
      return new DialogFragmentNewProfileOptOutBinding((RelativeLayout) rootView, cancel,
          promotingYourBusiness, promotingYourBusinessBody, promotingYourBusinessFooter,
          switchToPublic);
    }
    // If promoting_your_business_footer alone is absent, id holds that ID here. The exception text
    // then ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
