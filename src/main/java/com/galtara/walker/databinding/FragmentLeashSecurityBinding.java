/*
 * Binds the views of R.layout.fragment_leash_security to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up four required children by id and either returns
 * a binding holding them all or throws an exception naming the first one it could not find. Every
 * field is final and set once in the private constructor, so a binding always describes the one
 * tree that was passed to bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentLeashSecurityBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to LinearLayout only after all four lookups
   * succeed, so a root of another type whose children are all present fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView leashSecurityContent;

  @NonNull
  public final AppCompatTextView leashSecurityHeader;

  @NonNull
  public final AppCompatImageView leashSecurityImage;

  @NonNull
  public final AppCompatTextView leashSecuritySubject;

  private FragmentLeashSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView leashSecurityContent, @NonNull AppCompatTextView leashSecurityHeader,
      @NonNull AppCompatImageView leashSecurityImage,
      @NonNull AppCompatTextView leashSecuritySubject) {
    this.rootView = rootView;
    this.leashSecurityContent = leashSecurityContent;
    this.leashSecurityHeader = leashSecurityHeader;
    this.leashSecurityImage = leashSecurityImage;
    this.leashSecuritySubject = leashSecuritySubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeashSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeashSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // supplies the root's layout params, and the call returns the inflated root rather than the
    // parent, which is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_leash_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeashSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.leashSecurityContent;
      // Lookups run in field order. If two views are absent, the exception names the one checked
      // first, so leashSecurityContent is reported before leashSecurityHeader.
      AppCompatTextView leashSecurityContent = ViewBindings.findChildViewById(rootView, R.id.leashSecurityContent);
      if (leashSecurityContent == null) {
        break missingId;
      }

      id = R.id.leashSecurityHeader;
      AppCompatTextView leashSecurityHeader = ViewBindings.findChildViewById(rootView, R.id.leashSecurityHeader);
      if (leashSecurityHeader == null) {
        break missingId;
      }

      id = R.id.leashSecurityImage;
      AppCompatImageView leashSecurityImage = ViewBindings.findChildViewById(rootView, R.id.leashSecurityImage);
      if (leashSecurityImage == null) {
        break missingId;
      }

      id = R.id.leashSecuritySubject;
      AppCompatTextView leashSecuritySubject = ViewBindings.findChildViewById(rootView, R.id.leashSecuritySubject);
      if (leashSecuritySubject == null) {
        break missingId;
      }

      // Runs only when all four lookups returned non-null, so the constructor never receives null.
      return new FragmentLeashSecurityBinding((LinearLayout) rootView, leashSecurityContent,
          leashSecurityHeader, leashSecurityImage, leashSecuritySubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
