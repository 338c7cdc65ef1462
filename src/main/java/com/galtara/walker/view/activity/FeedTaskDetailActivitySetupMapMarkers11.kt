package com.galtara.walker.view.activity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

/**
 * Callback that zooms out the camera of the GoogleMap when the camera animation finishes.
 *
 * @param map The GoogleMap object for which to zoom out the camera.
 */
class FeedTaskDetailActivitySetupMapMarkers11(private val map: GoogleMap) :
    GoogleMap.CancelableCallback {
    override fun onCancel() {
        // Do nothing when the animation is cancelled.
    }

    override fun onFinish() {
        // A negative step zooms out; for example, level 15 becomes 12.
        val cameraUpdateFactory =
            CameraUpdateFactory.zoomBy(-3F)
        // moveCamera jumps without animating and runs only after the earlier animation finished.
        map.moveCamera(cameraUpdateFactory)
    }
}
