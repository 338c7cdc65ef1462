/*
 * Wraps a checklist row made of a RelativeLayout root and two text views, one for the item's
 * number and one for its text. The inflate overloads create the view tree and pass its root to
 * bind. bind finds both text views by ID and fails with the name of the first one it cannot find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemPreWalkChecklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemNumberTextview;

  @NonNull
  public final TextView itemTextview;

  private ItemPreWalkChecklistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemNumberTextview, @NonNull TextView itemTextview) {
    this.rootView = rootView;
    this.itemNumberTextview = itemNumberTextview;
    this.itemTextview = itemTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreWalkChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreWalkChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching waits for the flag check below.
    View root = inflater.inflate(R.layout.item_pre_walk_checklist, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreWalkChecklistBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, number view first. If both views are missing, the error
    // therefore names item_number_textview.
    missingId: {
      id = R.id.item_number_textview;
      TextView itemNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemNumberTextview == null) {
        break missingId;
      }

      id = R.id.item_textview;
      TextView itemTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemTextview == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout must have a RelativeLayout at its top, or
      // this throws ClassCastException.
      return new ItemPreWalkChecklistBinding((RelativeLayout) rootView, itemNumberTextview,
          itemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
