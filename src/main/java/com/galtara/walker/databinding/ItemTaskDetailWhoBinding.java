/*
 * Keeps typed references to the views of the item_task_detail_who layout, so callers do not have
 * to look them up by id again. The inflate method shown here adds the layout's views straight into
 * a required parent and then passes that parent to bind. bind can also be called directly on a
 * view that already holds those children. bind looks up thirteen child views in a fixed order,
 * then either builds the binding from all of them or throws with the name of the first id it could
 * not find. Every view field is final and is set once, in the private constructor.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemTaskDetailWhoBinding implements ViewBinding {
    /**
     * The root is whatever view bind received. When the binding comes from inflate, that is the
     * caller's parent group, not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout detailDogThumbImageFrameLayout;

    @NonNull
    public final TextView detailWhoAge;

    @NonNull
    public final TextView detailWhoBreed;

    @NonNull
    public final View detailWhoDivider;

    @NonNull
    public final ImageView detailWhoIcon;

    @NonNull
    public final ImageView detailWhoIcon1;

    @NonNull
    public final ImageView detailWhoImage;

    @NonNull
    public final FrameLayout detailWhoImageFrameLayout;

    @NonNull
    public final TextView detailWhoName;

    @NonNull
    public final ConstraintLayout dogPhotoNameAgeConstraintLayout;

    @NonNull
    public final ImageView dogProfileInfoImageView;

    @NonNull
    public final ImageView expandCollapseImageView;

    @NonNull
    public final ImageView expandedDetailWhoImage;

    /**
     * Private, so instances come only from bind, which passes a binding only after every lookup
     * has returned a non-null view.
     */
    private ItemTaskDetailWhoBinding(@NonNull View rootView,
            @NonNull FrameLayout detailDogThumbImageFrameLayout, @NonNull TextView detailWhoAge,
            @NonNull TextView detailWhoBreed, @NonNull View detailWhoDivider,
            @NonNull ImageView detailWhoIcon, @NonNull ImageView detailWhoIcon1,
            @NonNull ImageView detailWhoImage, @NonNull FrameLayout detailWhoImageFrameLayout,
            @NonNull TextView detailWhoName, @NonNull ConstraintLayout dogPhotoNameAgeConstraintLayout,
            @NonNull ImageView dogProfileInfoImageView, @NonNull ImageView expandCollapseImageView,
            @NonNull ImageView expandedDetailWhoImage) {
        this.rootView = rootView;
        this.detailDogThumbImageFrameLayout = detailDogThumbImageFrameLayout;
        this.detailWhoAge = detailWhoAge;
        this.detailWhoBreed = detailWhoBreed;
        this.detailWhoDivider = detailWhoDivider;
        this.detailWhoIcon = detailWhoIcon;
        this.detailWhoIcon1 = detailWhoIcon1;
        this.detailWhoImage = detailWhoImage;
        this.detailWhoImageFrameLayout = detailWhoImageFrameLayout;
        this.detailWhoName = detailWhoName;
        this.dogPhotoNameAgeConstraintLayout = dogPhotoNameAgeConstraintLayout;
        this.dogProfileInfoImageView = dogProfileInfoImageView;
        this.expandCollapseImageView = expandCollapseImageView;
        this.expandedDetailWhoImage = expandedDetailWhoImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskDetailWhoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Labeled block: a failed lookup breaks out past the return, with id still set to the view
        // that was missing. Falling off the end of the block is therefore only the failure path.
        missingId: {
            id = R.id.detailDogThumbImageFrameLayout;
            // findChildViewById searches the views beneath rootView. Its generic result is cast to
            // FrameLayout on assignment, so a view with this id but of another type fails with
            // ClassCastException instead of the missing-view exception.
            FrameLayout detailDogThumbImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailDogThumbImageFrameLayout == null) {
                break missingId;
            }

            // Lookups run in this fixed order, and the first failure stops the block. So when
            // several views are missing, only the earliest is reported: if detailWhoAge and
            // detailWhoName are both absent, the message names detailWhoAge.
            id = R.id.detailWhoAge;
            TextView detailWhoAge = ViewBindings.findChildViewById(rootView, id);
            if (detailWhoAge == null) {
                break missingId;
            }

            id = R.id.detailWhoBreed;
            TextView detailWhoBreed = ViewBindings.findChildViewById(rootView, id);
            if (detailWhoBreed == null) {
                break missingId;
            }

            id = R.id.detailWhoDivider;
            // Typed as plain View, so a view of any type with this id is accepted.
            View detailWhoDivider = ViewBindings.findChildViewById(rootView, id);
            if (detailWhoDivider == null) {
                break missingId;
            }

            id = R.id.detailWhoIcon;
            ImageView detailWhoIcon = ViewBindings.findChildViewById(rootView, id);
            if (detailWhoIcon == null) {
                break missingId;
            }

            id = R.id.detailWhoIcon1;
            ImageView detailWhoIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (detailWhoIcon1 == null) {
                break missingId;
            }

            id = R.id.detailWhoImage;
            ImageView detailWhoImage = ViewBindings.findChildViewById(rootView, id);
            if (detailWhoImage == null) {
                break missingId;
            }

            id = R.id.detailWhoImageFrameLayout;
            FrameLayout detailWhoImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailWhoImageFrameLayout == null) {
                break missingId;
            }

            id = R.id.detailWhoName;
            TextView detailWhoName = ViewBindings.findChildViewById(rootView, id);
            if (detailWhoName == null) {
                break missingId;
            }

            id = R.id.dogPhotoNameAgeConstraintLayout;
            ConstraintLayout dogPhotoNameAgeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (dogPhotoNameAgeConstraintLayout == null) {
                break missingId;
            }

            id = R.id.dogProfileInfoImageView;
            ImageView dogProfileInfoImageView = ViewBindings.findChildViewById(rootView, id);
            if (dogProfileInfoImageView == null) {
                break missingId;
            }

            id = R.id.expandCollapseImageView;
            ImageView expandCollapseImageView = ViewBindings.findChildViewById(rootView, id);
            if (expandCollapseImageView == null) {
                break missingId;
            }

            id = R.id.expandedDetailWhoImage;
            ImageView expandedDetailWhoImage = ViewBindings.findChildViewById(rootView, id);
            if (expandedDetailWhoImage == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view, so no binding is ever returned
            // with some fields missing.
            return new ItemTaskDetailWhoBinding(rootView, detailDogThumbImageFrameLayout,
                    detailWhoAge, detailWhoBreed, detailWhoDivider, detailWhoIcon, detailWhoIcon1,
                    detailWhoImage, detailWhoImageFrameLayout, detailWhoName,
                    dogPhotoNameAgeConstraintLayout, dogProfileInfoImageView, expandCollapseImageView, 
                    expandedDetailWhoImage);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * There is no attachToParent choice: the layout's views always go into parent, and the
     * binding's root is parent itself.
     */
    @NonNull
    public static ItemTaskDetailWhoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because bind then runs on parent and needs
        // parent to hold the inflated views.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument overload attaches the inflated views to
        // parent. Its return value is not used, because bind is called on parent directly.
        inflater.inflate(R.layout.item_task_detail_who, parent);
        return bind(parent);
    }
}
