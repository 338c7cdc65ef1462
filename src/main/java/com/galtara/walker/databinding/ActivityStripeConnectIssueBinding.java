/*
 * Wraps the activity_stripe_connect_issue layout in an object that holds typed references to
 * fifteen of its views plus its ConstraintLayout root. Both inflate methods build the view tree
 * from the layout resource and hand its root to bind. bind looks up each required child by id in a
 * fixed order and passes all of them to the private constructor. Callers therefore get either a
 * fully populated instance or an exception naming the first id that could not be found. After that
 * they read the views through the public final fields, with no further lookups.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityStripeConnectIssueBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
   * callers get the concrete layout type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalOptionContactStripeSupport;

  @NonNull
  public final TextView additionalOptionContactWageSupport;

  @NonNull
  public final TextView additionalOptionOpenStripeDashboard;

  @NonNull
  public final TextView additionalResources;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as ConstraintLayout, so the view with this id must be a ConstraintLayout or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException instead of yielding null.
   */
  @NonNull
  public final ConstraintLayout problemAndResolutionLayout;

  @NonNull
  public final TextView problemBody;

  @NonNull
  public final TextView problemHeader;

  @NonNull
  public final ImageView problemIcon;

  @NonNull
  public final TextView resolutionBody;

  @NonNull
  public final Button resolutionButton;

  @NonNull
  public final TextView resolutionHeader;

  @NonNull
  public final ImageView resolutionIcon;

  @NonNull
  public final ImageView stripeIssueBannerImage;

  @NonNull
  public final TextView stripeIssueHeader;

  private ActivityStripeConnectIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalOptionContactStripeSupport,
      @NonNull TextView additionalOptionContactWageSupport,
      @NonNull TextView additionalOptionOpenStripeDashboard,
      @NonNull TextView additionalResources, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout problemAndResolutionLayout, @NonNull TextView problemBody,
      @NonNull TextView problemHeader, @NonNull ImageView problemIcon,
      @NonNull TextView resolutionBody, @NonNull Button resolutionButton,
      @NonNull TextView resolutionHeader, @NonNull ImageView resolutionIcon,
      @NonNull ImageView stripeIssueBannerImage, @NonNull TextView stripeIssueHeader) {
    this.rootView = rootView;
    this.additionalOptionContactStripeSupport = additionalOptionContactStripeSupport;
    this.additionalOptionContactWageSupport = additionalOptionContactWageSupport;
    this.additionalOptionOpenStripeDashboard = additionalOptionOpenStripeDashboard;
    this.additionalResources = additionalResources;
    this.closeButton = closeButton;
    this.problemAndResolutionLayout = problemAndResolutionLayout;
    this.problemBody = problemBody;
    this.problemHeader = problemHeader;
    this.problemIcon = problemIcon;
    this.resolutionBody = resolutionBody;
    this.resolutionButton = resolutionButton;
    this.resolutionHeader = resolutionHeader;
    this.resolutionIcon = resolutionIcon;
    this.stripeIssueBannerImage = stripeIssueBannerImage;
    this.stripeIssueHeader = stripeIssueHeader;
  }

  /**
   * Returns the same root view that bind received, so changes made through it act on the live view
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. Without a parent, the inflater does not turn the
   * layout_ attributes on the layout's root element into layout params.
   */
  @NonNull
  public static ActivityStripeConnectIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripeConnectIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params that fit it, but with attachToRoot
    // false so inflate returns the layout's own root. With true it would return parent instead,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_stripe_connect_issue, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it. The
    // view is added before bind runs, so a bind that throws leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripeConnectIssueBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Labelled block: each failed lookup jumps to the code after it, while the success path
    // returns from inside. Reaching the lines after the block therefore always means a lookup
    // returned null.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id of the
      // view that was missing.
      id = R.id.additionalOptionContactStripeSupport;
      // findChildViewById searches the views below rootView. Its result is cast to the declared
      // type at this assignment, so a view of another class under this id throws
      // ClassCastException.
      TextView additionalOptionContactStripeSupport = ViewBindings.findChildViewById(rootView, id);
      if (additionalOptionContactStripeSupport == null) {
        break missingId;
      }

      id = R.id.additionalOptionContactWageSupport;
      TextView additionalOptionContactWageSupport = ViewBindings.findChildViewById(rootView, id);
      if (additionalOptionContactWageSupport == null) {
        break missingId;
      }

      id = R.id.additionalOptionOpenStripeDashboard;
      TextView additionalOptionOpenStripeDashboard = ViewBindings.findChildViewById(rootView, id);
      if (additionalOptionOpenStripeDashboard == null) {
        break missingId;
      }

      id = R.id.additionalResources;
      TextView additionalResources = ViewBindings.findChildViewById(rootView, id);
      if (additionalResources == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.problemAndResolutionLayout;
      ConstraintLayout problemAndResolutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (problemAndResolutionLayout == null) {
        break missingId;
      }

      id = R.id.problemBody;
      TextView problemBody = ViewBindings.findChildViewById(rootView, id);
      if (problemBody == null) {
        break missingId;
      }

      id = R.id.problemHeader;
      TextView problemHeader = ViewBindings.findChildViewById(rootView, id);
      if (problemHeader == null) {
        break missingId;
      }

      id = R.id.problemIcon;
      ImageView problemIcon = ViewBindings.findChildViewById(rootView, id);
      if (problemIcon == null) {
        break missingId;
      }

      id = R.id.resolutionBody;
      TextView resolutionBody = ViewBindings.findChildViewById(rootView, id);
      if (resolutionBody == null) {
        break missingId;
      }

      id = R.id.resolutionButton;
      Button resolutionButton = ViewBindings.findChildViewById(rootView, id);
      if (resolutionButton == null) {
        break missingId;
      }

      id = R.id.resolutionHeader;
      TextView resolutionHeader = ViewBindings.findChildViewById(rootView, id);
      if (resolutionHeader == null) {
        break missingId;
      }

      id = R.id.resolutionIcon;
      ImageView resolutionIcon = ViewBindings.findChildViewById(rootView, id);
      if (resolutionIcon == null) {
        break missingId;
      }

      id = R.id.stripeIssueBannerImage;
      ImageView stripeIssueBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (stripeIssueBannerImage == null) {
        break missingId;
      }

      id = R.id.stripeIssueHeader;
      TextView stripeIssueHeader = ViewBindings.findChildViewById(rootView, id);
      if (stripeIssueHeader == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so binding a tree whose root is another type
      // throws ClassCastException even when every child was found.
      return new ActivityStripeConnectIssueBinding((ConstraintLayout) rootView,
          additionalOptionContactStripeSupport, additionalOptionContactWageSupport,
          additionalOptionOpenStripeDashboard, additionalResources, closeButton,
          problemAndResolutionLayout, problemBody, problemHeader, problemIcon, resolutionBody,
          resolutionButton, resolutionHeader, resolutionIcon, stripeIssueBannerImage,
          stripeIssueHeader);
    }
    // getResourceName gives the full package:type/entry form, so a missing closeButton is reported
    // with a name ending in id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. Nothing in this class catches
    // it, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
