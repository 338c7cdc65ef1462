/*
 * Binds the missing_profile_item tree, a ConstraintLayout root with two TextView children, to
 * typed fields. inflate creates the tree and passes its root to bind. bind finds dotTextView and
 * then missingItemTextView by ID and builds the binding only when both exist; otherwise it throws
 * a NullPointerException naming the absent ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class MissingProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dotTextView;

  @NonNull
  public final TextView missingItemTextView;

  private MissingProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dotTextView, @NonNull TextView missingItemTextView) {
    this.rootView = rootView;
    this.dotTextView = dotTextView;
    this.missingItemTextView = missingItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissingProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters during inflation; the view is added to it only when
    // attachToParent is true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.missing_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingProfileItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the throw after the block reports the failed lookup; e.g.
    // dotTextView found but missingItemTextView absent gives a message built from
    // missingItemTextView.
    int id;
    missingId: {
      id = R.id.dotTextView;
      TextView dotTextView = ViewBindings.findChildViewById(rootView, id);
      if (dotTextView == null) {
        break missingId;
      }

      id = R.id.missingItemTextView;
      TextView missingItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (missingItemTextView == null) {
        break missingId;
      }

      // The root cast happens after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException only here.
      return new MissingProfileItemBinding((ConstraintLayout) rootView, dotTextView,
          missingItemTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
