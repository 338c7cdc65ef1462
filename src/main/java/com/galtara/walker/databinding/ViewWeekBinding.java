/*
 * Binds the view_week layout, a LinearLayout root holding seven required TextViews, week_0 to
 * week_6. bind looks them up in ascending order and throws on the first one absent. The root is
 * then also exposed as weekContainer. Because every field is final and checked, code using the
 * binding can use the seven cells without null checks.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ViewWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView week0;

  @NonNull
  public final TextView week1;

  @NonNull
  public final TextView week2;

  @NonNull
  public final TextView week3;

  @NonNull
  public final TextView week4;

  @NonNull
  public final TextView week5;

  @NonNull
  public final TextView week6;

  /**
   * Same object as rootView; the container is the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout weekContainer;

  private ViewWeekBinding(@NonNull LinearLayout rootView, @NonNull TextView week0,
      @NonNull TextView week1, @NonNull TextView week2, @NonNull TextView week3,
      @NonNull TextView week4, @NonNull TextView week5, @NonNull TextView week6,
      @NonNull LinearLayout weekContainer) {
    this.rootView = rootView;
    this.week0 = week0;
    this.week1 = week1;
    this.week2 = week2;
    this.week3 = week3;
    this.week4 = week4;
    this.week5 = week5;
    this.week6 = week6;
    this.weekContainer = weekContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the root is not added before bind checks it. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeekBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from week_0 through week_6. If, say, week_3 and week_5 were both absent, id
    // would hold week_3 when the break leaves the block.
    missingId: {
      id = R.id.week_0;
      TextView week0 = ViewBindings.findChildViewById(rootView, id);
      if (week0 == null) {
        break missingId;
      }

      id = R.id.week_1;
      TextView week1 = ViewBindings.findChildViewById(rootView, id);
      if (week1 == null) {
        break missingId;
      }

      id = R.id.week_2;
      TextView week2 = ViewBindings.findChildViewById(rootView, id);
      if (week2 == null) {
        break missingId;
      }

      id = R.id.week_3;
      TextView week3 = ViewBindings.findChildViewById(rootView, id);
      if (week3 == null) {
        break missingId;
      }

      id = R.id.week_4;
      TextView week4 = ViewBindings.findChildViewById(rootView, id);
      if (week4 == null) {
        break missingId;
      }

      id = R.id.week_5;
      TextView week5 = ViewBindings.findChildViewById(rootView, id);
      if (week5 == null) {
        break missingId;
      }

      id = R.id.week_6;
      TextView week6 = ViewBindings.findChildViewById(rootView, id);
      if (week6 == null) {
        break missingId;
      }

      // The cast happens only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      LinearLayout weekContainer = (LinearLayout) rootView;

      // rootView and weekContainer receive the same cast view.
      return new ViewWeekBinding((LinearLayout) rootView, week0, week1, week2, week3, week4, week5,
          week6, weekContainer);
    }
    // The message carries the full resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
