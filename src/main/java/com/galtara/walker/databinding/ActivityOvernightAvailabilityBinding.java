/*
 * Holds typed references to the views of the activity_overnight_availability layout: a calendar,
 * legend rows of dot and label, several section layouts, close and action buttons, and an included
 * toolbar. inflate inflates the layout and passes its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind resolves each view by resource id in a fixed order, wraps the
 * toolbar include in a WagToolbarBinding, and calls the private constructor only when all lookups
 * succeed. A missing view instead raises a NullPointerException carrying that view's resource
 * name, and the finished binding's references never change.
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

import com.applandeo.materialcalendarview.CalendarView;
import com.galtara.walker.R;

public final class ActivityOvernightAvailabilityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is not looked up but is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availabilityColorTextView;

  @NonNull
  public final ImageView availabilityDot;

  @NonNull
  public final ConstraintLayout availabilityLayout;

  @NonNull
  public final TextView bookedColorTextView;

  @NonNull
  public final ImageView bookedDot;

  /**
   * The calendar widget from the com.applandeo material calendar library, not the platform
   * android.widget.CalendarView; the import decides which type the lookup result is cast to.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton closeTwoButton;

  /**
   * Typed as plain View, so only View methods are available without a cast; the lookup accepts any
   * view with this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView editCalendarBodyTextView;

  @NonNull
  public final TextView editCalendarHeaderTextView;

  @NonNull
  public final Button goToServicesButton;

  @NonNull
  public final ImageView overnightServicesDisabledImageView;

  @NonNull
  public final ConstraintLayout overnightServicesDisabledLayout;

  @NonNull
  public final TextView overnightServicesDisabledTextView;

  @NonNull
  public final ConstraintLayout overnightServicesEnabledLayout;

  @NonNull
  public final Button saveAvailabilityButton;

  @NonNull
  public final Button saveUnAvailabilityButton;

  /**
   * Binding for the included toolbar, built from the include's root view by
   * WagToolbarBinding.bind.
   */
  @NonNull
  public final WagToolbarBinding toolbarInclude;

  @NonNull
  public final TextView unAvailabilityColorTextView;

  @NonNull
  public final ImageView unAvailabilityDot;

  @NonNull
  public final ConstraintLayout unAvailabilityLayout;

  @NonNull
  public final ConstraintLayout updateAvailabilityLayout;

  /**
   * Reached only through bind after all lookups have succeeded, so no argument arrives null; each
   * reference is stored unchanged.
   */
  private ActivityOvernightAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilityColorTextView, @NonNull ImageView availabilityDot,
      @NonNull ConstraintLayout availabilityLayout, @NonNull TextView bookedColorTextView,
      @NonNull ImageView bookedDot, @NonNull CalendarView calendarView,
      @NonNull ImageButton closeButton, @NonNull ImageButton closeTwoButton, @NonNull View divider,
      @NonNull TextView editCalendarBodyTextView, @NonNull TextView editCalendarHeaderTextView,
      @NonNull Button goToServicesButton, @NonNull ImageView overnightServicesDisabledImageView,
      @NonNull ConstraintLayout overnightServicesDisabledLayout,
      @NonNull TextView overnightServicesDisabledTextView,
      @NonNull ConstraintLayout overnightServicesEnabledLayout,
      @NonNull Button saveAvailabilityButton, @NonNull Button saveUnAvailabilityButton,
      @NonNull WagToolbarBinding toolbarInclude, @NonNull TextView unAvailabilityColorTextView,
      @NonNull ImageView unAvailabilityDot, @NonNull ConstraintLayout unAvailabilityLayout,
      @NonNull ConstraintLayout updateAvailabilityLayout) {
    this.rootView = rootView;
    this.availabilityColorTextView = availabilityColorTextView;
    this.availabilityDot = availabilityDot;
    this.availabilityLayout = availabilityLayout;
    this.bookedColorTextView = bookedColorTextView;
    this.bookedDot = bookedDot;
    this.calendarView = calendarView;
    this.closeButton = closeButton;
    this.closeTwoButton = closeTwoButton;
    this.divider = divider;
    this.editCalendarBodyTextView = editCalendarBodyTextView;
    this.editCalendarHeaderTextView = editCalendarHeaderTextView;
    this.goToServicesButton = goToServicesButton;
    this.overnightServicesDisabledImageView = overnightServicesDisabledImageView;
    this.overnightServicesDisabledLayout = overnightServicesDisabledLayout;
    this.overnightServicesDisabledTextView = overnightServicesDisabledTextView;
    this.overnightServicesEnabledLayout = overnightServicesEnabledLayout;
    this.saveAvailabilityButton = saveAvailabilityButton;
    this.saveUnAvailabilityButton = saveUnAvailabilityButton;
    this.toolbarInclude = toolbarInclude;
    this.unAvailabilityColorTextView = unAvailabilityColorTextView;
    this.unAvailabilityDot = unAvailabilityDot;
    this.unAvailabilityLayout = unAvailabilityLayout;
    this.updateAvailabilityLayout = updateAvailabilityLayout;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent; the root is inflated without parent layout params and stays detached.
   */
  @NonNull
  public static ActivityOvernightAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvernightAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind needs; with true
    // it would return the parent. The parent argument still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_overnight_availability, parent, false);
    // When true, the root is added to the parent after inflation, so the returned binding's root
    // is already in the hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Entry point for a root inflated elsewhere. Each required view is searched for among the root's
   * descendants in field order, and one missing view aborts the whole bind.
   */
  @NonNull
  public static ActivityOvernightAvailabilityBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup, so the error path can name the view that was absent.
    int id;
    // Each failed check breaks out of this labeled block to the exception below; only the path
    // where all lookups succeed reaches the return inside. If both closeButton and divider were
    // missing, id would stop at closeButton and only that name would be reported.
    missingId: {
      id = R.id.availabilityColorTextView;
      TextView availabilityColorTextView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityColorTextView == null) {
        break missingId;
      }

      id = R.id.availabilityDot;
      ImageView availabilityDot = ViewBindings.findChildViewById(rootView, id);
      if (availabilityDot == null) {
        break missingId;
      }

      id = R.id.availabilityLayout;
      ConstraintLayout availabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLayout == null) {
        break missingId;
      }

      id = R.id.bookedColorTextView;
      TextView bookedColorTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookedColorTextView == null) {
        break missingId;
      }

      id = R.id.bookedDot;
      ImageView bookedDot = ViewBindings.findChildViewById(rootView, id);
      if (bookedDot == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeTwoButton;
      ImageButton closeTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTwoButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editCalendarBodyTextView;
      TextView editCalendarBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarBodyTextView == null) {
        break missingId;
      }

      id = R.id.editCalendarHeaderTextView;
      TextView editCalendarHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarHeaderTextView == null) {
        break missingId;
      }

      id = R.id.goToServicesButton;
      Button goToServicesButton = ViewBindings.findChildViewById(rootView, id);
      if (goToServicesButton == null) {
        break missingId;
      }

      id = R.id.overnightServicesDisabledImageView;
      ImageView overnightServicesDisabledImageView = ViewBindings.findChildViewById(rootView, id);
      if (overnightServicesDisabledImageView == null) {
        break missingId;
      }

      id = R.id.overnightServicesDisabledLayout;
      ConstraintLayout overnightServicesDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (overnightServicesDisabledLayout == null) {
        break missingId;
      }

      id = R.id.overnightServicesDisabledTextView;
      TextView overnightServicesDisabledTextView = ViewBindings.findChildViewById(rootView, id);
      if (overnightServicesDisabledTextView == null) {
        break missingId;
      }

      id = R.id.overnightServicesEnabledLayout;
      ConstraintLayout overnightServicesEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (overnightServicesEnabledLayout == null) {
        break missingId;
      }

      id = R.id.saveAvailabilityButton;
      Button saveAvailabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAvailabilityButton == null) {
        break missingId;
      }

      id = R.id.saveUnAvailabilityButton;
      Button saveUnAvailabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (saveUnAvailabilityButton == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // Resolved as a generic View because it is the root of an included layout; it is then handed
      // to the nested binding.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested binding is created only after every view checked before it was found, and
      // before the legend views that follow are looked up.
      WagToolbarBinding binding_toolbarInclude = WagToolbarBinding.bind(toolbarInclude);

      id = R.id.unAvailabilityColorTextView;
      TextView unAvailabilityColorTextView = ViewBindings.findChildViewById(rootView, id);
      if (unAvailabilityColorTextView == null) {
        break missingId;
      }

      id = R.id.unAvailabilityDot;
      ImageView unAvailabilityDot = ViewBindings.findChildViewById(rootView, id);
      if (unAvailabilityDot == null) {
        break missingId;
      }

      id = R.id.unAvailabilityLayout;
      ConstraintLayout unAvailabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (unAvailabilityLayout == null) {
        break missingId;
      }

      id = R.id.updateAvailabilityLayout;
      ConstraintLayout updateAvailabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailabilityLayout == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root of another type can pass every
      // lookup and still throw ClassCastException at this point.
      return new ActivityOvernightAvailabilityBinding((ConstraintLayout) rootView,
          availabilityColorTextView, availabilityDot, availabilityLayout, bookedColorTextView,
          bookedDot, calendarView, closeButton, closeTwoButton, divider, editCalendarBodyTextView,
          editCalendarHeaderTextView, goToServicesButton, overnightServicesDisabledImageView,
          overnightServicesDisabledLayout, overnightServicesDisabledTextView,
          overnightServicesEnabledLayout, saveAvailabilityButton, saveUnAvailabilityButton,
          binding_toolbarInclude, unAvailabilityColorTextView, unAvailabilityDot,
          unAvailabilityLayout, updateAvailabilityLayout);
    }
    // getResourceName maps the numeric id to its full name, for example one ending in
    // id/calendarView, so the message names the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate overloads; callers never get a partly built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
