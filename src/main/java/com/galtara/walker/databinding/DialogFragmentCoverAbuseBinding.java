/*
 * Binds the cover abuse dialog layout: a RelativeLayout root with a header image, title and
 * message texts and an OK button. bind looks up the four children by id, in an order that puts the
 * image before the message and title, and throws NullPointerException naming the first one
 * missing. The inflate overloads inflate the layout and delegate to bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentCoverAbuseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout coverAbuseRoot;

    /**
     * Its id is camelCase (headerImageView) while the other three use underscores, so the lookups
     * in bind mix both styles.
     */
    @NonNull
    public final ImageView headerImageView;

    @NonNull
    public final AppCompatTextView headerMessage;

    @NonNull
    public final AppCompatTextView headerTitle;

    @NonNull
    public final AppCompatButton okButton;

    /**
     * Reached only from bind, so every field of an instance is non-null.
     */
    private DialogFragmentCoverAbuseBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView headerImageView, @NonNull AppCompatTextView headerMessage,
            @NonNull AppCompatTextView headerTitle, @NonNull AppCompatButton okButton) {
        this.coverAbuseRoot = rootView;
        this.headerImageView = headerImageView;
        this.headerMessage = headerMessage;
        this.headerTitle = headerTitle;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return coverAbuseRoot;
    }

    @NonNull
    public static DialogFragmentCoverAbuseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentCoverAbuseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only contributes layout parameters; when attachToParent is
        // true, addView attaches and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_cover_abuse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentCoverAbuseBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, read only on the failure path after the block.
        int id;
        missingId: {
            id = R.id.headerImageView;
            ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
            if (headerImageView == null) {
                break missingId;
            }

            id = R.id.header_message;
            AppCompatTextView headerMessage = ViewBindings.findChildViewById(rootView, id);
            if (headerMessage == null) {
                break missingId;
            }

            id = R.id.header_title;
            AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.ok_button;
            AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // Assumes a RelativeLayout root; another type throws ClassCastException.
            return new DialogFragmentCoverAbuseBinding((RelativeLayout) rootView, headerImageView,
                    headerMessage, headerTitle, okButton);
        }
        // With header_message and ok_button both absent, the header_message lookup fails first and
        // its name is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
