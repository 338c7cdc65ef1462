/*
 * Binds the fragment_promote_your_profile_main_carousel layout to typed fields: three check-mark
 * text views, a title, an image view and its FrameLayout container. The ConstraintLayout root is
 * exposed both by getRoot and as mainConstraintLayout. The inflate overloads create the tree and
 * pass it to bind, which checks each required child in turn. bind returns a binding only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * A view binding for representing fragment_promote_your_profile_main_carousel.xml file.
 */
public final class FragmentPromoteYourProfileMainCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkMark1;

  @NonNull
  public final TextView checkMark2;

  @NonNull
  public final TextView checkMark3;

  @NonNull
  public final ImageView commonImageView;

  @NonNull
  public final FrameLayout imageContainerFrameLayout;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Called only from bind, where rootView and mainConstraintLayout receive the same object.
   */
  private FragmentPromoteYourProfileMainCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkMark1, @NonNull TextView checkMark2, @NonNull TextView checkMark3,
      @NonNull ImageView commonImageView, @NonNull FrameLayout imageContainerFrameLayout,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkMark1 = checkMark1;
    this.checkMark2 = checkMark2;
    this.checkMark3 = checkMark3;
    this.commonImageView = commonImageView;
    this.imageContainerFrameLayout = imageContainerFrameLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoteYourProfileMainCarouselBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false whatever attachToParent is, then adds the root to parent
   * itself when asked. parent must be non-null in that case, since addView is called on it.
   */
  @NonNull
  public static FragmentPromoteYourProfileMainCarouselBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promote_your_profile_main_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoteYourProfileMainCarouselBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so a break reports the exact missing view. Lookups stop at the
    // first failure, so at most one id is ever reported.
    int id;
    missingId: {
      id = R.id.checkMark1;
      TextView checkMark1 = ViewBindings.findChildViewById(rootView, id);
      if (checkMark1 == null) {
        break missingId;
      }

      id = R.id.checkMark2;
      TextView checkMark2 = ViewBindings.findChildViewById(rootView, id);
      if (checkMark2 == null) {
        break missingId;
      }

      id = R.id.checkMark3;
      TextView checkMark3 = ViewBindings.findChildViewById(rootView, id);
      if (checkMark3 == null) {
        break missingId;
      }

      id = R.id.commonImageView;
      ImageView commonImageView = ViewBindings.findChildViewById(rootView, id);
      if (commonImageView == null) {
        break missingId;
      }

      id = R.id.imageContainerFrameLayout;
      FrameLayout imageContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageContainerFrameLayout == null) {
        break missingId;
      }

      // The root is used as mainConstraintLayout without a lookup. This cast comes after five
      // lookups, so a wrong root type surfaces as ClassCastException only once those succeed.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentPromoteYourProfileMainCarouselBinding((ConstraintLayout) rootView,
          checkMark1, checkMark2, checkMark3, commonImageView, imageContainerFrameLayout,
          mainConstraintLayout, titleTextView);
    }
    // If titleTextView is the missing view, all five earlier lookups passed, id equals
    // R.id.titleTextView, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
