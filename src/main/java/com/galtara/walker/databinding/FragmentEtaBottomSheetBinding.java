/*
 * Binds the ETA bottom sheet layout. inflate builds the tree from
 * R.layout.fragment_eta_bottom_sheet. bind then finds a button group, four time-range buttons, OK
 * and cancel buttons, and title and warning text views, and stores them in final fields. bind
 * checks each child in a fixed order, stops at the first one that is absent, and throws with that
 * view's resource name. An instance is created only when all nine are found. No field here refers
 * to the root itself.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentEtaBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout etaButtonGroup;

  @NonNull
  public final AppCompatButton etaCancelButton;

  @NonNull
  public final AppCompatButton etaOkButton;

  @NonNull
  public final AppCompatButton etaOver20Min;

  @NonNull
  public final AppCompatTextView etaTitleTextView;

  @NonNull
  public final AppCompatTextView etaWarningTextView;

  @NonNull
  public final AppCompatButton etaWithin10to15Min;

  @NonNull
  public final AppCompatButton etaWithin1to5Min;

  @NonNull
  public final AppCompatButton etaWithin5to10Min;

  private FragmentEtaBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout etaButtonGroup, @NonNull AppCompatButton etaCancelButton,
      @NonNull AppCompatButton etaOkButton, @NonNull AppCompatButton etaOver20Min,
      @NonNull AppCompatTextView etaTitleTextView, @NonNull AppCompatTextView etaWarningTextView,
      @NonNull AppCompatButton etaWithin10to15Min, @NonNull AppCompatButton etaWithin1to5Min,
      @NonNull AppCompatButton etaWithin5to10Min) {
    this.rootView = rootView;
    this.etaButtonGroup = etaButtonGroup;
    this.etaCancelButton = etaCancelButton;
    this.etaOkButton = etaOkButton;
    this.etaOver20Min = etaOver20Min;
    this.etaTitleTextView = etaTitleTextView;
    this.etaWarningTextView = etaWarningTextView;
    this.etaWithin10to15Min = etaWithin10to15Min;
    this.etaWithin1to5Min = etaWithin1to5Min;
    this.etaWithin5to10Min = etaWithin5to10Min;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtaBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the root is returned detached and
    // without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself. When the flag is true, the
    // root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_eta_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtaBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after any break it names the missing view. Because of
    // the lookup order, the earliest missing ID in this sequence is the one reported.
    missingId: {
      id = R.id.etaButtonGroup;
      // Searches the descendants of rootView; null means the inflated tree has no view with this
      // ID.
      LinearLayout etaButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (etaButtonGroup == null) {
        break missingId;
      }

      id = R.id.etaCancelButton;
      AppCompatButton etaCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (etaCancelButton == null) {
        break missingId;
      }

      id = R.id.etaOkButton;
      AppCompatButton etaOkButton = ViewBindings.findChildViewById(rootView, id);
      if (etaOkButton == null) {
        break missingId;
      }

      id = R.id.etaOver20Min;
      AppCompatButton etaOver20Min = ViewBindings.findChildViewById(rootView, id);
      if (etaOver20Min == null) {
        break missingId;
      }

      id = R.id.etaTitleTextView;
      AppCompatTextView etaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (etaTitleTextView == null) {
        break missingId;
      }

      id = R.id.etaWarningTextView;
      AppCompatTextView etaWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (etaWarningTextView == null) {
        break missingId;
      }

      id = R.id.etaWithin10to15Min;
      AppCompatButton etaWithin10to15Min = ViewBindings.findChildViewById(rootView, id);
      if (etaWithin10to15Min == null) {
        break missingId;
      }

      id = R.id.etaWithin1to5Min;
      AppCompatButton etaWithin1to5Min = ViewBindings.findChildViewById(rootView, id);
      if (etaWithin1to5Min == null) {
        break missingId;
      }

      id = R.id.etaWithin5to10Min;
      AppCompatButton etaWithin5to10Min = ViewBindings.findChildViewById(rootView, id);
      if (etaWithin5to10Min == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine lookups. A root of another
      // type therefore passes every lookup and then throws ClassCastException.
      return new FragmentEtaBottomSheetBinding((ConstraintLayout) rootView, etaButtonGroup,
          etaCancelButton, etaOkButton, etaOver20Min, etaTitleTextView, etaWarningTextView,
          etaWithin10to15Min, etaWithin1to5Min, etaWithin5to10Min);
    }
    // If etaOkButton were absent, for example, the message would read "Missing required view with
    // ID: com.galtara.walker:id/etaOkButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds an instance with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
