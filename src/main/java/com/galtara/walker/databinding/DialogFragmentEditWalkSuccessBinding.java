/*
 * Wraps the dialog_fragment_edit_walk_success layout, exposing its OK button and seven text views
 * as final fields. Every path to an instance goes through bind, so a binding exists only when all
 * eight children were found under a RelativeLayout root. Callers either inflate through one of the
 * two inflate overloads or hand an already inflated root straight to bind, and then read the views
 * through the public fields and getRoot.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentEditWalkSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final TextView dateValueTextview;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView timeTextview;

  @NonNull
  public final TextView timeValueTextview;

  @NonNull
  public final TextView walkApproved;

  @NonNull
  public final TextView walkTypeTextview;

  @NonNull
  public final TextView walkTypeValueTextview;

  @NonNull
  public static DialogFragmentEditWalkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEditWalkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the inflated root, not the parent. A non-null parent
    // still lends its layout parameters, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.dialog_fragment_edit_walk_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogFragmentEditWalkSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTextview, @NonNull TextView dateValueTextview,
      @NonNull Button okButton, @NonNull TextView timeTextview, @NonNull TextView timeValueTextview,
      @NonNull TextView walkApproved, @NonNull TextView walkTypeTextview,
      @NonNull TextView walkTypeValueTextview) {
    this.rootView = rootView;
    this.dateTextview = dateTextview;
    this.dateValueTextview = dateValueTextview;
    this.okButton = okButton;
    this.timeTextview = timeTextview;
    this.timeValueTextview = timeValueTextview;
    this.walkApproved = walkApproved;
    this.walkTypeTextview = walkTypeTextview;
    this.walkTypeValueTextview = walkTypeValueTextview;
  }

  @NonNull
  public static DialogFragmentEditWalkSuccessBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Reaching the
    // return at its end means all eight lookups succeeded.
    missingId: {
      // Lookups run in this fixed order, and id is set before each one so that a break leaves it
      // naming the failing view. If both date_textview and ok_button were missing, only
      // date_textview would be reported.
      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.date_value_textview;
      TextView dateValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateValueTextview == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      id = R.id.time_value_textview;
      TextView timeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeValueTextview == null) {
        break missingId;
      }

      id = R.id.walk_approved;
      TextView walkApproved = ViewBindings.findChildViewById(rootView, id);
      if (walkApproved == null) {
        break missingId;
      }

      id = R.id.walk_type_textview;
      TextView walkTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (walkTypeTextview == null) {
        break missingId;
      }

      id = R.id.walk_type_value_textview;
      TextView walkTypeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (walkTypeValueTextview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than producing a binding.
      return new DialogFragmentEditWalkSuccessBinding((RelativeLayout) rootView, dateTextview,
          dateValueTextview, okButton, timeTextview, timeValueTextview, walkApproved,
          walkTypeTextview, walkTypeValueTextview);
    }
    // If only walk_approved was absent, id still holds R.id.walk_approved at this point. The
    // message then ends with the resource name ending in id/walk_approved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
