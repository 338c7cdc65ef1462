/*
 * Binds the view_help_topic layout, whose root is a CardView holding one text view that is looked
 * up by id. inflate builds the tree detached, adds it to the parent on request, and passes the
 * root to bind. bind exposes the root twice, through getRoot and through the public cardView
 * field, and throws a NullPointerException naming help_topic_textview when that child is absent.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ViewHelpTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView helpTopicTextview;

  private ViewHelpTopicBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView helpTopicTextview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.helpTopicTextview = helpTopicTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_help_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpTopicBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      // The root itself fills the cardView slot, so no lookup is needed for it and it cannot
      // trigger the missing-view error; a root that is not a CardView throws ClassCastException
      // here.
      CardView cardView = (CardView) rootView;

      id = R.id.help_topic_textview;
      TextView helpTopicTextview = ViewBindings.findChildViewById(rootView, id);
      if (helpTopicTextview == null) {
        break missingId;
      }

      return new ViewHelpTopicBinding((CardView) rootView, cardView, helpTopicTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
