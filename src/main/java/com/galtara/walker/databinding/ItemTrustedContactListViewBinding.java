/*
 * Binds the item_trusted_contact_list_view layout: a ConstraintLayout root holding a text view, a
 * check box and a divider. inflate creates the views, adds them to a parent if asked, and hands
 * the new root to bind. bind looks up the three children and, if any is absent, throws with the
 * name of the first missing id. The root is exposed twice, as getRoot() and as
 * referralContactList.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemTrustedContactListViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addTrustedContactTextView;

    @NonNull
    public final CheckBox contactNameCheckBox;

    @NonNull
    public final View dividerView;

    /**
     * The same object as the root, because bind casts rootView for it instead of searching the
     * children.
     */
    @NonNull
    public final ConstraintLayout referralContactList;

    private ItemTrustedContactListViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addTrustedContactTextView, @NonNull CheckBox contactNameCheckBox,
            @NonNull View dividerView, @NonNull ConstraintLayout referralContactList) {
        this.rootView = rootView;
        this.addTrustedContactTextView = addTrustedContactTextView;
        this.contactNameCheckBox = contactNameCheckBox;
        this.dividerView = dividerView;
        this.referralContactList = referralContactList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrustedContactListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrustedContactListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params. Attaching is
        // done by addView below, so attachToParent set to true with a null parent fails on that
        // call.
        View root = inflater.inflate(R.layout.item_trusted_contact_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrustedContactListViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Breaking out of this block skips the return and falls into the exception code, with id
        // holding the view that was not found.
        missingId: {
            id = R.id.addTrustedContactTextView;
            TextView addTrustedContactTextView = ViewBindings.findChildViewById(rootView, id);
            if (addTrustedContactTextView == null) {
                break missingId;
            }

            id = R.id.contactNameCheckBox;
            CheckBox contactNameCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (contactNameCheckBox == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root itself fills this role, so it is cast rather than searched for among its
            // children. A root that is not a ConstraintLayout throws ClassCastException here,
            // after the three child lookups have succeeded.
            ConstraintLayout referralContactList = (ConstraintLayout) rootView;

            return new ItemTrustedContactListViewBinding((ConstraintLayout) rootView, addTrustedContactTextView, contactNameCheckBox, dividerView, referralContactList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
