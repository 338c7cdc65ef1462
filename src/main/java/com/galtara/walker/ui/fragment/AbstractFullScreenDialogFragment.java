/*
 * Base for dialog fragments that fill the screen, applying the fullscreen_dialog style when each
 * fragment is created.
 */
package com.galtara.walker.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galtara.walker.R;

/**
 * A dialog that covers the whole screen.
 */
public abstract class AbstractFullScreenDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog);
    }
}
