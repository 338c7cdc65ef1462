/*
 * Binds the terms-of-use dialog layout, whose root is a RelativeLayout, to typed references for
 * its accept button, checkbox and two text views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind finds each view by ID in field-name order and either builds the
 * binding or throws on the first ID it cannot find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final AppCompatTextView termsOfUse;

  @NonNull
  public final TextView termsOfUseDescription;

  private DialogFragmentTermsOfUseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton acceptButton, @NonNull CheckBox termsCheckbox,
      @NonNull AppCompatTextView termsOfUse, @NonNull TextView termsOfUseDescription) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.termsCheckbox = termsCheckbox;
    this.termsOfUse = termsOfUse;
    this.termsOfUseDescription = termsOfUseDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns a RelativeLayout rather than a plain View, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static DialogFragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the flag check below, so parent only provides layout params
    // during inflation.
    View root = inflater.inflate(R.layout.dialog_fragment_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTermsOfUseBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in field-name order: acceptButton, termsCheckbox, termsOfUse, then
    // termsOfUseDescription. Whichever comes first among the missing views is the one reported.
    missingId: {
      id = R.id.acceptButton;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      // This ID is in snake case while the field is termsOfUse, so search the layout and R for
      // terms_of_use rather than the field name.
      id = R.id.terms_of_use;
      AppCompatTextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.termsOfUseDescription;
      TextView termsOfUseDescription = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseDescription == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; a layout whose root has a different
      // type throws here even if all four children exist.
      return new DialogFragmentTermsOfUseBinding((RelativeLayout) rootView, acceptButton,
          termsCheckbox, termsOfUse, termsOfUseDescription);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
