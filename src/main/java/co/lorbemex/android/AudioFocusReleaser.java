/*
 * Resets audio after a session by putting the owner's AudioManager back in normal mode, abandoning
 * the owner's stored focus request and clearing its focusRequested flag.
 */
package co.lorbemex.android;

import android.media.AudioManager;

public final class AudioFocusReleaser implements Runnable {
    public final AudioFocusManager owner;

    public AudioFocusReleaser(AudioFocusManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.audioManager.setMode(AudioManager.MODE_NORMAL);
        owner.audioManager.abandonAudioFocusRequest(owner.focusRequest);
        owner.focusRequested = false;
    }
}
