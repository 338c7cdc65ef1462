/*
 * Handles the token fetch for one request sequence, either sending the token on for JWT
 * authentication or ending that attempt.
 */
package co.lorbemex.android;

import android.content.Intent;

public final class TokenRetryCallback implements UjetTokenCallback {
    public final AuthTokenManager manager;
    public final int seq;

    public TokenRetryCallback(AuthTokenManager manager, int seq) {
        this.manager = manager;
        this.seq = seq;
    }

    @Override
    public void onToken(String token) {
        AuthTokenManager.Companion.authenticateWithJwt(manager, seq, token);
    }

    @Override
    public void onError() {
        // Raises the completed sequence and never lowers it: completed 5 with seq 3 stays 5.
        manager.setCompletedSeq(Math.max(manager.getCompletedSeq(), seq));
        // Sends the close_sdk broadcast through the local broadcast manager.
        manager.getLocalBroadcast().sendBroadcast(new Intent("co.lorbemex.broadcast.close_sdk"));
    }
}
