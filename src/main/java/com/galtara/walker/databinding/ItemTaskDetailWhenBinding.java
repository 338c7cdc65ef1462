/*
 * Binds item_task_detail_when by inflating its views directly into a caller-supplied container
 * instead of creating a standalone view. The container itself then serves as root, and bind
 * searches beneath it for the duration text and the main text by ID. If either is absent, binding
 * stops with a NullPointerException naming the missing ID. inflate must be given a non-null
 * parent, while bind can also be called on any view already holding these children.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemTaskDetailWhenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView detailWhenDurationText;

  @NonNull
  public final TextView detailWhenText;

  private ItemTaskDetailWhenBinding(@NonNull View rootView,
      @NonNull AppCompatTextView detailWhenDurationText, @NonNull TextView detailWhenText) {
    this.rootView = rootView;
    this.detailWhenDurationText = detailWhenDurationText;
    this.detailWhenText = detailWhenText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailWhenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind then
    // searches parent rather than a returned child.
    inflater.inflate(R.layout.item_task_detail_when, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTaskDetailWhenBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so after a break it names the first
    // missing view; lookups run in field order and stop at the first failure.
    missingId: {
      id = R.id.detailWhenDurationText;
      AppCompatTextView detailWhenDurationText = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDurationText == null) {
        break missingId;
      }

      id = R.id.detailWhenText;
      TextView detailWhenText = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenText == null) {
        break missingId;
      }

      return new ItemTaskDetailWhenBinding(rootView, detailWhenDurationText, detailWhenText);
    }
    // getResourceName yields the full resource name, so if only detailWhenText is absent the
    // message ends with the package name followed by ":id/detailWhenText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
