/*
 * Binds a dog profile card whose root is a CardView. The bound views cover name, breed, age,
 * weight, a note, a photo, two behavior lists, a report icon, a message button, a scroll
 * container, a guideline and a weight row. The inflate overloads create the layout detached,
 * optionally add it to a parent, and then hand the new root to bind. bind requires all thirteen
 * IDs to exist under the root, checks them in field order, and throws a NullPointerException
 * naming the first absent one. If all are found, it casts the root to CardView and stores every
 * view in a final field.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentBrowseLocalPupsBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts its argument to that class, so the layout's outermost
   * element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dogAgeTextView;

  @NonNull
  public final TextView dogBreedTextView;

  @NonNull
  public final ImageView dogImageView;

  @NonNull
  public final TextView dogNameTextView;

  @NonNull
  public final TextView dogNoteTextView;

  @NonNull
  public final TextView dogWeightTextView;

  /**
   * A Guideline is a view, so it is looked up and bound like the others. A layout that drops it
   * makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelineForAgeAndWeight;

  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final TextView pupBehaviorOnHomeListTextView;

  @NonNull
  public final TextView pupBehaviorOnWalkListTextView;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final LinearLayout weightLinearLayout;

  private FragmentBrowseLocalPupsBinding(@NonNull CardView rootView,
      @NonNull TextView dogAgeTextView, @NonNull TextView dogBreedTextView,
      @NonNull ImageView dogImageView, @NonNull TextView dogNameTextView,
      @NonNull TextView dogNoteTextView, @NonNull TextView dogWeightTextView,
      @NonNull Guideline guidelineForAgeAndWeight, @NonNull NestedScrollView mainScrollView,
      @NonNull TextView pupBehaviorOnHomeListTextView,
      @NonNull TextView pupBehaviorOnWalkListTextView, @NonNull ImageView reportIcon,
      @NonNull Button sendMessageButton, @NonNull LinearLayout weightLinearLayout) {
    this.rootView = rootView;
    this.dogAgeTextView = dogAgeTextView;
    this.dogBreedTextView = dogBreedTextView;
    this.dogImageView = dogImageView;
    this.dogNameTextView = dogNameTextView;
    this.dogNoteTextView = dogNoteTextView;
    this.dogWeightTextView = dogWeightTextView;
    this.guidelineForAgeAndWeight = guidelineForAgeAndWeight;
    this.mainScrollView = mainScrollView;
    this.pupBehaviorOnHomeListTextView = pupBehaviorOnHomeListTextView;
    this.pupBehaviorOnWalkListTextView = pupBehaviorOnWalkListTextView;
    this.reportIcon = reportIcon;
    this.sendMessageButton = sendMessageButton;
    this.weightLinearLayout = weightLinearLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseLocalPupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout parameters from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseLocalPupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is this layout's own card. Passing parent only lets the
    // inflater build matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_browse_local_pups, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseLocalPupsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups assigns id first and breaks out of this block on null. For
    // example, if only reportIcon is absent, the first ten lookups pass and the eleventh exits
    // with id set to R.id.reportIcon.
    missingId: {
      id = R.id.dogAgeTextView;
      TextView dogAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogAgeTextView == null) {
        break missingId;
      }

      id = R.id.dogBreedTextView;
      TextView dogBreedTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogBreedTextView == null) {
        break missingId;
      }

      id = R.id.dogImageView;
      ImageView dogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogImageView == null) {
        break missingId;
      }

      id = R.id.dogNameTextView;
      TextView dogNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameTextView == null) {
        break missingId;
      }

      id = R.id.dogNoteTextView;
      TextView dogNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogNoteTextView == null) {
        break missingId;
      }

      id = R.id.dogWeightTextView;
      TextView dogWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogWeightTextView == null) {
        break missingId;
      }

      id = R.id.guidelineForAgeAndWeight;
      Guideline guidelineForAgeAndWeight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineForAgeAndWeight == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      // Views inside the scroll view are found as well, because the search covers every level
      // below the root, not just its direct children.
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.pupBehaviorOnHomeListTextView;
      TextView pupBehaviorOnHomeListTextView = ViewBindings.findChildViewById(rootView, id);
      if (pupBehaviorOnHomeListTextView == null) {
        break missingId;
      }

      id = R.id.pupBehaviorOnWalkListTextView;
      TextView pupBehaviorOnWalkListTextView = ViewBindings.findChildViewById(rootView, id);
      if (pupBehaviorOnWalkListTextView == null) {
        break missingId;
      }

      id = R.id.reportIcon;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.sendMessageButton;
      // A view of another class under this ID throws ClassCastException on assignment instead of
      // breaking out as missing.
      Button sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.weightLinearLayout;
      LinearLayout weightLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLinearLayout == null) {
        break missingId;
      }

      // The CardView cast runs only after every child is found, so a wrong root type surfaces here
      // rather than as a missing ID.
      return new FragmentBrowseLocalPupsBinding((CardView) rootView, dogAgeTextView,
          dogBreedTextView, dogImageView, dogNameTextView, dogNoteTextView, dogWeightTextView,
          guidelineForAgeAndWeight, mainScrollView, pupBehaviorOnHomeListTextView,
          pupBehaviorOnWalkListTextView, reportIcon, sendMessageButton, weightLinearLayout);
    }
    // Converts the int ID left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
