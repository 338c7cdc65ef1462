/*
 * Binds the feed_filter_dog_medium layout's chip, Group, image and text view to final fields so
 * callers can use them directly. inflate puts the layout's views into the caller's parent and
 * binds that parent, making it the root that getRoot returns. bind resolves the four ids one after
 * another and aborts at the first one it cannot find. So every returned binding has all four
 * fields set, while a failed lookup ends in a NullPointerException that names the absent id.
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

public final class FeedFilterDogMediumBinding implements ViewBinding {
    /**
     * The view bind searched, returned by getRoot. When the binding comes from inflate, it is the
     * parent passed in.
     */
    private final View rootView;

    @NonNull
    public final Chip feedFilterDogMediumChip;

    @NonNull
    public final Group feedFilterDogMediumGroup;

    @NonNull
    public final AppCompatImageView feedFilterDogMediumImage;

    @NonNull
    public final TextView feedFilterDogMediumText;

    private FeedFilterDogMediumBinding(@NonNull View rootView, @NonNull Chip feedFilterDogMediumChip,
                                       @NonNull Group feedFilterDogMediumGroup,
                                       @NonNull AppCompatImageView feedFilterDogMediumImage,
                                       @NonNull TextView feedFilterDogMediumText) {
        this.rootView = rootView;
        this.feedFilterDogMediumChip = feedFilterDogMediumChip;
        this.feedFilterDogMediumGroup = feedFilterDogMediumGroup;
        this.feedFilterDogMediumImage = feedFilterDogMediumImage;
        this.feedFilterDogMediumText = feedFilterDogMediumText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFilterDogMediumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull does not stop a null argument at runtime, so a null parent is caught here and
        // reported with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this inflate call attaches the layout's views to it and does not
        // return them separately. bind must run afterwards so those views are there to be found.
        inflater.inflate(R.layout.feed_filter_dog_medium, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedFilterDogMediumBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the view being sought, and any null result breaks to
        // the error code after this block. If only the text view is absent, for example, the first
        // three lookups succeed and the message names R.id.feedFilterDogMediumText.
        missingId: {
            id = R.id.feedFilterDogMediumChip;
            // The cast happens before the null check, so a non-Chip view with this id fails with
            // ClassCastException rather than the missing-view error.
            Chip feedFilterDogMediumChip = ((Chip) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogMediumChip == null) {
                break missingId;
            }

            id = R.id.feedFilterDogMediumGroup;
            Group feedFilterDogMediumGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogMediumGroup == null) {
                break missingId;
            }

            id = R.id.feedFilterDogMediumImage;
            // The view with this id must be an AppCompatImageView, or the cast throws.
            AppCompatImageView feedFilterDogMediumImage = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogMediumImage == null) {
                break missingId;
            }

            id = R.id.feedFilterDogMediumText;
            TextView feedFilterDogMediumText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogMediumText == null) {
                break missingId;
            }

            return new FeedFilterDogMediumBinding(rootView, feedFilterDogMediumChip, feedFilterDogMediumGroup,
                    feedFilterDogMediumImage, feedFilterDogMediumText);
        }
        // Turns the stored id into its resource name for the exception text. This is only reached
        // when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
