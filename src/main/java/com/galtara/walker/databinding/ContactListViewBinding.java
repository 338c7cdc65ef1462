/*
 * Gives typed access to the views of the contact_list_view layout, so callers do not have to look
 * each child up by ID. An instance can only come from inflate or bind, because the constructor is
 * private. inflate builds the view tree from the layout and hands its root to bind. bind finds
 * each required child by ID in a fixed order and passes them all to the constructor. If any child
 * is absent, bind throws a NullPointerException naming it, so every public field of a returned
 * instance is set.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ContactListViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; referralContactList holds this same object, because bind casts the
   * root for both instead of looking up a separate child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMarkImageView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactStatus;

  @NonNull
  public final ConstraintLayout referralContactList;

  @NonNull
  public final Button textInvites;

  private ContactListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkMarkImageView, @NonNull TextView contactName,
      @NonNull TextView contactStatus, @NonNull ConstraintLayout referralContactList,
      @NonNull Button textInvites) {
    this.rootView = rootView;
    this.checkMarkImageView = checkMarkImageView;
    this.contactName = contactName;
    this.contactStatus = contactStatus;
    this.referralContactList = referralContactList;
    this.textInvites = textInvites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, and calls addView on parent, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.contact_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.checkMarkImageView;
      ImageView checkMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkImageView == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactStatus;
      TextView contactStatus = ViewBindings.findChildViewById(rootView, id);
      if (contactStatus == null) {
        break missingId;
      }

      // The root itself is used rather than a child lookup, so this cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout referralContactList = (ConstraintLayout) rootView;

      id = R.id.textInvites;
      Button textInvites = ViewBindings.findChildViewById(rootView, id);
      if (textInvites == null) {
        break missingId;
      }

      return new ContactListViewBinding((ConstraintLayout) rootView, checkMarkImageView, contactName,
          contactStatus, referralContactList, textInvites);
    }
    // Reached only through a break, with id holding the first ID that failed; for example, if
    // contactName and textInvites are both absent, only contactName is reported, because the
    // contactName check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
