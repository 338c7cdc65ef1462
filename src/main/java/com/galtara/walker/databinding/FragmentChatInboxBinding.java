/*
 * Wraps the view tree built from the fragment_chat_inbox layout so that callers reach its views
 * through typed final fields instead of repeated findViewById calls. A caller either calls
 * inflate, which builds the tree and passes it to bind, or calls bind directly on a tree it
 * already holds. bind looks up each required child by id in a fixed order and returns an instance
 * only when every one is found. Otherwise it throws at the first gap. Each instance keeps
 * references into one tree and no other state.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.dialogs.DialogsList;
import com.galtara.walker.R;

/**
 * Instances come only from bind, through the private constructor, so every field is set once and
 * holds a checked, non-null view.
 */
public final class FragmentChatInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogsList dialogsList;

  @NonNull
  public final ConstraintLayout emptyChatInboxConstraintLayout;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView welcomeToChatDescriptionTextView;

  @NonNull
  public final ImageView welcomeToChatImageView;

  @NonNull
  public final TextView welcomeToWagChatTextView;

  private FragmentChatInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogsList dialogsList, @NonNull ConstraintLayout emptyChatInboxConstraintLayout,
      @NonNull Button getStartedButton, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout relativeLayout2,
      @NonNull TextView welcomeToChatDescriptionTextView,
      @NonNull ImageView welcomeToChatImageView, @NonNull TextView welcomeToWagChatTextView) {
    this.rootView = rootView;
    this.dialogsList = dialogsList;
    this.emptyChatInboxConstraintLayout = emptyChatInboxConstraintLayout;
    this.getStartedButton = getStartedButton;
    this.progressBar = progressBar;
    this.relativeLayout2 = relativeLayout2;
    this.welcomeToChatDescriptionTextView = welcomeToChatDescriptionTextView;
    this.welcomeToChatImageView = welcomeToChatImageView;
    this.welcomeToWagChatTextView = welcomeToWagChatTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without adding
    // the view. Adding happens only in the next step, and then parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_chat_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatInboxBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.dialogsList;
      // findChildViewById searches the views below rootView, so the root's own id is not matched
      // here.
      DialogsList dialogsList = ViewBindings.findChildViewById(rootView, id);
      if (dialogsList == null) {
        break missingId;
      }

      id = R.id.emptyChatInboxConstraintLayout;
      ConstraintLayout emptyChatInboxConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatInboxConstraintLayout == null) {
        break missingId;
      }

      id = R.id.getStartedButton;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

      id = R.id.welcomeToChatDescriptionTextView;
      TextView welcomeToChatDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToChatDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.welcomeToChatImageView;
      ImageView welcomeToChatImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToChatImageView == null) {
        break missingId;
      }

      id = R.id.welcomeToWagChatTextView;
      TextView welcomeToWagChatTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToWagChatTextView == null) {
        break missingId;
      }

      return new FragmentChatInboxBinding((ConstraintLayout) rootView, dialogsList,
          emptyChatInboxConstraintLayout, getStartedButton, progressBar, relativeLayout2,
          welcomeToChatDescriptionTextView, welcomeToChatImageView, welcomeToWagChatTextView);
    }
    // Reached only through a break, so id holds the last id assigned, which belongs to the missing
    // view. For example, if the progress bar is absent, id equals R.id.progressBar and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
