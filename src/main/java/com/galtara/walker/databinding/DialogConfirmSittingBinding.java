/*
 * Binds the dialog_confirm_sitting layout to typed fields. inflate loads the layout detached,
 * optionally adds it to a parent, and hands the root to bind, which resolves twenty-nine child
 * views by id and passes them with the ConstraintLayout root to the private constructor. bind
 * checks the ids in a fixed order inside a labeled block; the first null lookup breaks out with
 * its id still in the shared local, and the code after the block turns that id into a
 * NullPointerException. The constructor is reached only after every lookup succeeds, so each
 * public field is non-null once an instance exists.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogConfirmSittingBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts the view it was given, so this is that same object, and
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmSittingButtonLabel;

  @NonNull
  public final TextView confirmSittingDaysLabel;

  @NonNull
  public final TextView confirmSittingDialogDays;

  @NonNull
  public final TextView confirmSittingDialogDecline;

  @NonNull
  public final TextView confirmSittingDialogDistance;

  @NonNull
  public final LinearLayout confirmSittingDialogDogContainer;

  @NonNull
  public final ImageView confirmSittingDialogDogImage;

  @NonNull
  public final TextView confirmSittingDialogDogName;

  @NonNull
  public final TextView confirmSittingDialogImageFooter;

  /**
   * Bound from confirm_sitting_dialog_map_container, a different id from the confirm_sitting_map
   * behind confirmSittingMap; the layout must contain both.
   */
  @NonNull
  public final LinearLayout confirmSittingDialogMapContainer;

  @NonNull
  public final ImageView confirmSittingDialogMapIcon;

  @NonNull
  public final TextView confirmSittingDialogRecurring;

  /**
   * Separate from confirmSittingDialogDogName: bind resolves each from its own id,
   * confirm_sitting_dog_name and confirm_sitting_dialog_dog_name, so the layout must contain both.
   */
  @NonNull
  public final TextView confirmSittingDogName;

  @NonNull
  public final LinearLayout confirmSittingMap;

  @NonNull
  public final TextView confirmSittingPaymentAmount;

  /**
   * Resolved from R.id.confirmSittingProgressBar, a camelCase id unlike the snake_case ids around
   * it; the lookup in bind uses that exact name.
   */
  @NonNull
  public final ProgressBar confirmSittingProgressBar;

  @NonNull
  public final TextView confirmSittingTitle;

  @NonNull
  public final LinearLayout confirmationLinearLayout;

  /**
   * The only Button here; the view under continue_sitting_dialog_button must be a Button or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button continueSittingDialogButton;

  /**
   * Like dialogConfirmCareStart and dialogHeaderImage, resolved from a camelCase id with the same
   * name as the field.
   */
  @NonNull
  public final TextView dialogConfirmCareEnd;

  @NonNull
  public final TextView dialogConfirmCareStart;

  @NonNull
  public final TextView dialogConfirmCheckinDate;

  @NonNull
  public final TextView dialogConfirmCheckoutDate;

  @NonNull
  public final TextView dialogConfirmDogLabel;

  @NonNull
  public final TextView dialogConfirmNumberOfNights;

  @NonNull
  public final ImageView dialogConfirmSittingDog;

  /**
   * The only RelativeLayout here, bound from dialog_confirm_sitting_info_overlay.
   */
  @NonNull
  public final RelativeLayout dialogConfirmSittingInfoOverlay;

  @NonNull
  public final ImageView dialogHeaderImage;

  /**
   * Bound last in bind, so when only this id is missing, every earlier lookup has already run
   * before the throw.
   */
  @NonNull
  public final LinearLayout pushDialogLayout;

  /**
   * Private and does no checks: it only stores the references and relies on bind having found
   * every view first.
   */
  private DialogConfirmSittingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmSittingButtonLabel, @NonNull TextView confirmSittingDaysLabel,
      @NonNull TextView confirmSittingDialogDays, @NonNull TextView confirmSittingDialogDecline,
      @NonNull TextView confirmSittingDialogDistance,
      @NonNull LinearLayout confirmSittingDialogDogContainer,
      @NonNull ImageView confirmSittingDialogDogImage,
      @NonNull TextView confirmSittingDialogDogName,
      @NonNull TextView confirmSittingDialogImageFooter,
      @NonNull LinearLayout confirmSittingDialogMapContainer,
      @NonNull ImageView confirmSittingDialogMapIcon,
      @NonNull TextView confirmSittingDialogRecurring, @NonNull TextView confirmSittingDogName,
      @NonNull LinearLayout confirmSittingMap, @NonNull TextView confirmSittingPaymentAmount,
      @NonNull ProgressBar confirmSittingProgressBar, @NonNull TextView confirmSittingTitle,
      @NonNull LinearLayout confirmationLinearLayout,
      @NonNull Button continueSittingDialogButton, @NonNull TextView dialogConfirmCareEnd,
      @NonNull TextView dialogConfirmCareStart, @NonNull TextView dialogConfirmCheckinDate,
      @NonNull TextView dialogConfirmCheckoutDate, @NonNull TextView dialogConfirmDogLabel,
      @NonNull TextView dialogConfirmNumberOfNights, @NonNull ImageView dialogConfirmSittingDog,
      @NonNull RelativeLayout dialogConfirmSittingInfoOverlay,
      @NonNull ImageView dialogHeaderImage, @NonNull LinearLayout pushDialogLayout) {
    // Fields are assigned in parameter order. The argument list in bind must keep that order,
    // because most parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.confirmSittingButtonLabel = confirmSittingButtonLabel;
    this.confirmSittingDaysLabel = confirmSittingDaysLabel;
    this.confirmSittingDialogDays = confirmSittingDialogDays;
    this.confirmSittingDialogDecline = confirmSittingDialogDecline;
    this.confirmSittingDialogDistance = confirmSittingDialogDistance;
    this.confirmSittingDialogDogContainer = confirmSittingDialogDogContainer;
    this.confirmSittingDialogDogImage = confirmSittingDialogDogImage;
    this.confirmSittingDialogDogName = confirmSittingDialogDogName;
    this.confirmSittingDialogImageFooter = confirmSittingDialogImageFooter;
    this.confirmSittingDialogMapContainer = confirmSittingDialogMapContainer;
    this.confirmSittingDialogMapIcon = confirmSittingDialogMapIcon;
    this.confirmSittingDialogRecurring = confirmSittingDialogRecurring;
    this.confirmSittingDogName = confirmSittingDogName;
    this.confirmSittingMap = confirmSittingMap;
    this.confirmSittingPaymentAmount = confirmSittingPaymentAmount;
    this.confirmSittingProgressBar = confirmSittingProgressBar;
    this.confirmSittingTitle = confirmSittingTitle;
    this.confirmationLinearLayout = confirmationLinearLayout;
    this.continueSittingDialogButton = continueSittingDialogButton;
    this.dialogConfirmCareEnd = dialogConfirmCareEnd;
    this.dialogConfirmCareStart = dialogConfirmCareStart;
    this.dialogConfirmCheckinDate = dialogConfirmCheckinDate;
    this.dialogConfirmCheckoutDate = dialogConfirmCheckoutDate;
    this.dialogConfirmDogLabel = dialogConfirmDogLabel;
    this.dialogConfirmNumberOfNights = dialogConfirmNumberOfNights;
    this.dialogConfirmSittingDog = dialogConfirmSittingDog;
    this.dialogConfirmSittingInfoOverlay = dialogConfirmSittingInfoOverlay;
    this.dialogHeaderImage = dialogHeaderImage;
    this.pushDialogLayout = pushDialogLayout;
  }

  /**
   * Returns the ConstraintLayout stored at construction, which is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSittingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no parent and its XML layout attributes
    // are not turned into layout params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmSittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is wanted: here parent only supplies
    // layout params, and the addView below does the attach.
    View root = inflater.inflate(R.layout.dialog_confirm_sitting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after the optional addView, so the root is already in the parent when its children
    // are checked.
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSittingBinding bind(@NonNull View rootView) {
    // Declared outside the block so the last assigned id survives a break and names the failed
    // lookup.
    int id;
    // The labeled block works as a forward jump: a null lookup breaks here and skips straight to
    // the error code below, and the block ends normally only through its return.
    missingId: {
      // First of the ordered lookups. When the layout lacks several ids, only the earliest one in
      // this order is reported.
      id = R.id.confirm_sitting_button_label;
      TextView confirmSittingButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingButtonLabel == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup, so a break always leaves the id of the view just
      // tried.
      id = R.id.confirm_sitting_days_label;
      TextView confirmSittingDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDaysLabel == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_days;
      TextView confirmSittingDialogDays = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogDays == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_decline;
      TextView confirmSittingDialogDecline = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogDecline == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_distance;
      TextView confirmSittingDialogDistance = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogDistance == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_dog_container;
      // The view's type comes from the declared variable: a view of another class under this id
      // throws ClassCastException here, not the missing-id error.
      LinearLayout confirmSittingDialogDogContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogDogContainer == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_dog_image;
      ImageView confirmSittingDialogDogImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogDogImage == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_dog_name;
      TextView confirmSittingDialogDogName = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogDogName == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_image_footer;
      TextView confirmSittingDialogImageFooter = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogImageFooter == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_map_container;
      LinearLayout confirmSittingDialogMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogMapContainer == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_map_icon;
      ImageView confirmSittingDialogMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogMapIcon == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_recurring;
      TextView confirmSittingDialogRecurring = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogRecurring == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dog_name;
      TextView confirmSittingDogName = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDogName == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_map;
      LinearLayout confirmSittingMap = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingMap == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_payment_amount;
      TextView confirmSittingPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingPaymentAmount == null) {
        break missingId;
      }

      // One of the camelCase ids; a layout that spells it in snake_case fails here.
      id = R.id.confirmSittingProgressBar;
      ProgressBar confirmSittingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingProgressBar == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_title;
      TextView confirmSittingTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingTitle == null) {
        break missingId;
      }

      // confirmation_linearLayout mixes snake_case with a capital letter, and the lookup must
      // match that spelling exactly.
      id = R.id.confirmation_linearLayout;
      LinearLayout confirmationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLinearLayout == null) {
        break missingId;
      }

      id = R.id.continue_sitting_dialog_button;
      Button continueSittingDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (continueSittingDialogButton == null) {
        break missingId;
      }

      id = R.id.dialogConfirmCareEnd;
      TextView dialogConfirmCareEnd = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmCareEnd == null) {
        break missingId;
      }

      id = R.id.dialogConfirmCareStart;
      TextView dialogConfirmCareStart = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmCareStart == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_checkin_date;
      TextView dialogConfirmCheckinDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmCheckinDate == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_checkout_date;
      TextView dialogConfirmCheckoutDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmCheckoutDate == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_dog_label;
      TextView dialogConfirmDogLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmDogLabel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_number_of_nights;
      TextView dialogConfirmNumberOfNights = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmNumberOfNights == null) {
        break missingId;
      }

      // An ImageView separate from confirmSittingDialogDogImage; each has its own id, and bind
      // requires both.
      id = R.id.dialog_confirm_sitting_dog;
      ImageView dialogConfirmSittingDog = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmSittingDog == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_sitting_info_overlay;
      RelativeLayout dialogConfirmSittingInfoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmSittingInfoOverlay == null) {
        break missingId;
      }

      id = R.id.dialogHeaderImage;
      ImageView dialogHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderImage == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-nine child views were found.
      id = R.id.push_dialog_layout;
      LinearLayout pushDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushDialogLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only now, so a root of another type throws
      // ClassCastException even after every child was found.
      return new DialogConfirmSittingBinding((ConstraintLayout) rootView, confirmSittingButtonLabel,
          confirmSittingDaysLabel, confirmSittingDialogDays, confirmSittingDialogDecline,
          confirmSittingDialogDistance, confirmSittingDialogDogContainer,
          confirmSittingDialogDogImage, confirmSittingDialogDogName,
          confirmSittingDialogImageFooter, confirmSittingDialogMapContainer,
          confirmSittingDialogMapIcon, confirmSittingDialogRecurring, confirmSittingDogName,
          confirmSittingMap, confirmSittingPaymentAmount, confirmSittingProgressBar,
          confirmSittingTitle, confirmationLinearLayout, continueSittingDialogButton,
          dialogConfirmCareEnd, dialogConfirmCareStart, dialogConfirmCheckinDate,
          dialogConfirmCheckoutDate, dialogConfirmDogLabel, dialogConfirmNumberOfNights,
          dialogConfirmSittingDog, dialogConfirmSittingInfoOverlay, dialogHeaderImage,
          pushDialogLayout);
    }
    // Turns the failed id into its full package:type/name form for the message, e.g.
    // "com.galtara.walker:id/confirm_sitting_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws, a layout without one of these ids fails at binding time instead of
    // leaving a null field to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
