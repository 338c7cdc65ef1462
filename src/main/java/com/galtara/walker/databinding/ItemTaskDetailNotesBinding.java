/*
 * Binds views that are inflated straight into a parent the caller supplies, so the binding's root
 * is that parent rather than a view of its own. inflate adds the layout's content to parent and
 * then calls bind on parent. bind finds two TextViews and a ConstraintLayout Group by id. There is
 * no overload without a parent, because the content needs a container to be added to.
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

public final class ItemTaskDetailNotesBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind, usually the parent from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView detailNotesParentText;

  @NonNull
  public final TextView detailNotesParentTitle;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so callers can
   * show or hide those views together through this field.
   */
  @NonNull
  public final Group feedDetailNotesGroup;

  private ItemTaskDetailNotesBinding(@NonNull View rootView,
      @NonNull TextView detailNotesParentText, @NonNull TextView detailNotesParentTitle,
      @NonNull Group feedDetailNotesGroup) {
    this.rootView = rootView;
    this.detailNotesParentText = detailNotesParentText;
    this.detailNotesParentTitle = detailNotesParentTitle;
    this.feedDetailNotesGroup = feedDetailNotesGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailNotesBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception below can name whichever view was
    // missing.
    int id;
    missingId: {
      // Lookup order decides which view is reported: if the text and the title are both missing,
      // R.id.detailNotesParentText is named.
      id = R.id.detailNotesParentText;
      TextView detailNotesParentText = ViewBindings.findChildViewById(rootView, id);
      if (detailNotesParentText == null) {
        break missingId;
      }

      id = R.id.detailNotesParentTitle;
      TextView detailNotesParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailNotesParentTitle == null) {
        break missingId;
      }

      id = R.id.feedDetailNotesGroup;
      Group feedDetailNotesGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailNotesGroup == null) {
        break missingId;
      }

      // The root is stored without a cast, so any View type is accepted as long as the three
      // children are found beneath it.
      return new ItemTaskDetailNotesBinding(rootView, detailNotesParentText,
          detailNotesParentTitle, feedDetailNotesGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTaskDetailNotesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the content is added into it and it becomes the root. A null
    // parent is reported here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null parent and returns parent, so
    // its result is ignored and parent itself is passed to bind.
    inflater.inflate(R.layout.item_task_detail_notes, parent);
    return bind(parent);
  }
}
