/*
 * Holds fixed references to the views of the fragment_viewpage_notes layout, whose root is a
 * LinearLayout, so callers can reach seven text views and one RecyclerView without repeated
 * findViewById calls. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves every child by id and passes the results to the private constructor. bind can also be
 * called on its own for a tree that already exists.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Every field is final and set once, so an instance stays tied to the one tree it was bound to; a
 * fresh inflate means a fresh instance.
 */
public final class FragmentViewpageNotesBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, the single method the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView notesContentTextView;

  @NonNull
  public final AppCompatTextView notesTitleTextView;

  @NonNull
  public final AppCompatTextView notesTrainingContentTextView;

  @NonNull
  public final AppCompatTextView notesTrainingTextView;

  @NonNull
  public final AppCompatTextView overnightNoteContentTextView;

  @NonNull
  public final AppCompatTextView overnightNoteTextView;

  @NonNull
  public final AppCompatTextView overnightPreferencesHeader;

  @NonNull
  public final RecyclerView ownerServicePreferencesRecyclerView;

  /**
   * Reached only from bind, after all eight lookups have succeeded, so no argument here is null.
   */
  private FragmentViewpageNotesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView notesContentTextView, @NonNull AppCompatTextView notesTitleTextView,
      @NonNull AppCompatTextView notesTrainingContentTextView,
      @NonNull AppCompatTextView notesTrainingTextView,
      @NonNull AppCompatTextView overnightNoteContentTextView,
      @NonNull AppCompatTextView overnightNoteTextView,
      @NonNull AppCompatTextView overnightPreferencesHeader,
      @NonNull RecyclerView ownerServicePreferencesRecyclerView) {
    this.rootView = rootView;
    this.notesContentTextView = notesContentTextView;
    this.notesTitleTextView = notesTitleTextView;
    this.notesTrainingContentTextView = notesTrainingContentTextView;
    this.notesTrainingTextView = notesTrainingTextView;
    this.overnightNoteContentTextView = overnightNoteContentTextView;
    this.overnightNoteTextView = overnightNoteTextView;
    this.overnightPreferencesHeader = overnightPreferencesHeader;
    this.ownerServicePreferencesRecyclerView = ownerServicePreferencesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container; prefer the three-argument
   * form when the eventual parent is known.
   */
  @NonNull
  public static FragmentViewpageNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewpageNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root instead of the parent, while
    // a non-null parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_viewpage_notes, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so parent is required
    // whenever attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewpageNotesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found; only full success returns from inside it.
    missingId: {
      id = R.id.notesContentTextView;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when none carries the id.
      AppCompatTextView notesContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesContentTextView == null) {
        break missingId;
      }

      id = R.id.notesTitleTextView;
      AppCompatTextView notesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTitleTextView == null) {
        break missingId;
      }

      id = R.id.notesTrainingContentTextView;
      AppCompatTextView notesTrainingContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTrainingContentTextView == null) {
        break missingId;
      }

      id = R.id.notesTrainingTextView;
      AppCompatTextView notesTrainingTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTrainingTextView == null) {
        break missingId;
      }

      id = R.id.overnightNoteContentTextView;
      AppCompatTextView overnightNoteContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (overnightNoteContentTextView == null) {
        break missingId;
      }

      id = R.id.overnightNoteTextView;
      AppCompatTextView overnightNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (overnightNoteTextView == null) {
        break missingId;
      }

      id = R.id.overnightPreferencesHeader;
      AppCompatTextView overnightPreferencesHeader = ViewBindings.findChildViewById(rootView, id);
      if (overnightPreferencesHeader == null) {
        break missingId;
      }

      id = R.id.ownerServicePreferencesRecyclerView;
      RecyclerView ownerServicePreferencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ownerServicePreferencesRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even if all children were found.
      return new FragmentViewpageNotesBinding((LinearLayout) rootView, notesContentTextView,
          notesTitleTextView, notesTrainingContentTextView, notesTrainingTextView,
          overnightNoteContentTextView, overnightNoteTextView, overnightPreferencesHeader,
          ownerServicePreferencesRecyclerView);
    }
    // getResourceName gives a package-qualified name, so a missing notesTitleTextView produces
    // "Missing required view with ID: com.galtara.walker:id/notesTitleTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
