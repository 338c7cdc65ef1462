/*
 * Gives typed, ready-made references to the 86 views of the fragment_walker_profile layout, so
 * callers can read or update them without repeated findViewById calls and casts. Control runs from
 * either inflate overload, which turns the layout resource into a view tree, into bind. bind looks
 * up every required id beneath the root and hands the results to the private constructor. bind
 * either returns a binding whose fields are all non-null or throws NullPointerException naming the
 * first id it could not find, so a half-filled binding is never returned. The fields are final, so
 * a binding stays tied to the one view tree it was built from, and a freshly inflated tree needs a
 * new binding.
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

import com.galtara.walker.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Implements ViewBinding so generic code can ask for getRoot without knowing the layout. Every
 * other view is exposed as a public final field rather than through getters. An instance can only
 * be made through bind, because the constructor is private.
 */
public final class FragmentWalkerProfileBinding implements ViewBinding {
  /**
   * Holds the exact view handed to bind, cast to ConstraintLayout. It is private, so callers reach
   * it only through getRoot. It is the top of the tree in which every public field below was
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.aboutMeText. Like every field here, bind checks it is non-null before
   * construction, so callers need no null check while the binding lives.
   */
  @NonNull
  public final TextView aboutMeText;

  @NonNull
  public final TextView achievementEmptyMessage;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final ImageView artImageView;

  @NonNull
  public final LinearLayout availabilityLinearLayout;

  @NonNull
  public final TextView availabilityTextView;

  @NonNull
  public final ConstraintLayout constraintLayoutGrayTop;

  @NonNull
  public final ConstraintLayout constraintLayoutWhiteBottom;

  @NonNull
  public final TextView contactInfoDisclaimer;

  @NonNull
  public final TextView contactInfoHeader;

  @NonNull
  public final TextView editAboutMe;

  @NonNull
  public final TextView editAddress;

  @NonNull
  public final TextView editAvailability;

  @NonNull
  public final TextView editCatchPhrase;

  @NonNull
  public final TextView editEmailAddress;

  @NonNull
  public final TextView editGallery;

  /**
   * Declared as AppCompatTextView rather than TextView, so callers get AppCompat methods without a
   * cast. It is looked up by the snake_case id edit_gallery_header_text_view. Renaming this field
   * does not rename that id, so the layout and the lookup in bind must be changed together.
   */
  @NonNull
  public final AppCompatTextView editGalleryHeaderTextView;

  @NonNull
  public final TextView editHomeInfo;

  @NonNull
  public final TextView editMobileNumber;

  @NonNull
  public final TextView editServices;

  @NonNull
  public final TextView editSpecialties;

  /**
   * Looked up by R.id.edit_walker_photo and typed AppCompatImageView. If the layout element under
   * that id is not an AppCompatImageView or a subclass of it, bind fails with ClassCastException
   * rather than with the missing-id NullPointerException.
   */
  @NonNull
  public final AppCompatImageView editWalkerPhoto;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView emptyEditGalleryTextView;

  @NonNull
  public final AppCompatTextView emptyRecommendationInfoTextView;

  @NonNull
  public final LinearLayout errorLoadingRecommendLinearLayout;

  /**
   * Looked up by the mixed-case id error_loading_reviews_linearLayout, while its sibling
   * errorLoadingRecommendLinearLayout uses a camelCase id identical to its field name. Search for
   * the snake form when tracing this one in layout XML.
   */
  @NonNull
  public final LinearLayout errorLoadingReviewsLinearLayout;

  @NonNull
  public final ImageView grayWaveImageView;

  @NonNull
  public final TextView homeInfoEmptyMessage;

  /**
   * Like every RecyclerView field here, bind only locates it and sets no adapter or layout
   * manager, so that setup is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView homeInfoRecyclerView;

  @NonNull
  public final TextView homeInfoTextView;

  @NonNull
  public final View lineBreakOneView;

  @NonNull
  public final AppCompatTextView loadMoreRecommendTextView;

  @NonNull
  public final TextView loadMoreReviewsButton;

  /**
   * Typed NestedScrollView and found by main_scroll_view, so callers can use its scrolling methods
   * directly without casting.
   */
  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final ImageView mobilePhoneIcon;

  @NonNull
  public final ConstraintLayout mobilePhoneLayout;

