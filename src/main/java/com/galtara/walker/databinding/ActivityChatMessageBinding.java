/*
 * Wraps the chat message screen's layout in an object that holds direct, typed references to its
 * views, each looked up once by ID. Callers either call inflate, which builds
 * R.layout.activity_chat_message and passes its top view to bind, or call bind on a view they
 * already have. bind resolves all nine child views in a fixed order and wraps the toolbar view in
 * its own WagToolbarBinding. It throws as soon as one ID is absent, so a returned instance never
 * holds a null view field.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.galtara.walker.R;

public final class ActivityChatMessageBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot; bind requires it to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout activitySnackbar;

  @NonNull
  public final TextView dogProfileTextView;

  @NonNull
  public final FrameLayout inProgressDetailsFrameLayout;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final View lineView;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView serviceStatusTextView;

  /**
   * Holds a binding for the toolbar rather than a raw View, so the toolbar's own child views are
   * reached through this object.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private ActivityChatMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout activitySnackbar, @NonNull TextView dogProfileTextView,
      @NonNull FrameLayout inProgressDetailsFrameLayout, @NonNull MessageInput input,
      @NonNull View lineView, @NonNull MessagesList messagesList, @NonNull ProgressBar progressBar,
      @NonNull TextView serviceStatusTextView, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activitySnackbar = activitySnackbar;
    this.dogProfileTextView = dogProfileTextView;
    this.inProgressDetailsFrameLayout = inProgressDetailsFrameLayout;
    this.input = input;
    this.lineView = lineView;
    this.messagesList = messagesList;
    this.progressBar = progressBar;
    this.serviceStatusTextView = serviceStatusTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and its layout params are not resolved
    // against any parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own top view,
    // with layout params built for parent, instead of returning parent; bind needs that top view,
    // and attaching is done by hand below. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block with id still naming that view. The block's
    // last statement returns, so the code after the block runs only through a break.
    missingId: {
      id = R.id.activity_snackbar;
      CoordinatorLayout activitySnackbar = ViewBindings.findChildViewById(rootView, id);
      if (activitySnackbar == null) {
        break missingId;
      }

      id = R.id.dogProfileTextView;
      TextView dogProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogProfileTextView == null) {
        break missingId;
      }

      id = R.id.inProgressDetailsFrameLayout;
      FrameLayout inProgressDetailsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inProgressDetailsFrameLayout == null) {
        break missingId;
      }

      id = R.id.input;
      MessageInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.messagesList;
      MessagesList messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.serviceStatusTextView;
      TextView serviceStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and then handed to WagToolbarBinding.bind, which resolves the
      // toolbar's inner views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // ID above was found under it.
      return new ActivityChatMessageBinding((ConstraintLayout) rootView, activitySnackbar,
          dogProfileTextView, inProgressDetailsFrameLayout, input, lineView, messagesList,
          progressBar, serviceStatusTextView, binding_toolbar);
    }
    // Only the first missing ID in lookup order is reported. For example, if both lineView and
    // progressBar are absent, the loop stops at lineView and the message names lineView, using a
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
