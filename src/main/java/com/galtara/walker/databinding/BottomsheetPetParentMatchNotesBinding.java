/*
 * Binds the image, title, text input and two buttons of
 * R.layout.bottomsheet_pet_parent_match_notes to typed final fields. Both inflate overloads build
 * the view tree and hand its root to bind, which can also wrap a tree inflated elsewhere. bind
 * looks up the six children in a fixed order and either returns a binding with every view present
 * or throws a NullPointerException naming the first child it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;

public final class BottomsheetPetParentMatchNotesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final ImageView ppmNotesImage;

  @NonNull
  public final TextInputEditText ppmNotesTextInputEditText;

  @NonNull
  public final TextInputLayout ppmNotesTextInputLayout;

  @NonNull
  public final TextView ppmNotesTitle;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so instances come only from bind, after every child has been found and none of these
   * arguments is null.
   */
  private BottomsheetPetParentMatchNotesBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ppmNotesImage, @NonNull TextInputEditText ppmNotesTextInputEditText,
      @NonNull TextInputLayout ppmNotesTextInputLayout, @NonNull TextView ppmNotesTitle,
      @NonNull Button skipButton, @NonNull Button submitButton) {
    this.root = rootView;
    this.ppmNotesImage = ppmNotesImage;
    this.ppmNotesTextInputEditText = ppmNotesTextInputEditText;
    this.ppmNotesTextInputLayout = ppmNotesTextInputLayout;
    this.ppmNotesTitle = ppmNotesTitle;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static BottomsheetPetParentMatchNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPetParentMatchNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root rather than the parent;
    // attaching, when asked, is done by hand below, while a non-null parent still supplies the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.bottomsheet_pet_parent_match_notes, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPetParentMatchNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each id is set before its lookup, so a break leaves it holding the absent view's id: if only
    // ppmNotesTitle is missing, three lookups pass, id becomes R.id.ppmNotesTitle, and the two
    // buttons are never searched.
    missingId: {
      id = R.id.ppmNotesImage;
      ImageView ppmNotesImage = ViewBindings.findChildViewById(rootView, id);
      if (ppmNotesImage == null) {
        break missingId;
      }

      id = R.id.ppmNotesTextInputEditText;
      TextInputEditText ppmNotesTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (ppmNotesTextInputEditText == null) {
        break missingId;
      }

      id = R.id.ppmNotesTextInputLayout;
      TextInputLayout ppmNotesTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ppmNotesTextInputLayout == null) {
        break missingId;
      }

      id = R.id.ppmNotesTitle;
      TextView ppmNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (ppmNotesTitle == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView; any other type makes this cast throw
      // ClassCastException even though every child was found.
      return new BottomsheetPetParentMatchNotesBinding((NestedScrollView) rootView, ppmNotesImage,
          ppmNotesTextInputEditText, ppmNotesTextInputLayout, ppmNotesTitle, skipButton,
          submitButton);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
