/*
 * Binds a ConstraintLayout list item with six required children: three AppCompatTextViews, a
 * TextView, an ImageView and a LinearLayout. inflate creates the root and passes it to bind. bind
 * looks the children up in a fixed order and stops at the first one missing, throwing with that
 * view's resource name. Only when all six are found does it cast the root and build the immutable
 * binding.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemStripeEarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so if the view with this id is a TextView that is not an
   * AppCompatTextView, the failure shows up as a ClassCastException at the assignment in bind
   * rather than as a missing-view error.
   */
  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final ImageView avatar;

  /**
   * Held as a LinearLayout, so callers can use it as a container, for example to add children or
   * toggle its visibility.
   */
  @NonNull
  public final LinearLayout bottomLayoutDetail;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final TextView dogName;

  @NonNull
  public final AppCompatTextView type;

  private ItemStripeEarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull ImageView avatar,
      @NonNull LinearLayout bottomLayoutDetail, @NonNull AppCompatTextView date,
      @NonNull TextView dogName, @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.avatar = avatar;
    this.bottomLayoutDetail = bottomLayoutDetail;
    this.date = date;
    this.dogName = dogName;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStripeEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStripeEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the item root, not parent, is returned and bound. The parent supplies
    // LayoutParams and, when attachToParent is true, receives the view through addView.
    View root = inflater.inflate(R.layout.item_stripe_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStripeEarningBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still names the lookup that returned
    // null.
    int id;
    missingId: {
      // Lookups run in the order amount, avatar, bottom_layout_detail, date, dog_name, type. For
      // example, if date and type are both missing, id stops at R.id.date and only that view is
      // named.
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_layout_detail;
      LinearLayout bottomLayoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutDetail == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dog_name;
      TextView dogName = ViewBindings.findChildViewById(rootView, id);
      if (dogName == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemStripeEarningBinding((ConstraintLayout) rootView, amount, avatar,
          bottomLayoutDetail, date, dogName, type);
    }
    // getResourceName turns the id into a readable package:type/entry string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
