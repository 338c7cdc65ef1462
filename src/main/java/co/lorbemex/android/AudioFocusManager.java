/*
 * Turns system audio focus changes into two listener callbacks. Both gain codes without ducking
 * call onFocusGained, and both transient and permanent loss call onFocusLost. The two ducking
 * codes are only logged. The constructor looks up the AudioManager once and only warns when it is
 * missing. Nothing in this class requests or abandons focus itself.
 */
package co.lorbemex.android;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    /**
     * The two callbacks every handled focus change is reduced to; ducking changes reach neither
     * method.
     */
    public interface FocusListener {
        void onFocusLost();

        void onFocusGained();
    }

    /** Listener to notify audio focus changes to. */
    @NonNull
    public final FocusListener listener;
    public boolean focusRequested;
    public AudioFocusRequest focusRequest;
    /** The system audio manager, null if audio is not available. */
    @Nullable
    public final AudioManager audioManager;

    public AudioFocusManager(@NonNull Context context, @NonNull FocusListener listener) {
        // getSystemService can return null, so the field is nullable and any user of audioManager
        // must check it first.
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            AppLogger.logWarningMessage("Audio is not available on this device");
        }

        this.listener = listener;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The MAY_DUCK gain and CAN_DUCK loss cases notify nobody, so the listener neither pauses
        // nor resumes on them.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                AppLogger.logTrace("Audio focus change: AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                AppLogger.logTrace("Audio focus change: AUDIOFOCUS_GAIN_TRANSIENT");
                listener.onFocusGained();
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                AppLogger.logTrace("Audio focus change: AUDIOFOCUS_GAIN");
                listener.onFocusGained();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                AppLogger.logTrace("Audio focus change: AUDIOFOCUS_LOSS_TRANSIENT");
                listener.onFocusLost();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                AppLogger.logTrace("Audio focus change: AUDIOFOCUS_LOSS");
                listener.onFocusLost();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                AppLogger.logTrace("Audio focus change: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            // Any other code is ignored without logging.
            default:
        }
    }
}
