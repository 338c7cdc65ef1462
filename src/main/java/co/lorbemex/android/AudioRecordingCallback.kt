package co.lorbemex.android

import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import co.lorbemex.android.service.UjetCallService

/**
 * Re-applies the call's mute state whenever audio recording on the device starts or stops.
 */
class AudioRecordingCallback(private val service: UjetCallService) : AudioManager.AudioRecordingCallback() {
    override fun onRecordingConfigChanged(configs: List<AudioRecordingConfiguration>) {
        service.updateMute()
    }
}
