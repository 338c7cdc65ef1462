/*
 * Wraps the new_chat_message_indicator layout so callers reach its chat icon and its new-message
 * image without repeated findViewById calls. Callers either call inflate, which builds the view
 * tree and then delegates to bind, or call bind on a tree that already exists. bind looks up each
 * required child, and the private constructor only stores the results.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class NewChatMessageIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatIcon;

  /**
   * Points at the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout chatIndicatorView;

  @NonNull
  public final ImageView newMessageIndicator;

  private NewChatMessageIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatIcon, @NonNull ConstraintLayout chatIndicatorView,
      @NonNull ImageView newMessageIndicator) {
    this.rootView = rootView;
    this.chatIcon = chatIcon;
    this.chatIndicatorView = chatIndicatorView;
    this.newMessageIndicator = newMessageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewChatMessageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewChatMessageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.new_chat_message_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewChatMessageIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself serves as the indicator view. The cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout chatIndicatorView = (ConstraintLayout) rootView;

      id = R.id.new_message_indicator;
      ImageView newMessageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newMessageIndicator == null) {
        break missingId;
      }

      return new NewChatMessageIndicatorBinding((ConstraintLayout) rootView, chatIcon,
          chatIndicatorView, newMessageIndicator);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view the layout lacks instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
