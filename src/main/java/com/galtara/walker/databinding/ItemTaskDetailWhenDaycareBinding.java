/*
 * Binds the daycare variant of the task-detail "when" section, inflating its views into a caller's
 * container and then locating them there by ID. The container becomes the root returned by
 * getRoot, so the binding does not own a root of its own. bind looks up five TextViews and a
 * ConstraintLayout Group in a fixed order, and it builds the binding only when all six are found.
 * The Group can be used to show or hide, in a single call, the views it references in the layout.
 * A missing view ends binding with a NullPointerException that carries the full resource name of
 * the first ID not found.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * A view binding for the `item_task_detail_when_daycare.xml` layout.
 * */
public final class ItemTaskDetailWhenDaycareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView detailWhenDaycareDateTo;

  @NonNull
  public final TextView detailWhenDaycareTimeEnd;

  @NonNull
  public final TextView detailWhenDaycareTimeStart;

  @NonNull
  public final TextView detailWhenDaycareWalkTimeEnd;

  @NonNull
  public final TextView detailWhenDaycareWalkTimeStart;

  @NonNull
  public final Group whenDaycareGroup;

  private ItemTaskDetailWhenDaycareBinding(@NonNull View rootView,
      @NonNull TextView detailWhenDaycareDateTo, @NonNull TextView detailWhenDaycareTimeEnd,
      @NonNull TextView detailWhenDaycareTimeStart,
      @NonNull TextView detailWhenDaycareWalkTimeEnd,
      @NonNull TextView detailWhenDaycareWalkTimeStart, @NonNull Group whenDaycareGroup) {
    this.rootView = rootView;
    this.detailWhenDaycareDateTo = detailWhenDaycareDateTo;
    this.detailWhenDaycareTimeEnd = detailWhenDaycareTimeEnd;
    this.detailWhenDaycareTimeStart = detailWhenDaycareTimeStart;
    this.detailWhenDaycareWalkTimeEnd = detailWhenDaycareWalkTimeEnd;
    this.detailWhenDaycareWalkTimeStart = detailWhenDaycareWalkTimeStart;
    this.whenDaycareGroup = whenDaycareGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailWhenDaycareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException, because the
    // annotation alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views straight to parent, then binds parent itself, so parent must be
    // a ViewGroup for the child search in bind to find anything.
    inflater.inflate(R.layout.item_task_detail_when_daycare, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTaskDetailWhenDaycareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup; id is updated before each
    // search so the error below reports exactly the view that broke the chain.
    missingId: {
      id = R.id.detailWhenDaycareDateTo;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and returns null when no view has the ID.
      TextView detailWhenDaycareDateTo = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareDateTo == null) {
        break missingId;
      }

      id = R.id.detailWhenDaycareTimeEnd;
      TextView detailWhenDaycareTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareTimeEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenDaycareTimeStart;
      TextView detailWhenDaycareTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareTimeStart == null) {
        break missingId;
      }

      id = R.id.detailWhenDaycareWalkTimeEnd;
      TextView detailWhenDaycareWalkTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareWalkTimeEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenDaycareWalkTimeStart;
      TextView detailWhenDaycareWalkTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareWalkTimeStart == null) {
        break missingId;
      }

      id = R.id.whenDaycareGroup;
      // The Group is looked up last; if only it is missing, the five TextViews were found but no
      // binding is returned.
      Group whenDaycareGroup = ViewBindings.findChildViewById(rootView, id);
      if (whenDaycareGroup == null) {
        break missingId;
      }

      return new ItemTaskDetailWhenDaycareBinding(rootView, detailWhenDaycareDateTo,
          detailWhenDaycareTimeEnd, detailWhenDaycareTimeStart, detailWhenDaycareWalkTimeEnd,
          detailWhenDaycareWalkTimeStart, whenDaycareGroup);
    }
    // Reached only through a break; for example, a missing detailWhenDaycareTimeStart leaves id at
    // that value, and the message names it even though later IDs were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
