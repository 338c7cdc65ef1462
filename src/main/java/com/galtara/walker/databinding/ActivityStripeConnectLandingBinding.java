/*
 * Binds the activity_stripe_connect_landing layout to a holder of seven typed views under a
 * ConstraintLayout root. inflate builds the view tree from the resource and passes its root to
 * bind. bind resolves each child id in turn and either constructs the holder or throws naming the
 * missing id. After that, callers use the public fields directly.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityStripeConnectLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  /**
   * An ImageButton, so the view under close_button must be an ImageButton or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final Button notNowButton;

  /**
   * Typed only as View, so whatever widget the layout uses under separator satisfies the lookup;
   * only its presence is checked.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Button setupStripeButton;

  @NonNull
  public final TextView titleTextView;

  private ActivityStripeConnectLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyTextView, @NonNull ImageButton closeButton,
      @NonNull ImageView headerImageView, @NonNull Button notNowButton, @NonNull View separator,
      @NonNull Button setupStripeButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.closeButton = closeButton;
    this.headerImageView = headerImageView;
    this.notNowButton = notNowButton;
    this.separator = separator;
    this.setupStripeButton = setupStripeButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripeConnectLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripeConnectLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given. That keeps root as the layout's own root
    // view, with parent only supplying layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_stripe_connect_landing, parent, false);
    // parent must be non-null here, since addView is called on it whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripeConnectLandingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The layout ids are snake_case, such as body_textView and close_button, while the fields are
    // camelCase. Renaming an id changes the R.id name here, not the field name.
    missingId: {
      id = R.id.body_textView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header_imageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      Button notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setup_stripe_button;
      Button setupStripeButton = ViewBindings.findChildViewById(rootView, id);
      if (setupStripeButton == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Adding a view to this binding means adding a lookup above, a constructor parameter and a
      // field, each kept in matching position in this argument list.
      return new ActivityStripeConnectLandingBinding((ConstraintLayout) rootView, bodyTextView,
          closeButton, headerImageView, notNowButton, separator, setupStripeButton, titleTextView);
    }
    // Reached only after a break. For a missing close button the message ends with
    // id/close_button, the snake_case resource name rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
