/*
 * Resets and frees the recorder, clears the field, then relocks the camera, but only when a
 * recorder exists.
 */
package com.galtara.walker.ui.activity

class VideoActivity : AbstractVideoActivity() {
    override fun releaseMediaRecorder() {
        mMediaRecorder?.apply {
            reset()
            release()
            mMediaRecorder = null
            mCamera?.lock()
        }
    }
}
