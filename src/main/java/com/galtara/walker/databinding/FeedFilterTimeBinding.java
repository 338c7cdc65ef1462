/*
 * Binds the five views of a time filter row (a divider, an edit icon, a constraint Group and two
 * TextViews) to typed fields. inflate attaches the layout's views to a parent the caller must
 * supply and then binds against that parent, which is kept as the root. bind looks up the IDs in
 * declaration order and stops at the first one it cannot find. The error names that ID, so only
 * one missing view is reported per call.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FeedFilterTimeBinding implements ViewBinding {
  /**
   * Typed as plain View because this binding keeps whatever view bind received, which after
   * inflate is the parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so any view type carrying this ID is accepted without a cast failure.
   */
  @NonNull
  public final View feedFilterTimeDivider;

  @NonNull
  public final ImageView feedFilterTimeEditButton;

  @NonNull
  public final Group feedFilterTimeSelectGroup;

  @NonNull
  public final TextView feedFilterTimeSelectedText;

  @NonNull
  public final TextView feedFilterTimeText;

  private FeedFilterTimeBinding(@NonNull View rootView, @NonNull View feedFilterTimeDivider,
      @NonNull ImageView feedFilterTimeEditButton, @NonNull Group feedFilterTimeSelectGroup,
      @NonNull TextView feedFilterTimeSelectedText, @NonNull TextView feedFilterTimeText) {
    this.rootView = rootView;
    this.feedFilterTimeDivider = feedFilterTimeDivider;
    this.feedFilterTimeEditButton = feedFilterTimeEditButton;
    this.feedFilterTimeSelectGroup = feedFilterTimeSelectGroup;
    this.feedFilterTimeSelectedText = feedFilterTimeSelectedText;
    this.feedFilterTimeText = feedFilterTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFilterTimeBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the constructor, and id still holds the ID of the lookup that returned null.
    // The five lookups run in field order, so with both text views missing only
    // feedFilterTimeSelectedText is reported.
    missingId: {
      id = R.id.feedFilterTimeDivider;
      View feedFilterTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterTimeDivider == null) {
        break missingId;
      }

      id = R.id.feedFilterTimeEditButton;
      // findChildViewById is generic, so a view of the wrong class under this ID fails with
      // ClassCastException here rather than returning null.
      ImageView feedFilterTimeEditButton = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterTimeEditButton == null) {
        break missingId;
      }

      id = R.id.feedFilterTimeSelectGroup;
      Group feedFilterTimeSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterTimeSelectGroup == null) {
        break missingId;
      }

      id = R.id.feedFilterTimeSelectedText;
      TextView feedFilterTimeSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterTimeSelectedText == null) {
        break missingId;
      }

      id = R.id.feedFilterTimeText;
      TextView feedFilterTimeText = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterTimeText == null) {
        break missingId;
      }

      return new FeedFilterTimeBinding(rootView, feedFilterTimeDivider, feedFilterTimeEditButton,
          feedFilterTimeSelectGroup, feedFilterTimeSelectedText, feedFilterTimeText);
    }
    // Builds a readable full resource name for the message from the int ID left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedFilterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would make the inflater return the layout root instead of attaching it. That
    // is ruled out here up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      // The two-argument inflate with a non-null parent adds the views to parent, so parent is
      // what bind searches and stores.
      inflater.inflate(R.layout.feed_filter_time, parent);
      return FeedFilterTimeBinding.bind(parent);
    }
  }
}
