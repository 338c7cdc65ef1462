/*
 * Binds the sitting notes layout. R.layout.fragment_sitting_notes is inflated into a
 * RelativeLayout tree, and bind collects seventeen required children by id. The private
 * constructor stores those children as final fields next to the root. inflate always ends in bind,
 * so both entry points share its checks and its NullPointerException when a view is absent. Each
 * child is looked up once and the fields keep those references, so a view later swapped into the
 * tree is not seen through this object.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * All fields are set once in the constructor and never reassigned, so the binding reflects the
 * tree exactly as it was when bind ran.
 */
public final class FragmentSittingNotesBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so bind requires the layout's top view to be one. getRoot hands it
   * back with that type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final TextView sittingFavoriteNotesTextview;

  @NonNull
  public final TextView sittingHealthNotesTextview;

  @NonNull
  public final ScrollView sittingNotesContainer;

  @NonNull
  public final TextView sittingNotesLabelTextview;

  @NonNull
  public final LinearLayout sittingNotesLayout;

  @NonNull
  public final TextView sittingNotesNumberOfDogsTextview;

  @NonNull
  public final TextView sittingNotesText;

  @NonNull
  public final TextView sittingNotesTextview;

  @NonNull
  public final TextView sittingSleepingNotesTextview;

  @NonNull
  public final TextView sittingWalkingNotesTextview;

  @NonNull
  public final TextView walkNotesTipsAccess;

  @NonNull
  public final LinearLayout walkNotesTipsContainer;

  @NonNull
  public final TextView walkNotesTipsEmpty;

  @NonNull
  public final TextView walkNotesTipsGeneral;

  @NonNull
  public final TextView walkNotesTipsParking;

  @NonNull
  public final TextView walkNotesTipsTriggers;

  /**
   * The argument order must match the call in bind. Fourteen parameters share the TextView type,
   * so a swapped pair would still compile but point fields at the wrong views.
   */
  private FragmentSittingNotesBinding(@NonNull RelativeLayout root, @NonNull Button gotItButton,
      @NonNull TextView sittingFavoriteNotesTextview,
      @NonNull TextView sittingHealthNotesTextview, @NonNull ScrollView sittingNotesContainer,
      @NonNull TextView sittingNotesLabelTextview, @NonNull LinearLayout sittingNotesLayout,
      @NonNull TextView sittingNotesNumberOfDogsTextview, @NonNull TextView sittingNotesText,
      @NonNull TextView sittingNotesTextview, @NonNull TextView sittingSleepingNotesTextview,
      @NonNull TextView sittingWalkingNotesTextview, @NonNull TextView walkNotesTipsAccess,
      @NonNull LinearLayout walkNotesTipsContainer, @NonNull TextView walkNotesTipsEmpty,
      @NonNull TextView walkNotesTipsGeneral, @NonNull TextView walkNotesTipsParking,
      @NonNull TextView walkNotesTipsTriggers) {
    this.root = root;
    this.gotItButton = gotItButton;
    this.sittingFavoriteNotesTextview = sittingFavoriteNotesTextview;
    this.sittingHealthNotesTextview = sittingHealthNotesTextview;
    this.sittingNotesContainer = sittingNotesContainer;
    this.sittingNotesLabelTextview = sittingNotesLabelTextview;
    this.sittingNotesLayout = sittingNotesLayout;
    this.sittingNotesNumberOfDogsTextview = sittingNotesNumberOfDogsTextview;
    this.sittingNotesText = sittingNotesText;
    this.sittingNotesTextview = sittingNotesTextview;
    this.sittingSleepingNotesTextview = sittingSleepingNotesTextview;
    this.sittingWalkingNotesTextview = sittingWalkingNotesTextview;
    this.walkNotesTipsAccess = walkNotesTipsAccess;
    this.walkNotesTipsContainer = walkNotesTipsContainer;
    this.walkNotesTipsEmpty = walkNotesTipsEmpty;
    this.walkNotesTipsGeneral = walkNotesTipsGeneral;
    this.walkNotesTipsParking = walkNotesTipsParking;
    this.walkNotesTipsTriggers = walkNotesTipsTriggers;
  }

  /**
   * Returns the RelativeLayout given to bind, the view a caller adds to a hierarchy or returns as
   * the screen's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the tree is created without a parent and left
   * unattached.
   */
  @NonNull
  public static FragmentSittingNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. When attachToParent is true, parent.addView appends the
   * root after parent's existing children, and parent must not be null.
   */
  @NonNull
  public static FragmentSittingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sitting_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts before its null check, so a view with the right id but another class fails
   * with ClassCastException rather than the missing-view error. The root must be a RelativeLayout
   * for the same reason.
   */
  @NonNull
  public static FragmentSittingNotesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The return inside this block is the only way to produce a binding. Falling out of the block
    // means a lookup failed.
    missingId: {
      // This order decides which id is reported when more than one is missing. For example, with
      // got_it_button and walk_notes_tips_empty both gone, only got_it_button is named.
      id = R.id.got_it_button;
      Button gotItButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.sitting_favorite_notes_textview;
      TextView sittingFavoriteNotesTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sittingFavoriteNotesTextview == null) {
        break missingId;
      }

      id = R.id.sitting_health_notes_textview;
      TextView sittingHealthNotesTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sittingHealthNotesTextview == null) {
        break missingId;
      }

      id = R.id.sitting_notes_container;
      ScrollView sittingNotesContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (sittingNotesContainer == null) {
        break missingId;
      }

      id = R.id.sitting_notes_label_textview;
      TextView sittingNotesLabelTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sittingNotesLabelTextview == null) {
        break missingId;
      }

      id = R.id.sitting_notes_layout;
      LinearLayout sittingNotesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sittingNotesLayout == null) {
        break missingId;
      }

      id = R.id.sitting_notes_number_of_dogs_textview;
      TextView sittingNotesNumberOfDogsTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sittingNotesNumberOfDogsTextview == null) {
        break missingId;
      }

      id = R.id.sitting_notes_text;
      TextView sittingNotesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sittingNotesText == null) {
        break missingId;
      }

      id = R.id.sitting_notes_textview;
      TextView sittingNotesTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sittingNotesTextview == null) {
        break missingId;
      }

      id = R.id.sitting_sleeping_notes_textview;
      TextView sittingSleepingNotesTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sittingSleepingNotesTextview == null) {
        break missingId;
      }

      id = R.id.sitting_walking_notes_textview;
      TextView sittingWalkingNotesTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sittingWalkingNotesTextview == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_access;
      TextView walkNotesTipsAccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsAccess == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_container;
      LinearLayout walkNotesTipsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsContainer == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_empty;
      TextView walkNotesTipsEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsEmpty == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_general;
      TextView walkNotesTipsGeneral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsGeneral == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_parking;
      TextView walkNotesTipsParking = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsParking == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_triggers;
      TextView walkNotesTipsTriggers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsTriggers == null) {
        break missingId;
      }

      // Reached only with seventeen non-null views, matching the parameter order of the private
      // constructor.
      return new FragmentSittingNotesBinding((RelativeLayout) rootView, gotItButton,
          sittingFavoriteNotesTextview, sittingHealthNotesTextview, sittingNotesContainer,
          sittingNotesLabelTextview, sittingNotesLayout, sittingNotesNumberOfDogsTextview,
          sittingNotesText, sittingNotesTextview, sittingSleepingNotesTextview,
          sittingWalkingNotesTextview, walkNotesTipsAccess, walkNotesTipsContainer,
          walkNotesTipsEmpty, walkNotesTipsGeneral, walkNotesTipsParking, walkNotesTipsTriggers);
    }
    // id still holds the value set just before the failed lookup, so the name resolved here is
    // that of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
