/*
 * Binds a layout whose root is a single TextView, which getRoot and the public groupHeaderTextview
 * both return. The inflate overloads create the view and bind casts it.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class ItemServersDeployGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView groupHeaderTextview;

  private ItemServersDeployGroupHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView groupHeaderTextview) {
    this.rootView = rootView;
    this.groupHeaderTextview = groupHeaderTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServersDeployGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServersDeployGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the TextView rather than parent. It is attached
    // afterwards only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_servers_deploy_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServersDeployGroupHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps the non-null guarantee
    // for both fields and names the failing argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView groupHeaderTextview = (TextView) rootView;

    return new ItemServersDeployGroupHeaderBinding((TextView) rootView, groupHeaderTextview);
  }
}
