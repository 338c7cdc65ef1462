/*
 * Binds the feed_filter layout, which is a ScrollView root wrapping a ConstraintLayout that
 * contains a reset button. The inflate overloads produce a detached root, attach it only when
 * asked, and pass it to bind. bind checks both children in order and throws a NullPointerException
 * naming the first missing id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FeedFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The same ScrollView as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ScrollView feedFilter;

  @NonNull
  public final ConstraintLayout feedFilterConstraintLayout;

  @NonNull
  public final AppCompatButton feedFilterResetButton;

  private FeedFilterBinding(@NonNull ScrollView rootView, @NonNull ScrollView feedFilter,
      @NonNull ConstraintLayout feedFilterConstraintLayout,
      @NonNull AppCompatButton feedFilterResetButton) {
    this.rootView = rootView;
    this.feedFilter = feedFilter;
    this.feedFilterConstraintLayout = feedFilterConstraintLayout;
    this.feedFilterResetButton = feedFilterResetButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so the returned view is the ScrollView
    // root. Attaching happens afterwards and only with a non-null parent.
    View root = inflater.inflate(R.layout.feed_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A non-ScrollView root throws ClassCastException before
      // either child is checked.
      ScrollView feedFilter = (ScrollView) rootView;

      id = R.id.feedFilterConstraintLayout;
      // The ConstraintLayout is found by id among the ScrollView's descendants, not taken as its
      // direct child by position.
      ConstraintLayout feedFilterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.feedFilterResetButton;
      // The reset button is searched for from the ScrollView root, so it is found wherever it sits
      // in the tree.
      AppCompatButton feedFilterResetButton = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterResetButton == null) {
        break missingId;
      }

      return new FeedFilterBinding((ScrollView) rootView, feedFilter, feedFilterConstraintLayout,
          feedFilterResetButton);
    }
    // Reached only through a break. The message names the first missing id, for example one ending
    // in ":id/feedFilterResetButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
