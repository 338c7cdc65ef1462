/*
 * Binds the meet_and_greet_requested_time_item tree to typed fields: two TextViews for date and
 * time and a RadioButton, all under a ConstraintLayout root. inflate creates the tree, optionally
 * attaches it, and passes its root to bind. bind looks up the three children in a fixed order and
 * returns the binding only if all are found; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class MeetAndGreetRequestedTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView requestedDateTextView;

  @NonNull
  public final RadioButton requestedTimeCheckbox;

  @NonNull
  public final TextView requestedTimeTextView;

  private MeetAndGreetRequestedTimeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView requestedDateTextView, @NonNull RadioButton requestedTimeCheckbox,
      @NonNull TextView requestedTimeTextView) {
    this.rootView = rootView;
    this.requestedDateTextView = requestedDateTextView;
    this.requestedTimeCheckbox = requestedTimeCheckbox;
    this.requestedTimeTextView = requestedTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetAndGreetRequestedTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetAndGreetRequestedTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; adding happens afterwards when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.meet_and_greet_requested_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetAndGreetRequestedTimeItemBinding bind(@NonNull View rootView) {
    // Each lookup assigns its ID here first, so the shared throw names the failing child; e.g.
    // requested_date_textView found, requested_time_checkbox absent, gives requested_time_checkbox
    // in the message.
    int id;
    missingId: {
      id = R.id.requested_date_textView;
      TextView requestedDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestedDateTextView == null) {
        break missingId;
      }

      id = R.id.requested_time_checkbox;
      // Despite the checkbox ID, the field is typed RadioButton; the view found for this ID must
      // be a RadioButton or a subclass, or the assignment throws ClassCastException.
      RadioButton requestedTimeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (requestedTimeCheckbox == null) {
        break missingId;
      }

      id = R.id.requested_time_textView;
      TextView requestedTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestedTimeTextView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so missing children are reported
      // before a wrongly typed root fails.
      return new MeetAndGreetRequestedTimeItemBinding((ConstraintLayout) rootView,
          requestedDateTextView, requestedTimeCheckbox, requestedTimeTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
