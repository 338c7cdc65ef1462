/*
 * Sets up a GoogleMap and loads circle-cropped images with Glide. setupMap turns off the compass,
 * toolbar and indoor maps, and keeps zoom gestures and the my-location button. Only when a
 * location is given does it add a marker through addWalkMarker and animate the camera to it. The
 * DogMarkerTarget extensions load into the receiver, and the URL variant falls back to the
 * placeholder resource.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.util.BitmapUtil
import com.galtara.walker.util.StringUtil
import markers.DogMarkerTarget

fun GoogleMap.addWalkMarker(context: Context, walkLatLng: LatLng,
                  circleDrawable: Int = R.drawable.circle_green_transparent) {
    val bitmap = BitmapUtil.drawMapMarker(context, circleDrawable)
    val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
    addMarker(MarkerOptions().position(walkLatLng).icon(bitmapDescriptor))
}


@Suppress("UNCHECKED_CAST")
fun DogMarkerTarget.loadCircleImage(context: Context, imageUrl: Int) {
    // Glide loads imageUrl as a resource id. The unchecked cast checks only that the receiver is a
    // Target, not its Drawable type argument.
    GlideApp.with(context).load(imageUrl).apply(RequestOptions().circleCrop()).into(this as Target<Drawable>)
}

@Suppress("UNCHECKED_CAST")
fun DogMarkerTarget.loadCircleImageUrl(context: Context, imageUrl: String?, placeholderImageUrl: Int) {
    // A null or empty URL skips the remote load and shows the placeholder resource as the image
    // itself.
    if (!imageUrl.isNullOrEmpty()) {
        GlideApp.with(context).load(StringUtil.encodeUrlFromString(imageUrl))
                .placeholder(placeholderImageUrl)
                .apply(RequestOptions().circleCrop())
                .into(this as Target<Drawable>)
    } else {
        loadCircleImage(context, placeholderImageUrl)
    }
}

fun GoogleMap.setupMap(context: Context, walkLatLng: LatLng?) {
    uiSettings.isCompassEnabled = false
    uiSettings.isMapToolbarEnabled = false
    uiSettings.isMyLocationButtonEnabled = true
    uiSettings.isZoomGesturesEnabled = true

    isIndoorEnabled = false

    if (walkLatLng != null) {
        addWalkMarker(context, walkLatLng)
        val zoomLevel = 15.0f
        val cmu = CameraUpdateFactory.newLatLngZoom(walkLatLng, zoomLevel)
        animateCamera(cmu)
    }
}
