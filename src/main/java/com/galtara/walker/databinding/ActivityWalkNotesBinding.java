/*
 * Wraps the inflated walk notes layout, rooted at a ConstraintLayout, with direct references to
 * its scroll view, four text inputs, two images and a submit button. Inflate builds the tree and
 * passes it to bind. Bind looks up all eight children by id before calling the private
 * constructor, so no field of a returned binding is null. The first child that is not found ends
 * bind with a NullPointerException carrying that child's resource name.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityWalkNotesBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final EditText walkNotesAccessEdittext;

  @NonNull
  public final ImageView walkNotesClose;

  @NonNull
  public final EditText walkNotesGeneralEdittext;

  @NonNull
  public final ImageView walkNotesHeaderImage;

  @NonNull
  public final EditText walkNotesParkingEdittext;

  @NonNull
  public final Button walkNotesSubmit;

  @NonNull
  public final EditText walkNotesTriggersEdittext;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private ActivityWalkNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView mainScrollView, @NonNull EditText walkNotesAccessEdittext,
      @NonNull ImageView walkNotesClose, @NonNull EditText walkNotesGeneralEdittext,
      @NonNull ImageView walkNotesHeaderImage, @NonNull EditText walkNotesParkingEdittext,
      @NonNull Button walkNotesSubmit, @NonNull EditText walkNotesTriggersEdittext) {
    this.rootView = rootView;
    this.mainScrollView = mainScrollView;
    this.walkNotesAccessEdittext = walkNotesAccessEdittext;
    this.walkNotesClose = walkNotesClose;
    this.walkNotesGeneralEdittext = walkNotesGeneralEdittext;
    this.walkNotesHeaderImage = walkNotesHeaderImage;
    this.walkNotesParkingEdittext = walkNotesParkingEdittext;
    this.walkNotesSubmit = walkNotesSubmit;
    this.walkNotesTriggersEdittext = walkNotesTriggersEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_walk_notes, parent, false);
    // A true flag needs a non-null parent, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end requires the root to be a ConstraintLayout. Children are searched anywhere
   * below the root, not only among its direct children.
   */
  @NonNull
  public static ActivityWalkNotesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Example: if mainScrollView and walk_notes_access_edittext are found but walk_notes_close is
    // not, id is left at the close button's id and the five later lookups are skipped.
    missingId: {
      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.walk_notes_access_edittext;
      EditText walkNotesAccessEdittext = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesAccessEdittext == null) {
        break missingId;
      }

      id = R.id.walk_notes_close;
      ImageView walkNotesClose = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesClose == null) {
        break missingId;
      }

      id = R.id.walk_notes_general_edittext;
      EditText walkNotesGeneralEdittext = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesGeneralEdittext == null) {
        break missingId;
      }

      id = R.id.walk_notes_header_image;
      ImageView walkNotesHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesHeaderImage == null) {
        break missingId;
      }

      id = R.id.walk_notes_parking_edittext;
      EditText walkNotesParkingEdittext = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesParkingEdittext == null) {
        break missingId;
      }

      id = R.id.walk_notes_submit;
      Button walkNotesSubmit = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesSubmit == null) {
        break missingId;
      }

      id = R.id.walk_notes_triggers_edittext;
      EditText walkNotesTriggersEdittext = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTriggersEdittext == null) {
        break missingId;
      }

      return new ActivityWalkNotesBinding((ConstraintLayout) rootView, mainScrollView,
          walkNotesAccessEdittext, walkNotesClose, walkNotesGeneralEdittext, walkNotesHeaderImage,
          walkNotesParkingEdittext, walkNotesSubmit, walkNotesTriggersEdittext);
    }
    // Converts the id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
