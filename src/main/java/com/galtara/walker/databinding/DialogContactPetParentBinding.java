/*
 * Wraps the views of the contact dialog layout so callers reach them through typed final fields
 * instead of repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up seven child views by id in a fixed order and stops at the first one that is
 * absent. Only bind reaches the private constructor, so a returned instance always holds all seven
 * views plus the root LinearLayout, and a missing view surfaces at once as a NullPointerException
 * naming its resource.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogContactPetParentBinding implements ViewBinding {
    /**
     * Root of the inflated layout; kept private and handed out only through getRoot.
     */
    @NonNull
    private final LinearLayout contactPetParentRoot;

    @NonNull
    public final ImageButton closeDialogImageButton;

    @NonNull
    public final Button contactDialogCallButton;

    @NonNull
    public final Button contactDialogTextButton;

    @NonNull
    public final TextView contactDialogTextview;

    @NonNull
    public final Button contactDialogTroubleshootButton;

    @NonNull
    public final TextView warningDialogTitle;

    @NonNull
    public final View warningDialogTitleDivider;

    private DialogContactPetParentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton closeDialogImageButton, @NonNull Button contactDialogCallButton,
            @NonNull Button contactDialogTextButton, @NonNull TextView contactDialogTextview,
            @NonNull Button contactDialogTroubleshootButton, @NonNull TextView warningDialogTitle,
            @NonNull View warningDialogTitleDivider) {
        this.contactPetParentRoot = rootView;
        this.closeDialogImageButton = closeDialogImageButton;
        this.contactDialogCallButton = contactDialogCallButton;
        this.contactDialogTextButton = contactDialogTextButton;
        this.contactDialogTextview = contactDialogTextview;
        this.contactDialogTroubleshootButton = contactDialogTroubleshootButton;
        this.warningDialogTitle = warningDialogTitle;
        this.warningDialogTitleDivider = warningDialogTitleDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return contactPetParentRoot;
    }

    /**
     * Gives a detached view, the same as inflate(inflater, null, false).
     */
    @NonNull
    public static DialogContactPetParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactPetParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so the parent only
        // supplies layout parameters and attaching happens through addView below. Passing
        // attachToParent true with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_contact_pet_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContactPetParentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labeled block straight to the throw below; the
        // block itself always ends in a return.
        missingId: {
            id = R.id.close_dialog_image_button;
            ImageButton closeDialogImageButton = ViewBindings.findChildViewById(rootView, id);
            if (closeDialogImageButton == null) {
                break missingId;
            }

            id = R.id.contact_dialog_call_button;
            Button contactDialogCallButton = ViewBindings.findChildViewById(rootView, id);
            if (contactDialogCallButton == null) {
                break missingId;
            }

            id = R.id.contact_dialog_text_button;
            Button contactDialogTextButton = ViewBindings.findChildViewById(rootView, id);
            if (contactDialogTextButton == null) {
                break missingId;
            }

            id = R.id.contact_dialog_textview;
            TextView contactDialogTextview = ViewBindings.findChildViewById(rootView, id);
            if (contactDialogTextview == null) {
                break missingId;
            }

            id = R.id.contact_dialog_troubleshoot_button;
            Button contactDialogTroubleshootButton = ViewBindings.findChildViewById(rootView, id);
            if (contactDialogTroubleshootButton == null) {
                break missingId;
            }

            id = R.id.warning_dialog_title;
            TextView warningDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (warningDialogTitle == null) {
                break missingId;
            }

            id = R.id.warning_dialog_title_divider;
            View warningDialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (warningDialogTitleDivider == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DialogContactPetParentBinding((LinearLayout) rootView, closeDialogImageButton,
                    contactDialogCallButton, contactDialogTextButton, contactDialogTextview,
                    contactDialogTroubleshootButton, warningDialogTitle, warningDialogTitleDivider);
        }
        // Turns the numeric id into its full resource name for the message; for example, when only
        // the call button is absent the message ends with the name of contact_dialog_call_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
