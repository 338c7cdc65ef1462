/*
 * Binds the instant-pay bottom sheet layout, which holds a progress bar and three included
 * sub-layouts. For each include, bind finds the include's root by id as a plain View and hands it
 * to that sub-layout's own binding class. The result therefore nests three child binding objects
 * whose fields were checked by their own bind. A missing include or progress bar raises a
 * NullPointerException naming its id here. A view missing inside an include fails in the nested
 * bind instead, before any later lookup in this one.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentEarningInstantPayBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout whose root carries this id; its own fields reach that
   * sub-layout's views.
   */
  @NonNull
  public final FragmentEarningInitiateInstantPayBinding earningInitiateInstantPayLayoutInclude;

  @NonNull
  public final FragmentEarningInitiateInstantInitiatedBinding earningInitiateInstantPaySummaryLayoutInclude;

  @NonNull
  public final ProgressBar earningInstantPayProgressBar;

  @NonNull
  public final FragmentEarningInitiateInstantUnavailableBinding earningUnableInitiateInstantPayLayoutInclude;

  private FragmentEarningInstantPayBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentEarningInitiateInstantPayBinding earningInitiateInstantPayLayoutInclude,
      @NonNull FragmentEarningInitiateInstantInitiatedBinding earningInitiateInstantPaySummaryLayoutInclude,
      @NonNull ProgressBar earningInstantPayProgressBar,
      @NonNull FragmentEarningInitiateInstantUnavailableBinding earningUnableInitiateInstantPayLayoutInclude) {
    this.rootView = rootView;
    this.earningInitiateInstantPayLayoutInclude = earningInitiateInstantPayLayoutInclude;
    this.earningInitiateInstantPaySummaryLayoutInclude = earningInitiateInstantPaySummaryLayoutInclude;
    this.earningInstantPayProgressBar = earningInstantPayProgressBar;
    this.earningUnableInitiateInstantPayLayoutInclude = earningUnableInitiateInstantPayLayoutInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningInstantPayBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningInstantPayBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_earning_instant_pay_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningInstantPayBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.earningInitiateInstantPayLayoutInclude;
      // Fetched as a plain View because only its presence is checked here; the type of the
      // include's root is left to the nested bind's cast.
      View earningInitiateInstantPayLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateInstantPayLayoutInclude == null) {
        break missingId;
      }
      // Binding the include right away means its failures are raised before the summary include,
      // the progress bar or the unavailable include are looked up.
      FragmentEarningInitiateInstantPayBinding binding_earningInitiateInstantPayLayoutInclude = FragmentEarningInitiateInstantPayBinding.bind(earningInitiateInstantPayLayoutInclude);

      id = R.id.earningInitiateInstantPaySummaryLayoutInclude;
      View earningInitiateInstantPaySummaryLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateInstantPaySummaryLayoutInclude == null) {
        break missingId;
      }
      FragmentEarningInitiateInstantInitiatedBinding binding_earningInitiateInstantPaySummaryLayoutInclude = FragmentEarningInitiateInstantInitiatedBinding.bind(earningInitiateInstantPaySummaryLayoutInclude);

      id = R.id.earningInstantPayProgressBar;
      ProgressBar earningInstantPayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (earningInstantPayProgressBar == null) {
        break missingId;
      }

      id = R.id.earningUnableInitiateInstantPayLayoutInclude;
      View earningUnableInitiateInstantPayLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (earningUnableInitiateInstantPayLayoutInclude == null) {
        break missingId;
      }
      FragmentEarningInitiateInstantUnavailableBinding binding_earningUnableInitiateInstantPayLayoutInclude = FragmentEarningInitiateInstantUnavailableBinding.bind(earningUnableInitiateInstantPayLayoutInclude);

      // Stores the nested binding objects, not the include root views; those views stay reachable
      // through each binding's getRoot.
      return new FragmentEarningInstantPayBottomSheetBinding((ConstraintLayout) rootView,
          binding_earningInitiateInstantPayLayoutInclude,
          binding_earningInitiateInstantPaySummaryLayoutInclude, earningInstantPayProgressBar,
          binding_earningUnableInitiateInstantPayLayoutInclude);
    }
    // Reached only for the four lookups made directly in this method; views missing inside an
    // include are reported by that include's bind with its own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
