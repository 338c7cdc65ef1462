/*
 * Binds the feed_filter_dog_small layout's chip, Group, image and text view to final fields so
 * they can be used without separate lookups. inflate attaches the layout's views to the supplied
 * parent and then binds that parent, which is kept as the root. bind looks the four ids up in a
 * fixed order and gives up at the first one that is not found. As a result, a returned binding has
 * every field non-null, and a failure throws with the name of the absent id.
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

public final class FeedFilterDogSmallBinding implements ViewBinding {
    /**
     * Stores the root passed to bind; for inflate this is the caller's parent, which holds the
     * layout's views as children.
     */
    private final View rootView;

    @NonNull
    public final Chip feedFilterDogSmallChip;

    @NonNull
    public final Group feedFilterDogSmallGroup;

    @NonNull
    public final AppCompatImageView feedFilterDogSmallImage;

    @NonNull
    public final TextView feedFilterDogSmallText;

    private FeedFilterDogSmallBinding(@NonNull View rootView, @NonNull Chip feedFilterDogSmallChip,
                                      @NonNull Group feedFilterDogSmallGroup,
                                      @NonNull AppCompatImageView feedFilterDogSmallImage,
                                      @NonNull TextView feedFilterDogSmallText) {
        this.rootView = rootView;
        this.feedFilterDogSmallChip = feedFilterDogSmallChip;
        this.feedFilterDogSmallGroup = feedFilterDogSmallGroup;
        this.feedFilterDogSmallImage = feedFilterDogSmallImage;
        this.feedFilterDogSmallText = feedFilterDogSmallText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFilterDogSmallBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Because @NonNull is only an annotation, a null parent is explicitly turned into a
        // NullPointerException carrying the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Supplying parent attaches the inflated views to it. bind depends on this having
        // happened, since it searches only under parent.
        inflater.inflate(R.layout.feed_filter_dog_small, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedFilterDogSmallBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the view currently being looked up, and a null result leaves this block
        // early, so the error message names that view. For example, a layout lacking the Group
        // fails with R.id.feedFilterDogSmallGroup, and the image and text lookups never run.
        missingId: {
            id = R.id.feedFilterDogSmallChip;
            // A view with this id of any type other than Chip makes the cast throw
            // ClassCastException before the null check runs.
            Chip feedFilterDogSmallChip = ((Chip) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogSmallChip == null) {
                break missingId;
            }

            id = R.id.feedFilterDogSmallGroup;
            Group feedFilterDogSmallGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogSmallGroup == null) {
                break missingId;
            }

            id = R.id.feedFilterDogSmallImage;
            // This cast requires the view to be an AppCompatImageView.
            AppCompatImageView feedFilterDogSmallImage = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogSmallImage == null) {
                break missingId;
            }

            id = R.id.feedFilterDogSmallText;
            TextView feedFilterDogSmallText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogSmallText == null) {
                break missingId;
            }

            return new FeedFilterDogSmallBinding(rootView, feedFilterDogSmallChip, feedFilterDogSmallGroup,
                    feedFilterDogSmallImage, feedFilterDogSmallText);
        }
        // Reached only from a break; it looks up the resource name of the id that failed so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
