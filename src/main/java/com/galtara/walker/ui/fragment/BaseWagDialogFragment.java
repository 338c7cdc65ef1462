/*
 * Sizes its dialog window to the full width and lets the height follow the content.
 */
package com.galtara.walker.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * A full-width dialog on a transparent window, so the layout's own card shape shows.
 */
public class BaseWagDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog, as when showsDialog is off, or no window, nothing is changed.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width matches the parent while height wraps, so short layouts are not stretched
            // vertically.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
