/*
 * Replaces the edit text's background with one of two drawables supplied by the caller, chosen by
 * whether error display is enabled. Any color filter on the result is then cleared. The swap runs
 * after every drawable state change and after each setError, so the chosen background replaces
 * whatever styling the superclass applied.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

public class NoRedBackgroundTextInputLayout extends TextInputLayout {

    public NoRedBackgroundTextInputLayout(@NonNull Context context) {
        super(context);
    }

    public NoRedBackgroundTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRedBackgroundTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both stay null until the setters are called. A null choice removes the edit text's
     * background altogether.
     */
    private Drawable errorBackground;
    private Drawable normalBackground;

    /**
     * Does nothing until an edit text has been attached to the layout.
     */
    private void updateBackground() {
        EditText editText = getEditText();
        if (editText != null) {
            // The choice follows isErrorEnabled, not whether error text is currently set.
            editText.setBackground(isErrorEnabled() ? errorBackground : normalBackground);
            Drawable background = editText.getBackground();
            if (background != null) {
                background.clearColorFilter();
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateBackground();
    }

    public void setNormalBackground(Drawable normalBackground) {
        this.normalBackground = normalBackground;
    }

    public void setErrorBackground(Drawable errorBackground) {
        this.errorBackground = errorBackground;
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        // The superclass runs first so the error state is settled before the background is picked.
        super.setError(error);
        updateBackground();
    }


}
