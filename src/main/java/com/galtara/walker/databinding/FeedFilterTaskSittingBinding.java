/*
 * Binds the three views of a filter row (a constraint Group, a Switch and a TextView) to typed
 * final fields so callers can reach them without looking up IDs. inflate puts the layout's views
 * into a parent the caller must supply and then runs bind on that parent, so the parent becomes
 * the binding's root. bind can also be called on its own for any hierarchy that already contains
 * the three IDs. If any required ID is not found, both paths end in a NullPointerException that
 * names it.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FeedFilterTaskSittingBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind. After inflate this is the caller's parent ViewGroup, not
   * a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group feedFilterSittingGroup;

  @NonNull
  public final Switch feedFilterSittingSwitch;

  @NonNull
  public final TextView feedFilterSittingText;

  private FeedFilterTaskSittingBinding(@NonNull View rootView,
      @NonNull Group feedFilterSittingGroup, @NonNull Switch feedFilterSittingSwitch,
      @NonNull TextView feedFilterSittingText) {
    this.rootView = rootView;
    this.feedFilterSittingGroup = feedFilterSittingGroup;
    this.feedFilterSittingSwitch = feedFilterSittingSwitch;
    this.feedFilterSittingText = feedFilterSittingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFilterTaskSittingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. id is
    // assigned before every lookup, so on exit it names the view that failed. For example, a
    // missing switch leaves id at R.id.feedFilterSittingSwitch.
    missingId: {
      id = R.id.feedFilterSittingGroup;
      Group feedFilterSittingGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterSittingGroup == null) {
        break missingId;
      }

      id = R.id.feedFilterSittingSwitch;
      Switch feedFilterSittingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterSittingSwitch == null) {
        break missingId;
      }

      id = R.id.feedFilterSittingText;
      TextView feedFilterSittingText = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterSittingText == null) {
        break missingId;
      }

      return new FeedFilterTaskSittingBinding(rootView, feedFilterSittingGroup,
          feedFilterSittingSwitch, feedFilterSittingText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedFilterTaskSittingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      // Because parent is non-null, this two-argument inflate attaches the layout's views to
      // parent. bind is then run on parent, which becomes the root.
      inflater.inflate(R.layout.feed_filter_task_sitting, parent);
      return FeedFilterTaskSittingBinding.bind(parent);
    }
  }
}
