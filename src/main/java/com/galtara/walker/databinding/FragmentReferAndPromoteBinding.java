/*
 * Turns the inflated layout fragment_refer_and_promote into one object that holds typed references
 * to its root ConstraintLayout and twenty child views. Callers either use one of the two inflate
 * overloads, which build the view tree and pass it to bind, or call bind directly on a tree they
 * already have. bind looks up every child id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name, so any binding it returns has all its fields set.
 * The private constructor only stores what bind found, and getRoot hands the root back to the
 * caller.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentReferAndPromoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endorsementsDesc;

  @NonNull
  public final TextView endorsementsTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout promote;

  @NonNull
  public final TextView promoteDesc;

  @NonNull
  public final ImageView promoteImg;

  @NonNull
  public final TextView promoteTitle;

  @NonNull
  public final ConstraintLayout recommendations;

  @NonNull
  public final ImageView recommendationsImg;

  @NonNull
  public final TextView recommendationsSubtitle;

  @NonNull
  public final ConstraintLayout referCaregiver;

  @NonNull
  public final TextView referPcgBonus;

  @NonNull
  public final TextView referPcgDesc;

  @NonNull
  public final ImageView referPcgImg;

  @NonNull
  public final TextView referPcgTitle;

  @NonNull
  public final ConstraintLayout referPetParents;

  @NonNull
  public final TextView referPetParentsDesc;

  @NonNull
  public final ImageView referPetParentsImg;

  @NonNull
  public final TextView referPetParentsSubtitle;

  @NonNull
  public final TextView referPetParentsTitle;

  /**
   * Reachable only from bind, so the arguments arrive already checked. Their order must match the
   * call in bind exactly, because neighbouring parameters often share a type, such as the
   * TextViews promoteDesc and promoteTitle on either side of promoteImg, and a swap would still
   * compile.
   */
  private FragmentReferAndPromoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endorsementsDesc, @NonNull TextView endorsementsTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout promote,
      @NonNull TextView promoteDesc, @NonNull ImageView promoteImg, @NonNull TextView promoteTitle,
      @NonNull ConstraintLayout recommendations, @NonNull ImageView recommendationsImg,
      @NonNull TextView recommendationsSubtitle, @NonNull ConstraintLayout referCaregiver,
      @NonNull TextView referPcgBonus, @NonNull TextView referPcgDesc, @NonNull ImageView referPcgImg,
      @NonNull TextView referPcgTitle, @NonNull ConstraintLayout referPetParents,
      @NonNull TextView referPetParentsDesc, @NonNull ImageView referPetParentsImg,
      @NonNull TextView referPetParentsSubtitle, @NonNull TextView referPetParentsTitle) {
    this.rootView = rootView;
    this.endorsementsDesc = endorsementsDesc;
    this.endorsementsTitle = endorsementsTitle;
    this.nestedScrollView = nestedScrollView;
    this.promote = promote;
    this.promoteDesc = promoteDesc;
    this.promoteImg = promoteImg;
    this.promoteTitle = promoteTitle;
    this.recommendations = recommendations;
    this.recommendationsImg = recommendationsImg;
    this.recommendationsSubtitle = recommendationsSubtitle;
    this.referCaregiver = referCaregiver;
    this.referPcgBonus = referPcgBonus;
    this.referPcgDesc = referPcgDesc;
    this.referPcgImg = referPcgImg;
    this.referPcgTitle = referPcgTitle;
    this.referPetParents = referPetParents;
    this.referPetParentsDesc = referPetParentsDesc;
    this.referPetParentsImg = referPetParentsImg;
    this.referPetParentsSubtitle = referPetParentsSubtitle;
    this.referPetParentsTitle = referPetParentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferAndPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters taken from a container and is not
    // attached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferAndPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // parameters. Attaching through the inflater would make it return the parent instead of the
    // layout's own root, which is why the explicit addView below does the attaching and bind still
    // receives the real root.
    View root = inflater.inflate(R.layout.fragment_refer_and_promote, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferAndPromoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup leave with a single break, which skips the return
    // and falls through to the throw with id still holding the id that failed. For example, if
    // promote_img is absent, the first five lookups succeed, id is left at R.id.promote_img, and
    // the fourteen lookups after it never run.
    missingId: {
      id = R.id.endorsements_desc;
      TextView endorsementsDesc = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsDesc == null) {
        break missingId;
      }

      id = R.id.endorsements_title;
      TextView endorsementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsTitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.promote;
      ConstraintLayout promote = ViewBindings.findChildViewById(rootView, id);
      if (promote == null) {
        break missingId;
      }

      id = R.id.promote_desc;
      TextView promoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (promoteDesc == null) {
        break missingId;
      }

      id = R.id.promote_img;
      ImageView promoteImg = ViewBindings.findChildViewById(rootView, id);
      if (promoteImg == null) {
        break missingId;
      }

      id = R.id.promote_title;
      TextView promoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoteTitle == null) {
        break missingId;
      }

      id = R.id.recommendations;
      ConstraintLayout recommendations = ViewBindings.findChildViewById(rootView, id);
      if (recommendations == null) {
        break missingId;
      }

      id = R.id.recommendations_img;
      ImageView recommendationsImg = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsImg == null) {
        break missingId;
      }

      id = R.id.recommendationsSubtitle;
      TextView recommendationsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsSubtitle == null) {
        break missingId;
      }

      id = R.id.referCaregiver;
      ConstraintLayout referCaregiver = ViewBindings.findChildViewById(rootView, id);
      if (referCaregiver == null) {
        break missingId;
      }

      id = R.id.refer_pcg_bonus;
      TextView referPcgBonus = ViewBindings.findChildViewById(rootView, id);
      if (referPcgBonus == null) {
        break missingId;
      }

      id = R.id.refer_pcg_desc;
      TextView referPcgDesc = ViewBindings.findChildViewById(rootView, id);
      if (referPcgDesc == null) {
        break missingId;
      }

      id = R.id.refer_pcg_img;
      ImageView referPcgImg = ViewBindings.findChildViewById(rootView, id);
      if (referPcgImg == null) {
        break missingId;
      }

      id = R.id.refer_pcg_title;
      TextView referPcgTitle = ViewBindings.findChildViewById(rootView, id);
      if (referPcgTitle == null) {
        break missingId;
      }

      id = R.id.referPetParents;
      ConstraintLayout referPetParents = ViewBindings.findChildViewById(rootView, id);
      if (referPetParents == null) {
        break missingId;
      }

      id = R.id.refer_pet_parents_desc;
      TextView referPetParentsDesc = ViewBindings.findChildViewById(rootView, id);
      if (referPetParentsDesc == null) {
        break missingId;
      }

      id = R.id.refer_pet_parents_img;
      ImageView referPetParentsImg = ViewBindings.findChildViewById(rootView, id);
      if (referPetParentsImg == null) {
        break missingId;
      }

      id = R.id.refer_pet_parents_subtitle;
      TextView referPetParentsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (referPetParentsSubtitle == null) {
        break missingId;
      }

      id = R.id.refer_pet_parents_title;
      TextView referPetParentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (referPetParentsTitle == null) {
        break missingId;
      }

      // All twenty lookups succeeded at this point, so every argument is non-null; the cast checks
      // the type of the root itself, which none of the lookups do.
      return new FragmentReferAndPromoteBinding((ConstraintLayout) rootView, endorsementsDesc,
          endorsementsTitle, nestedScrollView, promote, promoteDesc, promoteImg, promoteTitle,
          recommendations, recommendationsImg, recommendationsSubtitle, referCaregiver,
          referPcgBonus, referPcgDesc, referPcgImg, referPcgTitle, referPetParents,
          referPetParentsDesc, referPetParentsImg, referPetParentsSubtitle, referPetParentsTitle);
    }
    // Only the first absent id reaches this point, because the lookups after it never run. A
    // layout missing several views therefore reports one per run. The name has the form
    // "com.galtara.walker:id/promote_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
