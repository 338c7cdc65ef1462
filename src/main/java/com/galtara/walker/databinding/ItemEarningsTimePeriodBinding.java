/*
 * Binds the item_earnings_time_period layout, whose root is a ConstraintLayout, to seven child
 * views, including a Button and a plain View. inflate creates the tree and calls bind. bind
 * resolves each child by ID before the private constructor stores them, so a binding exists only
 * when all seven are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemEarningsTimePeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView preTitle;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final TextView totalAmount;

  /**
   * Typed as Button, so the child with ID view_clicker must be a Button or a subclass of it.
   */
  @NonNull
  public final Button viewClicker;

  private ItemEarningsTimePeriodBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView preTitle, @NonNull View separator, @NonNull TextView title,
      @NonNull LinearLayout titleLinearLayout, @NonNull TextView totalAmount,
      @NonNull Button viewClicker) {
    this.rootView = rootView;
    this.date = date;
    this.preTitle = preTitle;
    this.separator = separator;
    this.title = title;
    this.titleLinearLayout = titleLinearLayout;
    this.totalAmount = totalAmount;
    this.viewClicker = viewClicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarningsTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarningsTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; the root is added to it below
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_earnings_time_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarningsTimePeriodBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, which is what the error reports after a break.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Snake-case IDs map to camel-case fields, so R.id.pre_title fills preTitle. Renaming an ID
      // in the layout means changing both this line and the field.
      id = R.id.pre_title;
      TextView preTitle = ViewBindings.findChildViewById(rootView, id);
      if (preTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is typed as View, so any view class with this ID is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_linearLayout;
      LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.view_clicker;
      // Last lookup: getting past this check means all seven children exist. A layout with every
      // ID except view_clicker still fails here and reports view_clicker.
      Button viewClicker = ViewBindings.findChildViewById(rootView, id);
      if (viewClicker == null) {
        break missingId;
      }

      return new ItemEarningsTimePeriodBinding((ConstraintLayout) rootView, date, preTitle,
          separator, title, titleLinearLayout, totalAmount, viewClicker);
    }
    // The message names the resource rather than the numeric ID, which makes the missing view easy
    // to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
