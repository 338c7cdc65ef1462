package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Sends an event through the audio repository. The result carries no audio path, only success or
 * failure.
 */
public final class FetchAudioAction extends
        UseCase<FetchAudioAction.FetchAudioParams, FetchAudioAction.FetchAudioResult> {

    public final RequestHandler audioRepository;

    public FetchAudioAction(@NonNull ClientEventSender audioRepository) {
        this.audioRepository = audioRepository;
    }

    @Override
    public final void execute(FetchAudioParams request) {
        // Completion goes through FetchAudioCallback, which forwards to this use case's callback.
        audioRepository.sendRequest(request.event, new FetchAudioCallback(this));
    }

    public static final class FetchAudioParams implements RequestModel {

        @NonNull
        public final EventFactory event;

        public FetchAudioParams(@NonNull EventFactory event) {
            this.event = event;
        }
    }

    public static final class FetchAudioResult implements ResponseModel {
    }
}
