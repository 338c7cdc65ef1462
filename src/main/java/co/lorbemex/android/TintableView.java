/*
 * Lets callers set a tint color list and a blend mode on an implementing view; the list may be
 * null, but the mode may not.
 */
package co.lorbemex.android;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A View that can be tinted.
 */
public interface TintableView {

    void setTintList(@Nullable ColorStateList tintList);

    void setTintMode(@NonNull PorterDuff.Mode tintMode);
}
