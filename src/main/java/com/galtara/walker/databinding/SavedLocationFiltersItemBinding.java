/*
 * Wraps one row of the saved_location_filters_item layout: a radio button, a divider View and two
 * text views under a ConstraintLayout root. inflate builds the row and passes it to bind, which
 * resolves the four children by id and throws NullPointerException naming the first one absent.
 * The feedFilterAddressRow field is not looked up at all. It is the root cast to ConstraintLayout,
 * so in every binding bind returns, it and rootView point to the same object.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class SavedLocationFiltersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed as a public field, while rootView itself is
   * reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout feedFilterAddressRow;

  @NonNull
  public final AppCompatRadioButton feedFilterAddressRowButton;

  @NonNull
  public final View feedFilterAddressRowDivider;

  @NonNull
  public final AppCompatTextView feedFilterAddressRowText;

  @NonNull
  public final AppCompatTextView homeHeaderText;

  private SavedLocationFiltersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedFilterAddressRow,
      @NonNull AppCompatRadioButton feedFilterAddressRowButton,
      @NonNull View feedFilterAddressRowDivider, @NonNull AppCompatTextView feedFilterAddressRowText,
      @NonNull AppCompatTextView homeHeaderText) {
    this.rootView = rootView;
    this.feedFilterAddressRow = feedFilterAddressRow;
    this.feedFilterAddressRowButton = feedFilterAddressRowButton;
    this.feedFilterAddressRowDivider = feedFilterAddressRowDivider;
    this.feedFilterAddressRowText = feedFilterAddressRowText;
    this.homeHeaderText = homeHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedLocationFiltersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedLocationFiltersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is a separate addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.saved_location_filters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedLocationFiltersItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the field for the root has to come from
      // rootView itself. This cast runs before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout feedFilterAddressRow = (ConstraintLayout) rootView;

      // Children are checked in this order. If both the button and the divider are missing, the
      // button's id is the one reported.
      id = R.id.feedFilterAddressRowButton;
      AppCompatRadioButton feedFilterAddressRowButton = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterAddressRowButton == null) {
        break missingId;
      }

      id = R.id.feedFilterAddressRowDivider;
      View feedFilterAddressRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterAddressRowDivider == null) {
        break missingId;
      }

      id = R.id.feedFilterAddressRowText;
      AppCompatTextView feedFilterAddressRowText = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterAddressRowText == null) {
        break missingId;
      }

      // home_header_text is the only snake_case id in this row, and a missing header is reported
      // under that resource name.
      id = R.id.home_header_text;
      AppCompatTextView homeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderText == null) {
        break missingId;
      }

      return new SavedLocationFiltersItemBinding((ConstraintLayout) rootView, feedFilterAddressRow,
          feedFilterAddressRowButton, feedFilterAddressRowDivider, feedFilterAddressRowText,
          homeHeaderText);
    }
    // The message names the first missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
