/*
 * Binds the direct booking screen layout: a ConstraintLayout root with an image, bonus and
 * description texts, a scroll view, an invites button and an included toolbar. bind finds the
 * plain views by id, then hands the toolbar's root view to that layout's own binding class, so the
 * toolbar field is a nested binding rather than a view. As with the other views, a missing toolbar
 * id stops binding and is reported by resource name.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * A view binding for the layout called fragment_direct_booking.
 */
public final class FragmentDirectBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artMoneyImageView;

  @NonNull
  public final TextView bonusTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final Button textInvitesButton;

  /**
   * A nested binding rather than a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private FragmentDirectBookingBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView artMoneyImageView, @NonNull TextView bonusTextView,
                                       @NonNull TextView descriptionTextView, @NonNull ScrollView mainScrollView,
                                       @NonNull Button textInvitesButton, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.artMoneyImageView = artMoneyImageView;
    this.bonusTextView = bonusTextView;
    this.descriptionTextView = descriptionTextView;
    this.mainScrollView = mainScrollView;
    this.textInvitesButton = textInvitesButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time; when attachToParent is true, the root is added to
    // parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_direct_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectBookingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.artMoneyImageView;
      ImageView artMoneyImageView = ViewBindings.findChildViewById(rootView, id);
      if (artMoneyImageView == null) {
        break missingId;
      }

      id = R.id.bonusTextView;
      TextView bonusTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.textInvitesButton;
      Button textInvitesButton = ViewBindings.findChildViewById(rootView, id);
      if (textInvitesButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as a plain View because only its presence is checked here; its inner views are found
      // by the nested bind call below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found; any failure inside the nested bind leaves
      // through this call instead of through the missingId path below.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The toolbar argument is the nested binding, not the raw view found above.
      return new FragmentDirectBookingBinding((ConstraintLayout) rootView, artMoneyImageView,
          bonusTextView, descriptionTextView, mainScrollView, textInvitesButton, binding_toolbar);
    }
    // id here is one of the six checked ids, and is R.id.toolbar when the included layout's root
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
