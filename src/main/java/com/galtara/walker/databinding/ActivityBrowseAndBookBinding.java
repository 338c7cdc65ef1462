/*
 * Gives typed access to the four views of the activity_browse_and_book layout: two ImageViews, a
 * TextView and a Button. bind looks each one up under the given root and, if all four exist,
 * builds the binding through the private constructor. No included layout is bound here, so there
 * is no nested binding.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityBrowseAndBookBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, since bind casts the root it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button updateSetting;

  private ActivityBrowseAndBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView illustration, @NonNull TextView title,
      @NonNull Button updateSetting) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.illustration = illustration;
    this.title = title;
    this.updateSetting = updateSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseAndBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The third argument to inflater.inflate is fixed to false so the root comes back unattached.
   * Attaching happens separately via addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityBrowseAndBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browse_and_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseAndBookBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so the exception below can report which view was missing.
    // The checks run closeIcon, illustration, title, then updateSetting.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateSetting;
      Button updateSetting = ViewBindings.findChildViewById(rootView, id);
      if (updateSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // four children were found.
      return new ActivityBrowseAndBookBinding((ConstraintLayout) rootView, closeIcon, illustration,
          title, updateSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
