/*
 * Binds the activity_wag_pro_carousel layout, exposing two inner ConstraintLayouts, three
 * ImageViews, an upgrade Button, a header TextView, and a TabLayout with a ViewPager under the
 * root ConstraintLayout. inflate builds the tree and delegates to bind, which resolves the nine
 * required children in order. A complete set produces an instance, and the first gap ends the
 * lookup with an exception naming that id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtara.walker.R;

public final class ActivityWagProCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * selectorLayout and wagProBannerLayout are nested ConstraintLayouts distinct from rootView,
   * which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout selectorLayout;

  @NonNull
  public final ImageView topCloseImageView;

  @NonNull
  public final ImageView topPatternBackgroundImageView;

  @NonNull
  public final Button upgradeNowButton;

  @NonNull
  public final ConstraintLayout wagProBannerLayout;

  @NonNull
  public final TextView wagProHeader;

  /**
   * This field is an ImageView whatever its name suggests, so only ImageView API is available on
   * it.
   */
  @NonNull
  public final ImageView wagProInfoButton;

  @NonNull
  public final TabLayout wagProSelectionTabLayout;

  @NonNull
  public final ViewPager wagProSelectionViewPager;

  private ActivityWagProCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectorLayout, @NonNull ImageView topCloseImageView,
      @NonNull ImageView topPatternBackgroundImageView, @NonNull Button upgradeNowButton,
      @NonNull ConstraintLayout wagProBannerLayout, @NonNull TextView wagProHeader,
      @NonNull ImageView wagProInfoButton, @NonNull TabLayout wagProSelectionTabLayout,
      @NonNull ViewPager wagProSelectionViewPager) {
    this.rootView = rootView;
    this.selectorLayout = selectorLayout;
    this.topCloseImageView = topCloseImageView;
    this.topPatternBackgroundImageView = topPatternBackgroundImageView;
    this.upgradeNowButton = upgradeNowButton;
    this.wagProBannerLayout = wagProBannerLayout;
    this.wagProHeader = wagProHeader;
    this.wagProInfoButton = wagProInfoButton;
    this.wagProSelectionTabLayout = wagProSelectionTabLayout;
    this.wagProSelectionViewPager = wagProSelectionViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWagProCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWagProCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root without attaching it. addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wag_pro_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWagProCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so a break leaves id on the view that was not
    // found. Example: with the first five present and wagProHeader absent, the sixth check breaks,
    // and later views such as the tab layout and pager are never looked up.
    missingId: {
      id = R.id.selectorLayout;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, so
      // the root cannot satisfy one of these ids.
      ConstraintLayout selectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorLayout == null) {
        break missingId;
      }

      id = R.id.topCloseImageView;
      ImageView topCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (topCloseImageView == null) {
        break missingId;
      }

      id = R.id.topPatternBackgroundImageView;
      ImageView topPatternBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (topPatternBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.upgradeNowButton;
      Button upgradeNowButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNowButton == null) {
        break missingId;
      }

      id = R.id.wagProBannerLayout;
      ConstraintLayout wagProBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (wagProBannerLayout == null) {
        break missingId;
      }

      id = R.id.wagProHeader;
      TextView wagProHeader = ViewBindings.findChildViewById(rootView, id);
      if (wagProHeader == null) {
        break missingId;
      }

      id = R.id.wagProInfoButton;
      ImageView wagProInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (wagProInfoButton == null) {
        break missingId;
      }

      id = R.id.wagProSelectionTabLayout;
      TabLayout wagProSelectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (wagProSelectionTabLayout == null) {
        break missingId;
      }

      id = R.id.wagProSelectionViewPager;
      ViewPager wagProSelectionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (wagProSelectionViewPager == null) {
        break missingId;
      }

      // Reached only with all nine views non-null, which is what lets every public field be marked
      // @NonNull; the root cast requires a ConstraintLayout.
      return new ActivityWagProCarouselBinding((ConstraintLayout) rootView, selectorLayout,
          topCloseImageView, topPatternBackgroundImageView, upgradeNowButton, wagProBannerLayout,
          wagProHeader, wagProInfoButton, wagProSelectionTabLayout, wagProSelectionViewPager);
    }
    // The resource name makes the failure readable, for example a message ending in
    // id/wagProHeader for the case above. The exception type is NullPointerException even though
    // nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
