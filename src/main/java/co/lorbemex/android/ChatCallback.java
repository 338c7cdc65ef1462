package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Reports the in-app IVR call event result to the handler's use-case callback.
 */
public final class ChatCallback implements DataCallback {

    public final InformInAppIvrCall handler;

    public ChatCallback(InformInAppIvrCall handler) {
        this.handler = handler;
    }

    @Override public void onSuccess(@NonNull Object object) {
        handler.callback.onSuccess(new InformInAppIvrCall.NoopResult());
    }

    @Override public void onFailure() {
        handler.callback.onError();
    }

}
