/*
 * Turns the inflated layout fragment_request_cover into one object that holds typed references to
 * its root ConstraintLayout and thirteen child views, among them a CheckBox, a Button and several
 * TextViews and ImageViews. The two inflate overloads build the view tree and pass it to bind, and
 * bind can also be called on an existing tree. bind looks up each id in turn and throws on the
 * first one missing, so any binding it returns has all its fields set. The private constructor
 * only stores those results, and getRoot returns the root for the caller to attach or display.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentRequestCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeToCancellationTermsCheckbox;

  /**
   * This field is typed as TextView, not Button, so only the TextView API is available through it
   * without a cast. If the layout gave this id a view that is not a TextView, the assignment in
   * bind would throw ClassCastException.
   */
  @NonNull
  public final TextView cancelCancellationButton;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final Button confirmCancellationButton;

  @NonNull
  public final ImageView dateIconImageView;

  @NonNull
  public final TextView dogNameTextView;

  @NonNull
  public final ImageView dogProfilePic;

  @NonNull
  public final TextView durationMessage;

  @NonNull
  public final TextView headerWarning;

  @NonNull
  public final LinearLayout importantNoteLinearLayout;

  @NonNull
  public final ImageView timeIconImageView;

  @NonNull
  public final TextView walkDateTextView;

  @NonNull
  public final TextView walkTimeTextView;

  /**
   * Called only from bind after every lookup has been checked. The arguments are positional and
   * many share a type, so their order here must match the call in bind.
   */
  private FragmentRequestCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeToCancellationTermsCheckbox,
      @NonNull TextView cancelCancellationButton, @NonNull LinearLayout checkboxLayout,
      @NonNull Button confirmCancellationButton, @NonNull ImageView dateIconImageView,
      @NonNull TextView dogNameTextView, @NonNull ImageView dogProfilePic,
      @NonNull TextView durationMessage, @NonNull TextView headerWarning,
      @NonNull LinearLayout importantNoteLinearLayout, @NonNull ImageView timeIconImageView,
      @NonNull TextView walkDateTextView, @NonNull TextView walkTimeTextView) {
    this.rootView = rootView;
    this.agreeToCancellationTermsCheckbox = agreeToCancellationTermsCheckbox;
    this.cancelCancellationButton = cancelCancellationButton;
    this.checkboxLayout = checkboxLayout;
    this.confirmCancellationButton = confirmCancellationButton;
    this.dateIconImageView = dateIconImageView;
    this.dogNameTextView = dogNameTextView;
    this.dogProfilePic = dogProfilePic;
    this.durationMessage = durationMessage;
    this.headerWarning = headerWarning;
    this.importantNoteLinearLayout = importantNoteLinearLayout;
    this.timeIconImageView = timeIconImageView;
    this.walkDateTextView = walkDateTextView;
    this.walkTimeTextView = walkTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind itself, so the caller decides where it is attached.
    return rootView;
  }

  @NonNull
  public static FragmentRequestCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached, with no layout parameters taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching through the inflater would make
    // it return the parent, so the addView below does the attaching and root stays the layout's
    // own top view.
    View root = inflater.inflate(R.layout.fragment_request_cover, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, which skips the return and reaches the throw
    // with id still set to the lookup that failed. For example, if dogProfilePic is absent, six
    // lookups succeed, id is left at R.id.dogProfilePic, and the six lookups after it never run.
    missingId: {
      id = R.id.agreeToCancellationTermsCheckbox;
      CheckBox agreeToCancellationTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeToCancellationTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.cancelCancellationButton;
      TextView cancelCancellationButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelCancellationButton == null) {
        break missingId;
      }

      id = R.id.checkboxLayout;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.confirmCancellationButton;
      Button confirmCancellationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancellationButton == null) {
        break missingId;
      }

      id = R.id.dateIconImageView;
      ImageView dateIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateIconImageView == null) {
        break missingId;
      }

      id = R.id.dogNameTextView;
      TextView dogNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameTextView == null) {
        break missingId;
      }

      id = R.id.dogProfilePic;
      ImageView dogProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (dogProfilePic == null) {
        break missingId;
      }

      id = R.id.durationMessage;
      TextView durationMessage = ViewBindings.findChildViewById(rootView, id);
      if (durationMessage == null) {
        break missingId;
      }

      id = R.id.headerWarning;
      TextView headerWarning = ViewBindings.findChildViewById(rootView, id);
      if (headerWarning == null) {
        break missingId;
      }

      id = R.id.importantNoteLinearLayout;
      LinearLayout importantNoteLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (importantNoteLinearLayout == null) {
        break missingId;
      }

      id = R.id.timeIconImageView;
      ImageView timeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (timeIconImageView == null) {
        break missingId;
      }

      id = R.id.walkDateTextView;
      TextView walkDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkDateTextView == null) {
        break missingId;
      }

      id = R.id.walkTimeTextView;
      TextView walkTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkTimeTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their views; the cast throws
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentRequestCoverBinding((ConstraintLayout) rootView,
          agreeToCancellationTermsCheckbox, cancelCancellationButton, checkboxLayout,
          confirmCancellationButton, dateIconImageView, dogNameTextView, dogProfilePic,
          durationMessage, headerWarning, importantNoteLinearLayout, timeIconImageView,
          walkDateTextView, walkTimeTextView);
    }
    // Only the first absent id is reported, because lookups stop at it. The text reads like
    // "com.galtara.walker:id/walkTimeTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
