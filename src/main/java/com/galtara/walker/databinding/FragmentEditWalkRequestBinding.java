/*
 * Binds a layout whose only referenced view is its root RelativeLayout, so bind does no lookups
 * and only checks and casts the root.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class FragmentEditWalkRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentEditWalkRequestBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditWalkRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditWalkRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_walk_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditWalkRequestBinding bind(@NonNull View rootView) {
    // Explicit check needed because no lookup touches rootView here; casting null succeeds, so
    // without it a binding with a null root could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a RelativeLayout.
    return new FragmentEditWalkRequestBinding((RelativeLayout) rootView);
  }
}
