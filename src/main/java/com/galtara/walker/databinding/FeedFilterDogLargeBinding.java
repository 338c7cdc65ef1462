/*
 * Binds the feed_filter_dog_large layout's chip, Group, image and text view to final fields for
 * direct use. inflate attaches the layout's views to the caller's parent and binds against that
 * parent, which then serves as the root returned by getRoot. bind fetches the four views in a
 * fixed order and stops at the first one that is absent. So a binding exists only when every field
 * is non-null; otherwise a NullPointerException names the absent id.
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

public final class FeedFilterDogLargeBinding implements ViewBinding {
    /**
     * Holds the view that bind searched; a binding made through inflate stores the parent here,
     * not a separate layout root.
     */
    private final View rootView;

    @NonNull
    public final Chip feedFilterDogLargeChip;

    @NonNull
    public final Group feedFilterDogLargeGroup;

    @NonNull
    public final AppCompatImageView feedFilterDogLargeImage;

    @NonNull
    public final TextView feedFilterDogLargeText;

    private FeedFilterDogLargeBinding(@NonNull View rootView, @NonNull Chip feedFilterDogLargeChip,
                                      @NonNull Group feedFilterDogLargeGroup,
                                      @NonNull AppCompatImageView feedFilterDogLargeImage,
                                      @NonNull TextView feedFilterDogLargeText) {
        this.rootView = rootView;
        this.feedFilterDogLargeChip = feedFilterDogLargeChip;
        this.feedFilterDogLargeGroup = feedFilterDogLargeGroup;
        this.feedFilterDogLargeImage = feedFilterDogLargeImage;
        this.feedFilterDogLargeText = feedFilterDogLargeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFilterDogLargeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation on parent is not checked at runtime, so this explicit test turns a null
        // parent into a NullPointerException with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent makes inflate attach the layout's views to it. That attachment must
        // happen before bind, because bind only searches inside parent.
        inflater.inflate(R.layout.feed_filter_dog_large, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedFilterDogLargeBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup jumps past the return to the error path below, with id still set to the
        // view that was not found. For example, if the chip and Group are found but the image is
        // not, id equals R.id.feedFilterDogLargeImage and the text view is never fetched.
        missingId: {
            id = R.id.feedFilterDogLargeChip;
            // The lookup result is cast directly, so a view with this id that is not a Chip raises
            // ClassCastException instead of reaching the null check.
            Chip feedFilterDogLargeChip = ((Chip) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogLargeChip == null) {
                break missingId;
            }

            id = R.id.feedFilterDogLargeGroup;
            Group feedFilterDogLargeGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogLargeGroup == null) {
                break missingId;
            }

            id = R.id.feedFilterDogLargeImage;
            // A view with this id must be an AppCompatImageView; any other type fails the cast.
            AppCompatImageView feedFilterDogLargeImage = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogLargeImage == null) {
                break missingId;
            }

            id = R.id.feedFilterDogLargeText;
            TextView feedFilterDogLargeText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogLargeText == null) {
                break missingId;
            }

            return new FeedFilterDogLargeBinding(rootView, feedFilterDogLargeChip, feedFilterDogLargeGroup,
                    feedFilterDogLargeImage, feedFilterDogLargeText);
        }
        // Converts the failed id into its resource name so the exception message identifies which
        // required view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
