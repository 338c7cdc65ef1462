package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Adapts the client event outcome to SendClientEvent's use-case callback.
 */
public final class ClientEventCallback implements DataCallback<String> {
    public final SendClientEvent owner;

    public ClientEventCallback(SendClientEvent owner) {
        this.owner = owner;
    }

    /**
     * The response body is not forwarded, and the result carries no data.
     */
    @Override
    public final void onSuccess(@NonNull String responseBody) {
        owner.callback.onSuccess(new SendClientEvent.ClientEventResult());
    }

    /**
     * Failure becomes a bare onError with no cause.
     */
    @Override
    public final void onFailure() {
        owner.callback.onError();
    }
}
