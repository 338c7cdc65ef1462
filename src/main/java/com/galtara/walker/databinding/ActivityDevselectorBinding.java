/*
 * Binds a RelativeLayout-rooted screen that holds a text field for an address, two environment
 * choices shown as text views, a version label, a servers button, a splash image and layout, and a
 * login button. inflate builds R.layout.activity_devselector and passes its top view to bind. bind
 * resolves the nine views by ID in a fixed order. There is no nested binding here, so every field
 * is a direct view reference. The first ID that cannot be found ends the bind with a
 * NullPointerException naming it.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityDevselectorBinding implements ViewBinding {
  /**
   * The top view is a RelativeLayout, unlike the ConstraintLayout roots of the other bindings
   * shown, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText devCustomAddress;

  @NonNull
  public final ScrollView devSelector;

  @NonNull
  public final TextView devVersionTextview;

  /**
   * Declared as TextView even though the name says button, so only TextView members are available
   * without a cast; click listeners still work on any View.
   */
  @NonNull
  public final TextView envDevelopButton;

  @NonNull
  public final TextView envProdButton;

  @NonNull
  public final Button serversSelectorButton;

  @NonNull
  public final ImageView splashImageView;

  @NonNull
  public final LinearLayout splashLayout;

  @NonNull
  public final Button splashLogin;

  private ActivityDevselectorBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText devCustomAddress, @NonNull ScrollView devSelector,
      @NonNull TextView devVersionTextview, @NonNull TextView envDevelopButton,
      @NonNull TextView envProdButton, @NonNull Button serversSelectorButton,
      @NonNull ImageView splashImageView, @NonNull LinearLayout splashLayout,
      @NonNull Button splashLogin) {
    this.rootView = rootView;
    this.devCustomAddress = devCustomAddress;
    this.devSelector = devSelector;
    this.devVersionTextview = devVersionTextview;
    this.envDevelopButton = envDevelopButton;
    this.envProdButton = envProdButton;
    this.serversSelectorButton = serversSelectorButton;
    this.splashImageView = splashImageView;
    this.splashLayout = splashLayout;
    this.splashLogin = splashLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevselectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's top view, which bind needs,
    // rather than parent. When attachToParent is true, the view is added by hand, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_devselector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevselectorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed.
    missingId: {
      id = R.id.dev_custom_address;
      EditText devCustomAddress = ViewBindings.findChildViewById(rootView, id);
      if (devCustomAddress == null) {
        break missingId;
      }

      id = R.id.dev_selector;
      ScrollView devSelector = ViewBindings.findChildViewById(rootView, id);
      if (devSelector == null) {
        break missingId;
      }

      id = R.id.dev_version_textview;
      TextView devVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (devVersionTextview == null) {
        break missingId;
      }

      id = R.id.env_develop_button;
      TextView envDevelopButton = ViewBindings.findChildViewById(rootView, id);
      if (envDevelopButton == null) {
        break missingId;
      }

      id = R.id.env_prod_button;
      TextView envProdButton = ViewBindings.findChildViewById(rootView, id);
      if (envProdButton == null) {
        break missingId;
      }

      id = R.id.servers_selector_button;
      Button serversSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (serversSelectorButton == null) {
        break missingId;
      }

      id = R.id.splash_imageView;
      ImageView splashImageView = ViewBindings.findChildViewById(rootView, id);
      if (splashImageView == null) {
        break missingId;
      }

      id = R.id.splash_layout;
      LinearLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLayout == null) {
        break missingId;
      }

      // splash_login is the last lookup, so an absent login button is reported only when all eight
      // earlier views were found.
      id = R.id.splash_login;
      Button splashLogin = ViewBindings.findChildViewById(rootView, id);
      if (splashLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even though all
      // nine lookups succeeded.
      return new ActivityDevselectorBinding((RelativeLayout) rootView, devCustomAddress, devSelector,
          devVersionTextview, envDevelopButton, envProdButton, serversSelectorButton, splashImageView,
          splashLayout, splashLogin);
    }
    // For example, with dev_custom_address present and dev_selector absent, id still holds
    // R.id.dev_selector, so the message names dev_selector and the remaining seven lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
