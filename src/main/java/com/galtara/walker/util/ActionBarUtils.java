/*
 * Installs a Toolbar as an activity's support action bar and switches its home indicator between a
 * back arrow and a close icon. setupWithToolbar builds a view holder from an inflated toolbar
 * layout, makes the toolbar the support action bar and enables the back arrow. It then hides the
 * default title and points the holder's title at the TextView with that id inside the toolbar.
 * Each helper skips every action-bar call when getSupportActionBar returns null.
 */
package com.galtara.walker.util;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galtara.walker.R;
import com.galtara.walker.databinding.WagToolbarBinding;

public final class ActionBarUtils {

    /**
     * Holds the toolbar together with the title, profile image and report button views taken from
     * a WagToolbarBinding.
     */
    public static class WagActionBarViewHolderViewBinding {

        private final WagToolbarBinding toolbarBinding;

        private final Toolbar toolbar;

        private final ImageButton reportButton;

        /**
         * Not final because setupWithToolbar replaces this reference after the constructor has set
         * it.
         */
        @NonNull
        private TextView title;

        @NonNull
        private final ImageView profileImageView;


        /**
         * Inflates WagToolbarBinding with the toolbar's context; the initial title, profile image
         * and report button all come from that inflated binding.
         */
        public WagActionBarViewHolderViewBinding(@NonNull final Toolbar toolbar) {
            toolbarBinding = WagToolbarBinding.inflate(LayoutInflater.from(toolbar.getContext()));
            this.toolbar = toolbar;
            this.title = toolbarBinding.wagToolbarTitleTextView;
            this.profileImageView = toolbarBinding.wagToolbarProfileImageView;
            this.reportButton = toolbarBinding.reportButton;

        }

        public ImageView getProfileImageView() {
            return profileImageView;
        }

        @NonNull
        public TextView getTitle() {
            return title;
        }

        public Toolbar getToolbar() {
            return toolbar;
        }


        /**
         * Writes to whichever TextView title currently references, which after setupWithToolbar is
         * the one found in the toolbar.
         */
        public void setTitle(@NonNull String title) {
            this.title.setText(title);
        }

    }

    /**
     * Uses the green back arrow by default.
     */
    public static void toggleBackButton(
            @NonNull final AppCompatActivity activity, final boolean enabled) {

        toggleBackButton(activity, enabled, false);

    }

    /**
     * The indicator drawable is replaced only when enabling; disabling just hides the home button
     * and leaves the last drawable set.
     */
    public static void toggleBackButton(
            @NonNull final AppCompatActivity activity, final boolean enabled, final boolean isWhiteBackArrow) {

        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            if (enabled) {
                if(isWhiteBackArrow){
                    actionBar.setHomeAsUpIndicator(R.drawable.android_flavor_white_back_arrow);
                }else{
                    actionBar.setHomeAsUpIndicator(R.drawable.android_flavor_green_back_arrow);
                }
            }

            // Both display flags follow enabled, so the up arrow and the home area appear or
            // disappear together.
            actionBar.setDisplayHomeAsUpEnabled(enabled);
            actionBar.setDisplayShowHomeEnabled(enabled);
        }
    }

    /**
     * Writes the same indicator slot as toggleBackButton, so whichever of the two runs last
     * decides the icon shown.
     */
    public static void toggleCloseButton(
            @NonNull final AppCompatActivity activity, final boolean enabled) {

        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            if (enabled) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close_button_green);
            }
            actionBar.setDisplayHomeAsUpEnabled(enabled);
            actionBar.setDisplayShowHomeEnabled(enabled);
        }
    }

    @NonNull
    public static WagActionBarViewHolderViewBinding setupWithToolbar(
            @NonNull final AppCompatActivity activity, @NonNull final String title,
            @NonNull final Toolbar toolbar) {
        WagActionBarViewHolderViewBinding actionBarViewBinding = new WagActionBarViewHolderViewBinding(toolbar);
        activity.setSupportActionBar(toolbar);
        final ActionBar actionBar = activity.getSupportActionBar();

        // Without an action bar the holder is returned with its title text unset and no toggles
        // applied.
        if (actionBar == null)
            return actionBarViewBinding;


        // Runs after setSupportActionBar, so it acts on the toolbar just installed.
        toggleBackButton(activity, true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Swaps the title reference to the TextView of that id in the toolbar's own hierarchy, so
        // this setText and later setTitle calls write there.
        actionBarViewBinding.title = (TextView)actionBarViewBinding.toolbar.findViewById(R.id.wagToolbarTitleTextView);
        actionBarViewBinding.title.setText(title);
        return actionBarViewBinding;
    }



}
