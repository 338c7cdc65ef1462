/*
 * Binds the views of the activity_browse_local_pups layout: a ViewPager, a LinearLayout, a
 * ConstraintLayout, a title TextView and an included toolbar. inflate produces the root and passes
 * it to bind. bind finds five IDs, wraps the include in WagToolbarBinding and returns the binding,
 * or throws naming the first ID not found.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galtara.walker.R;

public final class ActivityBrowseLocalPupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager browseLocalPupsViewPager;

  @NonNull
  public final LinearLayout noNewPupsLinearLayout;

  /**
   * Typed as ConstraintLayout, and findChildViewById's generic result is assigned to this type.
   * The view with this ID must therefore be a ConstraintLayout, or a ClassCastException follows in
   * bind.
   */
  @NonNull
  public final ConstraintLayout pupAvailableLinearLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Binding for the included toolbar, reached through the toolbarInclude ID rather than toolbar.
   */
  @NonNull
  public final WagToolbarBinding toolbarInclude;

  private ActivityBrowseLocalPupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager browseLocalPupsViewPager, @NonNull LinearLayout noNewPupsLinearLayout,
      @NonNull ConstraintLayout pupAvailableLinearLayout, @NonNull TextView titleTextView,
      @NonNull WagToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.browseLocalPupsViewPager = browseLocalPupsViewPager;
    this.noNewPupsLinearLayout = noNewPupsLinearLayout;
    this.pupAvailableLinearLayout = pupAvailableLinearLayout;
    this.titleTextView = titleTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the resulting root has no container layout params.
   */
  @NonNull
  public static ActivityBrowseLocalPupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseLocalPupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root rather than the
    // parent. Attaching, if asked for, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_browse_local_pups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseLocalPupsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before the null test, so a break leaves id at the missing view.
    // For example, without noNewPupsLinearLayout only the ViewPager has been found, and the
    // message names noNewPupsLinearLayout.
    missingId: {
      id = R.id.browseLocalPupsViewPager;
      ViewPager browseLocalPupsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (browseLocalPupsViewPager == null) {
        break missingId;
      }

      id = R.id.noNewPupsLinearLayout;
      LinearLayout noNewPupsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNewPupsLinearLayout == null) {
        break missingId;
      }

      id = R.id.pupAvailableLinearLayout;
      ConstraintLayout pupAvailableLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pupAvailableLinearLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The include's root View is wrapped in a nested WagToolbarBinding.
      WagToolbarBinding binding_toolbarInclude = WagToolbarBinding.bind(toolbarInclude);

      return new ActivityBrowseLocalPupsBinding((ConstraintLayout) rootView,
          browseLocalPupsViewPager, noNewPupsLinearLayout, pupAvailableLinearLayout, titleTextView,
          binding_toolbarInclude);
    }
    // Only reached by a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
