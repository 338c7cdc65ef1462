/*
 * Wraps a footer with a Material text field, its inner edit text, and a text view, all under a
 * ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind.
 * bind finds the three children by ID in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;

public final class ItemRateWalkFooterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextOther;

  @NonNull
  public final TextView otherRequired;

  @NonNull
  public final TextInputLayout textInputContainer;

  private ItemRateWalkFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextOther, @NonNull TextView otherRequired,
      @NonNull TextInputLayout textInputContainer) {
    this.rootView = rootView;
    this.editTextOther = editTextOther;
    this.otherRequired = otherRequired;
    this.textInputContainer = textInputContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateWalkFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateWalkFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; adding the root to parent happens
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rate_walk_footer_view, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateWalkFooterViewBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The edit text is checked before the layout around it, so if the whole text field is
      // missing the error names editTextOther rather than textInputContainer.
      id = R.id.editTextOther;
      TextInputEditText editTextOther = ViewBindings.findChildViewById(rootView, id);
      if (editTextOther == null) {
        break missingId;
      }

      id = R.id.otherRequired;
      TextView otherRequired = ViewBindings.findChildViewById(rootView, id);
      if (otherRequired == null) {
        break missingId;
      }

      id = R.id.textInputContainer;
      TextInputLayout textInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (textInputContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is built.
      return new ItemRateWalkFooterViewBinding((ConstraintLayout) rootView, editTextOther,
          otherRequired, textInputContainer);
    }
    // id holds whichever lookup broke out of the block, so the message names exactly one missing
    // view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
