/*
 * Binds the task feed layout, inflated from R.layout.fragment_task_feed. Its root ConstraintLayout
 * is stored twice: as the private root and as the public feedFragment field. bind checks eight
 * children by id and throws a NullPointerException naming the first one missing. inflate builds
 * the tree and always passes it to bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.RecyclerViewEmptySupport;

public final class FragmentTaskFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView emptyFeedListMessage;

  /**
   * bind fills this by casting rootView rather than searching, so it is always the same object as
   * root.
   */
  @NonNull
  public final ConstraintLayout feedFragment;

  @NonNull
  public final RecyclerViewEmptySupport feedList;

  /**
   * A ConstraintLayout helper that applies its visibility to the views it references, so setting
   * it shows or hides those views together.
   */
  @NonNull
  public final Group feedListEmpty;

  @NonNull
  public final ImageView feedListEmptyImage;

  @NonNull
  public final TextView feedListEmptyText;

  @NonNull
  public final ConstraintLayout feedListSwipeFrame;

  @NonNull
  public final SwipeRefreshLayout feedListSwipeLayout;

  @NonNull
  public final TextView needHelpTextView;

  private FragmentTaskFeedBinding(@NonNull ConstraintLayout root,
      @NonNull TextView emptyFeedListMessage, @NonNull ConstraintLayout feedFragment,
      @NonNull RecyclerViewEmptySupport feedList, @NonNull Group feedListEmpty,
      @NonNull ImageView feedListEmptyImage, @NonNull TextView feedListEmptyText,
      @NonNull ConstraintLayout feedListSwipeFrame,
      @NonNull SwipeRefreshLayout feedListSwipeLayout, @NonNull TextView needHelpTextView) {
    this.root = root;
    this.emptyFeedListMessage = emptyFeedListMessage;
    this.feedFragment = feedFragment;
    this.feedList = feedList;
    this.feedListEmpty = feedListEmpty;
    this.feedListEmptyImage = feedListEmptyImage;
    this.feedListEmptyText = feedListEmptyText;
    this.feedListSwipeFrame = feedListSwipeFrame;
    this.feedListSwipeLayout = feedListSwipeLayout;
    this.needHelpTextView = needHelpTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTaskFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   * That case requires a non-null parent.
   */
  @NonNull
  public static FragmentTaskFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in order, and the first null aborts with that view's name. Both the root
   * cast and the per-view casts throw ClassCastException when a type does not match its field.
   */
  @NonNull
  public static FragmentTaskFeedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.emptyFeedListMessage;
      TextView emptyFeedListMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyFeedListMessage == null) {
        break missingId;
      }

      // Taken from rootView instead of searched for, because findChildViewById looks only below
      // the root and would never match the root itself. This cast runs after the first lookup, so
      // a root of the wrong type fails here with ClassCastException unless emptyFeedListMessage is
      // missing.
      ConstraintLayout feedFragment = (ConstraintLayout) rootView;

      id = R.id.feedList;
      RecyclerViewEmptySupport feedList = (RecyclerViewEmptySupport) ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.feedListEmpty;
      Group feedListEmpty = (Group) ViewBindings.findChildViewById(rootView, id);
      if (feedListEmpty == null) {
        break missingId;
      }

      id = R.id.feedListEmptyImage;
      ImageView feedListEmptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedListEmptyImage == null) {
        break missingId;
      }

      id = R.id.feedListEmptyText;
      TextView feedListEmptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedListEmptyText == null) {
        break missingId;
      }

      id = R.id.feedListSwipeFrame;
      ConstraintLayout feedListSwipeFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedListSwipeFrame == null) {
        break missingId;
      }

      id = R.id.feedListSwipeLayout;
      SwipeRefreshLayout feedListSwipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedListSwipeLayout == null) {
        break missingId;
      }

      id = R.id.needHelpTextView;
      TextView needHelpTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (needHelpTextView == null) {
        break missingId;
      }

      // rootView is cast a second time for root, so root and feedFragment refer to one view.
      return new FragmentTaskFeedBinding((ConstraintLayout) rootView, emptyFeedListMessage,
          feedFragment, feedList, feedListEmpty, feedListEmptyImage, feedListEmptyText,
          feedListSwipeFrame, feedListSwipeLayout, needHelpTextView);
    }
    // Resolves the failed id to its full package:type/entry name for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
