/*
 * Holds typed references to the child views of the fragment_new_walker_profile layout, so callers
 * can reach them without repeated lookups. A caller gets an instance from inflate, which inflates
 * the layout and passes the root to bind, or calls bind directly on a tree that is already
 * inflated. bind looks up each required id below the root in a fixed order and builds the object
 * only if every lookup succeeds. Otherwise it throws a NullPointerException that names the first
 * id it did not find. Once built, every field is final and non-null, and getRoot returns the
 * FrameLayout at the top of the tree.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galtara.walker.R;
import com.galtara.walker.ui.component.ExpandableTextView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * The constructor is private, so the only way to get an instance is through the static inflate and
 * bind methods. Implementing ViewBinding lets generic code ask for the root through getRoot
 * without knowing this class.
 */
public final class FragmentNewWalkerProfileBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed only through getRoot. bind casts the view
   * it receives to FrameLayout, so a root of any other class fails with a ClassCastException once
   * all lookups have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, it is set once in the constructor from a view that bind has
   * already checked for null, so callers need no null checks. The field is final, but the view it
   * points to can still be changed.
   */
  @NonNull
  public final TextView addressHeaderTextView;

  /**
   * Typed as the Material TextInputEditText. A view under R.id.address_textInput that is not of
   * that class makes bind fail with a ClassCastException, not a null result.
   */
  @NonNull
  public final TextInputEditText addressTextInput;

  @NonNull
  public final ImageView artImageView;

  @NonNull
  public final TextView bioError;

  /**
   * Bound as a LinearLayout, so callers can use LinearLayout members without a cast. A view of
   * another layout class under R.id.bio_layout fails the cast in bind.
   */
  @NonNull
  public final LinearLayout bioLayout;

  @NonNull
  public final TextInputEditText bioTextInput;

  /**
   * Typed as the app's own ExpandableTextView rather than a plain TextView, so callers can use
   * that class's members directly. The layout must place that class, or a subclass of it, under
   * R.id.bio_text_view.
   */
  @NonNull
  public final ExpandableTextView bioTextView;

  @NonNull
  public final TextView catchphraseError;

  @NonNull
  public final TextView catchphraseHeaderTextView;

  @NonNull
  public final TextInputEditText catchphraseTextInput;

  /**
   * Typed as AppCompatTextView, which is narrower than the TextView used by most text fields here.
   * A plain TextView under R.id.edit_gallery_header_text_view fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView editGalleryHeaderTextView;

  @NonNull
  public final AppCompatTextView editGalleryTextView;

  @NonNull
  public final Button editProfileButton;

  /**
   * One of two NestedScrollView fields, the other being mainScrollView. Both are bound from the
   * same root, so both exist in the tree at once. The binding sets no visibility on either.
   */
  @NonNull
  public final NestedScrollView editView;

  /**
   * Typed as AppCompatImageView, like walkerImage, while the other image fields use the wider
   * ImageView. The view under this id must be an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView editWalkerPhoto;

  @NonNull
  public final AppCompatTextView editWalkerPhotoPending;

  @NonNull
  public final AppCompatTextView emptyEditGalleryTextView;

  @NonNull
  public final TextView emptyGalleryTextView;

  @NonNull
  public final AppCompatTextView emptyRecommendationInfoTextView;

  @NonNull
  public final LinearLayout errorLinearLayout;

  @NonNull
  public final LinearLayout errorLoadingRecommendLinearLayout;

  @NonNull
  public final LinearLayout errorLoadingReviewsLinearLayout;

  @NonNull
  public final TextView galleryHeaderTextView;

  @NonNull
  public final ImageView houseIconImageView;

  @NonNull
  public final AppCompatTextView loadMoreRecommendTextView;

  @NonNull
  public final TextView loadMoreReviewsButton;

  /**
   * The second NestedScrollView. bind requires it in the same tree as editView, so a tree that has
   * only one of the two ids fails in bind.
   */
  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final TextView noReviewInfoTextView;

  @NonNull
  public final TextView pendingBioPhrase;

  @NonNull
  public final TextView pendingCatchPhrase;

  /**
   * Typed as TextView even though it is named as a button, so only TextView members are available
   * without a cast. The same holds for readMoreButton and loadMoreReviewsButton, unlike
   * editProfileButton and promoteButton, which are typed as Button.
   */
  @NonNull
  public final TextView playVideoButton;

  @NonNull
  public final TextView profileEditLevelLabel;

  @NonNull
  public final TextView profileEditLevelTextView;

  @NonNull
  public final TextView profileLevelLabel;

  @NonNull
  public final TextView profileLevelTextView;

  /**
   * Bound as a LinearLayout. The cast in bind rejects any other layout class placed under
   * R.id.profile_picture_name_plate.
   */
  @NonNull
  public final LinearLayout profilePictureNamePlate;

  @NonNull
  public final Button promoteButton;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView readMoreButton;

  @NonNull
  public final LinearLayout recommendContentLinearLayout;

  /**
   * A FrameLayout of its own, separate from the root FrameLayout. The search in bind starts below
   * the root, so the root can never be returned for this id.
   */
  @NonNull
  public final FrameLayout recommendFrameLayout;

  /**
   * The only ConstraintLayout field. Callers get the ConstraintLayout API from it without a cast.
   */
  @NonNull
  public final ConstraintLayout recommendationCountInfoConstraintLayout;

  @NonNull
  public final TextView recommendationNumberInfoTextView;

  /**
   * Declared only as View, so bind accepts a view of any class under
   * R.id.recommendationTitleIndicator, and callers get only the base View API.
   */
  @NonNull
  public final View recommendationTitleIndicator;

  @NonNull
  public final LinearLayout recommendationTitleLinearLayout;

  @NonNull
  public final TextView requestMoreRecommendationTextView;

  @NonNull
  public final LinearLayout reviewAndRecommendLinearLayout;

  @NonNull
  public final LinearLayout reviewContentLinearLayout;

  /**
   * Declared only as View, like recommendationTitleIndicator, so its lookup can fail only when the
   * view is absent, never because of its class.
   */
  @NonNull
  public final View reviewTitleIndicator;

  @NonNull
  public final LinearLayout reviewTitleLinearLayout;

  @NonNull
  public final TextView shortBioHeaderTextView;

  /**
   * Typed as ScaleRatingBar from the com.willy.ratingbar library. The view under
   * R.id.user_profile_rating_photo must be that class or a subclass, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar userProfileRatingPhoto;

  @NonNull
  public final TextView userProfileRatingValue;

  @NonNull
  public final TextView userProfileReviewCounter;

  @NonNull
  public final TextView walkerAchievementHeaderTextView;

  /**
   * bind only looks this RecyclerView up and attaches no adapter. Any adapter, like those of the
   * other RecyclerView fields, has to be set by the caller after binding.
   */
  @NonNull
  public final RecyclerView walkerAchievementRecyclerView;

  @NonNull
  public final LinearLayout walkerAddressLayout;

  @NonNull
  public final TextView walkerAddressTextView;

  @NonNull
  public final TextView walkerAddressWarningTextView;

  @NonNull
  public final ImageView walkerAvatarImageView;

  @NonNull
  public final TextView walkerCatchPhrase;

  @NonNull
  public final TextView walkerEditServicesHeaderTextView;

  @NonNull
  public final RecyclerView walkerEditServicesRecyclerView;

  @NonNull
  public final TextView walkerFirstFieldEditHeaderTextView;

  @NonNull
  public final RecyclerView walkerFirstFieldEditRecyclerView;

  @NonNull
  public final TextView walkerFirstFieldHeaderTextView;

  @NonNull
  public final RecyclerView walkerFirstFieldRecyclerView;

  @NonNull
  public final AppCompatImageView walkerImage;

  @NonNull
  public final TextView walkerName;

  /**
   * Bound as a RecyclerView even though its name lacks that suffix. The cast in bind requires the
   * view under R.id.walker_profile_edit_gallery to be a RecyclerView.
   */
  @NonNull
  public final RecyclerView walkerProfileEditGallery;

  /**
   * A ProgressBar that the binding looks up but never configures. Its range and progress come only
   * from the layout or from callers, and the same goes for walkerProfileStrengthProgress.
   */
  @NonNull
  public final ProgressBar walkerProfileEditStrengthProgress;

  @NonNull
  public final RecyclerView walkerProfileGallery;

  @NonNull
  public final ProgressBar walkerProfileStrengthProgress;

  @NonNull
  public final TextView walkerRateFooterTextView;

  @NonNull
  public final TextView walkerRatesHeaderTextView;

  @NonNull
  public final RecyclerView walkerRatesRecyclerView;

  @NonNull
  public final RecyclerView walkerRecommendRecyclerView;

  @NonNull
  public final RecyclerView walkerReviewRecyclerView;

  @NonNull
  public final TextView walkerSecondFieldEditHeaderTextView;

  @NonNull
  public final RecyclerView walkerSecondFieldEditRecyclerView;

  @NonNull
  public final TextView walkerSecondFieldHeaderTextView;

  @NonNull
  public final RecyclerView walkerSecondFieldRecyclerView;

  @NonNull
  public final TextView walkerServicesHeaderTextView;

  @NonNull
  public final RecyclerView walkerServicesRecyclerView;

  @NonNull
  public final RecyclerView walkerTagsRecyclerView;

  /**
   * The last field. Its position matches the last constructor parameter and the last argument
   * passed in bind.
   */
  @NonNull
  public final TextView walkerWalksCompleteCount;

  private FragmentNewWalkerProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressHeaderTextView, @NonNull TextInputEditText addressTextInput,
      @NonNull ImageView artImageView, @NonNull TextView bioError, @NonNull LinearLayout bioLayout,
      @NonNull TextInputEditText bioTextInput, @NonNull ExpandableTextView bioTextView,
      @NonNull TextView catchphraseError, @NonNull TextView catchphraseHeaderTextView,
      @NonNull TextInputEditText catchphraseTextInput,
      @NonNull AppCompatTextView editGalleryHeaderTextView,
      @NonNull AppCompatTextView editGalleryTextView, @NonNull Button editProfileButton,
      @NonNull NestedScrollView editView, @NonNull AppCompatImageView editWalkerPhoto,
      @NonNull AppCompatTextView editWalkerPhotoPending,
      @NonNull AppCompatTextView emptyEditGalleryTextView, @NonNull TextView emptyGalleryTextView,
      @NonNull AppCompatTextView emptyRecommendationInfoTextView,
      @NonNull LinearLayout errorLinearLayout,
      @NonNull LinearLayout errorLoadingRecommendLinearLayout,
      @NonNull LinearLayout errorLoadingReviewsLinearLayout,
      @NonNull TextView galleryHeaderTextView, @NonNull ImageView houseIconImageView,
      @NonNull AppCompatTextView loadMoreRecommendTextView,
      @NonNull TextView loadMoreReviewsButton, @NonNull NestedScrollView mainScrollView,
      @NonNull TextView noReviewInfoTextView, @NonNull TextView pendingBioPhrase,
      @NonNull TextView pendingCatchPhrase, @NonNull TextView playVideoButton,
      @NonNull TextView profileEditLevelLabel, @NonNull TextView profileEditLevelTextView,
      @NonNull TextView profileLevelLabel, @NonNull TextView profileLevelTextView,
      @NonNull LinearLayout profilePictureNamePlate, @NonNull Button promoteButton,
      @NonNull LinearLayout ratingLayout, @NonNull TextView readMoreButton,
      @NonNull LinearLayout recommendContentLinearLayout,
      @NonNull FrameLayout recommendFrameLayout,
      @NonNull ConstraintLayout recommendationCountInfoConstraintLayout,
      @NonNull TextView recommendationNumberInfoTextView,
      @NonNull View recommendationTitleIndicator,
      @NonNull LinearLayout recommendationTitleLinearLayout,
      @NonNull TextView requestMoreRecommendationTextView,
      @NonNull LinearLayout reviewAndRecommendLinearLayout,
      @NonNull LinearLayout reviewContentLinearLayout, @NonNull View reviewTitleIndicator,
      @NonNull LinearLayout reviewTitleLinearLayout, @NonNull TextView shortBioHeaderTextView,
      @NonNull ScaleRatingBar userProfileRatingPhoto, @NonNull TextView userProfileRatingValue,
      @NonNull TextView userProfileReviewCounter,
      @NonNull TextView walkerAchievementHeaderTextView,
      @NonNull RecyclerView walkerAchievementRecyclerView,
      @NonNull LinearLayout walkerAddressLayout, @NonNull TextView walkerAddressTextView,
      @NonNull TextView walkerAddressWarningTextView, @NonNull ImageView walkerAvatarImageView,
      @NonNull TextView walkerCatchPhrase,
      @NonNull TextView walkerEditServicesHeaderTextView,
      @NonNull RecyclerView walkerEditServicesRecyclerView,
      @NonNull TextView walkerFirstFieldEditHeaderTextView,
      @NonNull RecyclerView walkerFirstFieldEditRecyclerView,
      @NonNull TextView walkerFirstFieldHeaderTextView,
      @NonNull RecyclerView walkerFirstFieldRecyclerView, @NonNull AppCompatImageView walkerImage,
      @NonNull TextView walkerName, @NonNull RecyclerView walkerProfileEditGallery,
      @NonNull ProgressBar walkerProfileEditStrengthProgress,
      @NonNull RecyclerView walkerProfileGallery,
      @NonNull ProgressBar walkerProfileStrengthProgress,
      @NonNull TextView walkerRateFooterTextView, @NonNull TextView walkerRatesHeaderTextView,
      @NonNull RecyclerView walkerRatesRecyclerView,
      @NonNull RecyclerView walkerRecommendRecyclerView,
      @NonNull RecyclerView walkerReviewRecyclerView,
      @NonNull TextView walkerSecondFieldEditHeaderTextView,
      @NonNull RecyclerView walkerSecondFieldEditRecyclerView,
      @NonNull TextView walkerSecondFieldHeaderTextView,
      @NonNull RecyclerView walkerSecondFieldRecyclerView,
      @NonNull TextView walkerServicesHeaderTextView,
      @NonNull RecyclerView walkerServicesRecyclerView,
      @NonNull RecyclerView walkerTagsRecyclerView, @NonNull TextView walkerWalksCompleteCount) {
    // Each assignment stores a reference, not a copy, so the binding and the view tree share the
    // same objects. A change made through a field shows up in the live tree.
    this.rootView = rootView;
    this.addressHeaderTextView = addressHeaderTextView;
    this.addressTextInput = addressTextInput;
    this.artImageView = artImageView;
    this.bioError = bioError;
    this.bioLayout = bioLayout;
    this.bioTextInput = bioTextInput;
    this.bioTextView = bioTextView;
    this.catchphraseError = catchphraseError;
    this.catchphraseHeaderTextView = catchphraseHeaderTextView;
    this.catchphraseTextInput = catchphraseTextInput;
    this.editGalleryHeaderTextView = editGalleryHeaderTextView;
    this.editGalleryTextView = editGalleryTextView;
    this.editProfileButton = editProfileButton;
    this.editView = editView;
    this.editWalkerPhoto = editWalkerPhoto;
    this.editWalkerPhotoPending = editWalkerPhotoPending;
    this.emptyEditGalleryTextView = emptyEditGalleryTextView;
    this.emptyGalleryTextView = emptyGalleryTextView;
    this.emptyRecommendationInfoTextView = emptyRecommendationInfoTextView;
    this.errorLinearLayout = errorLinearLayout;
    this.errorLoadingRecommendLinearLayout = errorLoadingRecommendLinearLayout;
    this.errorLoadingReviewsLinearLayout = errorLoadingReviewsLinearLayout;
    this.galleryHeaderTextView = galleryHeaderTextView;
    this.houseIconImageView = houseIconImageView;
    this.loadMoreRecommendTextView = loadMoreRecommendTextView;
    this.loadMoreReviewsButton = loadMoreReviewsButton;
    this.mainScrollView = mainScrollView;
    this.noReviewInfoTextView = noReviewInfoTextView;
    this.pendingBioPhrase = pendingBioPhrase;
    this.pendingCatchPhrase = pendingCatchPhrase;
    this.playVideoButton = playVideoButton;
    this.profileEditLevelLabel = profileEditLevelLabel;
    this.profileEditLevelTextView = profileEditLevelTextView;
    this.profileLevelLabel = profileLevelLabel;
    this.profileLevelTextView = profileLevelTextView;
    this.profilePictureNamePlate = profilePictureNamePlate;
    this.promoteButton = promoteButton;
    this.ratingLayout = ratingLayout;
    this.readMoreButton = readMoreButton;
    this.recommendContentLinearLayout = recommendContentLinearLayout;
    this.recommendFrameLayout = recommendFrameLayout;
    // The parameter and the field share a name, so the this qualifier is what separates them.
    // Without it the parameter would be assigned to itself and the field left at null.
    this.recommendationCountInfoConstraintLayout = recommendationCountInfoConstraintLayout;
    this.recommendationNumberInfoTextView = recommendationNumberInfoTextView;
    this.recommendationTitleIndicator = recommendationTitleIndicator;
    this.recommendationTitleLinearLayout = recommendationTitleLinearLayout;
    this.requestMoreRecommendationTextView = requestMoreRecommendationTextView;
    this.reviewAndRecommendLinearLayout = reviewAndRecommendLinearLayout;
    this.reviewContentLinearLayout = reviewContentLinearLayout;
    this.reviewTitleIndicator = reviewTitleIndicator;
    this.reviewTitleLinearLayout = reviewTitleLinearLayout;
    this.shortBioHeaderTextView = shortBioHeaderTextView;
    this.userProfileRatingPhoto = userProfileRatingPhoto;
    this.userProfileRatingValue = userProfileRatingValue;
    this.userProfileReviewCounter = userProfileReviewCounter;
    this.walkerAchievementHeaderTextView = walkerAchievementHeaderTextView;
    this.walkerAchievementRecyclerView = walkerAchievementRecyclerView;
    this.walkerAddressLayout = walkerAddressLayout;
    this.walkerAddressTextView = walkerAddressTextView;
    this.walkerAddressWarningTextView = walkerAddressWarningTextView;
    this.walkerAvatarImageView = walkerAvatarImageView;
    this.walkerCatchPhrase = walkerCatchPhrase;
    this.walkerEditServicesHeaderTextView = walkerEditServicesHeaderTextView;
    this.walkerEditServicesRecyclerView = walkerEditServicesRecyclerView;
    this.walkerFirstFieldEditHeaderTextView = walkerFirstFieldEditHeaderTextView;
    this.walkerFirstFieldEditRecyclerView = walkerFirstFieldEditRecyclerView;
    this.walkerFirstFieldHeaderTextView = walkerFirstFieldHeaderTextView;
    this.walkerFirstFieldRecyclerView = walkerFirstFieldRecyclerView;
    this.walkerImage = walkerImage;
    this.walkerName = walkerName;
    this.walkerProfileEditGallery = walkerProfileEditGallery;
    this.walkerProfileEditStrengthProgress = walkerProfileEditStrengthProgress;
    this.walkerProfileGallery = walkerProfileGallery;
    this.walkerProfileStrengthProgress = walkerProfileStrengthProgress;
    this.walkerRateFooterTextView = walkerRateFooterTextView;
    this.walkerRatesHeaderTextView = walkerRatesHeaderTextView;
    this.walkerRatesRecyclerView = walkerRatesRecyclerView;
    this.walkerRecommendRecyclerView = walkerRecommendRecyclerView;
    this.walkerReviewRecyclerView = walkerReviewRecyclerView;
    this.walkerSecondFieldEditHeaderTextView = walkerSecondFieldEditHeaderTextView;
    this.walkerSecondFieldEditRecyclerView = walkerSecondFieldEditRecyclerView;
    this.walkerSecondFieldHeaderTextView = walkerSecondFieldHeaderTextView;
    this.walkerSecondFieldRecyclerView = walkerSecondFieldRecyclerView;
    this.walkerServicesHeaderTextView = walkerServicesHeaderTextView;
    this.walkerServicesRecyclerView = walkerServicesRecyclerView;
    this.walkerTagsRecyclerView = walkerTagsRecyclerView;
    this.walkerWalksCompleteCount = walkerWalksCompleteCount;
  }

  /**
   * Narrows ViewBinding's return type from View to FrameLayout, which Java allows for an override.
   * Callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then ignores the root's layout attributes that depend
   * on a parent. Use the three-argument form when the future parent is known.
   */
  @NonNull
  public static FragmentNewWalkerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. If attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentNewWalkerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout parameters that suit the parent
    // without attaching the view. LayoutInflater returns the inflated root in that case. Attaching
    // here instead would return the parent, and bind would then search the wrong tree and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_new_walker_profile, parent, false);
    if (attachToParent) {
      // Attached after inflation, using the layout parameters just built. This runs before bind,
      // so if bind throws, the root has already been added to parent.
      parent.addView(root);
    }
    // bind runs every lookup on the new root and either returns a full binding or throws.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a FrameLayout that holds all the ids below.
   * Each lookup goes through ViewBindings.findChildViewById, which searches below the root and not
   * the root itself. Nothing is cached, so each call repeats every lookup and returns a new
   * binding over the same views.
   */
  @NonNull
  public static FragmentNewWalkerProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // A labeled block rather than a loop. Every failed check breaks out of it, and only the path
    // where all checks pass reaches the return inside, so the code after the block runs only on
    // failure. The String local declared after the block shares the label's name, which is allowed
    // because Java keeps labels and variables apart.
    missingId: {
      // The id is set before each lookup, so that on a break it holds exactly the id that failed.
      // For example, if address_header_text_view is found but address_textInput is not, the break
      // happens with id equal to R.id.address_textInput.
      id = R.id.address_header_text_view;
      // findChildViewById is generic in its return type, so assigning the result to TextView
      // carries an implicit cast. A view of an unrelated class under this id throws
      // ClassCastException here instead of taking the null path.
      TextView addressHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view below the root has this id. The block is left at once, so no
      // later id is checked, and only this first failure is reported even if others are absent
      // too.
      if (addressHeaderTextView == null) {
        break missingId;
      }

      id = R.id.address_textInput;
      // The implicit cast to TextInputEditText is applied only to a found view. A cast of null
      // succeeds in Java, so an absent view still reaches the null check below.
      TextInputEditText addressTextInput = ViewBindings.findChildViewById(rootView, id);
      if (addressTextInput == null) {
        break missingId;
      }

      id = R.id.artImageView;
      ImageView artImageView = ViewBindings.findChildViewById(rootView, id);
      if (artImageView == null) {
        break missingId;
      }

      id = R.id.bio_error;
      TextView bioError = ViewBindings.findChildViewById(rootView, id);
      if (bioError == null) {
        break missingId;
      }

      id = R.id.bio_layout;
      LinearLayout bioLayout = ViewBindings.findChildViewById(rootView, id);
      if (bioLayout == null) {
        break missingId;
      }

      id = R.id.bio_textInput;
      TextInputEditText bioTextInput = ViewBindings.findChildViewById(rootView, id);
      if (bioTextInput == null) {
        break missingId;
      }

      id = R.id.bio_text_view;
      // The cast targets the app's ExpandableTextView, so a plain TextView under
      // R.id.bio_text_view gives a ClassCastException, while a subclass of ExpandableTextView
      // passes.
      ExpandableTextView bioTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioTextView == null) {
        break missingId;
      }

      id = R.id.catchphrase_error;
      TextView catchphraseError = ViewBindings.findChildViewById(rootView, id);
      if (catchphraseError == null) {
        break missingId;
      }

      id = R.id.catchphrase_header_text_view;
      TextView catchphraseHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (catchphraseHeaderTextView == null) {
        break missingId;
      }

      id = R.id.catchphrase_textInput;
      TextInputEditText catchphraseTextInput = ViewBindings.findChildViewById(rootView, id);
      if (catchphraseTextInput == null) {
        break missingId;
      }

      id = R.id.edit_gallery_header_text_view;
      // The cast targets AppCompatTextView, so a view that is only a TextView fails here even
      // though most other text views in this method accept one.
      AppCompatTextView editGalleryHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (editGalleryHeaderTextView == null) {
        break missingId;
      }

      id = R.id.edit_gallery_text_view;
      AppCompatTextView editGalleryTextView = ViewBindings.findChildViewById(rootView, id);
      if (editGalleryTextView == null) {
        break missingId;
      }

      id = R.id.edit_profile_button;
      Button editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.edit_view;
      // If this id occurs more than once below the root, the lookup returns the first match it
      // finds, and only that view is bound.
      NestedScrollView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.edit_walker_photo;
      AppCompatImageView editWalkerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editWalkerPhoto == null) {
        break missingId;
      }

      id = R.id.edit_walker_photo_pending;
      AppCompatTextView editWalkerPhotoPending = ViewBindings.findChildViewById(rootView, id);
      if (editWalkerPhotoPending == null) {
        break missingId;
      }

      id = R.id.empty_edit_gallery_text_view;
      AppCompatTextView emptyEditGalleryTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyEditGalleryTextView == null) {
        break missingId;
      }

      id = R.id.empty_gallery_text_view;
      TextView emptyGalleryTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyGalleryTextView == null) {
        break missingId;
      }

      id = R.id.emptyRecommendationInfoTextView;
      // The id is used exactly as the R class names it. The message thrown on failure reports this
      // resource name, not the field name.
      AppCompatTextView emptyRecommendationInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommendationInfoTextView == null) {
        break missingId;
      }

      id = R.id.error_linearLayout;
      LinearLayout errorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorLoadingRecommendLinearLayout;
      LinearLayout errorLoadingRecommendLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingRecommendLinearLayout == null) {
        break missingId;
      }

      id = R.id.error_loading_reviews_linearLayout;
      LinearLayout errorLoadingReviewsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingReviewsLinearLayout == null) {
        break missingId;
      }

      id = R.id.gallery_header_text_view;
      TextView galleryHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (galleryHeaderTextView == null) {
        break missingId;
      }

      id = R.id.house_icon_imageView;
      ImageView houseIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (houseIconImageView == null) {
        break missingId;
      }

      id = R.id.loadMoreRecommendTextView;
      AppCompatTextView loadMoreRecommendTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreRecommendTextView == null) {
        break missingId;
      }

      id = R.id.load_more_reviews_button;
      TextView loadMoreReviewsButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreReviewsButton == null) {
        break missingId;
      }

      id = R.id.main_scroll_view;
      // The second scroll view lookup. Both this and edit_view must be present, so a tree that
      // carries only one of the two fails here or earlier.
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.noReviewInfoTextView;
      TextView noReviewInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (noReviewInfoTextView == null) {
        break missingId;
      }

      id = R.id.pending_bio_phrase;
      TextView pendingBioPhrase = ViewBindings.findChildViewById(rootView, id);
      if (pendingBioPhrase == null) {
        break missingId;
      }

      id = R.id.pending_catch_phrase;
      TextView pendingCatchPhrase = ViewBindings.findChildViewById(rootView, id);
      if (pendingCatchPhrase == null) {
        break missingId;
      }

      id = R.id.play_video_button;
      TextView playVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (playVideoButton == null) {
        break missingId;
      }

      id = R.id.profile_edit_level_label;
      TextView profileEditLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileEditLevelLabel == null) {
        break missingId;
      }

      id = R.id.profile_edit_level_textView;
      TextView profileEditLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileEditLevelTextView == null) {
        break missingId;
      }

      id = R.id.profile_level_label;
      TextView profileLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileLevelLabel == null) {
        break missingId;
      }

      id = R.id.profile_level_textView;
      TextView profileLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileLevelTextView == null) {
        break missingId;
      }

      id = R.id.profile_picture_name_plate;
      LinearLayout profilePictureNamePlate = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureNamePlate == null) {
        break missingId;
      }

      id = R.id.promote_button;
      // This lookup and the one for edit_profile_button are the only ones cast to Button. The
      // button-named views found under play_video_button, read_more_button and
      // load_more_reviews_button are cast only to TextView.
      Button promoteButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteButton == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      TextView readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.recommendContentLinearLayout;
      LinearLayout recommendContentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendContentLinearLayout == null) {
        break missingId;
      }

      id = R.id.recommendFrameLayout;
      // This FrameLayout is looked up like any other child. The root FrameLayout is not a
      // candidate, because the search begins at the root's children.
      FrameLayout recommendFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendFrameLayout == null) {
        break missingId;
      }

      id = R.id.recommendationCountInfoConstraintLayout;
      // Cast to ConstraintLayout. A different layout class under this id fails the cast rather
      // than the null check.
      ConstraintLayout recommendationCountInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCountInfoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.recommendationNumberInfoTextView;
      TextView recommendationNumberInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationNumberInfoTextView == null) {
        break missingId;
      }

      id = R.id.recommendationTitleIndicator;
      // The target type is View, so this check can fail only because the view is absent, never
      // because of its class.
      View recommendationTitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recommendationTitleIndicator == null) {
        break missingId;
      }

      id = R.id.recommendationTitleLinearLayout;
      LinearLayout recommendationTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendationTitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.requestMoreRecommendationTextView;
      TextView requestMoreRecommendationTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestMoreRecommendationTextView == null) {
        break missingId;
      }

      id = R.id.reviewAndRecommendLinearLayout;
      LinearLayout reviewAndRecommendLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewAndRecommendLinearLayout == null) {
        break missingId;
      }

      id = R.id.reviewContentLinearLayout;
      LinearLayout reviewContentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewContentLinearLayout == null) {
        break missingId;
      }

      id = R.id.reviewTitleIndicator;
      View reviewTitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleIndicator == null) {
        break missingId;
      }

      id = R.id.reviewTitleLinearLayout;
      LinearLayout reviewTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.short_bio_header_text_view;
      TextView shortBioHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortBioHeaderTextView == null) {
        break missingId;
      }

      id = R.id.user_profile_rating_photo;
      // Cast to the library's ScaleRatingBar. A view of another rating bar class under
      // R.id.user_profile_rating_photo fails here with ClassCastException.
      ScaleRatingBar userProfileRatingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userProfileRatingPhoto == null) {
        break missingId;
      }

      id = R.id.userProfileRatingValue;
      TextView userProfileRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (userProfileRatingValue == null) {
        break missingId;
      }

      id = R.id.user_profile_review_counter;
      TextView userProfileReviewCounter = ViewBindings.findChildViewById(rootView, id);
      if (userProfileReviewCounter == null) {
        break missingId;
      }

      id = R.id.walker_achievement_header_text_view;
      TextView walkerAchievementHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAchievementHeaderTextView == null) {
        break missingId;
      }

      id = R.id.walker_achievement_recyclerView;
      // A RecyclerView is only located here. Its adapter stays whatever it was in the tree, and
      // bind does not change it.
      RecyclerView walkerAchievementRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAchievementRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_address_layout;
      LinearLayout walkerAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkerAddressLayout == null) {
        break missingId;
      }

      id = R.id.walker_address_text_view;
      TextView walkerAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAddressTextView == null) {
        break missingId;
      }

      id = R.id.walker_address_warning_text_view;
      TextView walkerAddressWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAddressWarningTextView == null) {
        break missingId;
      }

      id = R.id.walker_avatar_imageView;
      ImageView walkerAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAvatarImageView == null) {
        break missingId;
      }

      id = R.id.walker_catch_phrase;
      TextView walkerCatchPhrase = ViewBindings.findChildViewById(rootView, id);
      if (walkerCatchPhrase == null) {
        break missingId;
      }

      id = R.id.walker_edit_services_header_text_view;
      TextView walkerEditServicesHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerEditServicesHeaderTextView == null) {
        break missingId;
      }

      id = R.id.walker_edit_services_recyclerView;
      RecyclerView walkerEditServicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerEditServicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_first_field_edit_header_text_view;
      TextView walkerFirstFieldEditHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerFirstFieldEditHeaderTextView == null) {
        break missingId;
      }

      id = R.id.walker_first_field_edit_recyclerView;
      RecyclerView walkerFirstFieldEditRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerFirstFieldEditRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_first_field_header_text_view;
      TextView walkerFirstFieldHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerFirstFieldHeaderTextView == null) {
        break missingId;
      }

      id = R.id.walker_first_field_recyclerView;
      RecyclerView walkerFirstFieldRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerFirstFieldRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_image;
      // Cast to AppCompatImageView, as with edit_walker_photo. A plain ImageView under
      // R.id.walker_image fails the cast.
      AppCompatImageView walkerImage = ViewBindings.findChildViewById(rootView, id);
      if (walkerImage == null) {
        break missingId;
      }

      id = R.id.walker_name;
      TextView walkerName = ViewBindings.findChildViewById(rootView, id);
      if (walkerName == null) {
        break missingId;
      }

      id = R.id.walker_profile_edit_gallery;
      // Cast to RecyclerView, matching the field type even though the id does not end in
      // recyclerView.
      RecyclerView walkerProfileEditGallery = ViewBindings.findChildViewById(rootView, id);
      if (walkerProfileEditGallery == null) {
        break missingId;
      }

      id = R.id.walker_profile_edit_strength_progress;
      // Cast to ProgressBar. Its current progress and maximum are left as the tree holds them.
      ProgressBar walkerProfileEditStrengthProgress = ViewBindings.findChildViewById(rootView, id);
      if (walkerProfileEditStrengthProgress == null) {
        break missingId;
      }

      id = R.id.walker_profile_gallery;
      RecyclerView walkerProfileGallery = ViewBindings.findChildViewById(rootView, id);
      if (walkerProfileGallery == null) {
        break missingId;
      }

      id = R.id.walker_profile_strength_progress;
      ProgressBar walkerProfileStrengthProgress = ViewBindings.findChildViewById(rootView, id);
      if (walkerProfileStrengthProgress == null) {
        break missingId;
      }

      id = R.id.walker_rate_footer_textView;
      TextView walkerRateFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerRateFooterTextView == null) {
        break missingId;
      }

      id = R.id.walker_rates_header_text_view;
      TextView walkerRatesHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerRatesHeaderTextView == null) {
        break missingId;
      }

      id = R.id.walker_rates_recyclerView;
      RecyclerView walkerRatesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerRatesRecyclerView == null) {
        break missingId;
      }

      id = R.id.walkerRecommendRecyclerView;
      RecyclerView walkerRecommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerRecommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_review_recyclerView;
      RecyclerView walkerReviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerReviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_second_field_edit_header_text_view;
      TextView walkerSecondFieldEditHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerSecondFieldEditHeaderTextView == null) {
        break missingId;
      }

      id = R.id.walker_second_field_edit_recyclerView;
      RecyclerView walkerSecondFieldEditRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerSecondFieldEditRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_second_field_header_text_view;
      TextView walkerSecondFieldHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerSecondFieldHeaderTextView == null) {
        break missingId;
      }

      id = R.id.walker_second_field_recyclerView;
      RecyclerView walkerSecondFieldRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerSecondFieldRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_services_header_text_view;
      TextView walkerServicesHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerServicesHeaderTextView == null) {
        break missingId;
      }

      id = R.id.walker_services_recyclerView;
      RecyclerView walkerServicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerServicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_tags_recyclerView;
      RecyclerView walkerTagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerTagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_walks_complete_count;
      // The last lookup. Reaching the return below means that every preceding check has passed.
      TextView walkerWalksCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (walkerWalksCompleteCount == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only here, after all lookups. A root that is
      // not a FrameLayout but has every id fails at this point with ClassCastException, while a
      // root missing any id fails earlier with the NullPointerException below.
      return new FragmentNewWalkerProfileBinding((FrameLayout) rootView, addressHeaderTextView,
          addressTextInput, artImageView, bioError, bioLayout, bioTextInput, bioTextView,
          catchphraseError, catchphraseHeaderTextView, catchphraseTextInput,
          editGalleryHeaderTextView, editGalleryTextView, editProfileButton, editView,
          editWalkerPhoto, editWalkerPhotoPending, emptyEditGalleryTextView, emptyGalleryTextView,
          emptyRecommendationInfoTextView, errorLinearLayout, errorLoadingRecommendLinearLayout,
          errorLoadingReviewsLinearLayout, galleryHeaderTextView, houseIconImageView,
          loadMoreRecommendTextView, loadMoreReviewsButton, mainScrollView, noReviewInfoTextView,
          pendingBioPhrase, pendingCatchPhrase, playVideoButton, profileEditLevelLabel,
          profileEditLevelTextView, profileLevelLabel, profileLevelTextView, profilePictureNamePlate,
          promoteButton, ratingLayout, readMoreButton, recommendContentLinearLayout,
          recommendFrameLayout, recommendationCountInfoConstraintLayout,
          recommendationNumberInfoTextView, recommendationTitleIndicator,
          recommendationTitleLinearLayout, requestMoreRecommendationTextView,
          reviewAndRecommendLinearLayout, reviewContentLinearLayout, reviewTitleIndicator,
          reviewTitleLinearLayout, shortBioHeaderTextView, userProfileRatingPhoto,
          userProfileRatingValue, userProfileReviewCounter, walkerAchievementHeaderTextView,
          walkerAchievementRecyclerView, walkerAddressLayout, walkerAddressTextView,
          walkerAddressWarningTextView, walkerAvatarImageView, walkerCatchPhrase,
          walkerEditServicesHeaderTextView, walkerEditServicesRecyclerView,
          walkerFirstFieldEditHeaderTextView, walkerFirstFieldEditRecyclerView,
          walkerFirstFieldHeaderTextView, walkerFirstFieldRecyclerView, walkerImage, walkerName,
          walkerProfileEditGallery, walkerProfileEditStrengthProgress, walkerProfileGallery,
          walkerProfileStrengthProgress, walkerRateFooterTextView, walkerRatesHeaderTextView,
          walkerRatesRecyclerView, walkerRecommendRecyclerView, walkerReviewRecyclerView,
          walkerSecondFieldEditHeaderTextView, walkerSecondFieldEditRecyclerView,
          walkerSecondFieldHeaderTextView, walkerSecondFieldRecyclerView,
          walkerServicesHeaderTextView, walkerServicesRecyclerView, walkerTagsRecyclerView,
          walkerWalksCompleteCount);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // the numeric id back into its full name, of the form package:id/entry, for example ending in
    // id/address_textInput when that view was the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding. The message ends with the resource name from the previous line, so the
    // failing view can be found in the layout by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
