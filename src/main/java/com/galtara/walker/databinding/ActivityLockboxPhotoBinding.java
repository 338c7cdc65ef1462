/*
 * Binds the activity_lockbox_photo layout. inflate builds the view tree, and bind finds the policy
 * text view, the photo image view and the toolbar under the root, then passes them to the
 * constructor. The toolbar is found as a plain View and wrapped in a nested WagToolbarBinding, so
 * its inner views are reached through the toolbar field. A missing view stops bind with a
 * NullPointerException naming its id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityLockboxPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView homeAccessPolicyTextView;

  @NonNull
  public final ImageView lockBoxPhotoImageView;

  @NonNull
  public final WagToolbarBinding toolbar;

  private ActivityLockboxPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView homeAccessPolicyTextView, @NonNull ImageView lockBoxPhotoImageView,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.homeAccessPolicyTextView = homeAccessPolicyTextView;
    this.lockBoxPhotoImageView = lockBoxPhotoImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockboxPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockboxPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not parent. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lockbox_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockboxPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.homeAccessPolicyTextView;
      AppCompatTextView homeAccessPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeAccessPolicyTextView == null) {
        break missingId;
      }

      id = R.id.lockBoxPhotoImageView;
      ImageView lockBoxPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockBoxPhotoImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as View because only its presence is checked here. The nested binding is built from
      // it after the null check, so WagToolbarBinding.bind never receives null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // Needs a ConstraintLayout root. The toolbar argument is the nested binding, not the raw
      // view found above.
      return new ActivityLockboxPhotoBinding((ConstraintLayout) rootView, homeAccessPolicyTextView,
          lockBoxPhotoImageView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
