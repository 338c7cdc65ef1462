/*
 * Binds the instant-pay earnings layout to typed references to its views. Both inflate overloads
 * inflate the layout resource, optionally add the root to a parent, and hand the root to bind.
 * bind looks up each of the 23 child views by resource id and passes them, with the root, to the
 * private constructor. Because bind returns only after every lookup has succeeded, every public
 * field of a returned instance is non-null and never changes afterwards. The first missing view
 * stops the lookups and raises a NullPointerException that names that view's resource id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.RecyclerViewEmptySupport;

public final class FragmentEarningInstantPayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept as the ConstraintLayout that bind casts the given view to;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoInstantPayAmountConfirmationMessage;

  @NonNull
  public final AppCompatTextView earningAvailablePayTextView;

  @NonNull
  public final AppCompatTextView earningEmptyListTextView;

  /**
   * A ConstraintLayout nested inside the root, found by id like the leaf views rather than being
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout earningGetPayLayout;

  @NonNull
  public final ImageView earningInstantAmountImageView;

  @NonNull
  public final AppCompatTextView earningInstantAmountTextView;

  @NonNull
  public final AppCompatTextView earningInstantAmountTitleTextView;

  @NonNull
  public final AppCompatButton earningInstantPayButton;

  @NonNull
  public final ImageButton earningInstantPaySettingsImageButton;

  @NonNull
  public final ImageView earningNextPaydateCalendarImageView;

  @NonNull
  public final AppCompatTextView earningNextPaydateDateTextView;

  @NonNull
  public final AppCompatTextView earningNextPaydateTitleTextView;

  @NonNull
  public final AppCompatButton earningPastPaymentsButton;

  @NonNull
  public final ProgressBar earningPaymentProgressBar;

  @NonNull
  public final RecyclerViewEmptySupport earningPaymentRecyclerView;

  @NonNull
  public final ImageView earningWeeklyAmountImageView;

  @NonNull
  public final AppCompatTextView earningWeeklyAmountTextView;

  @NonNull
  public final AppCompatTextView earningWeeklyAmountTitleTextView;

  /**
   * Also a nested ConstraintLayout; warningIcon, warningText and warningClose are looked up from
   * the root on their own, not through this view.
   */
  @NonNull
  public final ConstraintLayout stripeConnectErrorBanner;

  @NonNull
  public final TextView tapToLearnMore;

  @NonNull
  public final ImageView warningClose;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningText;

  /**
   * Private, so bind is the only way to get an instance. It only stores the references in the
   * order bind passes them, with no checks of its own, since bind has already rejected nulls.
   */
  private FragmentEarningInstantPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoInstantPayAmountConfirmationMessage,
      @NonNull AppCompatTextView earningAvailablePayTextView,
      @NonNull AppCompatTextView earningEmptyListTextView,
      @NonNull ConstraintLayout earningGetPayLayout,
      @NonNull ImageView earningInstantAmountImageView,
      @NonNull AppCompatTextView earningInstantAmountTextView,
      @NonNull AppCompatTextView earningInstantAmountTitleTextView,
      @NonNull AppCompatButton earningInstantPayButton,
      @NonNull ImageButton earningInstantPaySettingsImageButton,
      @NonNull ImageView earningNextPaydateCalendarImageView,
      @NonNull AppCompatTextView earningNextPaydateDateTextView,
      @NonNull AppCompatTextView earningNextPaydateTitleTextView,
      @NonNull AppCompatButton earningPastPaymentsButton,
      @NonNull ProgressBar earningPaymentProgressBar,
      @NonNull RecyclerViewEmptySupport earningPaymentRecyclerView,
      @NonNull ImageView earningWeeklyAmountImageView,
      @NonNull AppCompatTextView earningWeeklyAmountTextView,
      @NonNull AppCompatTextView earningWeeklyAmountTitleTextView,
      @NonNull ConstraintLayout stripeConnectErrorBanner,
      @NonNull TextView tapToLearnMore, @NonNull ImageView warningClose,
      @NonNull ImageView warningIcon, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.autoInstantPayAmountConfirmationMessage = autoInstantPayAmountConfirmationMessage;
    this.earningAvailablePayTextView = earningAvailablePayTextView;
    this.earningEmptyListTextView = earningEmptyListTextView;
    this.earningGetPayLayout = earningGetPayLayout;
    this.earningInstantAmountImageView = earningInstantAmountImageView;
    this.earningInstantAmountTextView = earningInstantAmountTextView;
    this.earningInstantAmountTitleTextView = earningInstantAmountTitleTextView;
    this.earningInstantPayButton = earningInstantPayButton;
    this.earningInstantPaySettingsImageButton = earningInstantPaySettingsImageButton;
    this.earningNextPaydateCalendarImageView = earningNextPaydateCalendarImageView;
    this.earningNextPaydateDateTextView = earningNextPaydateDateTextView;
    this.earningNextPaydateTitleTextView = earningNextPaydateTitleTextView;
    this.earningPastPaymentsButton = earningPastPaymentsButton;
    this.earningPaymentProgressBar = earningPaymentProgressBar;
    this.earningPaymentRecyclerView = earningPaymentRecyclerView;
    this.earningWeeklyAmountImageView = earningWeeklyAmountImageView;
    this.earningWeeklyAmountTextView = earningWeeklyAmountTextView;
    this.earningWeeklyAmountTitleTextView = earningWeeklyAmountTitleTextView;
    this.stripeConnectErrorBanner = stripeConnectErrorBanner;
    this.tapToLearnMore = tapToLearnMore;
    this.warningClose = warningClose;
    this.warningIcon = warningIcon;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningInstantPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningInstantPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false, so the inflater uses parent only to build the root's
    // LayoutParams and returns the layout root itself; inflating with true would return parent
    // instead, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_earning_instant_pay, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation and before binding, so if bind then throws, the
      // root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningInstantPayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the labeled block is left by a break it
    // still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it. The block
    // can otherwise end only through its return, so reaching the error code means some view was
    // missing.
    missingId: {
      id = R.id.autoInstantPayAmountConfirmationMessage;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing has the id. Its generic result is cast to the
      // local's type, so a view of another class throws ClassCastException here instead of
      // yielding null.
      TextView autoInstantPayAmountConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (autoInstantPayAmountConfirmationMessage == null) {
        break missingId;
      }

      id = R.id.earningAvailablePayTextView;
      AppCompatTextView earningAvailablePayTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningAvailablePayTextView == null) {
        break missingId;
      }

      id = R.id.earningEmptyListTextView;
      AppCompatTextView earningEmptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningEmptyListTextView == null) {
        break missingId;
      }

      id = R.id.earningGetPayLayout;
      ConstraintLayout earningGetPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (earningGetPayLayout == null) {
        break missingId;
      }

      id = R.id.earningInstantAmountImageView;
      ImageView earningInstantAmountImageView = ViewBindings.findChildViewById(rootView, id);
      if (earningInstantAmountImageView == null) {
        break missingId;
      }

      id = R.id.earningInstantAmountTextView;
      AppCompatTextView earningInstantAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningInstantAmountTextView == null) {
        break missingId;
      }

      id = R.id.earningInstantAmountTitleTextView;
      AppCompatTextView earningInstantAmountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningInstantAmountTitleTextView == null) {
        break missingId;
      }

      id = R.id.earningInstantPayButton;
      AppCompatButton earningInstantPayButton = ViewBindings.findChildViewById(rootView, id);
      if (earningInstantPayButton == null) {
        break missingId;
      }

      id = R.id.earningInstantPaySettingsImageButton;
      ImageButton earningInstantPaySettingsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (earningInstantPaySettingsImageButton == null) {
        break missingId;
      }

      id = R.id.earningNextPaydateCalendarImageView;
      ImageView earningNextPaydateCalendarImageView = ViewBindings.findChildViewById(rootView, id);
      if (earningNextPaydateCalendarImageView == null) {
        break missingId;
      }

      id = R.id.earningNextPaydateDateTextView;
      AppCompatTextView earningNextPaydateDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningNextPaydateDateTextView == null) {
        break missingId;
      }

      id = R.id.earningNextPaydateTitleTextView;
      AppCompatTextView earningNextPaydateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningNextPaydateTitleTextView == null) {
        break missingId;
      }

      id = R.id.earningPastPaymentsButton;
      AppCompatButton earningPastPaymentsButton = ViewBindings.findChildViewById(rootView, id);
      if (earningPastPaymentsButton == null) {
        break missingId;
      }

      id = R.id.earningPaymentProgressBar;
      ProgressBar earningPaymentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (earningPaymentProgressBar == null) {
        break missingId;
      }

      id = R.id.earningPaymentRecyclerView;
      RecyclerViewEmptySupport earningPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (earningPaymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.earningWeeklyAmountImageView;
      ImageView earningWeeklyAmountImageView = ViewBindings.findChildViewById(rootView, id);
      if (earningWeeklyAmountImageView == null) {
        break missingId;
      }

      id = R.id.earningWeeklyAmountTextView;
      AppCompatTextView earningWeeklyAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningWeeklyAmountTextView == null) {
        break missingId;
      }

      id = R.id.earningWeeklyAmountTitleTextView;
      AppCompatTextView earningWeeklyAmountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningWeeklyAmountTitleTextView == null) {
        break missingId;
      }

      id = R.id.stripeConnectErrorBanner;
      ConstraintLayout stripeConnectErrorBanner = ViewBindings.findChildViewById(rootView, id);
      if (stripeConnectErrorBanner == null) {
        break missingId;
      }

      id = R.id.tapToLearnMore;
      TextView tapToLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tapToLearnMore == null) {
        break missingId;
      }

      id = R.id.warningClose;
      ImageView warningClose = ViewBindings.findChildViewById(rootView, id);
      if (warningClose == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentEarningInstantPayBinding((ConstraintLayout) rootView,
          autoInstantPayAmountConfirmationMessage, earningAvailablePayTextView,
          earningEmptyListTextView, earningGetPayLayout, earningInstantAmountImageView,
          earningInstantAmountTextView, earningInstantAmountTitleTextView, earningInstantPayButton,
          earningInstantPaySettingsImageButton, earningNextPaydateCalendarImageView,
          earningNextPaydateDateTextView, earningNextPaydateTitleTextView, earningPastPaymentsButton,
          earningPaymentProgressBar, earningPaymentRecyclerView, earningWeeklyAmountImageView,
          earningWeeklyAmountTextView, earningWeeklyAmountTitleTextView, stripeConnectErrorBanner,
          tapToLearnMore, warningClose, warningIcon, warningText);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into package:type/entry
    // form, so a missing warningText gives a message ending in id/warningText.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the @NonNull promise on bind and on both
    // inflate overloads that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
