/*
 * Binds the copy dialog layout, whose root RelativeLayout holds an image and a WagTextView. bind
 * looks up those two children by id and reuses the root itself as the layout field, so an instance
 * exists only when both children were found.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.WagTextView;

public final class DialogCopyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout copyRoot;

    @NonNull
    public final ImageView copyDialogImageview;

    /**
     * Points to the same object that getRoot returns, since bind assigns it from rootView rather
     * than looking it up.
     */
    @NonNull
    public final RelativeLayout copyDialogLayout;

    @NonNull
    public final WagTextView copyDialogTextview;

    private DialogCopyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView copyDialogImageview, @NonNull RelativeLayout copyDialogLayout,
            @NonNull WagTextView copyDialogTextview) {
        this.copyRoot = rootView;
        this.copyDialogImageview = copyDialogImageview;
        this.copyDialogLayout = copyDialogLayout;
        this.copyDialogTextview = copyDialogTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return copyRoot;
    }

    @NonNull
    public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; an attachToParent
        // of true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_copy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCopyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.copy_dialog_imageview;
            ImageView copyDialogImageview = ViewBindings.findChildViewById(rootView, id);
            if (copyDialogImageview == null) {
                break missingId;
            }

            // No lookup happens here, so this step can never trigger the missing-view path; a root
            // that is not a RelativeLayout throws ClassCastException instead.
            RelativeLayout copyDialogLayout = (RelativeLayout) rootView;

            id = R.id.copy_dialog_textview;
            WagTextView copyDialogTextview = ViewBindings.findChildViewById(rootView, id);
            if (copyDialogTextview == null) {
                break missingId;
            }

            return new DialogCopyBinding((RelativeLayout) rootView, copyDialogImageview,
                    copyDialogLayout, copyDialogTextview);
        }
        // id still holds whichever of the two lookups returned null, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
