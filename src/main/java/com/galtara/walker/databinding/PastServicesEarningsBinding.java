/*
 * Holds direct references to the views of the past_services_earnings screen: an empty-list
 * message, a payout list, an action button and an included toolbar. inflate builds the view tree
 * and hands its root to bind. bind finds every required child in a fixed order and fails fast with
 * the resource name of the first one absent. The toolbar is wrapped in its own nested binding.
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
import com.galtara.walker.ui.component.RecyclerViewEmptySupport;

public final class PastServicesEarningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView earningEmptyListTextView;

  @NonNull
  public final RecyclerViewEmptySupport earningPayoutRecyclerView;

  @NonNull
  public final AppCompatButton meetNewParentsButton;

  /**
   * A nested binding rather than a raw view, so the toolbar's inner views are reached through this
   * field and not looked up by this class.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private PastServicesEarningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView earningEmptyListTextView,
      @NonNull RecyclerViewEmptySupport earningPayoutRecyclerView,
      @NonNull AppCompatButton meetNewParentsButton, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.earningEmptyListTextView = earningEmptyListTextView;
    this.earningPayoutRecyclerView = earningPayoutRecyclerView;
    this.meetNewParentsButton = meetNewParentsButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastServicesEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastServicesEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The root is added by hand below, so bind always
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.past_services_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastServicesEarningsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if both the recycler view and the button are absent, id holds
    // R.id.earningPayoutRecyclerView when the break happens, so that is the name reported.
    missingId: {
      id = R.id.earningEmptyListTextView;
      AppCompatTextView earningEmptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningEmptyListTextView == null) {
        break missingId;
      }

      id = R.id.earningPayoutRecyclerView;
      RecyclerViewEmptySupport earningPayoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (earningPayoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.meetNewParentsButton;
      AppCompatButton meetNewParentsButton = ViewBindings.findChildViewById(rootView, id);
      if (meetNewParentsButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view has been found, so the nested bind never receives null.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      return new PastServicesEarningsBinding((ConstraintLayout) rootView, earningEmptyListTextView,
          earningPayoutRecyclerView, meetNewParentsButton, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
