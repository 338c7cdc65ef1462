/*
 * Binds the item_note_with_voting layout, a ConstraintLayout root holding noteCreatedDate,
 * notesText, upVoteCardView, upvoteStatusImageView and voteCountTextView. inflate creates the root
 * and always finishes in bind, and bind can also wrap a root inflated elsewhere. bind resolves the
 * five children in declaration order and returns an instance only when all are found, so callers
 * never need null checks on the public fields.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemNoteWithVotingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noteCreatedDate;

  @NonNull
  public final TextView notesText;

  /**
   * Typed as CardView, so the layout must declare a CardView or a subclass under this id.
   */
  @NonNull
  public final CardView upVoteCardView;

  @NonNull
  public final ImageView upvoteStatusImageView;

  @NonNull
  public final TextView voteCountTextView;

  private ItemNoteWithVotingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noteCreatedDate, @NonNull TextView notesText,
      @NonNull CardView upVoteCardView, @NonNull ImageView upvoteStatusImageView,
      @NonNull TextView voteCountTextView) {
    this.rootView = rootView;
    this.noteCreatedDate = noteCreatedDate;
    this.notesText = notesText;
    this.upVoteCardView = upVoteCardView;
    this.upvoteStatusImageView = upvoteStatusImageView;
    this.voteCountTextView = voteCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteWithVotingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the layout params the inflater can build without
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteWithVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The branch below adds it to parent only on request, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_note_with_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteWithVotingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after any break it identifies the first missing child.
    int id;
    missingId: {
      id = R.id.noteCreatedDate;
      TextView noteCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (noteCreatedDate == null) {
        break missingId;
      }

      id = R.id.notesText;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.upVoteCardView;
      // The generic result is cast to CardView on assignment, so a view of another type under this
      // id fails with ClassCastException rather than yielding null.
      CardView upVoteCardView = ViewBindings.findChildViewById(rootView, id);
      if (upVoteCardView == null) {
        break missingId;
      }

      id = R.id.upvoteStatusImageView;
      ImageView upvoteStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (upvoteStatusImageView == null) {
        break missingId;
      }

      id = R.id.voteCountTextView;
      TextView voteCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (voteCountTextView == null) {
        break missingId;
      }

      return new ItemNoteWithVotingBinding((ConstraintLayout) rootView, noteCreatedDate, notesText,
          upVoteCardView, upvoteStatusImageView, voteCountTextView);
    }
    // For example, a layout without voteCountTextView passes the first four lookups and breaks at
    // the fifth, and the message names voteCountTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
