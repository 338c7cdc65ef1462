/*
 * Binds the views of the activity_add_trusted_contact layout to typed final fields. Either inflate
 * overload inflates the layout and hands its root to bind. bind looks up nine child views by ID,
 * wraps the included toolbar in its own WagToolbarBinding, and builds the instance through the
 * private constructor. If any required view is absent, bind throws rather than returning a partly
 * filled object, so every field of a returned binding is non-null.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityAddTrustedContactBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addContactButton;

  @NonNull
  public final LinearLayout bannerLinearLayout;

  @NonNull
  public final RecyclerView contactListRecyclerView;

  @NonNull
  public final SearchView contactSearchView;

  @NonNull
  public final ImageView femaleIconImageView;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final TextView searchHintTextView;

  @NonNull
  public final View searchViewDivider;

  /**
   * A nested binding for the included toolbar rather than a raw View; its own bind resolves the
   * toolbar's children.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ActivityAddTrustedContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addContactButton, @NonNull LinearLayout bannerLinearLayout,
      @NonNull RecyclerView contactListRecyclerView, @NonNull SearchView contactSearchView,
      @NonNull ImageView femaleIconImageView, @NonNull TextView headerTitleTextView,
      @NonNull TextView searchHintTextView, @NonNull View searchViewDivider,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addContactButton = addContactButton;
    this.bannerLinearLayout = bannerLinearLayout;
    this.contactListRecyclerView = contactListRecyclerView;
    this.contactSearchView = contactSearchView;
    this.femaleIconImageView = femaleIconImageView;
    this.headerTitleTextView = headerTitleTextView;
    this.searchHintTextView = searchHintTextView;
    this.searchViewDivider = searchViewDivider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityAddTrustedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTrustedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and bind still receives the layout's own root. The view is then added by hand, which
    // needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_trusted_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTrustedContactBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so after a break id names the first missing view
    // in the order listed. For example, if searchHintTextView is absent, the six views before it
    // are found and id is R.id.searchHintTextView.
    missingId: {
      id = R.id.addContactButton;
      Button addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.bannerLinearLayout;
      LinearLayout bannerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLinearLayout == null) {
        break missingId;
      }

      id = R.id.contactListRecyclerView;
      RecyclerView contactListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactListRecyclerView == null) {
        break missingId;
      }

      id = R.id.contactSearchView;
      SearchView contactSearchView = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchView == null) {
        break missingId;
      }

      id = R.id.femaleIconImageView;
      ImageView femaleIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (femaleIconImageView == null) {
        break missingId;
      }

      id = R.id.headerTitleTextView;
      TextView headerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.searchHintTextView;
      TextView searchHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchHintTextView == null) {
        break missingId;
      }

      id = R.id.searchViewDivider;
      View searchViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchViewDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include's root view is bound into WagToolbarBinding, which applies its own checks to
      // the toolbar's children.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      return new ActivityAddTrustedContactBinding((ConstraintLayout) rootView, addContactButton,
          bannerLinearLayout, contactListRecyclerView, contactSearchView, femaleIconImageView,
          headerTitleTextView, searchHintTextView, searchViewDivider, binding_toolbar);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
