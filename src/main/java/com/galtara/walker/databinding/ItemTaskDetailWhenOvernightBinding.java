/*
 * Binds the overnight variant of the task-detail "when" section, which shows start and end dates,
 * times and walk times. inflate adds the layout's views to a required parent and binds that
 * parent, so getRoot returns the caller's container. bind resolves seven TextViews and one
 * ConstraintLayout Group in declaration order. When any one of them is missing, it stops at the
 * first gap and throws a NullPointerException that names that view's resource ID. The caller must
 * therefore ensure the container it passes holds every one of these IDs.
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
 * A view binding for the `item_task_detail_when_overnight.xml` layout.
 * */
public final class ItemTaskDetailWhenOvernightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView detailWhenDateEnd;

  @NonNull
  public final TextView detailWhenDateStart;

  @NonNull
  public final TextView detailWhenDateTo;

  @NonNull
  public final TextView detailWhenTimeEnd;

  @NonNull
  public final TextView detailWhenTimeStart;

  @NonNull
  public final TextView detailWhenWalkTimeEnd;

  @NonNull
  public final TextView detailWhenWalkTimeStart;

  @NonNull
  public final Group whenOverNightGroup;

  private ItemTaskDetailWhenOvernightBinding(@NonNull View rootView,
      @NonNull TextView detailWhenDateEnd, @NonNull TextView detailWhenDateStart,
      @NonNull TextView detailWhenDateTo, @NonNull TextView detailWhenTimeEnd,
      @NonNull TextView detailWhenTimeStart, @NonNull TextView detailWhenWalkTimeEnd,
      @NonNull TextView detailWhenWalkTimeStart, @NonNull Group whenOverNightGroup) {
    this.rootView = rootView;
    this.detailWhenDateEnd = detailWhenDateEnd;
    this.detailWhenDateStart = detailWhenDateStart;
    this.detailWhenDateTo = detailWhenDateTo;
    this.detailWhenTimeEnd = detailWhenTimeEnd;
    this.detailWhenTimeStart = detailWhenTimeStart;
    this.detailWhenWalkTimeEnd = detailWhenWalkTimeEnd;
    this.detailWhenWalkTimeStart = detailWhenWalkTimeStart;
    this.whenOverNightGroup = whenOverNightGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailWhenOvernightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against null at runtime, since @NonNull is only a compile-time hint.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the views immediately, which is why the
    // next line binds parent instead of a returned view.
    inflater.inflate(R.layout.item_task_detail_when_overnight, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTaskDetailWhenOvernightBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, so the break target always knows which
    // view was not found; order matters only for which missing ID is reported first.
    missingId: {
      id = R.id.detailWhenDateEnd;
      // Returns null when no descendant of rootView carries this ID, including when rootView is
      // not a ViewGroup.
      TextView detailWhenDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDateEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenDateStart;
      TextView detailWhenDateStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDateStart == null) {
        break missingId;
      }

      id = R.id.detailWhenDateTo;
      TextView detailWhenDateTo = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDateTo == null) {
        break missingId;
      }

      id = R.id.detailWhenTimeEnd;
      TextView detailWhenTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenTimeEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenTimeStart;
      TextView detailWhenTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenTimeStart == null) {
        break missingId;
      }

      id = R.id.detailWhenWalkTimeEnd;
      TextView detailWhenWalkTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenWalkTimeEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenWalkTimeStart;
      TextView detailWhenWalkTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenWalkTimeStart == null) {
        break missingId;
      }

      id = R.id.whenOverNightGroup;
      // Last required view; only after it is found is the binding constructed with all eight
      // references.
      Group whenOverNightGroup = ViewBindings.findChildViewById(rootView, id);
      if (whenOverNightGroup == null) {
        break missingId;
      }

      return new ItemTaskDetailWhenOvernightBinding(rootView, detailWhenDateEnd, detailWhenDateStart,
          detailWhenDateTo, detailWhenTimeEnd, detailWhenTimeStart, detailWhenWalkTimeEnd,
          detailWhenWalkTimeStart, whenOverNightGroup);
    }
    // For example, if detailWhenDateTo is the first missing view, the lookups after it are skipped
    // and the message reports the full resource name of detailWhenDateTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
