/*
 * Binds the views of the dialog_schedule_map layout, a RelativeLayout root with a close image, a
 * label and a map view, to typed fields. bind checks the three children in order and throws on the
 * first absent one, so a returned binding has every field set. Both inflate overloads pass through
 * bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.galtara.walker.R;

public final class DialogScheduleMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mapDialogClose;

  @NonNull
  public final TextView scheduleMapDialogLabel;

  @NonNull
  public final MapView scheduleMapDialogMap;

  private DialogScheduleMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mapDialogClose, @NonNull TextView scheduleMapDialogLabel,
      @NonNull MapView scheduleMapDialogMap) {
    this.rootView = rootView;
    this.mapDialogClose = mapDialogClose;
    this.scheduleMapDialogLabel = scheduleMapDialogLabel;
    this.scheduleMapDialogMap = scheduleMapDialogMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the inflated root comes back rather than the
    // parent. A true attachToParent adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_schedule_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close image is checked first, then the label, then the map; only the first missing one
      // is reported.
      id = R.id.map_dialog_close;
      ImageView mapDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogClose == null) {
        break missingId;
      }

      id = R.id.schedule_map_dialog_label;
      TextView scheduleMapDialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMapDialogLabel == null) {
        break missingId;
      }

      id = R.id.schedule_map_dialog_map;
      MapView scheduleMapDialogMap = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMapDialogMap == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after all lookups, so a root of another type fails with
      // ClassCastException.
      return new DialogScheduleMapBinding((RelativeLayout) rootView, mapDialogClose,
          scheduleMapDialogLabel, scheduleMapDialogMap);
    }
    // id holds the lookup that just failed, for example R.id.schedule_map_dialog_map when only the
    // map is missing, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
