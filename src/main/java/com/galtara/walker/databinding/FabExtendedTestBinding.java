/*
 * Binds the fab_extended_test layout, whose contents are inflated directly into a parent supplied
 * by the caller rather than under a root of their own. inflate requires the parent, and bind is
 * handed that parent. As a result, the fab is found among the parent's descendants, and getRoot
 * returns the parent itself.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

public final class FabExtendedTestBinding implements ViewBinding {
  /**
   * Holds whatever view bind received, with no cast. For inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fab;

  private FabExtendedTestBinding(@NonNull View rootView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FabExtendedTestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout cannot be inflated without a container, so a null parent fails fast with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the parent. Its return value is
    // ignored because parent is already the view that bind needs.
    inflater.inflate(R.layout.fab_extended_test, parent);
    return bind(parent);
  }

  @NonNull
  public static FabExtendedTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab;
      // The search covers every descendant of the view passed in, so another view with id fab
      // elsewhere under the same parent could be the one returned.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FabExtendedTestBinding(rootView, fab);
    }
    // The message names the id that could not be found, ending in ":id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
