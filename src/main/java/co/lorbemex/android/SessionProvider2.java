package co.lorbemex.android;

import co.lorbemex.android.SessionState.Flow;

/**
 * Supplies the current session flow state to callers that only need to read it.
 */
public interface SessionProvider2 {
    Flow getSession();
}
