/*
 * Binds the picture confirmation dialog layout: a RelativeLayout root with an ImageView and two
 * AppCompatButtons. bind looks up the three children, whose ids are camelCase unlike most of the
 * other layouts here, and returns a binding only when all exist; otherwise it throws
 * NullPointerException with the first missing resource name. The inflate overloads just build the
 * tree and call bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentConfirmationPictureMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout confirmationPictureMessageRoot;

    @NonNull
    public final AppCompatButton cancelPictureButton;

    @NonNull
    public final AppCompatButton confirmPictureButton;

    /**
     * Exposed as a plain ImageView; what it displays is set by callers, not by this binding.
     */
    @NonNull
    public final ImageView pictureMessageImageView;

    /**
     * Only bind calls this, after checking each view for null.
     */
    private DialogFragmentConfirmationPictureMessageBinding(
            @NonNull RelativeLayout rootView, @NonNull AppCompatButton cancelPictureButton,
            @NonNull AppCompatButton confirmPictureButton,
            @NonNull ImageView pictureMessageImageView) {
        this.confirmationPictureMessageRoot = rootView;
        this.cancelPictureButton = cancelPictureButton;
        this.confirmPictureButton = confirmPictureButton;
        this.pictureMessageImageView = pictureMessageImageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return confirmationPictureMessageRoot;
    }

    @NonNull
    public static DialogFragmentConfirmationPictureMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentConfirmationPictureMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent just provides layout parameters; addView attaches when
        // asked and fails on a null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_confirmation_picture_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentConfirmationPictureMessageBinding bind(@NonNull View rootView) {
        // Set before every lookup so the throw below reports the one that failed.
        int id;
        missingId: {
            id = R.id.cancelPictureButton;
            AppCompatButton cancelPictureButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelPictureButton == null) {
                break missingId;
            }

            id = R.id.confirmPictureButton;
            AppCompatButton confirmPictureButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmPictureButton == null) {
                break missingId;
            }

            id = R.id.pictureMessageImageView;
            ImageView pictureMessageImageView = ViewBindings.findChildViewById(rootView, id);
            if (pictureMessageImageView == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; another root type throws ClassCastException.
            return new DialogFragmentConfirmationPictureMessageBinding((RelativeLayout) rootView,
                    cancelPictureButton, confirmPictureButton, pictureMessageImageView);
        }
        // The lookup order is cancel, confirm, image view, so with both buttons missing the
        // message names cancelPictureButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
