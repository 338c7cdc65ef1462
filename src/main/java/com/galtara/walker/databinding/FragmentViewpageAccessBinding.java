/*
 * Binds the views of the fragment_viewpage_access layout to typed public fields, so callers reach
 * them without looking up ids themselves. Callers use one of two paths. The inflate methods
 * inflate the layout and pass its root to bind, or callers call bind directly on a root view they
 * already hold. bind looks up every required child by id in a fixed order and builds an instance
 * only when all of them are found. Otherwise it throws, naming the first absent id, so a built
 * instance never holds a null field.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Instances are created only by bind, because the constructor is private. Each instance holds
 * references into one existing view tree and never creates or inflates views itself.
 */
public final class FragmentViewpageAccessBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to ConstraintLayout. It is kept private and reached through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the other Group fields are ConstraintLayout groups. Setting visibility on a
   * group applies it to every view the group references in the layout, so hiding a group can hide
   * views that are held in other fields here.
   */
  @NonNull
  public final Group accessNotesAddressGroup;

  @NonNull
  public final Group accessNotesGroup;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Group frontGateCodeGroup;

  @NonNull
  public final Group frontGateNotesGroup;

  /**
   * Each field keeps the type that bind assigns its lookup to. If the layout declares a view of an
   * incompatible class under that id, bind throws ClassCastException instead of reporting a
   * missing view.
   */
  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final Group lockboxCodeGroup;

  @NonNull
  public final Group lockboxTowerCodeGroup;

  @NonNull
  public final Group lockboxTowerNoteGroup;

  @NonNull
  public final Group lockedAccessNotesGroup;

  @NonNull
  public final AppCompatTextView walkAccessFarWarningTextView;

  @NonNull
  public final AppCompatImageView walkAccessLockImageView;

  /**
   * The field name and the id R.id.walkerAccesLockBoxCodeTextView used in bind are separate
   * references. Renaming this field alone does not change which view is looked up.
   */
  @NonNull
  public final AppCompatTextView walkerAccesLockBoxCodeTextView;

  @NonNull
  public final AppCompatTextView walkerAccessAdditionalNotesContentTextView;

  @NonNull
  public final AppCompatTextView walkerAccessAdditionalNotesTitleTextView;

  @NonNull
  public final AppCompatTextView walkerAccessAddress;

  @NonNull
  public final AppCompatTextView walkerAccessAddressTitle;

  @NonNull
  public final AppCompatTextView walkerAccessFrontGateCodeTextView;

  @NonNull
  public final AppCompatTextView walkerAccessFrontGateCodeTitleTextView;

  @NonNull
  public final AppCompatTextView walkerAccessFrontGateNotesContentTextView;

  @NonNull
  public final AppCompatTextView walkerAccessFrontGateNotesTitleTextView;

  @NonNull
  public final AppCompatButton walkerAccessGateCodeButton;

  @NonNull
  public final AppCompatButton walkerAccessHaveAccessButton;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView. bind still searches for its
   * children from the root, not from this layout.
   */
  @NonNull
  public final ConstraintLayout walkerAccessInfoLayout;

  @NonNull
  public final AppCompatTextView walkerAccessKeyModeTitleTextView;

  @NonNull
  public final AppCompatButton walkerAccessLockBoxTowerCodeButton;

  @NonNull
  public final AppCompatTextView walkerAccessLockBoxTowerCodeTextView;

  @NonNull
  public final AppCompatTextView walkerAccessLockBoxTowerNotesTitleTextView;

  @NonNull
  public final AppCompatTextView walkerAccessLockBoxTowerTitleTextView;

  @NonNull
  public final AppCompatButton walkerAccessLockboxButton;

  @NonNull
  public final ImageView walkerAccessLockboxPhoto;

  @NonNull
  public final AppCompatTextView walkerAccessLockboxTowerNotesContentTextView;

  @NonNull
  public final NestedScrollView walkerAccessScrollView;

  @NonNull
  public final AppCompatTextView walkerAccessTermsOfServiceTextView;

  @NonNull
  public final TextView warningOffPlatform;

  /**
   * Assigns the views without checking them and relies on bind having rejected every null. Many
   * parameters share the type AppCompatTextView. Swapping two of them in bind's call would still
   * compile but would bind the wrong views to the fields, so the argument order there must follow
   * this parameter order.
   */
  private FragmentViewpageAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group accessNotesAddressGroup, @NonNull Group accessNotesGroup,
      @NonNull View divider, @NonNull Group frontGateCodeGroup, @NonNull Group frontGateNotesGroup,
      @NonNull ImageView locationPin, @NonNull Group lockboxCodeGroup,
      @NonNull Group lockboxTowerCodeGroup, @NonNull Group lockboxTowerNoteGroup,
      @NonNull Group lockedAccessNotesGroup,
      @NonNull AppCompatTextView walkAccessFarWarningTextView,
      @NonNull AppCompatImageView walkAccessLockImageView,
      @NonNull AppCompatTextView walkerAccesLockBoxCodeTextView,
      @NonNull AppCompatTextView walkerAccessAdditionalNotesContentTextView,
      @NonNull AppCompatTextView walkerAccessAdditionalNotesTitleTextView,
      @NonNull AppCompatTextView walkerAccessAddress,
      @NonNull AppCompatTextView walkerAccessAddressTitle,
      @NonNull AppCompatTextView walkerAccessFrontGateCodeTextView,
      @NonNull AppCompatTextView walkerAccessFrontGateCodeTitleTextView,
      @NonNull AppCompatTextView walkerAccessFrontGateNotesContentTextView,
      @NonNull AppCompatTextView walkerAccessFrontGateNotesTitleTextView,
      @NonNull AppCompatButton walkerAccessGateCodeButton,
      @NonNull AppCompatButton walkerAccessHaveAccessButton,
      @NonNull ConstraintLayout walkerAccessInfoLayout,
      @NonNull AppCompatTextView walkerAccessKeyModeTitleTextView,
      @NonNull AppCompatButton walkerAccessLockBoxTowerCodeButton,
      @NonNull AppCompatTextView walkerAccessLockBoxTowerCodeTextView,
      @NonNull AppCompatTextView walkerAccessLockBoxTowerNotesTitleTextView,
      @NonNull AppCompatTextView walkerAccessLockBoxTowerTitleTextView,
      @NonNull AppCompatButton walkerAccessLockboxButton,
      @NonNull ImageView walkerAccessLockboxPhoto,
      @NonNull AppCompatTextView walkerAccessLockboxTowerNotesContentTextView,
      @NonNull NestedScrollView walkerAccessScrollView,
      @NonNull AppCompatTextView walkerAccessTermsOfServiceTextView,
      @NonNull TextView warningOffPlatform) {
    this.rootView = rootView;
    this.accessNotesAddressGroup = accessNotesAddressGroup;
    this.accessNotesGroup = accessNotesGroup;
    this.divider = divider;
    this.frontGateCodeGroup = frontGateCodeGroup;
    this.frontGateNotesGroup = frontGateNotesGroup;
    this.locationPin = locationPin;
    this.lockboxCodeGroup = lockboxCodeGroup;
    this.lockboxTowerCodeGroup = lockboxTowerCodeGroup;
    this.lockboxTowerNoteGroup = lockboxTowerNoteGroup;
    this.lockedAccessNotesGroup = lockedAccessNotesGroup;
    this.walkAccessFarWarningTextView = walkAccessFarWarningTextView;
    this.walkAccessLockImageView = walkAccessLockImageView;
    this.walkerAccesLockBoxCodeTextView = walkerAccesLockBoxCodeTextView;
    this.walkerAccessAdditionalNotesContentTextView = walkerAccessAdditionalNotesContentTextView;
    this.walkerAccessAdditionalNotesTitleTextView = walkerAccessAdditionalNotesTitleTextView;
    this.walkerAccessAddress = walkerAccessAddress;
    this.walkerAccessAddressTitle = walkerAccessAddressTitle;
    this.walkerAccessFrontGateCodeTextView = walkerAccessFrontGateCodeTextView;
    this.walkerAccessFrontGateCodeTitleTextView = walkerAccessFrontGateCodeTitleTextView;
    this.walkerAccessFrontGateNotesContentTextView = walkerAccessFrontGateNotesContentTextView;
    this.walkerAccessFrontGateNotesTitleTextView = walkerAccessFrontGateNotesTitleTextView;
    this.walkerAccessGateCodeButton = walkerAccessGateCodeButton;
    this.walkerAccessHaveAccessButton = walkerAccessHaveAccessButton;
    this.walkerAccessInfoLayout = walkerAccessInfoLayout;
    this.walkerAccessKeyModeTitleTextView = walkerAccessKeyModeTitleTextView;
    this.walkerAccessLockBoxTowerCodeButton = walkerAccessLockBoxTowerCodeButton;
    this.walkerAccessLockBoxTowerCodeTextView = walkerAccessLockBoxTowerCodeTextView;
    this.walkerAccessLockBoxTowerNotesTitleTextView = walkerAccessLockBoxTowerNotesTitleTextView;
    this.walkerAccessLockBoxTowerTitleTextView = walkerAccessLockBoxTowerTitleTextView;
    this.walkerAccessLockboxButton = walkerAccessLockboxButton;
    this.walkerAccessLockboxPhoto = walkerAccessLockboxPhoto;
    this.walkerAccessLockboxTowerNotesContentTextView = walkerAccessLockboxTowerNotesContentTextView;
    this.walkerAccessScrollView = walkerAccessScrollView;
    this.walkerAccessTermsOfServiceTextView = walkerAccessTermsOfServiceTextView;
    this.warningOffPlatform = warningOffPlatform;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type ConstraintLayout, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then get no parent from which to build
   * layout params, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentViewpageAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is valid only when attachToParent is false.
   */
  @NonNull
  public static FragmentViewpageAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets LayoutInflater build the root's
    // layout params from the parent without attaching it. Attaching happens in the explicit
    // addView below instead.
    View root = inflater.inflate(R.layout.fragment_viewpage_access, parent, false);
    // When attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a view is missing, the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  /**
   * Does not inflate anything. The precondition is that rootView is a ConstraintLayout and that
   * every id below exists somewhere under it with a compatible view class.
   */
  @NonNull
  public static FragmentViewpageAccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // A break skips the constructor call and falls through to the error path after the block. Each
    // step sets id before its lookup, so id always names the view being sought when a break
    // happens. For example, if accessNotesAddressGroup is found but accessNotesGroup is absent,
    // the break at the second check leaves id equal to R.id.accessNotesGroup, and the remaining
    // lookups never run.
    missingId: {
      id = R.id.accessNotesAddressGroup;
      // The generic lookup result is cast to the local's type on assignment. A view with this id
      // but of another class throws ClassCastException here rather than breaking.
      Group accessNotesAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (accessNotesAddressGroup == null) {
        break missingId;
      }

      id = R.id.accessNotesGroup;
      Group accessNotesGroup = ViewBindings.findChildViewById(rootView, id);
      if (accessNotesGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frontGateCodeGroup;
      Group frontGateCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (frontGateCodeGroup == null) {
        break missingId;
      }

      id = R.id.frontGateNotesGroup;
      Group frontGateNotesGroup = ViewBindings.findChildViewById(rootView, id);
      if (frontGateNotesGroup == null) {
        break missingId;
      }

      id = R.id.locationPin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.lockboxCodeGroup;
      Group lockboxCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockboxCodeGroup == null) {
        break missingId;
      }

      id = R.id.lockboxTowerCodeGroup;
      Group lockboxTowerCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockboxTowerCodeGroup == null) {
        break missingId;
      }

      id = R.id.lockboxTowerNoteGroup;
      Group lockboxTowerNoteGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockboxTowerNoteGroup == null) {
        break missingId;
      }

      id = R.id.lockedAccessNotesGroup;
      Group lockedAccessNotesGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockedAccessNotesGroup == null) {
        break missingId;
      }

      id = R.id.walkAccessFarWarningTextView;
      AppCompatTextView walkAccessFarWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkAccessFarWarningTextView == null) {
        break missingId;
      }

      id = R.id.walkAccessLockImageView;
      AppCompatImageView walkAccessLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (walkAccessLockImageView == null) {
        break missingId;
      }

      id = R.id.walkerAccesLockBoxCodeTextView;
      AppCompatTextView walkerAccesLockBoxCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccesLockBoxCodeTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessAdditionalNotesContentTextView;
      AppCompatTextView walkerAccessAdditionalNotesContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessAdditionalNotesContentTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessAdditionalNotesTitleTextView;
      AppCompatTextView walkerAccessAdditionalNotesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessAdditionalNotesTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessAddress;
      AppCompatTextView walkerAccessAddress = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessAddress == null) {
        break missingId;
      }

      id = R.id.walkerAccessAddressTitle;
      AppCompatTextView walkerAccessAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessAddressTitle == null) {
        break missingId;
      }

      id = R.id.walkerAccessFrontGateCodeTextView;
      AppCompatTextView walkerAccessFrontGateCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessFrontGateCodeTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessFrontGateCodeTitleTextView;
      AppCompatTextView walkerAccessFrontGateCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessFrontGateCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessFrontGateNotesContentTextView;
      AppCompatTextView walkerAccessFrontGateNotesContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessFrontGateNotesContentTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessFrontGateNotesTitleTextView;
      AppCompatTextView walkerAccessFrontGateNotesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessFrontGateNotesTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessGateCodeButton;
      AppCompatButton walkerAccessGateCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessGateCodeButton == null) {
        break missingId;
      }

      id = R.id.walkerAccessHaveAccessButton;
      AppCompatButton walkerAccessHaveAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessHaveAccessButton == null) {
        break missingId;
      }

      // Looked up from rootView like every other view. The later lookups for views that may sit
      // inside this layout do not use it as their search root.
      id = R.id.walkerAccessInfoLayout;
      ConstraintLayout walkerAccessInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessInfoLayout == null) {
        break missingId;
      }

      id = R.id.walkerAccessKeyModeTitleTextView;
      AppCompatTextView walkerAccessKeyModeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessKeyModeTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessLockBoxTowerCodeButton;
      AppCompatButton walkerAccessLockBoxTowerCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessLockBoxTowerCodeButton == null) {
        break missingId;
      }

      id = R.id.walkerAccessLockBoxTowerCodeTextView;
      AppCompatTextView walkerAccessLockBoxTowerCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessLockBoxTowerCodeTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessLockBoxTowerNotesTitleTextView;
      AppCompatTextView walkerAccessLockBoxTowerNotesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessLockBoxTowerNotesTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessLockBoxTowerTitleTextView;
      AppCompatTextView walkerAccessLockBoxTowerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessLockBoxTowerTitleTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessLockboxButton;
      AppCompatButton walkerAccessLockboxButton = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessLockboxButton == null) {
        break missingId;
      }

      id = R.id.walkerAccessLockboxPhoto;
      ImageView walkerAccessLockboxPhoto = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessLockboxPhoto == null) {
        break missingId;
      }

      id = R.id.walkerAccessLockboxTowerNotesContentTextView;
      AppCompatTextView walkerAccessLockboxTowerNotesContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessLockboxTowerNotesContentTextView == null) {
        break missingId;
      }

      id = R.id.walkerAccessScrollView;
      NestedScrollView walkerAccessScrollView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessScrollView == null) {
        break missingId;
      }

      id = R.id.walkerAccessTermsOfServiceTextView;
      AppCompatTextView walkerAccessTermsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAccessTermsOfServiceTextView == null) {
        break missingId;
      }

      // Last required view. Control reaches the constructor call only if every lookup above
      // returned non-null.
      id = R.id.warningOffPlatform;
      TextView warningOffPlatform = ViewBindings.findChildViewById(rootView, id);
      if (warningOffPlatform == null) {
        break missingId;
      }

      // Casting rootView happens only after all lookups succeed. A root of another class therefore
      // fails here with ClassCastException, even though every child was found.
      return new FragmentViewpageAccessBinding((ConstraintLayout) rootView,
          accessNotesAddressGroup, accessNotesGroup, divider, frontGateCodeGroup,
          frontGateNotesGroup, locationPin, lockboxCodeGroup, lockboxTowerCodeGroup,
          lockboxTowerNoteGroup, lockedAccessNotesGroup, walkAccessFarWarningTextView,
          walkAccessLockImageView, walkerAccesLockBoxCodeTextView,
          walkerAccessAdditionalNotesContentTextView, walkerAccessAdditionalNotesTitleTextView,
          walkerAccessAddress, walkerAccessAddressTitle, walkerAccessFrontGateCodeTextView,
          walkerAccessFrontGateCodeTitleTextView, walkerAccessFrontGateNotesContentTextView,
          walkerAccessFrontGateNotesTitleTextView, walkerAccessGateCodeButton,
          walkerAccessHaveAccessButton, walkerAccessInfoLayout, walkerAccessKeyModeTitleTextView,
          walkerAccessLockBoxTowerCodeButton, walkerAccessLockBoxTowerCodeTextView,
          walkerAccessLockBoxTowerNotesTitleTextView, walkerAccessLockBoxTowerTitleTextView,
          walkerAccessLockboxButton, walkerAccessLockboxPhoto,
          walkerAccessLockboxTowerNotesContentTextView, walkerAccessScrollView,
          walkerAccessTermsOfServiceTextView, warningOffPlatform);
    }
    // getResources().getResourceName turns the integer id into its full package:type/entry name,
    // which makes the message readable. The local variable missingId does not clash with the label
    // of the same name, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
