/*
 * Dialog button listener that dismisses whichever dialog fired it, ignoring which button was
 * pressed, and is built with an owning explanation fragment.
 */
package com.galtara.walker.ui.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ExplanationDialogFragment fragment;

    DismissClickListener(ExplanationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
