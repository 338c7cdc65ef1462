/*
 * Gives typed access to the ten views of an automatic-payment settings screen whose root is a
 * ConstraintLayout. The views are two buttons, an input field with its custom wrapper layout,
 * headings, a disclaimer icon and text, a checkbox and an image button. Both inflate overloads
 * create the layout detached from any parent, optionally add it, and then pass the new root to
 * bind. bind finds each required ID under the root in field order, casts the root to
 * ConstraintLayout, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galtara.walker.R;
import com.galtara.walker.ui.component.NoRedBackgroundTextInputLayout;

public final class FragmentAutoInstantPaySettingsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class, so getRoot needs no
   * cast at call sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton autoCancelButton;

  @NonNull
  public final TextInputEditText autoPayEditText;

  /**
   * Declared with the project's own input layout subclass, so the layout must use that class under
   * this ID or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NoRedBackgroundTextInputLayout autoPayEditTextInputLayout;

  @NonNull
  public final TextView autoPayHeaderTextView;

  @NonNull
  public final TextView autoPaymentSubHeader;

  @NonNull
  public final AppCompatButton autoSaveButton;

  @NonNull
  public final ImageView disclaimerIcon;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final CheckBox enableAutoPaymentsCheckBox;

  @NonNull
  public final ImageButton piggyBankImageButton;

  private FragmentAutoInstantPaySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton autoCancelButton, @NonNull TextInputEditText autoPayEditText,
      @NonNull NoRedBackgroundTextInputLayout autoPayEditTextInputLayout,
      @NonNull TextView autoPayHeaderTextView, @NonNull TextView autoPaymentSubHeader,
      @NonNull AppCompatButton autoSaveButton, @NonNull ImageView disclaimerIcon,
      @NonNull TextView disclaimerText, @NonNull CheckBox enableAutoPaymentsCheckBox,
      @NonNull ImageButton piggyBankImageButton) {
    this.rootView = rootView;
    this.autoCancelButton = autoCancelButton;
    this.autoPayEditText = autoPayEditText;
    this.autoPayEditTextInputLayout = autoPayEditTextInputLayout;
    this.autoPayHeaderTextView = autoPayHeaderTextView;
    this.autoPaymentSubHeader = autoPaymentSubHeader;
    this.autoSaveButton = autoSaveButton;
    this.disclaimerIcon = disclaimerIcon;
    this.disclaimerText = disclaimerText;
    this.enableAutoPaymentsCheckBox = enableAutoPaymentsCheckBox;
    this.piggyBankImageButton = piggyBankImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoInstantPaySettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters cannot be resolved against a container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoInstantPaySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout parameters
    // suited to parent but keeps the new root detached. The explicit addView below decides
    // attachment.
    View root = inflater.inflate(R.layout.fragment_auto_instant_pay_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoInstantPaySettingsBinding bind(@NonNull View rootView) {
    int id;
    // All ten lookups must succeed to reach the constructor. Any null breaks out with id still set
    // to the failed ID.
    missingId: {
      id = R.id.autoCancelButton;
      AppCompatButton autoCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (autoCancelButton == null) {
        break missingId;
      }

      id = R.id.autoPayEditText;
      TextInputEditText autoPayEditText = ViewBindings.findChildViewById(rootView, id);
      if (autoPayEditText == null) {
        break missingId;
      }

      id = R.id.autoPayEditTextInputLayout;
      // The found view is cast to the custom input layout type, so a stock layout class under this
      // ID would throw ClassCastException rather than be treated as missing.
      NoRedBackgroundTextInputLayout autoPayEditTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPayEditTextInputLayout == null) {
        break missingId;
      }

      id = R.id.autoPayHeaderTextView;
      TextView autoPayHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoPayHeaderTextView == null) {
        break missingId;
      }

      id = R.id.autoPaymentSubHeader;
      TextView autoPaymentSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentSubHeader == null) {
        break missingId;
      }

      id = R.id.autoSaveButton;
      AppCompatButton autoSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveButton == null) {
        break missingId;
      }

      id = R.id.disclaimerIcon;
      ImageView disclaimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIcon == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.enableAutoPaymentsCheckBox;
      CheckBox enableAutoPaymentsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (enableAutoPaymentsCheckBox == null) {
        break missingId;
      }

      id = R.id.piggyBankImageButton;
      ImageButton piggyBankImageButton = ViewBindings.findChildViewById(rootView, id);
      if (piggyBankImageButton == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if bind is handed a root of another class,
      // even when all ten children exist.
      return new FragmentAutoInstantPaySettingsBinding((ConstraintLayout) rootView,
          autoCancelButton, autoPayEditText, autoPayEditTextInputLayout, autoPayHeaderTextView,
          autoPaymentSubHeader, autoSaveButton, disclaimerIcon, disclaimerText,
          enableAutoPaymentsCheckBox, piggyBankImageButton);
    }
    // Turns the failing int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
