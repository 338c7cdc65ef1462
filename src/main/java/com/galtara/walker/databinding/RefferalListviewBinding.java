/*
 * Binds the refferal_listview screen. It combines a header area with an image and a title, a
 * contact search field with a hint, an indexed fast-scroll contact list and a send button. inflate
 * builds the tree and passes its root to bind, which resolves nine required children in field
 * order and reports the first absent one by resource name. The private constructor only stores the
 * results, so every public field of a returned instance is non-null.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.WagTextView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class RefferalListviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the fast-scroll recycler view from the indexing library, so the view under this id in
   * the layout must be that class or a subclass of it.
   */
  @NonNull
  public final IndexFastScrollRecyclerView contactListRecyclerView;

  /**
   * This is the androidx SearchView, not the platform one, and the layout's widget must match this
   * import for the typed lookup to succeed.
   */
  @NonNull
  public final SearchView contactSearchView;

  @NonNull
  public final LinearLayout headerBannerView;

  /**
   * Its type is FrameLayout, and the lookup casts to this type whatever the id or field says.
   */
  @NonNull
  public final FrameLayout headerLinearLayout;

  @NonNull
  public final ImageView planeImageView;

  @NonNull
  public final WagTextView referWalkerTitleTextView;

  @NonNull
  public final TextView searchHintTextView;

  @NonNull
  public final Button sendInvites;

  @NonNull
  public final LinearLayout walkerReferralLinearLayout;

  private RefferalListviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexFastScrollRecyclerView contactListRecyclerView,
      @NonNull SearchView contactSearchView, @NonNull LinearLayout headerBannerView,
      @NonNull FrameLayout headerLinearLayout, @NonNull ImageView planeImageView,
      @NonNull WagTextView referWalkerTitleTextView, @NonNull TextView searchHintTextView,
      @NonNull Button sendInvites, @NonNull LinearLayout walkerReferralLinearLayout) {
    this.rootView = rootView;
    this.contactListRecyclerView = contactListRecyclerView;
    this.contactSearchView = contactSearchView;
    this.headerBannerView = headerBannerView;
    this.headerLinearLayout = headerLinearLayout;
    this.planeImageView = planeImageView;
    this.referWalkerTitleTextView = referWalkerTitleTextView;
    this.searchHintTextView = searchHintTextView;
    this.sendInvites = sendInvites;
    this.walkerReferralLinearLayout = walkerReferralLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefferalListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefferalListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. The root is added separately so that bind
    // receives it, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.refferal_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefferalListviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Nine lookups run in declaration order and stop at the first null. For example, if the search
    // hint and send_invites views are both missing, id is R.id.searchHintTextView at the break,
    // and the send button is never looked up.
    missingId: {
      id = R.id.contactListRecyclerView;
      IndexFastScrollRecyclerView contactListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactListRecyclerView == null) {
        break missingId;
      }

      id = R.id.contactSearchView;
      SearchView contactSearchView = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchView == null) {
        break missingId;
      }

      id = R.id.headerBannerView;
      LinearLayout headerBannerView = ViewBindings.findChildViewById(rootView, id);
      if (headerBannerView == null) {
        break missingId;
      }

      id = R.id.headerLinearLayout;
      FrameLayout headerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLinearLayout == null) {
        break missingId;
      }

      id = R.id.planeImageView;
      ImageView planeImageView = ViewBindings.findChildViewById(rootView, id);
      if (planeImageView == null) {
        break missingId;
      }

      id = R.id.referWalkerTitleTextView;
      WagTextView referWalkerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (referWalkerTitleTextView == null) {
        break missingId;
      }

      id = R.id.searchHintTextView;
      TextView searchHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchHintTextView == null) {
        break missingId;
      }

      // This id uses an underscore spelling while the field is camel case; the field name does not
      // have to match the id.
      id = R.id.send_invites;
      Button sendInvites = ViewBindings.findChildViewById(rootView, id);
      if (sendInvites == null) {
        break missingId;
      }

      id = R.id.walkerReferralLinearLayout;
      LinearLayout walkerReferralLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkerReferralLinearLayout == null) {
        break missingId;
      }

      // The root cast comes only after every child is found, so a root that is not a
      // ConstraintLayout fails here rather than with a missing-view message.
      return new RefferalListviewBinding((ConstraintLayout) rootView, contactListRecyclerView,
          contactSearchView, headerBannerView, headerLinearLayout, planeImageView,
          referWalkerTitleTextView, searchHintTextView, sendInvites, walkerReferralLinearLayout);
    }
    // getResourceName yields the full package, type and entry name of the missing id, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
