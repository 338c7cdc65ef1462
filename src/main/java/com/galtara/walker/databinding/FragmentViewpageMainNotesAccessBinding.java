/*
 * Binds the four required views of the fragment_viewpage_main_notes_access layout to final fields,
 * with a LinearLayout as the root. The inflate methods inflate the layout and hand its root to
 * bind. bind looks up the close button, tab layout, view pager and toolbar in that order, and
 * throws on the first absent id instead of returning.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtara.walker.R;

public final class FragmentViewpageMainNotesAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton notesCloseImageButton;

  @NonNull
  public final TabLayout notesTabLayout;

  @NonNull
  public final ViewPager notesViewPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order in bind's call must follow these parameters. Their types all differ, so a
   * mismatch would not compile.
   */
  private FragmentViewpageMainNotesAccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton notesCloseImageButton, @NonNull TabLayout notesTabLayout,
      @NonNull ViewPager notesViewPager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.notesCloseImageButton = notesCloseImageButton;
    this.notesTabLayout = notesTabLayout;
    this.notesViewPager = notesViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewpageMainNotesAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewpageMainNotesAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. Attaching is done by
    // the explicit addView, which throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_viewpage_main_notes_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewpageMainNotesAccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // If notesCloseImageButton and notesTabLayout are found but notesViewPager is absent, id holds
    // R.id.notesViewPager at the break, and the toolbar is never looked up.
    missingId: {
      id = R.id.notesCloseImageButton;
      ImageButton notesCloseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (notesCloseImageButton == null) {
        break missingId;
      }

      id = R.id.notesTabLayout;
      TabLayout notesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesTabLayout == null) {
        break missingId;
      }

      id = R.id.notesViewPager;
      ViewPager notesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (notesViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException here, after all
      // four lookups have succeeded.
      return new FragmentViewpageMainNotesAccessBinding((LinearLayout) rootView,
          notesCloseImageButton, notesTabLayout, notesViewPager, toolbar);
    }
    // Converts the id to its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
