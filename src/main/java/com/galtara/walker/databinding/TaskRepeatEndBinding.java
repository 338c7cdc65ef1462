/*
 * Wraps the card layout R.layout.task_repeat_end, whose root is a MaterialCardView holding one
 * TextView. inflate produces the card and bind finds that TextView by id. bind throws a
 * NullPointerException naming the id when the TextView is absent, so a returned binding always
 * holds both views.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galtara.walker.R;

public final class TaskRepeatEndBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView taskCardRepeat;

  /**
   * bind fills this with the root card itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView taskCardRepeatCard;

  private TaskRepeatEndBinding(@NonNull MaterialCardView rootView, @NonNull TextView taskCardRepeat,
      @NonNull MaterialCardView taskCardRepeatCard) {
    this.rootView = rootView;
    this.taskCardRepeat = taskCardRepeat;
    this.taskCardRepeatCard = taskCardRepeatCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRepeatEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The card is never attached by the inflater, so bind receives the card's own root; attaching
   * happens through addView, which throws a NullPointerException if attachToParent is true while
   * parent is null.
   */
  @NonNull
  public static TaskRepeatEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_repeat_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRepeatEndBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the failure path can name it. Here taskCardRepeat is the
    // only lookup that can fail.
    int id;
    missingId: {
      id = R.id.taskCardRepeat;
      TextView taskCardRepeat = ViewBindings.findChildViewById(rootView, id);
      if (taskCardRepeat == null) {
        break missingId;
      }

      // If the layout root is not a MaterialCardView, this cast throws a ClassCastException.
      MaterialCardView taskCardRepeatCard = (MaterialCardView) rootView;

      return new TaskRepeatEndBinding((MaterialCardView) rootView, taskCardRepeat,
          taskCardRepeatCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