  @NonNull
  public final TextView noReviewInfoTextView;

  @NonNull
  public final TextView pendingCatchPhrase;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final FrameLayout photoEditFrameLayout;

  @NonNull
  public final TextView priceFooterTextview;

  @NonNull
  public final LinearLayout profileCompletionLinearLayout;

  @NonNull
  public final TextView profileLevelLabel;

  @NonNull
  public final TextView profileLevelTextView;

  /**
   * The only field typed Button. The other two fields whose names end in Button,
   * loadMoreReviewsButton and readMoreButton, are declared TextView, so Button-only behaviour must
   * not be assumed for them.
   */
  @NonNull
  public final Button promoteProfileButton;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView readMoreButton;

  @NonNull
  public final LinearLayout recommendContentLinearLayout;

  @NonNull
  public final FrameLayout recommendFrameLayout;

  @NonNull
  public final ConstraintLayout recommendationCountInfoConstraintLayout;

  @NonNull
  public final TextView recommendationNumberInfoTextView;

  /**
   * Plain View, like reviewTitleIndicator and lineBreakOneView. These three are the only fields
   * without a more specific widget type, so callers can use only View methods on them without a
   * cast.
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

  @NonNull
  public final View reviewTitleIndicator;

  @NonNull
  public final LinearLayout reviewTitleLinearLayout;

  @NonNull
  public final TextView shortBioHeaderTextView;

  @NonNull
  public final TextView specialtiesEmptyMessage;

  @NonNull
  public final TextView specialtiesHeaderTextView;

  @NonNull
  public final RecyclerView specialtiesRecyclerView;

  @NonNull
  public final TextView updatePriceTextview;

  /**
   * Typed as ScaleRatingBar from the com.willy.ratingbar library, the only field whose type comes
   * from outside the Android platform and AndroidX. The layout must declare that class, or a
   * subclass, under user_profile_rating_photo.
   */
  @NonNull
  public final ScaleRatingBar userProfileRatingPhoto;

  @NonNull
  public final TextView userProfileRatingValue;

  @NonNull
  public final TextView userProfileReviewCounter;

  @NonNull
  public final TextView walkerAchievementHeaderTextView;

  @NonNull
  public final RecyclerView walkerAchievementRecyclerView;

  @NonNull
  public final TextView walkerAddressTextView;

  @NonNull
  public final TextView walkerCatchPhrase;

  /**
   * Found by walker_image. It is distinct from editWalkerPhoto, which has its own id,
   * edit_walker_photo, even though both are AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView walkerImage;

  @NonNull
  public final TextView walkerName;

  @NonNull
  public final RecyclerView walkerProfileGallery;

  /**
   * Found by walker_profile_strength_progress. It is typed ProgressBar, so callers can set
   * progress and max on it directly.
   */
  @NonNull
  public final ProgressBar walkerProfileStrengthProgress;

  @NonNull
  public final TextView walkerRatesHeaderTextview;

  @NonNull
  public final RecyclerView walkerRecommendRecyclerView;

  @NonNull
  public final RecyclerView walkerReviewRecyclerView;

  @NonNull
  public final TextView walkerServicesHeaderTextView;

  @NonNull
  public final RecyclerView walkerServicesRecyclerView;

  @NonNull
  public final RecyclerView walkerTagsRecyclerView;

  /**
   * Found by walker_walks_complete_count. The binding only hands over the view; any text or number
   * formatting is done by the caller.
   */
  @NonNull
  public final TextView walkerWalksCompleteCount;

  /**
   * Last field in the alphabetical run. A view added to the layout needs a field, a constructor
   * parameter and assignment, and a lookup in bind. Its argument must also sit in the same
   * position in the constructor call at the end of bind.
   */
  @NonNull
  public final TextView whatOthersSayTextView;

