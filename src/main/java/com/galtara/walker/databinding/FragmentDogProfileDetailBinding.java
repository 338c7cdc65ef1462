/*
 * Holds typed references to the views of the fragment_dog_profile_detail layout, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an already inflated tree to bind, and both inflate paths end in bind.
 * bind looks up each required child by id in a fixed order, stops at the first one absent and
 * throws with that id's resource name; otherwise it passes every view to the private constructor,
 * which stores them in final fields. The root must be a SlidingUpPanelLayout, and the same object
 * serves as both root and slidingLayout.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.galtara.walker.R;

public final class FragmentDogProfileDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the very object also exposed as
   * slidingLayout, since bind passes rootView for both.
   */
  @NonNull
  private final SlidingUpPanelLayout root;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind, so it is non-null
   * for the life of the binding and points into the tree under root.
   */
  @NonNull
  public final ImageView calendarImageView;

  @NonNull
  public final TextView dogAgeTextView;

  @NonNull
  public final TextView dogBreedTextView;

  @NonNull
  public final ImageView dogIconImageView;

  @NonNull
  public final TextView dogNameTextView;

  @NonNull
  public final ImageView dogPhotoImageView;

  @NonNull
  public final ConstraintLayout dogProfileDetailConstraintLayout;

  @NonNull
  public final ScrollView dogProfileDetailScrollView;

  @NonNull
  public final TextView dogWeightTextView;

  @NonNull
  public final TextView dogWhatLikeNoteTextView;

  @NonNull
  public final ImageView genderImageView;

  @NonNull
  public final TextView genderTextView;

  @NonNull
  public final ImageView keyImageView;

  @NonNull
  public final ImageView noteImageView;

  @NonNull
  public final LinearLayout noteLinearLayout;

  @NonNull
  public final TextView pupBehaviorOnWalkInfoTextView;

  @NonNull
  public final TextView pupBehaviorOnWalkTextView;

  @NonNull
  public final TextView pupBehaviorWhenSomeoneEnterHomeInfoTextView;

  @NonNull
  public final TextView pupBehaviorWhenSomeoneEnterHomeTextView;

  @NonNull
  public final Space readMoreSpace;

  @NonNull
  public final TextView readMoreTextView;

  @NonNull
  public final ImageView scheduleImageView;

  /**
   * Not found by id like its neighbours: bind casts rootView itself, so this is the same instance
   * as root.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final ImageView smileyFaceImageView;

  @NonNull
  public final ImageView vetImageView;

  @NonNull
  public final TextView vetTextView;

  /**
   * Private, so bind is the only way an instance is made; it stores the references it is given and
   * checks nothing, relying on bind to have rejected a missing view.
   */
  private FragmentDogProfileDetailBinding(@NonNull SlidingUpPanelLayout root,
      @NonNull ImageView calendarImageView, @NonNull TextView dogAgeTextView,
      @NonNull TextView dogBreedTextView, @NonNull ImageView dogIconImageView,
      @NonNull TextView dogNameTextView, @NonNull ImageView dogPhotoImageView,
      @NonNull ConstraintLayout dogProfileDetailConstraintLayout,
      @NonNull ScrollView dogProfileDetailScrollView, @NonNull TextView dogWeightTextView,
      @NonNull TextView dogWhatLikeNoteTextView, @NonNull ImageView genderImageView,
      @NonNull TextView genderTextView, @NonNull ImageView keyImageView,
      @NonNull ImageView noteImageView, @NonNull LinearLayout noteLinearLayout,
      @NonNull TextView pupBehaviorOnWalkInfoTextView, @NonNull TextView pupBehaviorOnWalkTextView,
      @NonNull TextView pupBehaviorWhenSomeoneEnterHomeInfoTextView,
      @NonNull TextView pupBehaviorWhenSomeoneEnterHomeTextView, @NonNull Space readMoreSpace,
      @NonNull TextView readMoreTextView, @NonNull ImageView scheduleImageView,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull ImageView smileyFaceImageView,
      @NonNull ImageView vetImageView, @NonNull TextView vetTextView) {
    this.root = root;
    this.calendarImageView = calendarImageView;
    this.dogAgeTextView = dogAgeTextView;
    this.dogBreedTextView = dogBreedTextView;
    this.dogIconImageView = dogIconImageView;
    this.dogNameTextView = dogNameTextView;
    this.dogPhotoImageView = dogPhotoImageView;
    this.dogProfileDetailConstraintLayout = dogProfileDetailConstraintLayout;
    this.dogProfileDetailScrollView = dogProfileDetailScrollView;
    this.dogWeightTextView = dogWeightTextView;
    this.dogWhatLikeNoteTextView = dogWhatLikeNoteTextView;
    this.genderImageView = genderImageView;
    this.genderTextView = genderTextView;
    this.keyImageView = keyImageView;
    this.noteImageView = noteImageView;
    this.noteLinearLayout = noteLinearLayout;
    this.pupBehaviorOnWalkInfoTextView = pupBehaviorOnWalkInfoTextView;
    this.pupBehaviorOnWalkTextView = pupBehaviorOnWalkTextView;
    this.pupBehaviorWhenSomeoneEnterHomeInfoTextView = pupBehaviorWhenSomeoneEnterHomeInfoTextView;
    this.pupBehaviorWhenSomeoneEnterHomeTextView = pupBehaviorWhenSomeoneEnterHomeTextView;
    this.readMoreSpace = readMoreSpace;
    this.readMoreTextView = readMoreTextView;
    this.scheduleImageView = scheduleImageView;
    this.slidingLayout = slidingLayout;
    this.smileyFaceImageView = smileyFaceImageView;
    this.vetImageView = vetImageView;
    this.vetTextView = vetTextView;
  }

  /**
   * Narrows the ViewBinding return type to SlidingUpPanelLayout so callers can use the panel API
   * without casting.
   */
  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the tree gets no layout parameters from a
   * container; the caller adds getRoot() wherever it needs.
   */
  @NonNull
  public static FragmentDogProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static FragmentDogProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller wants attachment; the parent is
    // still supplied so the inflater can build layout parameters suited to it, and with false the
    // call returns the layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_dog_profile_detail, parent, false);
    // Attaching by hand after inflation gives the same tree whichever flag was given; with
    // attachToParent false the view stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; rootView must be a SlidingUpPanelLayout,
   * or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentDogProfileDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each successful lookup falls through to the return inside the block; only a break reaches
    // the code after it, so the throw never runs on success.
    missingId: {
      // id is written before each lookup so that after a break it still holds the id that failed;
      // if calendarImageView is found but dogAgeTextView is not, the break leaves id equal to
      // R.id.dogAgeTextView and the message names that view.
      id = R.id.calendarImageView;
      // findChildViewById is generic, so the found view is cast to ImageView on assignment; a view
      // of another class under this id throws ClassCastException rather than breaking out.
      ImageView calendarImageView = ViewBindings.findChildViewById(rootView, id);
      if (calendarImageView == null) {
        break missingId;
      }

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

      id = R.id.dogIconImageView;
      ImageView dogIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogIconImageView == null) {
        break missingId;
      }

      id = R.id.dogNameTextView;
      TextView dogNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameTextView == null) {
        break missingId;
      }

      id = R.id.dogPhotoImageView;
      ImageView dogPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogPhotoImageView == null) {
        break missingId;
      }

      id = R.id.dogProfileDetailConstraintLayout;
      ConstraintLayout dogProfileDetailConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (dogProfileDetailConstraintLayout == null) {
        break missingId;
      }

      id = R.id.dogProfileDetailScrollView;
      ScrollView dogProfileDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dogProfileDetailScrollView == null) {
        break missingId;
      }

      id = R.id.dogWeightTextView;
      TextView dogWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogWeightTextView == null) {
        break missingId;
      }

      id = R.id.dogWhatLikeNoteTextView;
      TextView dogWhatLikeNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogWhatLikeNoteTextView == null) {
        break missingId;
      }

      id = R.id.genderImageView;
      ImageView genderImageView = ViewBindings.findChildViewById(rootView, id);
      if (genderImageView == null) {
        break missingId;
      }

      id = R.id.genderTextView;
      TextView genderTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.keyImageView;
      ImageView keyImageView = ViewBindings.findChildViewById(rootView, id);
      if (keyImageView == null) {
        break missingId;
      }

      id = R.id.noteImageView;
      ImageView noteImageView = ViewBindings.findChildViewById(rootView, id);
      if (noteImageView == null) {
        break missingId;
      }

      id = R.id.noteLinearLayout;
      LinearLayout noteLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLinearLayout == null) {
        break missingId;
      }

      id = R.id.pupBehaviorOnWalkInfoTextView;
      TextView pupBehaviorOnWalkInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (pupBehaviorOnWalkInfoTextView == null) {
        break missingId;
      }

      id = R.id.pupBehaviorOnWalkTextView;
      TextView pupBehaviorOnWalkTextView = ViewBindings.findChildViewById(rootView, id);
      if (pupBehaviorOnWalkTextView == null) {
        break missingId;
      }

      id = R.id.pupBehaviorWhenSomeoneEnterHomeInfoTextView;
      TextView pupBehaviorWhenSomeoneEnterHomeInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (pupBehaviorWhenSomeoneEnterHomeInfoTextView == null) {
        break missingId;
      }

      id = R.id.pupBehaviorWhenSomeoneEnterHomeTextView;
      TextView pupBehaviorWhenSomeoneEnterHomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (pupBehaviorWhenSomeoneEnterHomeTextView == null) {
        break missingId;
      }

      id = R.id.readMoreSpace;
      Space readMoreSpace = ViewBindings.findChildViewById(rootView, id);
      if (readMoreSpace == null) {
        break missingId;
      }

      id = R.id.readMoreTextView;
      TextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
        break missingId;
      }

      id = R.id.scheduleImageView;
      ImageView scheduleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImageView == null) {
        break missingId;
      }

      // No lookup and no id update here: the root itself is taken as slidingLayout, so if a later
      // lookup fails, the reported id is that later view's, never the root's.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.smileyFaceImageView;
      ImageView smileyFaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (smileyFaceImageView == null) {
        break missingId;
      }

      id = R.id.vetImageView;
      ImageView vetImageView = ViewBindings.findChildViewById(rootView, id);
      if (vetImageView == null) {
        break missingId;
      }

      id = R.id.vetTextView;
      TextView vetTextView = ViewBindings.findChildViewById(rootView, id);
      if (vetTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as root and once
      // as the already cast slidingLayout.
      return new FragmentDogProfileDetailBinding((SlidingUpPanelLayout) rootView, calendarImageView,
          dogAgeTextView, dogBreedTextView, dogIconImageView, dogNameTextView, dogPhotoImageView,
          dogProfileDetailConstraintLayout, dogProfileDetailScrollView, dogWeightTextView,
          dogWhatLikeNoteTextView, genderImageView, genderTextView, keyImageView, noteImageView,
          noteLinearLayout, pupBehaviorOnWalkInfoTextView, pupBehaviorOnWalkTextView,
          pupBehaviorWhenSomeoneEnterHomeInfoTextView, pupBehaviorWhenSomeoneEnterHomeTextView,
          readMoreSpace, readMoreTextView, scheduleImageView, slidingLayout, smileyFaceImageView,
          vetImageView, vetTextView);
    }
    // Turns the numeric id into its resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
