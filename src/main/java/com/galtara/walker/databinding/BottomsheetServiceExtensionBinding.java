/*
 * Binds three buttons, a checkbox, an info icon and its text, a header, a message and a
 * RecyclerView from R.layout.bottomsheet_service_extension to typed final fields. inflate builds
 * the tree and passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind
 * searches for the nine children in a fixed order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class BottomsheetServiceExtensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button extendNow;

  @NonNull
  public final Button noThanks;

  @NonNull
  public final Button optOut;

  @NonNull
  public final CheckBox optOutCheckbox;

  @NonNull
  public final ImageView optOutInfoIcon;

  @NonNull
  public final TextView optOutInfoTextView;

  @NonNull
  public final TextView serviceExtensionHeader;

  @NonNull
  public final TextView serviceExtensionMessage;

  @NonNull
  public final RecyclerView serviceExtensionRecyclerView;

  /**
   * Only bind calls this, and only once all nine lookups have succeeded, so no field ends up null.
   */
  private BottomsheetServiceExtensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button extendNow, @NonNull Button noThanks, @NonNull Button optOut,
      @NonNull CheckBox optOutCheckbox, @NonNull ImageView optOutInfoIcon,
      @NonNull TextView optOutInfoTextView, @NonNull TextView serviceExtensionHeader,
      @NonNull TextView serviceExtensionMessage,
      @NonNull RecyclerView serviceExtensionRecyclerView) {
    this.root = rootView;
    this.extendNow = extendNow;
    this.noThanks = noThanks;
    this.optOut = optOut;
    this.optOutCheckbox = optOutCheckbox;
    this.optOutInfoIcon = optOutInfoIcon;
    this.optOutInfoTextView = optOutInfoTextView;
    this.serviceExtensionHeader = serviceExtensionHeader;
    this.serviceExtensionMessage = serviceExtensionMessage;
    this.serviceExtensionRecyclerView = serviceExtensionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomsheetServiceExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetServiceExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout's own root; the parent, if given, only
    // supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.bottomsheet_service_extension, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetServiceExtensionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Order decides the error: extendNow is checked first and serviceExtensionRecyclerView last,
    // so if both noThanks and optOut are absent the exception names only noThanks, and optOut is
    // reported only once noThanks is found.
    missingId: {
      id = R.id.extendNow;
      Button extendNow = ViewBindings.findChildViewById(rootView, id);
      if (extendNow == null) {
        break missingId;
      }

      id = R.id.noThanks;
      Button noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.optOut;
      Button optOut = ViewBindings.findChildViewById(rootView, id);
      if (optOut == null) {
        break missingId;
      }

      id = R.id.optOutCheckbox;
      CheckBox optOutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optOutCheckbox == null) {
        break missingId;
      }

      id = R.id.optOutInfoIcon;
      ImageView optOutInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (optOutInfoIcon == null) {
        break missingId;
      }

      id = R.id.optOutInfoTextView;
      TextView optOutInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (optOutInfoTextView == null) {
        break missingId;
      }

      id = R.id.serviceExtensionHeader;
      TextView serviceExtensionHeader = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtensionHeader == null) {
        break missingId;
      }

      id = R.id.serviceExtensionMessage;
      TextView serviceExtensionMessage = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtensionMessage == null) {
        break missingId;
      }

      id = R.id.serviceExtensionRecyclerView;
      RecyclerView serviceExtensionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtensionRecyclerView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException when the layout root is of
      // another type, after all lookups have passed.
      return new BottomsheetServiceExtensionBinding((ConstraintLayout) rootView, extendNow, noThanks,
          optOut, optOutCheckbox, optOutInfoIcon, optOutInfoTextView, serviceExtensionHeader,
          serviceExtensionMessage, serviceExtensionRecyclerView);
    }
    // getResourceName maps the int id back to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
