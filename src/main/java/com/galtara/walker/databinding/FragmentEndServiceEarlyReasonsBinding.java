/*
 * Binds the early-service-end reasons layout. inflate builds the view tree from
 * R.layout.fragment_end_service_early_reasons, and bind finds a header, a title, a RecyclerView
 * and an end-walk button by ID and stores them in final fields. The root is also exposed as
 * coverReasonsFragmentLayout, so that field and getRoot return the same object. A missing child
 * makes bind throw instead of returning.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentEndServiceEarlyReasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coverReasonsFragmentLayout;

  @NonNull
  public final TextView earlyServiceEndHeader;

  @NonNull
  public final RecyclerView earlyServiceEndRecyclerView;

  @NonNull
  public final TextView earlyServiceEndTitle;

  @NonNull
  public final Button endWalkButton;

  private FragmentEndServiceEarlyReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverReasonsFragmentLayout, @NonNull TextView earlyServiceEndHeader,
      @NonNull RecyclerView earlyServiceEndRecyclerView, @NonNull TextView earlyServiceEndTitle,
      @NonNull Button endWalkButton) {
    this.rootView = rootView;
    this.coverReasonsFragmentLayout = coverReasonsFragmentLayout;
    this.earlyServiceEndHeader = earlyServiceEndHeader;
    this.earlyServiceEndRecyclerView = earlyServiceEndRecyclerView;
    this.earlyServiceEndTitle = earlyServiceEndTitle;
    this.endWalkButton = endWalkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndServiceEarlyReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndServiceEarlyReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not the parent. The
    // addView below attaches it only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_end_service_early_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndServiceEarlyReasonsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break skips the return with id still holding the ID that
    // was not found.
    missingId: {
      // The root cast comes first here, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup runs.
      ConstraintLayout coverReasonsFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.earlyServiceEndHeader;
      TextView earlyServiceEndHeader = ViewBindings.findChildViewById(rootView, id);
      if (earlyServiceEndHeader == null) {
        break missingId;
      }

      id = R.id.earlyServiceEndRecyclerView;
      RecyclerView earlyServiceEndRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (earlyServiceEndRecyclerView == null) {
        break missingId;
      }

      id = R.id.earlyServiceEndTitle;
      TextView earlyServiceEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (earlyServiceEndTitle == null) {
        break missingId;
      }

      id = R.id.endWalkButton;
      Button endWalkButton = ViewBindings.findChildViewById(rootView, id);
      if (endWalkButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new FragmentEndServiceEarlyReasonsBinding((ConstraintLayout) rootView,
          coverReasonsFragmentLayout, earlyServiceEndHeader, earlyServiceEndRecyclerView,
          earlyServiceEndTitle, endWalkButton);
    }
    // Turns the failed ID into its resource name for the message, for example
    // com.galtara.walker:id/endWalkButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
