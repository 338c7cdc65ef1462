/*
 * Gives typed access to the settings screen's views. inflate builds the tree from
 * R.layout.fragment_settings and always hands it to bind. bind finds twenty-one required children
 * by id, casts each one and passes them all to the private constructor, which keeps them with the
 * root ConstraintLayout. Callers then read fields instead of calling findViewById. If any required
 * id is absent below the root, bind throws instead of returning a partial binding, so every public
 * field of an existing instance is non-null.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Implements ViewBinding so that generic code can reach the inflated tree through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The top-level view that bind received and cast. It stays private and is exposed through
   * getRoot, while each child view is a public final field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout accessibility;

  @NonNull
  public final ConstraintLayout appVersion;

  @NonNull
  public final ConstraintLayout application;

  @NonNull
  public final TextView applicationTitle;

  @NonNull
  public final ConstraintLayout bottomButtonView;

  @NonNull
  public final ConstraintLayout browseAndBook;

  @NonNull
  public final TextView browsingBookingDescription;

  @NonNull
  public final ConstraintLayout communityGuideline;

  @NonNull
  public final ConstraintLayout customerClaimPolicy;

  @NonNull
  public final ConstraintLayout homeAccessPolicy;

  @NonNull
  public final TextView legalTitle;

  @NonNull
  public final ConstraintLayout legals;

  /**
   * Filled from R.id.nested_scroll_view, a snake-case id, unlike most ids in this class, which
   * have the same spelling as their fields.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout privacyPolicy;

  @NonNull
  public final ConstraintLayout publicProfile;

  @NonNull
  public final Button settingsLogout;

  @NonNull
  public final SwitchCompat settingsPublicBrowsingBookingSwitch;

  @NonNull
  public final SwitchCompat settingsPublicProfileSwitch;

  @NonNull
  public final TextView settingsVersion;

  @NonNull
  public final ConstraintLayout termsOfService;

  @NonNull
  public final TextView versionLabel;

  /**
   * Being private, it can only be called from bind in this class, which calls it after all
   * twenty-one lookups have succeeded. It therefore stores the references without checking them
   * again.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout accessibility, @NonNull ConstraintLayout appVersion,
      @NonNull ConstraintLayout application, @NonNull TextView applicationTitle,
      @NonNull ConstraintLayout bottomButtonView, @NonNull ConstraintLayout browseAndBook,
      @NonNull TextView browsingBookingDescription, @NonNull ConstraintLayout communityGuideline,
      @NonNull ConstraintLayout customerClaimPolicy, @NonNull ConstraintLayout homeAccessPolicy,
      @NonNull TextView legalTitle, @NonNull ConstraintLayout legals,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout privacyPolicy,
      @NonNull ConstraintLayout publicProfile, @NonNull Button settingsLogout,
      @NonNull SwitchCompat settingsPublicBrowsingBookingSwitch,
      @NonNull SwitchCompat settingsPublicProfileSwitch, @NonNull TextView settingsVersion,
      @NonNull ConstraintLayout termsOfService, @NonNull TextView versionLabel) {
    this.root = root;
    this.accessibility = accessibility;
    this.appVersion = appVersion;
    this.application = application;
    this.applicationTitle = applicationTitle;
    this.bottomButtonView = bottomButtonView;
    this.browseAndBook = browseAndBook;
    this.browsingBookingDescription = browsingBookingDescription;
    this.communityGuideline = communityGuideline;
    this.customerClaimPolicy = customerClaimPolicy;
    this.homeAccessPolicy = homeAccessPolicy;
    this.legalTitle = legalTitle;
    this.legals = legals;
    this.nestedScrollView = nestedScrollView;
    this.privacyPolicy = privacyPolicy;
    this.publicProfile = publicProfile;
    this.settingsLogout = settingsLogout;
    this.settingsPublicBrowsingBookingSwitch = settingsPublicBrowsingBookingSwitch;
    this.settingsPublicProfileSwitch = settingsPublicProfileSwitch;
    this.settingsVersion = settingsVersion;
    this.termsOfService = termsOfService;
    this.versionLabel = versionLabel;
  }

  /**
   * Returns the same object that bind cast, typed as ConstraintLayout rather than the plain View
   * that ViewBinding declares, so callers get the concrete layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the tree is built detached and has
   * no parent to derive the root's layout params from.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards. Passing
   * parent still lets the inflater build layout params of the parent's type. When attachToParent
   * is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching happens before bind, so if a lookup fails the root has already been added to
    // parent when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return throws ClassCastException. A
   * view found under an id with a class other than its field's also throws ClassCastException at
   * its own cast. Lookups run in a fixed order, so with several views missing the error names the
   * earliest. For example, if appVersion and legals are both absent, only appVersion is reported.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Normal completion of this block ends in the return, so the code after it runs only after a
    // break, with id still holding the id that was not found.
    missingId: {
      id = R.id.accessibility;
      // findChildViewById searches the children of rootView and their descendants. It returns null
      // when none has the id, and returns null for every id if rootView is not a ViewGroup.
      ConstraintLayout accessibility = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accessibility == null) {
        break missingId;
      }

      id = R.id.appVersion;
      ConstraintLayout appVersion = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.application;
      ConstraintLayout application = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (application == null) {
        break missingId;
      }

      id = R.id.applicationTitle;
      TextView applicationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applicationTitle == null) {
        break missingId;
      }

      id = R.id.bottomButtonView;
      ConstraintLayout bottomButtonView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonView == null) {
        break missingId;
      }

      id = R.id.browseAndBook;
      ConstraintLayout browseAndBook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (browseAndBook == null) {
        break missingId;
      }

      id = R.id.browsingBookingDescription;
      TextView browsingBookingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browsingBookingDescription == null) {
        break missingId;
      }

      id = R.id.communityGuideline;
      ConstraintLayout communityGuideline = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (communityGuideline == null) {
        break missingId;
      }

      id = R.id.customerClaimPolicy;
      ConstraintLayout customerClaimPolicy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (customerClaimPolicy == null) {
        break missingId;
      }

      id = R.id.homeAccessPolicy;
      ConstraintLayout homeAccessPolicy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeAccessPolicy == null) {
        break missingId;
      }

      id = R.id.legalTitle;
      TextView legalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (legalTitle == null) {
        break missingId;
      }

      id = R.id.legals;
      ConstraintLayout legals = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (legals == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      ConstraintLayout privacyPolicy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.publicProfile;
      ConstraintLayout publicProfile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicProfile == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      Button settingsLogout = (Button) ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_public_browsing_booking_switch;
      SwitchCompat settingsPublicBrowsingBookingSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsPublicBrowsingBookingSwitch == null) {
        break missingId;
      }

      id = R.id.settings_public_profile_switch;
      SwitchCompat settingsPublicProfileSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsPublicProfileSwitch == null) {
        break missingId;
      }

      id = R.id.settings_version;
      TextView settingsVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsVersion == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      ConstraintLayout termsOfService = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast rather than looked up,
      // because the search covers only the views below it.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, accessibility, appVersion,
          application, applicationTitle, bottomButtonView, browseAndBook, browsingBookingDescription,
          communityGuideline, customerClaimPolicy, homeAccessPolicy, legalTitle, legals,
          nestedScrollView, privacyPolicy, publicProfile, settingsLogout,
          settingsPublicBrowsingBookingSwitch, settingsPublicProfileSwitch, settingsVersion,
          termsOfService, versionLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException itself if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate methods surface this exception too, since each ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
