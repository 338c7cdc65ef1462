/*
 * Holds typed references to the views of the walk report card layout, so callers do not need
 * repeated findViewById calls. Either inflate overload builds the view tree from
 * R.layout.activity_walk_report_card and passes its root to bind. bind looks up each required
 * child by resource ID in a fixed order and hands them all to the private constructor. Binding is
 * all-or-nothing: the first ID that cannot be found stops the lookups, and bind throws instead of
 * returning a partly filled object. All fields are final and point into the single view tree whose
 * root getRoot returns.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/**
 * Instances come only from bind, because the constructor is private, and each instance wraps one
 * inflated or bound report card tree.
 */
public final class ActivityWalkReportCardBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it receives to FrameLayout, so the layout's
   * top-level element must be a FrameLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below refers directly to a descendant of rootView, found by its ID in bind.
   * None can be null, because bind refuses to build the object when any lookup returns null.
   */
  @NonNull
  public final TextView accessNotesButton;

  @NonNull
  public final ImageView accessNotesClose;

  @NonNull
  public final RelativeLayout accessNotesContainer;

  @NonNull
  public final TextView accessNotesTextview;

  @NonNull
  public final TextView accessNotesTitleTextview;

  @NonNull
  public final TextView blockPetParent;

  @NonNull
  public final ImageView blockedPetParentImageMessage;

  @NonNull
  public final ImageView doorLockUnLockImageView;

  @NonNull
  public final LinearLayout lockLinearLayout;

  @NonNull
  public final LinearLayout peeLinearLayout;

  @NonNull
  public final LinearLayout pooLinearLayout;

  @NonNull
  public final ImageView reportCardEdit;

  /**
   * The declared type is LinearLayout despite the name. bind assigns the lookup result to a
   * LinearLayout variable, so the layout element with this ID must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout reportCardFrameLayout;

  @NonNull
  public final ImageView reportCardPicture;

  @NonNull
  public final ProgressBar reportCardProgressBar;

  @NonNull
  public final LinearLayout reportCardUploadContainer;

  @NonNull
  public final ImageView reportCardUploadError;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button unblockPetParent;

  @NonNull
  public final LinearLayout walkReportDistance;

  @NonNull
  public final ConstraintLayout walkSummaryBonusLayout;

  @NonNull
  public final TextView walkSummaryDistance;

  @NonNull
  public final CheckBox walkSummaryLock;

  @NonNull
  public final EditText walkSummaryNote;

  @NonNull
  public final CheckBox walkSummaryPee;

  @NonNull
  public final CheckBox walkSummaryPoo;

  @NonNull
  public final ImageView walkSummaryShareLogo;

  @NonNull
  public final Button walkSummarySubmit;

  @NonNull
  public final TextView walkSummaryTime;

  @NonNull
  public final LinearLayout walkSummaryTimeContainer;

  @NonNull
  public final LinearLayout walkSummaryToggleButtonContainer;

  @NonNull
  public final TextView walkSummaryUploadCompleteTitle;

  @NonNull
  public final ImageView walkSummaryUploadImage;

  @NonNull
  public final TextView walkSummaryUploadImageTitle;

  @NonNull
  public final ImageView walkSummaryWagcam;

  /**
   * Only stores the views it receives and does no lookups or checks, so every argument must
   * already have been verified by bind.
   */
  private ActivityWalkReportCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView accessNotesButton, @NonNull ImageView accessNotesClose,
      @NonNull RelativeLayout accessNotesContainer, @NonNull TextView accessNotesTextview,
      @NonNull TextView accessNotesTitleTextview, @NonNull TextView blockPetParent,
      @NonNull ImageView blockedPetParentImageMessage, @NonNull ImageView doorLockUnLockImageView,
      @NonNull LinearLayout lockLinearLayout, @NonNull LinearLayout peeLinearLayout,
      @NonNull LinearLayout pooLinearLayout, @NonNull ImageView reportCardEdit,
      @NonNull LinearLayout reportCardFrameLayout, @NonNull ImageView reportCardPicture,
      @NonNull ProgressBar reportCardProgressBar, @NonNull LinearLayout reportCardUploadContainer,
      @NonNull ImageView reportCardUploadError, @NonNull Button shareButton,
      @NonNull Button unblockPetParent, @NonNull LinearLayout walkReportDistance,
      @NonNull ConstraintLayout walkSummaryBonusLayout, @NonNull TextView walkSummaryDistance,
      @NonNull CheckBox walkSummaryLock, @NonNull EditText walkSummaryNote,
      @NonNull CheckBox walkSummaryPee, @NonNull CheckBox walkSummaryPoo,
      @NonNull ImageView walkSummaryShareLogo, @NonNull Button walkSummarySubmit,
      @NonNull TextView walkSummaryTime, @NonNull LinearLayout walkSummaryTimeContainer,
      @NonNull LinearLayout walkSummaryToggleButtonContainer,
      @NonNull TextView walkSummaryUploadCompleteTitle, @NonNull ImageView walkSummaryUploadImage,
      @NonNull TextView walkSummaryUploadImageTitle, @NonNull ImageView walkSummaryWagcam) {
    this.rootView = rootView;
    this.accessNotesButton = accessNotesButton;
    this.accessNotesClose = accessNotesClose;
    this.accessNotesContainer = accessNotesContainer;
    this.accessNotesTextview = accessNotesTextview;
    this.accessNotesTitleTextview = accessNotesTitleTextview;
    this.blockPetParent = blockPetParent;
    this.blockedPetParentImageMessage = blockedPetParentImageMessage;
    this.doorLockUnLockImageView = doorLockUnLockImageView;
    this.lockLinearLayout = lockLinearLayout;
    this.peeLinearLayout = peeLinearLayout;
    this.pooLinearLayout = pooLinearLayout;
    this.reportCardEdit = reportCardEdit;
    this.reportCardFrameLayout = reportCardFrameLayout;
    this.reportCardPicture = reportCardPicture;
    this.reportCardProgressBar = reportCardProgressBar;
    this.reportCardUploadContainer = reportCardUploadContainer;
    this.reportCardUploadError = reportCardUploadError;
    this.shareButton = shareButton;
    this.unblockPetParent = unblockPetParent;
    this.walkReportDistance = walkReportDistance;
    this.walkSummaryBonusLayout = walkSummaryBonusLayout;
    this.walkSummaryDistance = walkSummaryDistance;
    this.walkSummaryLock = walkSummaryLock;
    this.walkSummaryNote = walkSummaryNote;
    this.walkSummaryPee = walkSummaryPee;
    this.walkSummaryPoo = walkSummaryPoo;
    this.walkSummaryShareLogo = walkSummaryShareLogo;
    this.walkSummarySubmit = walkSummarySubmit;
    this.walkSummaryTime = walkSummaryTime;
    this.walkSummaryTimeContainer = walkSummaryTimeContainer;
    this.walkSummaryToggleButtonContainer = walkSummaryToggleButtonContainer;
    this.walkSummaryUploadCompleteTitle = walkSummaryUploadCompleteTitle;
    this.walkSummaryUploadImage = walkSummaryUploadImage;
    this.walkSummaryUploadImageTitle = walkSummaryUploadImageTitle;
    this.walkSummaryWagcam = walkSummaryWagcam;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so a caller such as
   * setContentView(binding.getRoot()) gets the concrete root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The tree is created with no parent, so the root gets
   * no layout params from a parent and stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityWalkReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ActivityWalkReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the returned view is the layout's own root and not
    // parent. A non-null parent still supplies layout params for that root, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_walk_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the root may already be inside parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Also works on a view tree the caller inflated some other way, because it performs no inflation
   * and only searches the given tree.
   */
  @NonNull
  public static ActivityWalkReportCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // The labeled block works as a forward jump: any break skips the constructor call and lands on
    // the error path below. Normal completion never reaches that path, because the block ends in a
    // return.
    missingId: {
      id = R.id.access_notes_button;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID. Its result is generic, so if the layout gives this ID to a view of another class, the
      // assignment throws ClassCastException instead of yielding null.
      TextView accessNotesButton = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order. If, for example, both access_notes_close and shareButton are
      // missing, only access_notes_close is reported, because the first break ends the search.
      if (accessNotesButton == null) {
        break missingId;
      }

      id = R.id.access_notes_close;
      ImageView accessNotesClose = ViewBindings.findChildViewById(rootView, id);
      if (accessNotesClose == null) {
        break missingId;
      }

      id = R.id.access_notes_container;
      RelativeLayout accessNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessNotesContainer == null) {
        break missingId;
      }

      id = R.id.access_notes_textview;
      TextView accessNotesTextview = ViewBindings.findChildViewById(rootView, id);
      if (accessNotesTextview == null) {
        break missingId;
      }

      id = R.id.access_notes_title_textview;
      TextView accessNotesTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (accessNotesTitleTextview == null) {
        break missingId;
      }

      // IDs in this layout mix camelCase and snake_case. Field names take the camelCase form
      // either way: blockPetParent stays as it is, and access_notes_button becomes
      // accessNotesButton.
      id = R.id.blockPetParent;
      TextView blockPetParent = ViewBindings.findChildViewById(rootView, id);
      if (blockPetParent == null) {
        break missingId;
      }

      id = R.id.blockedPetParentImageMessage;
      ImageView blockedPetParentImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (blockedPetParentImageMessage == null) {
        break missingId;
      }

      id = R.id.doorLockUnLockImageView;
      ImageView doorLockUnLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (doorLockUnLockImageView == null) {
        break missingId;
      }

      id = R.id.lockLinearLayout;
      LinearLayout lockLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLinearLayout == null) {
        break missingId;
      }

      id = R.id.peeLinearLayout;
      LinearLayout peeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (peeLinearLayout == null) {
        break missingId;
      }

      id = R.id.pooLinearLayout;
      LinearLayout pooLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pooLinearLayout == null) {
        break missingId;
      }

      id = R.id.report_card_edit;
      ImageView reportCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (reportCardEdit == null) {
        break missingId;
      }

      id = R.id.report_card_frame_layout;
      LinearLayout reportCardFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportCardFrameLayout == null) {
        break missingId;
      }

      id = R.id.report_card_picture;
      ImageView reportCardPicture = ViewBindings.findChildViewById(rootView, id);
      if (reportCardPicture == null) {
        break missingId;
      }

      id = R.id.report_card_progress_bar;
      ProgressBar reportCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (reportCardProgressBar == null) {
        break missingId;
      }

      id = R.id.report_card_upload_container;
      LinearLayout reportCardUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportCardUploadContainer == null) {
        break missingId;
      }

      id = R.id.report_card_upload_error;
      ImageView reportCardUploadError = ViewBindings.findChildViewById(rootView, id);
      if (reportCardUploadError == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.unblockPetParent;
      Button unblockPetParent = ViewBindings.findChildViewById(rootView, id);
      if (unblockPetParent == null) {
        break missingId;
      }

      id = R.id.walkReportDistance;
      LinearLayout walkReportDistance = ViewBindings.findChildViewById(rootView, id);
      if (walkReportDistance == null) {
        break missingId;
      }

      id = R.id.walk_summary_bonus_layout;
      ConstraintLayout walkSummaryBonusLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryBonusLayout == null) {
        break missingId;
      }

      id = R.id.walk_summary_distance;
      TextView walkSummaryDistance = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryDistance == null) {
        break missingId;
      }

      id = R.id.walk_summary_lock;
      CheckBox walkSummaryLock = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryLock == null) {
        break missingId;
      }

      id = R.id.walk_summary_note;
      EditText walkSummaryNote = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryNote == null) {
        break missingId;
      }

      id = R.id.walk_summary_pee;
      CheckBox walkSummaryPee = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryPee == null) {
        break missingId;
      }

      id = R.id.walk_summary_poo;
      CheckBox walkSummaryPoo = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryPoo == null) {
        break missingId;
      }

      id = R.id.walk_summary_share_logo;
      ImageView walkSummaryShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryShareLogo == null) {
        break missingId;
      }

      id = R.id.walk_summary_submit;
      Button walkSummarySubmit = ViewBindings.findChildViewById(rootView, id);
      if (walkSummarySubmit == null) {
        break missingId;
      }

      id = R.id.walk_summary_time;
      TextView walkSummaryTime = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryTime == null) {
        break missingId;
      }

      id = R.id.walk_summary_time_container;
      LinearLayout walkSummaryTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryTimeContainer == null) {
        break missingId;
      }

      id = R.id.walk_summary_toggle_button_container;
      LinearLayout walkSummaryToggleButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryToggleButtonContainer == null) {
        break missingId;
      }

      id = R.id.walk_summary_upload_complete_title;
      TextView walkSummaryUploadCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryUploadCompleteTitle == null) {
        break missingId;
      }

      id = R.id.walk_summary_upload_image;
      ImageView walkSummaryUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryUploadImage == null) {
        break missingId;
      }

      id = R.id.walk_summary_upload_image_title;
      TextView walkSummaryUploadImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryUploadImageTitle == null) {
        break missingId;
      }

      // This is the last lookup. If it passes, id keeps this value but is never read again.
      id = R.id.walk_summary_wagcam;
      ImageView walkSummaryWagcam = ViewBindings.findChildViewById(rootView, id);
      if (walkSummaryWagcam == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The FrameLayout cast of rootView happens here,
      // so a wrong root type only surfaces after every child has been found.
      return new ActivityWalkReportCardBinding((FrameLayout) rootView, accessNotesButton,
          accessNotesClose, accessNotesContainer, accessNotesTextview, accessNotesTitleTextview,
          blockPetParent, blockedPetParentImageMessage, doorLockUnLockImageView, lockLinearLayout,
          peeLinearLayout, pooLinearLayout, reportCardEdit, reportCardFrameLayout, reportCardPicture,
          reportCardProgressBar, reportCardUploadContainer, reportCardUploadError, shareButton,
          unblockPetParent, walkReportDistance, walkSummaryBonusLayout, walkSummaryDistance,
          walkSummaryLock, walkSummaryNote, walkSummaryPee, walkSummaryPoo, walkSummaryShareLogo,
          walkSummarySubmit, walkSummaryTime, walkSummaryTimeContainer,
          walkSummaryToggleButtonContainer, walkSummaryUploadCompleteTitle, walkSummaryUploadImage,
          walkSummaryUploadImageTitle, walkSummaryWagcam);
    }
    // getResourceName gives the package-qualified name, e.g.
    // "com.galtara.walker:id/walk_summary_note". It throws Resources.NotFoundException for an ID that
    // has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind and both inflate overloads true to their
    // @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
