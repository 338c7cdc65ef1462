package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Adapts the audio fetch outcome to FetchAudioAction's use-case callback.
 */
public final class FetchAudioCallback implements DataCallback<String> {
    public final FetchAudioAction owner;

    public FetchAudioCallback(FetchAudioAction owner) {
        this.owner = owner;
    }

    /**
     * The downloaded path is not forwarded, and the result carries no data.
     */
    @Override
    public final void onSuccess(@NonNull String audioPath) {
        owner.callback.onSuccess(new FetchAudioAction.FetchAudioResult());
    }

    /**
     * Failure becomes a bare onError with no cause.
     */
    @Override
    public final void onFailure() {
        owner.callback.onError();
    }
}
