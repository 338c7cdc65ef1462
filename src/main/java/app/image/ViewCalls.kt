/*
 * Plain-function forms of the View visibility extensions, and a helper that draws a drawable
 * resource into a new bitmap of a fixed size.
 */
package app.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

fun setVisible(view: View) = view.setVisible()

fun setGone(view: View) = view.setGone()

fun setVisibilityOrGone(view: View, value: Boolean?) = view.setVisibilityOrGone(value)

/**
 * Draws the drawable (vectors too) into a width x height bitmap for a map marker.
 */
fun createMarkerBitmap(resources: Resources, @DrawableRes drawableId: Int, width: Int, height: Int): Bitmap {
  val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
  // If the drawable cannot be loaded, the new bitmap is returned blank and fully transparent.
  ResourcesCompat.getDrawable(resources, drawableId, null)?.apply {
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
  }
  return bitmap
}
