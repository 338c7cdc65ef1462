/*
 * Binds the explanation bottom sheet layout, giving typed access to its title and message text
 * views, its editable text field and its default button. inflate builds the tree from
 * R.layout.fragment_explanation_bottom_sheet and passes it to bind. bind finds the four children
 * by ID and throws, naming the first one it cannot find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentExplanationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton explanationDefaultButton;

  @NonNull
  public final AppCompatTextView explanationMessageTextView;

  @NonNull
  public final AppCompatEditText explanationTextEditText;

  @NonNull
  public final AppCompatTextView explanationTitleTextView;

  private FragmentExplanationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton explanationDefaultButton,
      @NonNull AppCompatTextView explanationMessageTextView,
      @NonNull AppCompatEditText explanationTextEditText,
      @NonNull AppCompatTextView explanationTitleTextView) {
    this.rootView = rootView;
    this.explanationDefaultButton = explanationDefaultButton;
    this.explanationMessageTextView = explanationMessageTextView;
    this.explanationTextEditText = explanationTextEditText;
    this.explanationTitleTextView = explanationTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExplanationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the sheet root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplanationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the sheet's own root, and a parent, if given,
    // supplies layout params. Attaching happens below only when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_explanation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplanationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one records its ID first, so a break leaves id pointing
    // at the missing view.
    missingId: {
      id = R.id.explanationDefaultButton;
      AppCompatButton explanationDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (explanationDefaultButton == null) {
        break missingId;
      }

      id = R.id.explanationMessageTextView;
      AppCompatTextView explanationMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (explanationMessageTextView == null) {
        break missingId;
      }

      id = R.id.explanationTextEditText;
      AppCompatEditText explanationTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (explanationTextEditText == null) {
        break missingId;
      }

      id = R.id.explanationTitleTextView;
      AppCompatTextView explanationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (explanationTitleTextView == null) {
        break missingId;
      }

      // Reached only with all four views found. The root cast here throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentExplanationBottomSheetBinding((ConstraintLayout) rootView,
          explanationDefaultButton, explanationMessageTextView, explanationTextEditText,
          explanationTitleTextView);
    }
    // getResourceName gives a name such as com.galtara.walker:id/explanationTextEditText for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
