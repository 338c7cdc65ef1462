/*
 * Holds typed references to the views of the item_inbox_list layout, so callers reach them without
 * their own id lookups. A caller either inflates the layout through one of the two inflate methods
 * or hands an existing view to bind. Both paths end in bind, which finds eight required child
 * views in a fixed order and then calls the private constructor. The root must be a
 * CoordinatorLayout, and every field is set once and never reassigned.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemInboxListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout
   * rather than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView inboxItemDogCount;

  @NonNull
  public final FrameLayout requestItem;

  @NonNull
  public final ImageView serviceRequestAvatar;

  @NonNull
  public final TextView serviceRequestDogName;

  @NonNull
  public final TextView serviceRequestExpireTime;

  @NonNull
  public final TextView serviceRequestExpiresLabel;

  @NonNull
  public final TextView serviceRequestTime;

  @NonNull
  public final TextView serviceRequestType;

  /**
   * Private so that every instance comes out of bind, which has already checked that none of these
   * views is null.
   */
  private ItemInboxListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView inboxItemDogCount, @NonNull FrameLayout requestItem,
      @NonNull ImageView serviceRequestAvatar, @NonNull TextView serviceRequestDogName,
      @NonNull TextView serviceRequestExpireTime, @NonNull TextView serviceRequestExpiresLabel,
      @NonNull TextView serviceRequestTime, @NonNull TextView serviceRequestType) {
    this.rootView = rootView;
    this.inboxItemDogCount = inboxItemDogCount;
    this.requestItem = requestItem;
    this.serviceRequestAvatar = serviceRequestAvatar;
    this.serviceRequestDogName = serviceRequestDogName;
    this.serviceRequestExpireTime = serviceRequestExpireTime;
    this.serviceRequestExpiresLabel = serviceRequestExpiresLabel;
    this.serviceRequestTime = serviceRequestTime;
    this.serviceRequestType = serviceRequestType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attachToParent is true. The parent, when given, only
    // supplies layout params, and the branch below adds the view by hand. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_inbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.inboxItemDogCount;
      // A null result leaves the labeled block at once and skips every later lookup.
      TextView inboxItemDogCount = ViewBindings.findChildViewById(rootView, id);
      if (inboxItemDogCount == null) {
        break missingId;
      }

      id = R.id.requestItem;
      FrameLayout requestItem = ViewBindings.findChildViewById(rootView, id);
      if (requestItem == null) {
        break missingId;
      }

      id = R.id.serviceRequestAvatar;
      ImageView serviceRequestAvatar = ViewBindings.findChildViewById(rootView, id);
      if (serviceRequestAvatar == null) {
        break missingId;
      }

      id = R.id.serviceRequestDogName;
      TextView serviceRequestDogName = ViewBindings.findChildViewById(rootView, id);
      if (serviceRequestDogName == null) {
        break missingId;
      }

      id = R.id.serviceRequestExpireTime;
      TextView serviceRequestExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceRequestExpireTime == null) {
        break missingId;
      }

      id = R.id.serviceRequestExpiresLabel;
      TextView serviceRequestExpiresLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceRequestExpiresLabel == null) {
        break missingId;
      }

      id = R.id.serviceRequestTime;
      TextView serviceRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceRequestTime == null) {
        break missingId;
      }

      id = R.id.serviceRequestType;
      TextView serviceRequestType = ViewBindings.findChildViewById(rootView, id);
      if (serviceRequestType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a
      // CoordinatorLayout, for example a child view instead of the layout root.
      return new ItemInboxListBinding((CoordinatorLayout) rootView, inboxItemDogCount, requestItem,
          serviceRequestAvatar, serviceRequestDogName, serviceRequestExpireTime,
          serviceRequestExpiresLabel, serviceRequestTime, serviceRequestType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // requestItem gives a message ending in id/requestItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
