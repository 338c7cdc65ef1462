/*
 * Binds the service-status setup screen, whose root is a ScrollView holding a type list, a
 * clear-after row with a spinner, a note, a gray view and an included toolbar. inflate creates the
 * tree from R.layout.activity_walker_service_status_setup and hands it to bind. bind resolves the
 * child IDs in field order and builds the object only if every one is found, else it throws naming
 * the first missing ID. The same ScrollView is stored twice: once as the private root behind
 * getRoot and once as the public mainScrollView.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityWalkerServiceStatusSetupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView availableTypeRecyclerView;

  @NonNull
  public final ConstraintLayout clearAfterConstraintLayout;

  @NonNull
  public final TextView clearAfterTextView;

  @NonNull
  public final AppCompatSpinner expireValueSpinner;

  /**
   * Typed as plain View, so callers get only View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View grayView;

  /**
   * Holds the same instance as rootView. bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final WagToolbarBinding toolbarInclude;

  private ActivityWalkerServiceStatusSetupBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView availableTypeRecyclerView,
      @NonNull ConstraintLayout clearAfterConstraintLayout, @NonNull TextView clearAfterTextView,
      @NonNull AppCompatSpinner expireValueSpinner, @NonNull View grayView,
      @NonNull ScrollView mainScrollView, @NonNull TextView noteTextView,
      @NonNull WagToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.availableTypeRecyclerView = availableTypeRecyclerView;
    this.clearAfterConstraintLayout = clearAfterConstraintLayout;
    this.clearAfterTextView = clearAfterTextView;
    this.expireValueSpinner = expireValueSpinner;
    this.grayView = grayView;
    this.mainScrollView = mainScrollView;
    this.noteTextView = noteTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkerServiceStatusSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkerServiceStatusSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout's root. parent must be non-null when
    // attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_walker_service_status_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkerServiceStatusSetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.availableTypeRecyclerView;
      RecyclerView availableTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (availableTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.clearAfterConstraintLayout;
      ConstraintLayout clearAfterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearAfterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.clearAfterTextView;
      TextView clearAfterTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearAfterTextView == null) {
        break missingId;
      }

      id = R.id.expireValueSpinner;
      AppCompatSpinner expireValueSpinner = ViewBindings.findChildViewById(rootView, id);
      if (expireValueSpinner == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so an ID placed on the root itself would
      // never match here. That is why the scroll view field is filled by a direct cast instead.
      id = R.id.grayView;
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      // The root view itself is the main scroll view.
      ScrollView mainScrollView = (ScrollView) rootView;

      // The step before this cannot fail, so it leaves id unchanged. A failure from here on still
      // reports the correct ID.
      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own binding, so the field holds WagToolbarBinding
      // rather than the raw included view.
      WagToolbarBinding binding_toolbarInclude = WagToolbarBinding.bind(toolbarInclude);

      // The root cast here and the earlier mainScrollView cast work on the same object, so
      // getRoot() and mainScrollView return the same ScrollView.
      return new ActivityWalkerServiceStatusSetupBinding((ScrollView) rootView,
          availableTypeRecyclerView, clearAfterConstraintLayout, clearAfterTextView,
          expireValueSpinner, grayView, mainScrollView, noteTextView, binding_toolbarInclude);
    }
    // Reports only the first missing ID, in the form "com.galtara.walker:id/noteTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
