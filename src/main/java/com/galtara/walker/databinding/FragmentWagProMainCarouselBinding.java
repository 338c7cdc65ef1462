/*
 * Gives typed access to the fragment_wag_pro_main_carousel layout: six TextView fields named as
 * they stand, an image, its FrameLayout container, two text views and the ConstraintLayout root.
 * inflate creates the tree and calls bind. bind resolves ten children by id, takes the root itself
 * for mainConstraintLayout and builds the holder. Any missing child stops construction with an
 * exception naming that view's resource.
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
 * Eleven public fields, all final and non-null once bind has returned an instance.
 */
public final class FragmentWagProMainCarouselBinding implements ViewBinding {
  /**
   * Same object as mainConstraintLayout; both names refer to the bound root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkMar6;

  @NonNull
  public final TextView checkMark1;

  @NonNull
  public final TextView checkMark2;

  @NonNull
  public final TextView checkMark3;

  @NonNull
  public final TextView checkMark4;

  @NonNull
  public final TextView checkMark5;

  @NonNull
  public final ImageView commonImageView;

  @NonNull
  public final FrameLayout imageContainerFrameLayout;

  /**
   * Not a child lookup: bind assigns the root itself here, so this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller, so every field is filled.
   */
  private FragmentWagProMainCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkMar6, @NonNull TextView checkMark1, @NonNull TextView checkMark2,
      @NonNull TextView checkMark3, @NonNull TextView checkMark4, @NonNull TextView checkMark5,
      @NonNull ImageView commonImageView, @NonNull FrameLayout imageContainerFrameLayout,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkMar6 = checkMar6;
    this.checkMark1 = checkMark1;
    this.checkMark2 = checkMark2;
    this.checkMark3 = checkMark3;
    this.checkMark4 = checkMark4;
    this.checkMark5 = checkMark5;
    this.commonImageView = commonImageView;
    this.imageContainerFrameLayout = imageContainerFrameLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWagProMainCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWagProMainCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than the parent because attachToParent is passed as false;
    // attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.fragment_wag_pro_main_carousel, parent, false);
    // The caller must pass a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWagProMainCarouselBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // On any failed lookup, control leaves this block with id naming the missing view.
    missingId: {
      // checkMar6 is looked up first, so if it and later views are absent, only checkMar6 is
      // reported.
      id = R.id.checkMar6;
      TextView checkMar6 = ViewBindings.findChildViewById(rootView, id);
      if (checkMar6 == null) {
        break missingId;
      }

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

      id = R.id.checkMark4;
      TextView checkMark4 = ViewBindings.findChildViewById(rootView, id);
      if (checkMark4 == null) {
        break missingId;
      }

      id = R.id.checkMark5;
      TextView checkMark5 = ViewBindings.findChildViewById(rootView, id);
      if (checkMark5 == null) {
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

      // The root is cast, not searched for, because findChildViewById only looks at descendants
      // and would not find the root's own id; id is left unchanged because this step cannot fail.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; a root that is not a
      // ConstraintLayout has already thrown at the earlier cast.
      return new FragmentWagProMainCarouselBinding((ConstraintLayout) rootView, checkMar6,
          checkMark1, checkMark2, checkMark3, checkMark4, checkMark5, commonImageView,
          imageContainerFrameLayout, mainConstraintLayout, subTitleTextView, titleTextView);
    }
    // getResourceName returns the package, type and entry, for example
    // com.galtara.walker:id/titleTextView when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
