/*
 * Binds the server deploy details layout, a LinearLayout holding a header text and a RecyclerView.
 * inflate builds the layout and hands its root to bind, which looks up the RecyclerView first and
 * then the header, throwing with the resource name of the first one absent. The RecyclerView is
 * only located here; nothing in this class sets its adapter or layout manager.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityServerDeployDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView serverDeployRecyclerview;

  @NonNull
  public final TextView serverHeaderTextview;

  private ActivityServerDeployDetailsBinding(LinearLayout rootView,
      RecyclerView serverDeployRecyclerview, TextView serverHeaderTextview) {
    this.rootView = rootView;
    this.serverDeployRecyclerview = serverDeployRecyclerview;
    this.serverHeaderTextview = serverHeaderTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerDeployDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params and the view stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerDeployDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand below keeps the returned view the layout root, which bind
    // casts to LinearLayout; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_server_deploy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerDeployDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Because the RecyclerView is looked up first, a layout missing both views reports only
      // server_deploy_recyclerview.
      id = R.id.server_deploy_recyclerview;
      RecyclerView serverDeployRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (serverDeployRecyclerview == null) {
        break missingId;
      }

      id = R.id.server_header_textview;
      TextView serverHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (serverHeaderTextview == null) {
        break missingId;
      }

      return new ActivityServerDeployDetailsBinding((LinearLayout) rootView,
          serverDeployRecyclerview, serverHeaderTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
