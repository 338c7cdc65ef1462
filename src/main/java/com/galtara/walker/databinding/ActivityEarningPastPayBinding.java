/*
 * Binds the views of the activity_earning_past_pay layout to typed, non-null fields, with a
 * ConstraintLayout as the root. inflate builds the view tree and passes its root to bind. bind
 * resolves twenty-one children by id, in alphabetical order of field name, and stops at the first
 * missing one. Two of these children are includes, and each is wrapped in its own binding: the
 * toolbar in WagToolbarBinding and the progress include in CommonUserUnblockProgressbarBinding.
 * Layout helpers such as the guideline, barriers and group are bound like ordinary views, so each
 * must also carry its id in the layout.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityEarningPastPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accessTaxDocumentsButton;

  @NonNull
  public final TextView completePaymentThisYearAmountTextView;

  @NonNull
  public final TextView completePaymentThisYearTextView;

  @NonNull
  public final TextView completedPaymentByYearTextView;

  @NonNull
  public final AppCompatTextView earningPastPayDesc;

  @NonNull
  public final RecyclerView earningPastPayRecyclerView;

  @NonNull
  public final AppCompatTextView earningPastPayTitleTextView;

  @NonNull
  public final TextView emptyPastPaymentTextView;

  /**
   * A Guideline is a view in the hierarchy, so a layout without this id fails bind just as a
   * missing text view would.
   */
  @NonNull
  public final Guideline guideline50PercentageVertical;

  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final TextView noteInfoTextView;

  /**
   * Barriers, like guidelines, are required here. Removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier pastPayByYearBarrier;

  /**
   * A ConstraintLayout Group refers to other views by id, and this field gives code access to the
   * group object itself.
   */
  @NonNull
  public final Group pastPayByYearControllerGroup;

  /**
   * Typed as a plain View because only its id is checked, not any widget class.
   */
  @NonNull
  public final View paymentDivider;

  /**
   * Holds the binding produced from the included progress layout's root, not that root view
   * directly.
   */
  @NonNull
  public final CommonUserUnblockProgressbarBinding progressBarConstraintLayoutInclude;

  @NonNull
  public final Barrier support1099ContainerBarrier;

  @NonNull
  public final LinearLayout support1099InfoContainerLinearLayout;

  /**
   * Uses the same id name, toolbar, as other layouts, but the lookup searches only under this
   * binding's own root, so it resolves to this layout's toolbar include.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  @NonNull
  public final TextView totalPaymentAmountTextView;

  @NonNull
  public final TextView totalPaymentTextView;

  @NonNull
  public final TextView yearlyPaymentHistoryTextView;

  /**
   * Twenty-two parameters, many of them TextView, must line up in order with the call in bind. The
   * compiler cannot catch two same-typed arguments that are swapped.
   */
  private ActivityEarningPastPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accessTaxDocumentsButton,
      @NonNull TextView completePaymentThisYearAmountTextView,
      @NonNull TextView completePaymentThisYearTextView,
      @NonNull TextView completedPaymentByYearTextView,
      @NonNull AppCompatTextView earningPastPayDesc,
      @NonNull RecyclerView earningPastPayRecyclerView,
      @NonNull AppCompatTextView earningPastPayTitleTextView,
      @NonNull TextView emptyPastPaymentTextView, @NonNull Guideline guideline50PercentageVertical,
      @NonNull NestedScrollView mainScrollView, @NonNull TextView noteInfoTextView,
      @NonNull Barrier pastPayByYearBarrier, @NonNull Group pastPayByYearControllerGroup,
      @NonNull View paymentDivider,
      @NonNull CommonUserUnblockProgressbarBinding progressBarConstraintLayoutInclude,
      @NonNull Barrier support1099ContainerBarrier,
      @NonNull LinearLayout support1099InfoContainerLinearLayout, @NonNull WagToolbarBinding toolbar,
      @NonNull TextView totalPaymentAmountTextView, @NonNull TextView totalPaymentTextView,
      @NonNull TextView yearlyPaymentHistoryTextView) {
    this.rootView = rootView;
    this.accessTaxDocumentsButton = accessTaxDocumentsButton;
    this.completePaymentThisYearAmountTextView = completePaymentThisYearAmountTextView;
    this.completePaymentThisYearTextView = completePaymentThisYearTextView;
    this.completedPaymentByYearTextView = completedPaymentByYearTextView;
    this.earningPastPayDesc = earningPastPayDesc;
    this.earningPastPayRecyclerView = earningPastPayRecyclerView;
    this.earningPastPayTitleTextView = earningPastPayTitleTextView;
    this.emptyPastPaymentTextView = emptyPastPaymentTextView;
    this.guideline50PercentageVertical = guideline50PercentageVertical;
    this.mainScrollView = mainScrollView;
    this.noteInfoTextView = noteInfoTextView;
    this.pastPayByYearBarrier = pastPayByYearBarrier;
    this.pastPayByYearControllerGroup = pastPayByYearControllerGroup;
    this.paymentDivider = paymentDivider;
    this.progressBarConstraintLayoutInclude = progressBarConstraintLayoutInclude;
    this.support1099ContainerBarrier = support1099ContainerBarrier;
    this.support1099InfoContainerLinearLayout = support1099InfoContainerLinearLayout;
    this.toolbar = toolbar;
    this.totalPaymentAmountTextView = totalPaymentAmountTextView;
    this.totalPaymentTextView = totalPaymentTextView;
    this.yearlyPaymentHistoryTextView = yearlyPaymentHistoryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningPastPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningPastPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not the parent, is returned. A non-null
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_earning_past_pay, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarningPastPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null from any lookup exits this labeled block through break, skipping the constructor call
    // and reaching the throw below. Only the first missing view is reported. If
    // emptyPastPaymentTextView and yearlyPaymentHistoryTextView are both absent, id is
    // R.id.emptyPastPaymentTextView when the block exits, because it is looked up first.
    missingId: {
      id = R.id.accessTaxDocumentsButton;
      Button accessTaxDocumentsButton = ViewBindings.findChildViewById(rootView, id);
      if (accessTaxDocumentsButton == null) {
        break missingId;
      }

      id = R.id.completePaymentThisYearAmountTextView;
      TextView completePaymentThisYearAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (completePaymentThisYearAmountTextView == null) {
        break missingId;
      }

      id = R.id.completePaymentThisYearTextView;
      TextView completePaymentThisYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (completePaymentThisYearTextView == null) {
        break missingId;
      }

      id = R.id.completedPaymentByYearTextView;
      TextView completedPaymentByYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (completedPaymentByYearTextView == null) {
        break missingId;
      }

      id = R.id.earningPastPayDesc;
      // AppCompatTextView is a TextView subclass. The generic lookup returns whatever view has
      // this id, typed to the variable, so a plain TextView in the layout would fail with a
      // ClassCastException rather than the missing-view exception.
      AppCompatTextView earningPastPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (earningPastPayDesc == null) {
        break missingId;
      }

      id = R.id.earningPastPayRecyclerView;
      RecyclerView earningPastPayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (earningPastPayRecyclerView == null) {
        break missingId;
      }

      id = R.id.earningPastPayTitleTextView;
      AppCompatTextView earningPastPayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningPastPayTitleTextView == null) {
        break missingId;
      }

      id = R.id.emptyPastPaymentTextView;
      TextView emptyPastPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPastPaymentTextView == null) {
        break missingId;
      }

      id = R.id.guideline50PercentageVertical;
      Guideline guideline50PercentageVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline50PercentageVertical == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.noteInfoTextView;
      TextView noteInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteInfoTextView == null) {
        break missingId;
      }

      id = R.id.pastPayByYearBarrier;
      Barrier pastPayByYearBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pastPayByYearBarrier == null) {
        break missingId;
      }

      id = R.id.pastPayByYearControllerGroup;
      Group pastPayByYearControllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (pastPayByYearControllerGroup == null) {
        break missingId;
      }

      id = R.id.paymentDivider;
      View paymentDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDivider == null) {
        break missingId;
      }

      id = R.id.progressBarConstraintLayoutInclude;
      // The include's root is checked for null first. Only then is it passed on to be bound as a
      // nested layout.
      View progressBarConstraintLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (progressBarConstraintLayoutInclude == null) {
        break missingId;
      }
      // Any missing view inside the included progress layout is detected by
      // CommonUserUnblockProgressbarBinding.bind, not by the id bookkeeping in this method.
      CommonUserUnblockProgressbarBinding binding_progressBarConstraintLayoutInclude = CommonUserUnblockProgressbarBinding.bind(progressBarConstraintLayoutInclude);

      id = R.id.support1099ContainerBarrier;
      Barrier support1099ContainerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (support1099ContainerBarrier == null) {
        break missingId;
      }

      id = R.id.support1099InfoContainerLinearLayout;
      LinearLayout support1099InfoContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (support1099InfoContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If the toolbar include is missing, the check above exits with id set to R.id.toolbar, and
      // this bind is never reached.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      id = R.id.totalPaymentAmountTextView;
      TextView totalPaymentAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentAmountTextView == null) {
        break missingId;
      }

      id = R.id.totalPaymentTextView;
      TextView totalPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentTextView == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all twenty-one children were found.
      id = R.id.yearlyPaymentHistoryTextView;
      TextView yearlyPaymentHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPaymentHistoryTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after every
      // lookup has already passed.
      return new ActivityEarningPastPayBinding((ConstraintLayout) rootView, accessTaxDocumentsButton,
          completePaymentThisYearAmountTextView, completePaymentThisYearTextView,
          completedPaymentByYearTextView, earningPastPayDesc, earningPastPayRecyclerView,
          earningPastPayTitleTextView, emptyPastPaymentTextView, guideline50PercentageVertical,
          mainScrollView, noteInfoTextView, pastPayByYearBarrier, pastPayByYearControllerGroup,
          paymentDivider, binding_progressBarConstraintLayoutInclude, support1099ContainerBarrier,
          support1099InfoContainerLinearLayout, binding_toolbar, totalPaymentAmountTextView,
          totalPaymentTextView, yearlyPaymentHistoryTextView);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never get a binding
    // with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
