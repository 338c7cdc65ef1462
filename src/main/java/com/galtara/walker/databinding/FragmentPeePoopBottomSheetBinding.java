/*
 * Binds the fragment_pee_poop_bottom_sheet layout to typed fields: an image button, two
 * AppCompatButtons and two AppCompatTextViews under a ConstraintLayout root. Instances come from
 * bind, either directly or through the inflate overloads, and exist only when all five children
 * were found. Otherwise bind throws with the name of the first id it could not resolve.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * A view binding for representing fragment_pee_poop_bottom_sheet.xml file.
 */
public final class FragmentPeePoopBottomSheetBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. Unlike the child views, it has no public field
   * of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton peePooImageButton;

  @NonNull
  public final AppCompatButton peePooNoButton;

  @NonNull
  public final AppCompatButton peePooYesButton;

  @NonNull
  public final AppCompatTextView peePoopTitleTextView;

  @NonNull
  public final AppCompatTextView peePoopWarningTextView;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private FragmentPeePoopBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton peePooImageButton, @NonNull AppCompatButton peePooNoButton,
      @NonNull AppCompatButton peePooYesButton, @NonNull AppCompatTextView peePoopTitleTextView,
      @NonNull AppCompatTextView peePoopWarningTextView) {
    this.rootView = rootView;
    this.peePooImageButton = peePooImageButton;
    this.peePooNoButton = peePooNoButton;
    this.peePooYesButton = peePooYesButton;
    this.peePoopTitleTextView = peePoopTitleTextView;
    this.peePoopWarningTextView = peePoopWarningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the root gets no parent
   * layout parameters.
   */
  @NonNull
  public static FragmentPeePoopBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeePoopBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pee_poop_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeePoopBottomSheetBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block knows which id failed. The
    // lookups run in field order, starting with the image button.
    int id;
    missingId: {
      id = R.id.peePooImageButton;
      // findChildViewById is generic, so a view with this id but a different class fails with
      // ClassCastException on assignment rather than returning null.
      AppCompatImageButton peePooImageButton = ViewBindings.findChildViewById(rootView, id);
      if (peePooImageButton == null) {
        break missingId;
      }

      id = R.id.peePooNoButton;
      AppCompatButton peePooNoButton = ViewBindings.findChildViewById(rootView, id);
      if (peePooNoButton == null) {
        break missingId;
      }

      id = R.id.peePooYesButton;
      AppCompatButton peePooYesButton = ViewBindings.findChildViewById(rootView, id);
      if (peePooYesButton == null) {
        break missingId;
      }

      id = R.id.peePoopTitleTextView;
      AppCompatTextView peePoopTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (peePoopTitleTextView == null) {
        break missingId;
      }

      id = R.id.peePoopWarningTextView;
      AppCompatTextView peePoopWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (peePoopWarningTextView == null) {
        break missingId;
      }

      return new FragmentPeePoopBottomSheetBinding((ConstraintLayout) rootView, peePooImageButton,
          peePooNoButton, peePooYesButton, peePoopTitleTextView, peePoopWarningTextView);
    }
    // With peePooYesButton absent, for instance, id is R.id.peePooYesButton, and the thrown
    // NullPointerException names that resource instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
