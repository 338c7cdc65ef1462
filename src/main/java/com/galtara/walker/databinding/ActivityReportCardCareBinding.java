/*
 * Holds direct references to the views of the report card layout so calling code can reach each
 * one without its own lookups. A binding comes from inflate, which builds the layout and hands its
 * root to bind, or from bind alone when the view tree already exists. bind finds nineteen views
 * under the root in a fixed order and throws at the first one that is absent, naming its resource.
 * Only when all of them are present does it build the object, so every public field of an instance
 * is final and non-null, and getRoot returns the same root that bind received.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityReportCardCareBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot; bind casts its argument to ConstraintLayout,
   * so a root of any other class fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockPetParent;

  @NonNull
  public final ImageView blockedPetParentImageMessage;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup in bind;
   * reportCardTimeFrame and reportCardUploadContainer work the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView reportCardEdit;

  @NonNull
  public final AppCompatTextView reportCardPhotoHint;

  @NonNull
  public final AppCompatImageView reportCardPicture;

  @NonNull
  public final ProgressBar reportCardProgressBar;

  @NonNull
  public final AppCompatTextView reportCardServiceTitle;

  @NonNull
  public final View reportCardTimeFrame;

  @NonNull
  public final View reportCardUploadContainer;

  /**
   * A ConstraintLayout helper, not a drawn view: visibility set on it is applied to each view it
   * references.
   */
  @NonNull
  public final Group reportCardUploadContainerGroup;

  @NonNull
  public final AppCompatImageView reportCardUploadError;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final AppCompatTextView sittingReportCardCheckInDate;

  @NonNull
  public final AppCompatTextView sittingReportCardCheckOutDate;

  @NonNull
  public final AppCompatEditText sittingReportCardNote;

  @NonNull
  public final AppCompatButton sittingReportCardSubmit;

  @NonNull
  public final AppCompatImageView sittingReportCardUploadImage;

  @NonNull
  public final Button unblockPetParent;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is
   * non-null. Several parameters share a type, so swapped arguments would still compile and bind
   * the wrong views.
   */
  private ActivityReportCardCareBinding(ConstraintLayout rootView,
      TextView blockPetParent, ImageView blockedPetParentImageMessage,
      View divider, AppCompatImageView reportCardEdit,
      AppCompatTextView reportCardPhotoHint, AppCompatImageView reportCardPicture,
      ProgressBar reportCardProgressBar,
      AppCompatTextView reportCardServiceTitle, View reportCardTimeFrame,
      View reportCardUploadContainer, Group reportCardUploadContainerGroup,
      AppCompatImageView reportCardUploadError, Button shareButton,
      AppCompatTextView sittingReportCardCheckInDate,
      AppCompatTextView sittingReportCardCheckOutDate,
      AppCompatEditText sittingReportCardNote,
      AppCompatButton sittingReportCardSubmit,
      AppCompatImageView sittingReportCardUploadImage, Button unblockPetParent) {
    this.rootView = rootView;
    this.blockPetParent = blockPetParent;
    this.blockedPetParentImageMessage = blockedPetParentImageMessage;
    this.divider = divider;
    this.reportCardEdit = reportCardEdit;
    this.reportCardPhotoHint = reportCardPhotoHint;
    this.reportCardPicture = reportCardPicture;
    this.reportCardProgressBar = reportCardProgressBar;
    this.reportCardServiceTitle = reportCardServiceTitle;
    this.reportCardTimeFrame = reportCardTimeFrame;
    this.reportCardUploadContainer = reportCardUploadContainer;
    this.reportCardUploadContainerGroup = reportCardUploadContainerGroup;
    this.reportCardUploadError = reportCardUploadError;
    this.shareButton = shareButton;
    this.sittingReportCardCheckInDate = sittingReportCardCheckInDate;
    this.sittingReportCardCheckOutDate = sittingReportCardCheckOutDate;
    this.sittingReportCardNote = sittingReportCardNote;
    this.sittingReportCardSubmit = sittingReportCardSubmit;
    this.sittingReportCardUploadImage = sittingReportCardUploadImage;
    this.unblockPetParent = unblockPetParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes give it no layout params and the
   * view is left detached.
   */
  @NonNull
  public static ActivityReportCardCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because with attaching it would return parent
   * rather than the layout root that bind casts. parent still supplies layout params, and it must
   * be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ActivityReportCardCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_card_care, parent, false);
    if (attachToParent) {
      // Adding happens before bind runs, so if a view is missing the exception is thrown with the
      // root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants. Each result is cast to its declared type on assignment, so a view with the
   * right id but an unrelated class throws ClassCastException there instead of the missing-view
   * error.
   */
  @NonNull
  public static ActivityReportCardCareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report the absent
      // view; this order decides which single name is reported when several are missing.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Example: if this lookup fails, id stays R.id.report_card_edit, the break skips the
      // remaining lookups and the constructor, and the message reads Missing required view with
      // ID: followed by a name of the form package:id/report_card_edit.
      id = R.id.report_card_edit;
      AppCompatImageView reportCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (reportCardEdit == null) {
        break missingId;
      }

      id = R.id.reportCardPhotoHint;
      AppCompatTextView reportCardPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (reportCardPhotoHint == null) {
        break missingId;
      }

      id = R.id.report_card_picture;
      AppCompatImageView reportCardPicture = ViewBindings.findChildViewById(rootView, id);
      if (reportCardPicture == null) {
        break missingId;
      }

      id = R.id.report_card_progress_bar;
      ProgressBar reportCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (reportCardProgressBar == null) {
        break missingId;
      }

      id = R.id.report_card_service_title;
      AppCompatTextView reportCardServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportCardServiceTitle == null) {
        break missingId;
      }

      id = R.id.reportCardTimeFrame;
      View reportCardTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTimeFrame == null) {
        break missingId;
      }

      id = R.id.report_card_upload_container;
      View reportCardUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportCardUploadContainer == null) {
        break missingId;
      }

      id = R.id.reportCardUploadContainerGroup;
      Group reportCardUploadContainerGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportCardUploadContainerGroup == null) {
        break missingId;
      }

      id = R.id.report_card_upload_error;
      AppCompatImageView reportCardUploadError = ViewBindings.findChildViewById(rootView, id);
      if (reportCardUploadError == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sitting_report_card_check_in_date;
      AppCompatTextView sittingReportCardCheckInDate = ViewBindings.findChildViewById(rootView, id);
      if (sittingReportCardCheckInDate == null) {
        break missingId;
      }

      id = R.id.sitting_report_card_check_out_date;
      AppCompatTextView sittingReportCardCheckOutDate = ViewBindings.findChildViewById(rootView, id);
      if (sittingReportCardCheckOutDate == null) {
        break missingId;
      }

      id = R.id.sitting_report_card_note;
      AppCompatEditText sittingReportCardNote = ViewBindings.findChildViewById(rootView, id);
      if (sittingReportCardNote == null) {
        break missingId;
      }

      id = R.id.sitting_report_card_submit;
      AppCompatButton sittingReportCardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (sittingReportCardSubmit == null) {
        break missingId;
      }

      id = R.id.sitting_report_card_upload_image;
      AppCompatImageView sittingReportCardUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (sittingReportCardUploadImage == null) {
        break missingId;
      }

      id = R.id.unblockPetParent;
      Button unblockPetParent = ViewBindings.findChildViewById(rootView, id);
      if (unblockPetParent == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so the root's class is checked only
      // after every child was found.
      return new ActivityReportCardCareBinding((ConstraintLayout) rootView, blockPetParent,
          blockedPetParentImageMessage, divider, reportCardEdit, reportCardPhotoHint,
          reportCardPicture, reportCardProgressBar, reportCardServiceTitle, reportCardTimeFrame,
          reportCardUploadContainer, reportCardUploadContainerGroup, reportCardUploadError,
          shareButton, sittingReportCardCheckInDate, sittingReportCardCheckOutDate,
          sittingReportCardNote, sittingReportCardSubmit, sittingReportCardUploadImage,
          unblockPetParent);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; it throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null; a caller gets either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
