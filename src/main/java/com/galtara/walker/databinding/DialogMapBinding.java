/*
 * Binds the views of the dialog_map layout, a LinearLayout root holding a map view and a title, to
 * typed fields. bind checks both children by id and either returns a complete binding or throws,
 * naming the first absent one.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.galtara.walker.R;

public final class DialogMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final LinearLayout mapDialogConstraintlayout;

  @NonNull
  public final MapView mapDialogMap;

  @NonNull
  public final TextView mapDialogTitle;

  private DialogMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mapDialogConstraintlayout, @NonNull MapView mapDialogMap,
      @NonNull TextView mapDialogTitle) {
    this.rootView = rootView;
    this.mapDialogConstraintlayout = mapDialogConstraintlayout;
    this.mapDialogMap = mapDialogMap;
    this.mapDialogTitle = mapDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any id is recorded, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout mapDialogConstraintlayout = (LinearLayout) rootView;

      // The map is looked up before the title, so if both are missing, only map_dialog_map is
      // reported.
      id = R.id.map_dialog_map;
      MapView mapDialogMap = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogMap == null) {
        break missingId;
      }

      id = R.id.map_dialog_title;
      TextView mapDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogTitle == null) {
        break missingId;
      }

      return new DialogMapBinding((LinearLayout) rootView, mapDialogConstraintlayout, mapDialogMap,
          mapDialogTitle);
    }
    // id here always holds the last lookup that returned null, turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
