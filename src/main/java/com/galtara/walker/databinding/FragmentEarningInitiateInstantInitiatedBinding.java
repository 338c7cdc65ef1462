/*
 * Holds typed references to the views of the fragment_earning_initiate_instant_initiated layout.
 * Both inflate methods funnel into bind, which resolves children by id and throws, naming the
 * first missing one. The root ConstraintLayout is itself exposed as
 * earningInstantPayInitiatedLayout.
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

public final class FragmentEarningInitiateInstantInitiatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView earningInitiateInstantPaySuccessfulTextView;

  @NonNull
  public final AppCompatButton earningInitiateOkButton;

  /**
   * Set from rootView itself in bind, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout earningInstantPayInitiatedLayout;

  @NonNull
  public final AppCompatTextView earningUnableInitiateInstantPayTitleTextView;

  /**
   * Private and unchecked; bind makes sure every argument is non-null before calling it.
   */
  private FragmentEarningInitiateInstantInitiatedBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView earningInitiateInstantPaySuccessfulTextView,
      @NonNull AppCompatButton earningInitiateOkButton,
      @NonNull ConstraintLayout earningInstantPayInitiatedLayout,
      @NonNull AppCompatTextView earningUnableInitiateInstantPayTitleTextView) {
    this.root = root;
    this.earningInitiateInstantPaySuccessfulTextView = earningInitiateInstantPaySuccessfulTextView;
    this.earningInitiateOkButton = earningInitiateOkButton;
    this.earningInstantPayInitiatedLayout = earningInstantPayInitiatedLayout;
    this.earningUnableInitiateInstantPayTitleTextView = earningUnableInitiateInstantPayTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEarningInitiateInstantInitiatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningInitiateInstantInitiatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the layout root for bind; attaching, if
    // asked, is done by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_earning_initiate_instant_initiated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningInitiateInstantInitiatedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the view it sought, which the code after
    // the block turns into the message.
    missingId: {
      id = R.id.earningInitiateInstantPaySuccessfulTextView;
      AppCompatTextView earningInitiateInstantPaySuccessfulTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateInstantPaySuccessfulTextView == null) {
        break missingId;
      }

      id = R.id.earningInitiateOkButton;
      AppCompatButton earningInitiateOkButton = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateOkButton == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than looked up, and id is left unchanged; if the title
      // view below is then missing, the report names
      // R.id.earningUnableInitiateInstantPayTitleTextView, not this layout.
      ConstraintLayout earningInstantPayInitiatedLayout = (ConstraintLayout) rootView;

      id = R.id.earningUnableInitiateInstantPayTitleTextView;
      AppCompatTextView earningUnableInitiateInstantPayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningUnableInitiateInstantPayTitleTextView == null) {
        break missingId;
      }

      return new FragmentEarningInitiateInstantInitiatedBinding((ConstraintLayout) rootView,
          earningInitiateInstantPaySuccessfulTextView, earningInitiateOkButton,
          earningInstantPayInitiatedLayout, earningUnableInitiateInstantPayTitleTextView);
    }
    // getResourceName resolves the id through the view's resources, giving the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
