/*
 * Holds typed references to the four views of the fragment_dropin_request_bottom_sheet layout,
 * whose root is a ConstraintLayout. Both inflate methods funnel into bind, which looks up each
 * child by id in declaration order. It either builds the binding or throws, naming the first id it
 * could not find.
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

public final class FragmentDropinRequestBottomSheetBinding implements ViewBinding {
  /**
   * Same object as the rootView given to bind, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton dropInRequestCancelButton;

  @NonNull
  public final AppCompatTextView dropInRequestMessageTextView;

  @NonNull
  public final AppCompatButton dropInRequestRequestButton;

  @NonNull
  public final AppCompatTextView dropInRequestTitleTextView;

  /**
   * Only bind calls this, after confirming every view exists, so the four public fields are never
   * null.
   */
  private FragmentDropinRequestBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton dropInRequestCancelButton,
      @NonNull AppCompatTextView dropInRequestMessageTextView,
      @NonNull AppCompatButton dropInRequestRequestButton,
      @NonNull AppCompatTextView dropInRequestTitleTextView) {
    this.root = root;
    this.dropInRequestCancelButton = dropInRequestCancelButton;
    this.dropInRequestMessageTextView = dropInRequestMessageTextView;
    this.dropInRequestRequestButton = dropInRequestRequestButton;
    this.dropInRequestTitleTextView = dropInRequestTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDropinRequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDropinRequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root; parent only
    // informs the layout parameters, and it must be non-null if attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dropin_request_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDropinRequestBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block gives one shared exit for all four failed lookups; with three views
    // present and dropInRequestTitleTextView absent, id ends as R.id.dropInRequestTitleTextView
    // and that name is reported.
    missingId: {
      id = R.id.dropInRequestCancelButton;
      AppCompatButton dropInRequestCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dropInRequestCancelButton == null) {
        break missingId;
      }

      id = R.id.dropInRequestMessageTextView;
      AppCompatTextView dropInRequestMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropInRequestMessageTextView == null) {
        break missingId;
      }

      id = R.id.dropInRequestRequestButton;
      AppCompatButton dropInRequestRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (dropInRequestRequestButton == null) {
        break missingId;
      }

      id = R.id.dropInRequestTitleTextView;
      AppCompatTextView dropInRequestTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropInRequestTitleTextView == null) {
        break missingId;
      }

      // rootView is cast without a lookup, so a root of another class throws ClassCastException
      // here, after all four children were found.
      return new FragmentDropinRequestBottomSheetBinding((ConstraintLayout) rootView,
          dropInRequestCancelButton, dropInRequestMessageTextView, dropInRequestRequestButton,
          dropInRequestTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
