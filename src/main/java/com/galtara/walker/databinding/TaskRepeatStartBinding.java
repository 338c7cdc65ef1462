/*
 * Wraps the card layout R.layout.task_repeat_start, a MaterialCardView root containing one
 * TextView. inflate builds the card and bind resolves that TextView by id. bind throws a
 * NullPointerException carrying the missing id's resource name if the TextView cannot be found, so
 * every returned binding has both fields set.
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

public final class TaskRepeatStartBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView detailWhoRepeat;

  /**
   * This is the root card itself, assigned in bind from the same cast as rootView, so it is
   * identical to what getRoot returns.
   */
  @NonNull
  public final MaterialCardView detailWhoRepeatCard;

  private TaskRepeatStartBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView detailWhoRepeat, @NonNull MaterialCardView detailWhoRepeatCard) {
    this.rootView = rootView;
    this.detailWhoRepeat = detailWhoRepeat;
    this.detailWhoRepeatCard = detailWhoRepeatCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRepeatStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach the card, so bind works on the card rather than the parent. If
   * attachToParent is true with a null parent, addView throws a NullPointerException.
   */
  @NonNull
  public static TaskRepeatStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_repeat_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRepeatStartBinding bind(@NonNull View rootView) {
    // Records which id is being looked up; the only possible failure here is detailWhoRepeat.
    int id;
    missingId: {
      id = R.id.detailWhoRepeat;
      TextView detailWhoRepeat = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoRepeat == null) {
        break missingId;
      }

      // This cast throws a ClassCastException when the layout root is not a MaterialCardView.
      MaterialCardView detailWhoRepeatCard = (MaterialCardView) rootView;

      return new TaskRepeatStartBinding((MaterialCardView) rootView, detailWhoRepeat,
          detailWhoRepeatCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
