/*
 * Plays audio on the voice-call stream through one MediaPlayer at a time, because each play call
 * stops and releases the previous player before it creates a new one. Streams are prepared
 * asynchronously and started from onPrepared, while local files are prepared and started
 * synchronously. Errors release the player and report failure to the callback that playStream
 * stored.
 */
package co.lorbemex.android;

import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import co.lorbemex.android.common.TaskCallback;

import java.io.File;
import java.io.IOException;

public final class AudioPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {
    /**
     * Null until the first play call, and set back to null after a release in either play method
     * or in onError.
     */
    public MediaPlayer player;
    /**
     * Only playStream assigns this, so onError reports to the callback of the most recent stream.
     */
    public TaskCallback<Void> completionCallback = null;

    public final void playStream(@NonNull String path,
                                 final TaskCallback<Void> callback) {
        // Tearing down the old player first keeps at most one MediaPlayer holding audio resources.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }

            player.reset();
            player.release();
            player = null;
        }

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);

        player.setOnPreparedListener(null);
        player.setOnErrorListener(null);

        completionCallback = callback;
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);

        try {
            player.setDataSource(path);
            player.setLooping(true);
            // Preparation runs in the background and onPrepared starts playback when it finishes,
            // so this method returns before any audio plays.
            player.prepareAsync();

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    callback.onTaskSuccess(null);
                }
            });
        } catch (IOException e) {
            // Failures from setDataSource land here; errors during asynchronous preparation arrive
            // through onError instead.
            callback.onTaskFailure();
            AppLogger.logWarning(e, "Failed to stream the audio");
        }
    }

    public final void playFile(final String filePath, boolean shouldRepeat, final TaskCallback<Void> callback) {
        File file = new File(filePath);
        // A missing path or a directory fails at once and leaves any current player untouched.
        if (!file.isFile()) {
            AppLogger.logWarningMessage("File not exists %s", filePath);
            callback.onTaskFailure();
            return;
        }

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }

            player.reset();
            player.release();
            player = null;
        }

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);

        player.setOnPreparedListener(null);
        player.setOnErrorListener(null);

        try {
            player.setDataSource(file.getAbsolutePath());
            // prepare blocks the calling thread until the file is ready, so start can follow
            // directly.
            player.prepare();
            player.setLooping(shouldRepeat);
            player.start();

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    callback.onTaskSuccess(null);
                }
            });
        } catch (IOException e) {
            callback.onTaskFailure();
            AppLogger.logWarning(e, "Failed to play the audio %s", filePath);
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Releases the failed player so the next play call starts from a fresh instance.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }

            player.reset();
            player.release();
            player = null;
        }

        if (completionCallback != null) {
            completionCallback.onTaskFailure();
        }

        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        player.start();
    }
}