  private FragmentWalkerProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutMeText,
      @NonNull TextView achievementEmptyMessage, @NonNull ImageView addressIcon,
      @NonNull ConstraintLayout addressLayout, @NonNull ImageView artImageView,
      @NonNull LinearLayout availabilityLinearLayout, @NonNull TextView availabilityTextView,
      @NonNull ConstraintLayout constraintLayoutGrayTop,
      @NonNull ConstraintLayout constraintLayoutWhiteBottom, @NonNull TextView contactInfoDisclaimer,
      @NonNull TextView contactInfoHeader, @NonNull TextView editAboutMe, @NonNull TextView editAddress,
      @NonNull TextView editAvailability, @NonNull TextView editCatchPhrase,
      @NonNull TextView editEmailAddress, @NonNull TextView editGallery,
      @NonNull AppCompatTextView editGalleryHeaderTextView, @NonNull TextView editHomeInfo,
      @NonNull TextView editMobileNumber, @NonNull TextView editServices,
      @NonNull TextView editSpecialties, @NonNull AppCompatImageView editWalkerPhoto,
      @NonNull ImageView emailIcon, @NonNull ConstraintLayout emailLayout,
      @NonNull TextView emailTextView, @NonNull TextView emptyEditGalleryTextView,
      @NonNull AppCompatTextView emptyRecommendationInfoTextView,
      @NonNull LinearLayout errorLoadingRecommendLinearLayout,
      @NonNull LinearLayout errorLoadingReviewsLinearLayout, @NonNull ImageView grayWaveImageView,
      @NonNull TextView homeInfoEmptyMessage, @NonNull RecyclerView homeInfoRecyclerView,
      @NonNull TextView homeInfoTextView, @NonNull View lineBreakOneView,
      @NonNull AppCompatTextView loadMoreRecommendTextView,
      @NonNull TextView loadMoreReviewsButton, @NonNull NestedScrollView mainScrollView,
      @NonNull ImageView mobilePhoneIcon, @NonNull ConstraintLayout mobilePhoneLayout,
      @NonNull TextView noReviewInfoTextView, @NonNull TextView pendingCatchPhrase,
      @NonNull TextView phoneNumberTextView, @NonNull FrameLayout photoEditFrameLayout,
      @NonNull TextView priceFooterTextview, @NonNull LinearLayout profileCompletionLinearLayout,
      @NonNull TextView profileLevelLabel, @NonNull TextView profileLevelTextView,
      @NonNull Button promoteProfileButton, @NonNull LinearLayout ratingLayout,
      @NonNull TextView readMoreButton, @NonNull LinearLayout recommendContentLinearLayout,
      @NonNull FrameLayout recommendFrameLayout,
      @NonNull ConstraintLayout recommendationCountInfoConstraintLayout,
      @NonNull TextView recommendationNumberInfoTextView,
      @NonNull View recommendationTitleIndicator,
      @NonNull LinearLayout recommendationTitleLinearLayout,
      @NonNull TextView requestMoreRecommendationTextView,
      @NonNull LinearLayout reviewAndRecommendLinearLayout,
      @NonNull LinearLayout reviewContentLinearLayout, @NonNull View reviewTitleIndicator,
      @NonNull LinearLayout reviewTitleLinearLayout, @NonNull TextView shortBioHeaderTextView,
      @NonNull TextView specialtiesEmptyMessage, @NonNull TextView specialtiesHeaderTextView,
      @NonNull RecyclerView specialtiesRecyclerView, @NonNull TextView updatePriceTextview,
      @NonNull ScaleRatingBar userProfileRatingPhoto, @NonNull TextView userProfileRatingValue,
      @NonNull TextView userProfileReviewCounter,
      @NonNull TextView walkerAchievementHeaderTextView,
      @NonNull RecyclerView walkerAchievementRecyclerView,
      @NonNull TextView walkerAddressTextView, @NonNull TextView walkerCatchPhrase,
      @NonNull AppCompatImageView walkerImage, @NonNull TextView walkerName,
      @NonNull RecyclerView walkerProfileGallery,
      @NonNull ProgressBar walkerProfileStrengthProgress,
      @NonNull TextView walkerRatesHeaderTextview,
      @NonNull RecyclerView walkerRecommendRecyclerView,
      @NonNull RecyclerView walkerReviewRecyclerView,
      @NonNull TextView walkerServicesHeaderTextView,
      @NonNull RecyclerView walkerServicesRecyclerView,
      @NonNull RecyclerView walkerTagsRecyclerView, @NonNull TextView walkerWalksCompleteCount,
      @NonNull TextView whatOthersSayTextView) {
    // Plain reference assignments with no checks. Each field refers to the same view object that
    // lives in the inflated tree, so changes made through a field show in that tree directly.
    this.rootView = rootView;
    this.aboutMeText = aboutMeText;
    this.achievementEmptyMessage = achievementEmptyMessage;
    this.addressIcon = addressIcon;
    this.addressLayout = addressLayout;
    this.artImageView = artImageView;
    this.availabilityLinearLayout = availabilityLinearLayout;
    this.availabilityTextView = availabilityTextView;
    this.constraintLayoutGrayTop = constraintLayoutGrayTop;
    this.constraintLayoutWhiteBottom = constraintLayoutWhiteBottom;
    this.contactInfoDisclaimer = contactInfoDisclaimer;
    this.contactInfoHeader = contactInfoHeader;
    this.editAboutMe = editAboutMe;
    this.editAddress = editAddress;
    this.editAvailability = editAvailability;
    this.editCatchPhrase = editCatchPhrase;
    this.editEmailAddress = editEmailAddress;
    this.editGallery = editGallery;
    this.editGalleryHeaderTextView = editGalleryHeaderTextView;
    this.editHomeInfo = editHomeInfo;
    this.editMobileNumber = editMobileNumber;
    this.editServices = editServices;
    this.editSpecialties = editSpecialties;
    this.editWalkerPhoto = editWalkerPhoto;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.emailTextView = emailTextView;
    this.emptyEditGalleryTextView = emptyEditGalleryTextView;
    this.emptyRecommendationInfoTextView = emptyRecommendationInfoTextView;
    this.errorLoadingRecommendLinearLayout = errorLoadingRecommendLinearLayout;
    this.errorLoadingReviewsLinearLayout = errorLoadingReviewsLinearLayout;
    this.grayWaveImageView = grayWaveImageView;
    this.homeInfoEmptyMessage = homeInfoEmptyMessage;
    this.homeInfoRecyclerView = homeInfoRecyclerView;
    this.homeInfoTextView = homeInfoTextView;
    this.lineBreakOneView = lineBreakOneView;
    this.loadMoreRecommendTextView = loadMoreRecommendTextView;
    this.loadMoreReviewsButton = loadMoreReviewsButton;
    this.mainScrollView = mainScrollView;
    this.mobilePhoneIcon = mobilePhoneIcon;
    this.mobilePhoneLayout = mobilePhoneLayout;
    this.noReviewInfoTextView = noReviewInfoTextView;
    this.pendingCatchPhrase = pendingCatchPhrase;
    this.phoneNumberTextView = phoneNumberTextView;
    this.photoEditFrameLayout = photoEditFrameLayout;
    this.priceFooterTextview = priceFooterTextview;
    this.profileCompletionLinearLayout = profileCompletionLinearLayout;
    this.profileLevelLabel = profileLevelLabel;
    this.profileLevelTextView = profileLevelTextView;
    this.promoteProfileButton = promoteProfileButton;
    this.ratingLayout = ratingLayout;
    this.readMoreButton = readMoreButton;
    this.recommendContentLinearLayout = recommendContentLinearLayout;
    this.recommendFrameLayout = recommendFrameLayout;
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
    this.specialtiesEmptyMessage = specialtiesEmptyMessage;
    this.specialtiesHeaderTextView = specialtiesHeaderTextView;
    this.specialtiesRecyclerView = specialtiesRecyclerView;
    this.updatePriceTextview = updatePriceTextview;
    this.userProfileRatingPhoto = userProfileRatingPhoto;
    this.userProfileRatingValue = userProfileRatingValue;
    this.userProfileReviewCounter = userProfileReviewCounter;
    this.walkerAchievementHeaderTextView = walkerAchievementHeaderTextView;
    this.walkerAchievementRecyclerView = walkerAchievementRecyclerView;
    this.walkerAddressTextView = walkerAddressTextView;
    this.walkerCatchPhrase = walkerCatchPhrase;
    this.walkerImage = walkerImage;
    this.walkerName = walkerName;
    this.walkerProfileGallery = walkerProfileGallery;
    this.walkerProfileStrengthProgress = walkerProfileStrengthProgress;
    this.walkerRatesHeaderTextview = walkerRatesHeaderTextview;
    this.walkerRecommendRecyclerView = walkerRecommendRecyclerView;
    this.walkerReviewRecyclerView = walkerReviewRecyclerView;
    this.walkerServicesHeaderTextView = walkerServicesHeaderTextView;
    this.walkerServicesRecyclerView = walkerServicesRecyclerView;
    this.walkerTagsRecyclerView = walkerTagsRecyclerView;
    this.walkerWalksCompleteCount = walkerWalksCompleteCount;
    this.whatOthersSayTextView = whatOthersSayTextView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout. This is sound only because bind
   * casts rootView before construction. Callers that need ConstraintLayout methods on the root get
   * them without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here; the root was fixed when the binding was built.
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment. With a null parent, LayoutInflater
   * ignores the layout_ attributes on the layout's root element, so the root gets no layout params
   * until something adds it to a container.
   */
  @NonNull
  public static FragmentWalkerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_walker_profile and binds it, optionally adding the root to parent. parent
   * may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentWalkerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the inflater returns the layout's own root rather
    // than parent, and that root is the view bind must receive. Passing parent still lets the
    // inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_walker_profile, parent, false);
    // Attaches by hand after inflation. If attachToParent is true and parent is null,
    // parent.addView throws NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so with attachToParent true the returned binding's root
    // already has a parent.
    return bind(root);
  }

  /**
   * Resolves each required id below rootView in fixed alphabetical order and stops at the first
   * lookup that yields null. On success, all found views go to the constructor; otherwise the
   * failing id is turned into its resource name for the exception. For example, if the layout
   * lacked emailIcon, the twenty-three lookups before it would succeed and id would hold
   * R.id.emailIcon when the block is left. The message would then end in a name of the form
   * package:id/emailIcon. Only the first missing id is reported, so fixing it can reveal the next.
   */
  @NonNull
  public static FragmentWalkerProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the last id tried after a break. Each
    // step assigns it before its lookup for exactly this reason.
    int id;
    // A labelled block, not a loop. Every failed lookup breaks out of it, which skips the return
    // and falls through to the throw after the block; that break is the only way to reach the
    // throw.
    missingId: {
      id = R.id.aboutMeText;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup. In that case this first lookup
      // already fails and the error names aboutMeText. Its generic return type means the cast to
      // TextView happens at this assignment.
      TextView aboutMeText = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeText == null) {
        break missingId;
      }

      id = R.id.achievementEmptyMessage;
      TextView achievementEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (achievementEmptyMessage == null) {
        break missingId;
      }

      id = R.id.addressIcon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      // A ConstraintLayout found below the root, separate from the root ConstraintLayout held in
      // rootView.
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.artImageView;
      ImageView artImageView = ViewBindings.findChildViewById(rootView, id);
      if (artImageView == null) {
        break missingId;
      }

      id = R.id.availabilityLinearLayout;
      LinearLayout availabilityLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLinearLayout == null) {
        break missingId;
      }

      id = R.id.availabilityTextView;
      TextView availabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTextView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGrayTop;
      ConstraintLayout constraintLayoutGrayTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGrayTop == null) {
        break missingId;
      }

      id = R.id.constraintLayoutWhiteBottom;
      ConstraintLayout constraintLayoutWhiteBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWhiteBottom == null) {
        break missingId;
      }

      id = R.id.contactInfoDisclaimer;
      TextView contactInfoDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoDisclaimer == null) {
        break missingId;
      }

      id = R.id.contactInfoHeader;
      TextView contactInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoHeader == null) {
        break missingId;
      }

      id = R.id.editAboutMe;
      TextView editAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (editAboutMe == null) {
        break missingId;
      }

      id = R.id.editAddress;
      TextView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editAvailability;
      TextView editAvailability = ViewBindings.findChildViewById(rootView, id);
      if (editAvailability == null) {
        break missingId;
      }

      id = R.id.editCatchPhrase;
      TextView editCatchPhrase = ViewBindings.findChildViewById(rootView, id);
      if (editCatchPhrase == null) {
        break missingId;
      }

      id = R.id.editEmailAddress;
      TextView editEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEmailAddress == null) {
        break missingId;
      }

      id = R.id.editGallery;
      TextView editGallery = ViewBindings.findChildViewById(rootView, id);
      if (editGallery == null) {
        break missingId;
      }

      // One of several ids written in snake_case while the field stays camelCase. The id, not the
      // field name, is what must exist in the layout.
      id = R.id.edit_gallery_header_text_view;
      AppCompatTextView editGalleryHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (editGalleryHeaderTextView == null) {
        break missingId;
      }

      id = R.id.editHomeInfo;
      TextView editHomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (editHomeInfo == null) {
        break missingId;
      }

      id = R.id.editMobileNumber;
      TextView editMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editMobileNumber == null) {
        break missingId;
      }

      id = R.id.editServices;
      TextView editServices = ViewBindings.findChildViewById(rootView, id);
      if (editServices == null) {
        break missingId;
      }

      id = R.id.editSpecialties;
      TextView editSpecialties = ViewBindings.findChildViewById(rootView, id);
      if (editSpecialties == null) {
        break missingId;
      }

      id = R.id.edit_walker_photo;
      AppCompatImageView editWalkerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editWalkerPhoto == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.empty_edit_gallery_text_view;
      TextView emptyEditGalleryTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyEditGalleryTextView == null) {
        break missingId;
      }

      id = R.id.emptyRecommendationInfoTextView;
      AppCompatTextView emptyRecommendationInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommendationInfoTextView == null) {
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

      id = R.id.grayWaveImageView;
      ImageView grayWaveImageView = ViewBindings.findChildViewById(rootView, id);
      if (grayWaveImageView == null) {
        break missingId;
      }

      id = R.id.homeInfoEmptyMessage;
      TextView homeInfoEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoEmptyMessage == null) {
        break missingId;
      }

      id = R.id.homeInfoRecyclerView;
      RecyclerView homeInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeInfoTextView;
      TextView homeInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeInfoTextView == null) {
        break missingId;
      }

      id = R.id.lineBreakOneView;
      // Even a plain View is required. None of the lookups in this block is optional, so a layout
      // variant that leaves out any of these ids cannot be bound.
      View lineBreakOneView = ViewBindings.findChildViewById(rootView, id);
      if (lineBreakOneView == null) {
        break missingId;
      }

      id = R.id.loadMoreRecommendTextView;
      AppCompatTextView loadMoreRecommendTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreRecommendTextView == null) {
        break missingId;
      }

      id = R.id.load_more_reviews_button;
      // Declared TextView, so the layout element may be a TextView or any subclass of it, Button
      // included, and either passes this lookup.
      TextView loadMoreReviewsButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreReviewsButton == null) {
        break missingId;
      }

      id = R.id.main_scroll_view;
      // The widget type is checked only by the cast at this assignment. Any other class under
      // main_scroll_view throws ClassCastException, which escapes bind in place of the missing-id
      // NullPointerException.
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.mobilePhoneIcon;
      ImageView mobilePhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneIcon == null) {
        break missingId;
      }

      id = R.id.mobilePhoneLayout;
      ConstraintLayout mobilePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneLayout == null) {
        break missingId;
      }

      id = R.id.noReviewInfoTextView;
      TextView noReviewInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (noReviewInfoTextView == null) {
        break missingId;
      }

      id = R.id.pending_catch_phrase;
      TextView pendingCatchPhrase = ViewBindings.findChildViewById(rootView, id);
      if (pendingCatchPhrase == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.photoEditFrameLayout;
      FrameLayout photoEditFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoEditFrameLayout == null) {
        break missingId;
      }

      id = R.id.price_footer_textview;
      TextView priceFooterTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceFooterTextview == null) {
        break missingId;
      }

      id = R.id.profileCompletionLinearLayout;
      LinearLayout profileCompletionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionLinearLayout == null) {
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

      id = R.id.promoteProfileButton;
      Button promoteProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileButton == null) {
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
      FrameLayout recommendFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendFrameLayout == null) {
        break missingId;
      }

      id = R.id.recommendationCountInfoConstraintLayout;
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

      id = R.id.specialtiesEmptyMessage;
      TextView specialtiesEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (specialtiesEmptyMessage == null) {
        break missingId;
      }

      id = R.id.specialtiesHeaderTextView;
      TextView specialtiesHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (specialtiesHeaderTextView == null) {
        break missingId;
      }

      id = R.id.specialtiesRecyclerView;
      RecyclerView specialtiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (specialtiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.update_price_textview;
      TextView updatePriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceTextview == null) {
        break missingId;
      }

      id = R.id.user_profile_rating_photo;
      // The same rule applies to the library rating bar: the id can be present and still fail here
      // with ClassCastException if the element is a different class.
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
      RecyclerView walkerAchievementRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAchievementRecyclerView == null) {
        break missingId;
      }

      id = R.id.walker_address_text_view;
      TextView walkerAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkerAddressTextView == null) {
        break missingId;
      }

      id = R.id.walker_catch_phrase;
      TextView walkerCatchPhrase = ViewBindings.findChildViewById(rootView, id);
      if (walkerCatchPhrase == null) {
        break missingId;
      }

      id = R.id.walker_image;
      AppCompatImageView walkerImage = ViewBindings.findChildViewById(rootView, id);
      if (walkerImage == null) {
        break missingId;
      }

      id = R.id.walker_name;
      TextView walkerName = ViewBindings.findChildViewById(rootView, id);
      if (walkerName == null) {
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

      id = R.id.walker_rates_header_textview;
      TextView walkerRatesHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (walkerRatesHeaderTextview == null) {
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
      TextView walkerWalksCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (walkerWalksCompleteCount == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all 86 views have been found, and construction can no longer
      // fail on a missing id.
      id = R.id.whatOthersSayTextView;
      TextView whatOthersSayTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatOthersSayTextView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only now, after every lookup. A root of any other
      // class would pass all 86 lookups and then throw ClassCastException here. The arguments must
      // stay in the constructor's parameter order.
      return new FragmentWalkerProfileBinding((ConstraintLayout) rootView, aboutMeText,
          achievementEmptyMessage, addressIcon, addressLayout, artImageView,
          availabilityLinearLayout, availabilityTextView, constraintLayoutGrayTop,
          constraintLayoutWhiteBottom, contactInfoDisclaimer, contactInfoHeader, editAboutMe,
          editAddress, editAvailability, editCatchPhrase, editEmailAddress, editGallery,
          editGalleryHeaderTextView, editHomeInfo, editMobileNumber, editServices, editSpecialties,
          editWalkerPhoto, emailIcon, emailLayout, emailTextView, emptyEditGalleryTextView,
          emptyRecommendationInfoTextView, errorLoadingRecommendLinearLayout,
          errorLoadingReviewsLinearLayout, grayWaveImageView, homeInfoEmptyMessage,
          homeInfoRecyclerView, homeInfoTextView, lineBreakOneView, loadMoreRecommendTextView,
          loadMoreReviewsButton, mainScrollView, mobilePhoneIcon, mobilePhoneLayout,
          noReviewInfoTextView, pendingCatchPhrase, phoneNumberTextView, photoEditFrameLayout,
          priceFooterTextview, profileCompletionLinearLayout, profileLevelLabel,
          profileLevelTextView, promoteProfileButton, ratingLayout, readMoreButton,
          recommendContentLinearLayout, recommendFrameLayout,
          recommendationCountInfoConstraintLayout, recommendationNumberInfoTextView,
          recommendationTitleIndicator, recommendationTitleLinearLayout,
          requestMoreRecommendationTextView, reviewAndRecommendLinearLayout,
          reviewContentLinearLayout, reviewTitleIndicator, reviewTitleLinearLayout,
          shortBioHeaderTextView, specialtiesEmptyMessage, specialtiesHeaderTextView,
          specialtiesRecyclerView, updatePriceTextview, userProfileRatingPhoto,
          userProfileRatingValue, userProfileReviewCounter, walkerAchievementHeaderTextView,
          walkerAchievementRecyclerView, walkerAddressTextView, walkerCatchPhrase, walkerImage,
          walkerName, walkerProfileGallery, walkerProfileStrengthProgress,
          walkerRatesHeaderTextview, walkerRecommendRecyclerView, walkerReviewRecyclerView,
          walkerServicesHeaderTextView, walkerServicesRecyclerView, walkerTagsRecyclerView,
          walkerWalksCompleteCount, whatOthersSayTextView);
    }
    // Reached only through a break, with id holding the id that failed. getResourceName turns it
    // into package:type/entry form, so the message names the view instead of showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or either inflate overload never
    // receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
