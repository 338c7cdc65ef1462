/*
 * Wraps the common_user_unblock_progressbar layout, a ConstraintLayout root holding one
 * ProgressBar. inflate builds the tree and passes it to bind, which needs only a single lookup.
 * The root is stored twice, as the private root and as progressBarConstraintLayout.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class CommonUserUnblockProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object that getRoot returns: bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout progressBarConstraintLayout;

  private CommonUserUnblockProgressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressBarConstraintLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarConstraintLayout = progressBarConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUserUnblockProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUserUnblockProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root rather than the parent. With attachToParent
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.common_user_unblock_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUserUnblockProgressbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Only the progress bar can be missing, so the error message can name only R.id.progressBar.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Needs no null check. The cast either succeeds or throws a ClassCastException, so this
      // field can never lead to the missing-ID path.
      ConstraintLayout progressBarConstraintLayout = (ConstraintLayout) rootView;

      return new CommonUserUnblockProgressbarBinding((ConstraintLayout) rootView, progressBar,
          progressBarConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
