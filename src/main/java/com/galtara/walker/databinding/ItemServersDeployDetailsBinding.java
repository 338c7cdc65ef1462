/*
 * Binds a layout whose root is a single Button and exposes it both through getRoot and as the
 * public branchNameButton. Both names refer to the same object.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class ItemServersDeployDetailsBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button branchNameButton;

  private ItemServersDeployDetailsBinding(@NonNull Button rootView,
      @NonNull Button branchNameButton) {
    this.rootView = rootView;
    this.branchNameButton = branchNameButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServersDeployDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServersDeployDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so bind receives the Button itself
    // rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_servers_deploy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServersDeployDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so no id lookup is needed. A root of any other type throws
    // ClassCastException here.
    Button branchNameButton = (Button) rootView;

    return new ItemServersDeployDetailsBinding((Button) rootView, branchNameButton);
  }
}
