/*
 * Binds the feed_filter_dog_x_large layout's chip, Group, image and text view to final fields so
 * they are ready to use. inflate attaches the layout's views to the given parent and then binds
 * against that parent, making it the root that getRoot returns. bind resolves the four ids in
 * order and stops at the first absent one. It therefore returns a binding with every field set, or
 * throws a NullPointerException that names the absent id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.galtara.walker.R;

public final class FeedFilterDogXLargeBinding implements ViewBinding {
    /**
     * The view bind was called with; after inflate it is the parent that the layout's views were
     * added to, not a new root view.
     */
    private final View rootView;

    @NonNull
    public final Chip feedFilterDogXLargeChip;

    @NonNull
    public final Group feedFilterDogXLargeGroup;

    @NonNull
    public final AppCompatImageView feedFilterDogXLargeImage;

    @NonNull
    public final TextView feedFilterDogXLargeText;

    private FeedFilterDogXLargeBinding(@NonNull View rootView, @NonNull Chip feedFilterDogXLargeChip,
                                       @NonNull Group feedFilterDogXLargeGroup,
                                       @NonNull AppCompatImageView feedFilterDogXLargeImage,
                                       @NonNull TextView feedFilterDogXLargeText) {
        this.rootView = rootView;
        this.feedFilterDogXLargeChip = feedFilterDogXLargeChip;
        this.feedFilterDogXLargeGroup = feedFilterDogXLargeGroup;
        this.feedFilterDogXLargeImage = feedFilterDogXLargeImage;
        this.feedFilterDogXLargeText = feedFilterDogXLargeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFilterDogXLargeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation does not reject null at runtime, so this check throws
        // NullPointerException("parent") before inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views are attached to parent here and not returned. They must be in place
        // before bind, because bind finds views only by searching under parent.
        inflater.inflate(R.layout.feed_filter_dog_x_large, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedFilterDogXLargeBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, and a null result breaks to the error path after the block.
        // So with the chip missing, id is R.id.feedFilterDogXLargeChip and none of the other three
        // views are looked up.
        missingId: {
            id = R.id.feedFilterDogXLargeChip;
            // The cast is unchecked until it runs, so a view with this id that is not a Chip
            // throws ClassCastException rather than being treated as missing.
            Chip feedFilterDogXLargeChip = ((Chip) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogXLargeChip == null) {
                break missingId;
            }

            id = R.id.feedFilterDogXLargeGroup;
            Group feedFilterDogXLargeGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogXLargeGroup == null) {
                break missingId;
            }

            id = R.id.feedFilterDogXLargeImage;
            // A view found under this id must be an AppCompatImageView for the cast to succeed.
            AppCompatImageView feedFilterDogXLargeImage = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogXLargeImage == null) {
                break missingId;
            }

            id = R.id.feedFilterDogXLargeText;
            TextView feedFilterDogXLargeText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogXLargeText == null) {
                break missingId;
            }

            return new FeedFilterDogXLargeBinding(rootView, feedFilterDogXLargeChip, feedFilterDogXLargeGroup,
                    feedFilterDogXLargeImage, feedFilterDogXLargeText);
        }
        // Resolves the failed id to its resource name so the exception message names the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
