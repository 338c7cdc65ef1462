/*
 * Base activity with a helper that shows a white snackbar with coloured text. The snackbar is
 * anchored to a CoordinatorLayout with the id activity_snackbar in the subclass's layout. When
 * that view is missing, nothing is shown and only a debug log is written, so any subclass that
 * wants snackbars has to include it.
 */
package com.galtara.walker.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.galtara.walker.R;

import timber.log.Timber;

public class SnackBarActivity extends BaseActivity {

    /**
     * Shows a snackbar without an action button for the given duration.
     */
    public void showSnackBar(@NonNull String message, int duration) {
        showSnackBar(message, false, null, duration);
    }

    public void showSnackBar(@NonNull String message, boolean hasAction, @Nullable String actionText, int duration) {
        // The lookup happens on each call, so it only works after setContentView has set a layout
        // with this id.
        CoordinatorLayout rootView = findViewById(R.id.activity_snackbar);
        if (rootView != null) {
            final Snackbar snackbar = Snackbar.make(rootView, message, duration);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.wag_white));
            // The snackbar's own message view is recoloured, because the default text colour is
            // not set to match the white background.
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(this, R.color.c1));

            // Only when an action is requested and its text is given, add an action that dismisses the snackbar
            if (hasAction && !TextUtils.isEmpty(actionText)) {
                snackbar.setAction(actionText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
            }
            snackbar.show();
        } else {
            Timber.d("You should have to define `activity_snackbar` CoordinatorLayout");
        }
    }

}
