/*
 * Binds a bottom sheet layout whose ConstraintLayout root holds a title, a message and two
 * buttons. The inflate overloads create the layout detached from any container, add it only when
 * asked, and then call bind on the new root. bind checks the four IDs in field order and throws a
 * NullPointerException naming the first one missing. If all four are found, it casts the root to
 * ConstraintLayout and keeps it alongside the four views.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentCharacterCountBottomSheetBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so handing it a root of another class throws
   * ClassCastException after the lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton missingInfoDefaultButton;

  @NonNull
  public final AppCompatTextView missingInfoMessageTextView;

  @NonNull
  public final AppCompatButton missingInfoSecondButton;

  @NonNull
  public final AppCompatTextView missingInfoTitleTextView;

  private FragmentCharacterCountBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton missingInfoDefaultButton,
      @NonNull AppCompatTextView missingInfoMessageTextView,
      @NonNull AppCompatButton missingInfoSecondButton,
      @NonNull AppCompatTextView missingInfoTitleTextView) {
    this.rootView = rootView;
    this.missingInfoDefaultButton = missingInfoDefaultButton;
    this.missingInfoMessageTextView = missingInfoMessageTextView;
    this.missingInfoSecondButton = missingInfoSecondButton;
    this.missingInfoTitleTextView = missingInfoTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterCountBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller receives a free-standing root to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterCountBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root. The parent, if any, only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.fragment_character_count_bottom_sheet, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true, because addView
      // is called on it unguarded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterCountBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break from any of the four checks leaves the failing
    // ID in place. For example, a layout without a second button exits with id set to
    // R.id.missingInfoSecondButton.
    missingId: {
      id = R.id.missingInfoDefaultButton;
      AppCompatButton missingInfoDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (missingInfoDefaultButton == null) {
        break missingId;
      }

      id = R.id.missingInfoMessageTextView;
      // Typed as AppCompatTextView, so a plain TextView under this ID fails with
      // ClassCastException here rather than being reported as missing.
      AppCompatTextView missingInfoMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (missingInfoMessageTextView == null) {
        break missingId;
      }

      id = R.id.missingInfoSecondButton;
      AppCompatButton missingInfoSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (missingInfoSecondButton == null) {
        break missingId;
      }

      id = R.id.missingInfoTitleTextView;
      AppCompatTextView missingInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (missingInfoTitleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every field of the binding is
      // set.
      return new FragmentCharacterCountBottomSheetBinding((ConstraintLayout) rootView,
          missingInfoDefaultButton, missingInfoMessageTextView, missingInfoSecondButton,
          missingInfoTitleTextView);
    }
    // Produces the full resource name of the failing ID so the exception text identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
