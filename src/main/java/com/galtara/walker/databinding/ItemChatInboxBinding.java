/*
 * Binds one chat inbox row: a ConstraintLayout root holding avatar images, name, date, last
 * message, unread bubble, walk date and walk description text views, plus a divider and
 * containers. The inflate overloads produce the tree from the layout resource and pass it to bind.
 * bind resolves eleven children by id and takes the root itself as dialogRootLayout. The first
 * missing child aborts with a NullPointerException naming its id, and otherwise every reference is
 * fixed at construction.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.utils.ShapeImageView;
import com.galtara.walker.R;
import com.galtara.walker.util.CircleImageView;

public final class ItemChatInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare a CircleImageView, or a subclass, under this id, or bind throws a
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final CircleImageView dialogAvatar;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final TextView dialogDate;

  /**
   * Typed as plain View, so any view class under this id is accepted, and only View methods are
   * available through this field.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final FrameLayout dialogDividerContainer;

  @NonNull
  public final TextView dialogLastMessage;

  /**
   * Unlike dialogAvatar, this is the ShapeImageView class from the chatkit utils package, so the
   * two avatars cannot be swapped in the layout without changing these types.
   */
  @NonNull
  public final ShapeImageView dialogLastMessageUserAvatar;

  @NonNull
  public final TextView dialogName;

  /**
   * The same object as rootView, because bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout dialogRootLayout;

  @NonNull
  public final TextView dialogUnreadBubble;

  @NonNull
  public final TextView dialogWalkDate;

  @NonNull
  public final TextView dialogWalkDesc;

  private ItemChatInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView dialogAvatar, @NonNull RelativeLayout dialogContainer,
      @NonNull TextView dialogDate, @NonNull View dialogDivider,
      @NonNull FrameLayout dialogDividerContainer, @NonNull TextView dialogLastMessage,
      @NonNull ShapeImageView dialogLastMessageUserAvatar, @NonNull TextView dialogName,
      @NonNull ConstraintLayout dialogRootLayout, @NonNull TextView dialogUnreadBubble,
      @NonNull TextView dialogWalkDate, @NonNull TextView dialogWalkDesc) {
    this.rootView = rootView;
    this.dialogAvatar = dialogAvatar;
    this.dialogContainer = dialogContainer;
    this.dialogDate = dialogDate;
    this.dialogDivider = dialogDivider;
    this.dialogDividerContainer = dialogDividerContainer;
    this.dialogLastMessage = dialogLastMessage;
    this.dialogLastMessageUserAvatar = dialogLastMessageUserAvatar;
    this.dialogName = dialogName;
    this.dialogRootLayout = dialogRootLayout;
    this.dialogUnreadBubble = dialogUnreadBubble;
    this.dialogWalkDate = dialogWalkDate;
    this.dialogWalkDesc = dialogWalkDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent while still
    // returning the row root, not the parent, for bind.
    View root = inflater.inflate(R.layout.item_chat_inbox, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatInboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order, so when several views are missing, the one reported is the
      // earliest here, starting with dialogAvatar.
      id = R.id.dialogAvatar;
      CircleImageView dialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatar == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      RelativeLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialogDate;
      TextView dialogDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogDate == null) {
        break missingId;
      }

      id = R.id.dialogDivider;
      // Any view class under this id passes, so this check fails only when the id is absent
      // altogether.
      View dialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialogDividerContainer;
      FrameLayout dialogDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDividerContainer == null) {
        break missingId;
      }

      id = R.id.dialogLastMessage;
      TextView dialogLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogLastMessage == null) {
        break missingId;
      }

      id = R.id.dialogLastMessageUserAvatar;
      ShapeImageView dialogLastMessageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogLastMessageUserAvatar == null) {
        break missingId;
      }

      id = R.id.dialogName;
      TextView dialogName = ViewBindings.findChildViewById(rootView, id);
      if (dialogName == null) {
        break missingId;
      }

      // The root is cast only after eight lookups succeed. A root that is not a ConstraintLayout
      // but contains those eight views throws a ClassCastException here, not the missing-view
      // error.
      ConstraintLayout dialogRootLayout = (ConstraintLayout) rootView;

      id = R.id.dialogUnreadBubble;
      TextView dialogUnreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnreadBubble == null) {
        break missingId;
      }

      id = R.id.dialogWalkDate;
      TextView dialogWalkDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogWalkDate == null) {
        break missingId;
      }

      id = R.id.dialogWalkDesc;
      TextView dialogWalkDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogWalkDesc == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through dialogRootLayout, as a field, so the two
      // refer to one view.
      return new ItemChatInboxBinding((ConstraintLayout) rootView, dialogAvatar, dialogContainer,
          dialogDate, dialogDivider, dialogDividerContainer, dialogLastMessage,
          dialogLastMessageUserAvatar, dialogName, dialogRootLayout, dialogUnreadBubble,
          dialogWalkDate, dialogWalkDesc);
    }
    // Example: if every view up to dialogName exists but dialogUnreadBubble is absent, id holds
    // R.id.dialogUnreadBubble at the break. The exception message then reads "Missing required
    // view with ID: " followed by package:id/dialogUnreadBubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
