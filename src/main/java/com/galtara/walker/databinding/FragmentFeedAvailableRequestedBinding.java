/*
 * Binds the available/requested feed layout. It holds a fragment container, a progress bar, a
 * notification warning banner with its icon and text, and a group made of wagProBannerLayout,
 * wagProHeader, wagProIcon and wagProCarrotButton. inflate builds the tree from
 * R.layout.fragment_feed_available_requested. bind then finds all nine children by ID and stores
 * them in final fields, and it throws at the first one that is missing. The root is kept only in
 * rootView and is not exposed as a separate field.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentFeedAvailableRequestedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TextView notificationWarningBanner;

  @NonNull
  public final LinearLayout notificationWarningBannerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout wagProBannerLayout;

  @NonNull
  public final ImageView wagProCarrotButton;

  @NonNull
  public final TextView wagProHeader;

  @NonNull
  public final ImageView wagProIcon;

  @NonNull
  public final ImageView warningIcon;

  private FragmentFeedAvailableRequestedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull TextView notificationWarningBanner,
      @NonNull LinearLayout notificationWarningBannerLayout, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout wagProBannerLayout, @NonNull ImageView wagProCarrotButton,
      @NonNull TextView wagProHeader, @NonNull ImageView wagProIcon,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.notificationWarningBanner = notificationWarningBanner;
    this.notificationWarningBannerLayout = notificationWarningBannerLayout;
    this.progressBar = progressBar;
    this.wagProBannerLayout = wagProBannerLayout;
    this.wagProCarrotButton = wagProCarrotButton;
    this.wagProHeader = wagProHeader;
    this.wagProIcon = wagProIcon;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedAvailableRequestedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedAvailableRequestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root. The optional addView
    // afterwards attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_available_requested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedAvailableRequestedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // before each search, it still holds the missing view's ID there.
    missingId: {
      // Resource IDs here mix snake_case (fragment_container_view, warning_icon) and camelCase
      // (progressBar). Each lookup uses the R.id name exactly as spelled, while every field name
      // is camelCase.
      id = R.id.fragment_container_view;
      // findChildViewById searches the descendants of rootView and returns null when no view there
      // has the ID.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.notification_warning_banner;
      TextView notificationWarningBanner = ViewBindings.findChildViewById(rootView, id);
      if (notificationWarningBanner == null) {
        break missingId;
      }

      id = R.id.notification_warning_banner_layout;
      LinearLayout notificationWarningBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationWarningBannerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wagProBannerLayout;
      ConstraintLayout wagProBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (wagProBannerLayout == null) {
        break missingId;
      }

      id = R.id.wagProCarrotButton;
      ImageView wagProCarrotButton = ViewBindings.findChildViewById(rootView, id);
      if (wagProCarrotButton == null) {
        break missingId;
      }

      id = R.id.wagProHeader;
      TextView wagProHeader = ViewBindings.findChildViewById(rootView, id);
      if (wagProHeader == null) {
        break missingId;
      }

      id = R.id.wagProIcon;
      ImageView wagProIcon = ViewBindings.findChildViewById(rootView, id);
      if (wagProIcon == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException at this point, not the missing-view
      // exception.
      return new FragmentFeedAvailableRequestedBinding((ConstraintLayout) rootView,
          fragmentContainerView, notificationWarningBanner, notificationWarningBannerLayout,
          progressBar, wagProBannerLayout, wagProCarrotButton, wagProHeader, wagProIcon,
          warningIcon);
    }
    // Maps the saved ID to its full resource name, giving, for example, "Missing required view
    // with ID: com.galtara.walker:id/warning_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
