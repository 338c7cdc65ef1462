/*
 * Binds the walk-details info dialog layout, a LinearLayout root with a title, a body and a close
 * button, to three public final fields. Callers either inflate the layout or pass an existing root
 * to bind. bind fetches each child by id and stops at once if one is absent, naming that id's
 * resource in the exception.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * A view binding for the layout called fragment_dialog_walk_details_info.
 */
public final class FragmentDialogWalkDetailsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final Button dialogClose;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private FragmentDialogWalkDetailsInfoBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView dialogBody, @NonNull Button dialogClose, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWalkDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWalkDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_walk_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWalkDetailsInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in the order body, close, title; this order decides which id is reported when
      // several are missing.
      id = R.id.dialogBody;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      Button dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout; passing another view type
      // throws ClassCastException.
      return new FragmentDialogWalkDetailsInfoBinding((LinearLayout) rootView, dialogBody,
          dialogClose, dialogTitle);
    }
    // Reached only through a break, so id is always one of the three ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
