/*
 * Fills a drawable with a solid color, given directly or resolved from a color resource, by
 * setting the fill on gradient, shape or color drawables.
 */
package app.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import androidx.core.content.ContextCompat

fun Drawable.setTintFromResource(context: Context, colorResId: Int) {
    setTintColor(ContextCompat.getColor(context, colorResId)) // Delegate the color logic
}

fun Drawable.setTintColor(color: Int) {
    // Any other drawable type is left unchanged; this changes the fill color, not a tint filter.
    when (this) {
        is GradientDrawable -> this.setColor(color)
        is ShapeDrawable -> this.paint.color = color
        is ColorDrawable -> this.setColor(color) // This fills the entire area
    }
}
