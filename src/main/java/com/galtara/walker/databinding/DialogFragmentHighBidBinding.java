/*
 * Binds the dialog_fragment_high_bid layout: one AppCompatButton, one ImageView and two
 * AppCompatTextView children under a RelativeLayout root. The inflate overloads feed the inflated
 * root into bind. bind resolves the four children in a fixed order and reports the first one that
 * cannot be found. A successful bind yields an object whose final fields and getRoot always refer
 * to that same view tree.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentHighBidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton adjustBidButton;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final AppCompatTextView headerMessage;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public static DialogFragmentHighBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHighBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which is what bind needs
    // to cast and search.
    View root = inflater.inflate(R.layout.dialog_fragment_high_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogFragmentHighBidBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton adjustBidButton, @NonNull ImageView headerImageView,
      @NonNull AppCompatTextView headerMessage, @NonNull AppCompatTextView headerTitle) {
    this.rootView = rootView;
    this.adjustBidButton = adjustBidButton;
    this.headerImageView = headerImageView;
    this.headerMessage = headerMessage;
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static DialogFragmentHighBidBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each break leaves id pointing at the view that was not found, so the code after the block
    // can name it.
    missingId: {
      id = R.id.adjust_bid_button;
      AppCompatButton adjustBidButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustBidButton == null) {
        break missingId;
      }

      // This ID is spelled headerImageView in the layout, unlike the underscored IDs around it. A
      // rename on either side makes this lookup fail at bind time.
      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.header_message;
      AppCompatTextView headerMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerMessage == null) {
        break missingId;
      }

      id = R.id.header_title;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The unchecked cast requires the
      // root to be a RelativeLayout.
      return new DialogFragmentHighBidBinding((RelativeLayout) rootView, adjustBidButton,
          headerImageView, headerMessage, headerTitle);
    }
    // For example, if header_message were missing after the first two lookups succeeded, id would
    // be R.id.header_message. The thrown message would then end with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
