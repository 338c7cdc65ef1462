/*
 * Binds one row of the past_services_item layout. A row holds a date, a time, a service type, a
 * name with a thumbnail frame, three numbered icon views, a divider and a trailing image. Callers
 * inflate a row or pass an existing row root to bind. bind resolves ten required children in
 * declaration order, and the private constructor only stores them.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class PastServicesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView earningDate;

  @NonNull
  public final ImageView earningDivider;

  /**
   * Each of the three numbered icon views is required separately, so bind fails if any one of them
   * is absent.
   */
  @NonNull
  public final ImageView earningDogIcon1;

  @NonNull
  public final ImageView earningDogIcon2;

  @NonNull
  public final ImageView earningDogIcon3;

  @NonNull
  public final AppCompatTextView earningDogName;

  @NonNull
  public final FrameLayout earningDogThumbImageFrameLayout;

  @NonNull
  public final AppCompatTextView earningServiceType;

  @NonNull
  public final AppCompatTextView earningTime;

  @NonNull
  public final AppCompatImageView next;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private PastServicesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView earningDate, @NonNull ImageView earningDivider,
      @NonNull ImageView earningDogIcon1, @NonNull ImageView earningDogIcon2,
      @NonNull ImageView earningDogIcon3, @NonNull AppCompatTextView earningDogName,
      @NonNull FrameLayout earningDogThumbImageFrameLayout,
      @NonNull AppCompatTextView earningServiceType, @NonNull AppCompatTextView earningTime,
      @NonNull AppCompatImageView next) {
    this.rootView = rootView;
    this.earningDate = earningDate;
    this.earningDivider = earningDivider;
    this.earningDogIcon1 = earningDogIcon1;
    this.earningDogIcon2 = earningDogIcon2;
    this.earningDogIcon3 = earningDogIcon3;
    this.earningDogName = earningDogName;
    this.earningDogThumbImageFrameLayout = earningDogThumbImageFrameLayout;
    this.earningServiceType = earningServiceType;
    this.earningTime = earningTime;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but without attaching, so the returned root
    // is the row itself rather than the parent. If attachToParent is true, the parent must not be
    // null.
    View root = inflater.inflate(R.layout.past_services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastServicesItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ten lookups run in the order the fields are declared and stop at the first null, so only one
    // missing id is ever reported. For example, if earningDogIcon2 and earningTime are both
    // absent, the break at the earningDogIcon2 check leaves id equal to R.id.earningDogIcon2, and
    // the later lookups never run.
    missingId: {
      id = R.id.earningDate;
      AppCompatTextView earningDate = ViewBindings.findChildViewById(rootView, id);
      if (earningDate == null) {
        break missingId;
      }

      id = R.id.earningDivider;
      ImageView earningDivider = ViewBindings.findChildViewById(rootView, id);
      if (earningDivider == null) {
        break missingId;
      }

      id = R.id.earningDogIcon1;
      ImageView earningDogIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (earningDogIcon1 == null) {
        break missingId;
      }

      id = R.id.earningDogIcon2;
      ImageView earningDogIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (earningDogIcon2 == null) {
        break missingId;
      }

      id = R.id.earningDogIcon3;
      ImageView earningDogIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (earningDogIcon3 == null) {
        break missingId;
      }

      id = R.id.earningDogName;
      AppCompatTextView earningDogName = ViewBindings.findChildViewById(rootView, id);
      if (earningDogName == null) {
        break missingId;
      }

      id = R.id.earningDogThumbImageFrameLayout;
      // The view with this id must be a FrameLayout or a subclass of it. The typed find returns it
      // unchecked, so a type mismatch shows up as a ClassCastException at this assignment.
      FrameLayout earningDogThumbImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (earningDogThumbImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.earningServiceType;
      AppCompatTextView earningServiceType = ViewBindings.findChildViewById(rootView, id);
      if (earningServiceType == null) {
        break missingId;
      }

      id = R.id.earningTime;
      AppCompatTextView earningTime = ViewBindings.findChildViewById(rootView, id);
      if (earningTime == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // fails here, after all the children were found.
      return new PastServicesItemBinding((ConstraintLayout) rootView, earningDate, earningDivider,
          earningDogIcon1, earningDogIcon2, earningDogIcon3, earningDogName,
          earningDogThumbImageFrameLayout, earningServiceType, earningTime, next);
    }
    // The failure is reported as a NullPointerException carrying the full resource name. In the
    // case above, the message ends in the entry name earningDogIcon2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
