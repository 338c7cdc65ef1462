/*
 * Binds the view_empty_invite_tracking layout, exposing its text view and send-invites button as
 * typed fields on a RelativeLayout root. inflate creates the tree detached, optionally adds it to
 * the given parent, and always finishes in bind. bind resolves the two children by id in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ViewEmptyInviteTrackingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noSentInvitesTextView;

  @NonNull
  public final Button sendInvitesButton;

  private ViewEmptyInviteTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noSentInvitesTextView, @NonNull Button sendInvitesButton) {
    this.rootView = rootView;
    this.noSentInvitesTextView = noSentInvitesTextView;
    this.sendInvitesButton = sendInvitesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyInviteTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyInviteTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_empty_invite_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyInviteTrackingBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Leaving the block by break keeps id set to the lookup that failed; for example, if only
    // send_invites_button is missing, id is R.id.send_invites_button when the message is built.
    missingId: {
      id = R.id.noSentInvitesTextView;
      TextView noSentInvitesTextView = ViewBindings.findChildViewById(rootView, id);
      if (noSentInvitesTextView == null) {
        break missingId;
      }

      id = R.id.send_invites_button;
      Button sendInvitesButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInvitesButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ViewEmptyInviteTrackingBinding((RelativeLayout) rootView, noSentInvitesTextView,
          sendInvitesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
