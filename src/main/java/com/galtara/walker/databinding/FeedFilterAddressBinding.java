/*
 * Binds one row of the feed_filter_address layout: a radio button, a divider, the row text and a
 * header label, all under a ConstraintLayout root. The inflate overloads inflate the root
 * detached, attach it to the parent only on request, and pass it to bind. bind resolves the four
 * children in order and throws a NullPointerException naming the first missing one. The root is
 * exposed twice, through getRoot and through the feedFilterAddressRow field.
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

public final class FeedFilterAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout feedFilterAddressRow;

  @NonNull
  public final AppCompatRadioButton feedFilterAddressRowButton;

  /**
   * Typed as plain View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View feedFilterAddressRowDivider;

  @NonNull
  public final AppCompatTextView feedFilterAddressRowText;

  @NonNull
  public final AppCompatTextView homeHeaderText;

  private FeedFilterAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedFilterAddressRow,
      @NonNull AppCompatRadioButton feedFilterAddressRowButton,
      @NonNull View feedFilterAddressRowDivider,
      @NonNull AppCompatTextView feedFilterAddressRowText,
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
  public static FeedFilterAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFilterAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so bind always receives this layout's own
    // root. Attaching with attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_filter_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFilterAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the first lookup. A non-ConstraintLayout root throws
      // ClassCastException before any child is checked.
      ConstraintLayout feedFilterAddressRow = (ConstraintLayout) rootView;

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

      // The id resource is home_header_text, while the field is named homeHeaderText. A missing
      // view is reported under the resource name, for example ":id/home_header_text".
      id = R.id.home_header_text;
      AppCompatTextView homeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderText == null) {
        break missingId;
      }

      return new FeedFilterAddressBinding((ConstraintLayout) rootView, feedFilterAddressRow,
          feedFilterAddressRowButton, feedFilterAddressRowDivider, feedFilterAddressRowText,
          homeHeaderText);
    }
    // Reached only by a break. The id holds whichever lookup failed first, because the lookups
    // stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
