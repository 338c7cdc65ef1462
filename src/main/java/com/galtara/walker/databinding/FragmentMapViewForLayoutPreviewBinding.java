/*
 * Wraps the root of R.layout.fragment_map_view_for_layout_preview, a ConstraintLayout with no
 * child views exposed, so callers can reach only getRoot. inflate builds the tree and hands it to
 * bind, which checks for null and casts.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class FragmentMapViewForLayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMapViewForLayoutPreviewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapViewForLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapViewForLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the call returns the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_map_view_for_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapViewForLayoutPreviewBinding bind(@NonNull View rootView) {
    // This binding has no child lookups, so a null root is the only failure it reports by name. A
    // root that is not a ConstraintLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMapViewForLayoutPreviewBinding((ConstraintLayout) rootView);
  }
}
