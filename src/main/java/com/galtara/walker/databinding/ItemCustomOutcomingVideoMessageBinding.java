/*
 * Binds the outgoing video message row layout, holding its RelativeLayout root, rounded image,
 * image overlay and message time label as final fields. The one-argument inflate delegates with no
 * parent, and the three-argument inflate inflates and optionally attaches. Both hand the new view
 * to bind, which can also be called directly on an existing view.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.utils.RoundedImageView;
import com.galtara.walker.R;

public final class ItemCustomOutcomingVideoMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView imageOverlay;

  @NonNull
  public final TextView messageTime;

  private ItemCustomOutcomingVideoMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView imageOverlay,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingVideoMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingVideoMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps the parent's layout params on the root without
    // attaching it; the explicit addView afterwards does the attach, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_custom_outcoming_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingVideoMessageBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order and stop at the first absent view; because id is set
    // before each lookup, the exception below names that view's resource rather than giving a
    // generic failure.
    missingId: {
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageOverlay;
      ImageView imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, even when
      // all three children were found.
      return new ItemCustomOutcomingVideoMessageBinding((RelativeLayout) rootView, image,
          imageOverlay, messageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
