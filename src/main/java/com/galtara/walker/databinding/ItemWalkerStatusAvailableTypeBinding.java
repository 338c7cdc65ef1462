/*
 * Binds item_walker_status_available_type, a ConstraintLayout root with a radio button, two text
 * views and an icon. inflate creates the views, attaches them if asked, and passes the root to
 * bind. bind resolves the four children in order, then either builds the binding or throws with
 * the name of the first id not found. The root is also exposed as mainView.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemWalkerStatusAvailableTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton availableItemRadioButton;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView labelTextView;

    /**
     * The same object as the root, because bind casts rootView for it instead of searching the
     * children.
     */
    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final ImageView serviceIconImageView;

    private ItemWalkerStatusAvailableTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton availableItemRadioButton, @NonNull TextView descriptionTextView,
            @NonNull TextView labelTextView, @NonNull ConstraintLayout mainView,
            @NonNull ImageView serviceIconImageView) {
        this.rootView = rootView;
        this.availableItemRadioButton = availableItemRadioButton;
        this.descriptionTextView = descriptionTextView;
        this.labelTextView = labelTextView;
        this.mainView = mainView;
        this.serviceIconImageView = serviceIconImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalkerStatusAvailableTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root carries no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalkerStatusAvailableTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout params. attachToParent set to true
        // then calls addView on parent, which must be non-null.
        View root = inflater.inflate(R.layout.item_walker_status_available_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalkerStatusAvailableTypeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A null lookup breaks out of this block past the return, with id naming the missing view
        // for the exception below.
        missingId: {
            id = R.id.availableItemRadioButton;
            RadioButton availableItemRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (availableItemRadioButton == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.labelTextView;
            TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            // Taken from the root itself rather than by lookup, so it needs no id check. Because
            // it sits between lookups, a root that is not a ConstraintLayout throws
            // ClassCastException here before serviceIconImageView is even checked.
            ConstraintLayout mainView = (ConstraintLayout) rootView;

            // Looked up last, so when both labelTextView and this view are missing, the message
            // names labelTextView.
            id = R.id.serviceIconImageView;
            ImageView serviceIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (serviceIconImageView == null) {
                break missingId;
            }

            return new ItemWalkerStatusAvailableTypeBinding((ConstraintLayout) rootView, availableItemRadioButton,
                    descriptionTextView, labelTextView, mainView, serviceIconImageView);
        }
        // id always holds a real lookup id here, because the mainView step never breaks out of the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
