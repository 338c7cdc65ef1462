/*
 * Gives typed access to the select-time layout: a ConstraintLayout root with a floating action
 * button, a date text view, a frame layout and a recycler view. Either inflate method ends in
 * bind, which resolves the four ids in order and throws naming the first one absent. On success,
 * the private constructor only stores the references.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

public final class FragmentSelectTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton confirmTimeFab;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final FrameLayout gradientLayout;

  @NonNull
  public final RecyclerView timeSlotsRecyclerView;

  /**
   * Stores references only; all validation happens in bind before this is called.
   */
  private FragmentSelectTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton confirmTimeFab, @NonNull AppCompatTextView dateTextView,
      @NonNull FrameLayout gradientLayout, @NonNull RecyclerView timeSlotsRecyclerView) {
    this.rootView = rootView;
    this.confirmTimeFab = confirmTimeFab;
    this.dateTextView = dateTextView;
    this.gradientLayout = gradientLayout;
    this.timeSlotsRecyclerView = timeSlotsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentSelectTimeBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which is then attached by
    // hand. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentSelectTimeBinding.bind(root);
  }

  @NonNull
  public static FragmentSelectTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, for the error below.
    int id;
    missingId: {
      // The layout ids use underscore names while the fields use camel case, so the message for a
      // missing view shows the underscore form, such as confirm_time_fab, not the field name.
      id = R.id.confirm_time_fab;
      FloatingActionButton confirmTimeFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmTimeFab == null) {
        break missingId;
      }

      id = R.id.date_textView;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.gradient_layout;
      FrameLayout gradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayout == null) {
        break missingId;
      }

      id = R.id.time_slots_recycler_view;
      RecyclerView timeSlotsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotsRecyclerView == null) {
        break missingId;
      }

      // Only reached when all four lookups are non-null; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSelectTimeBinding((ConstraintLayout) rootView, confirmTimeFab, dateTextView,
          gradientLayout, timeSlotsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
