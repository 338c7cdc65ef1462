package co.lorbemex.android;

import kotlinx.coroutines.flow.Flow;

/**
 * Single-method source of the Flow used for a session.
 */
public interface SessionSource {
    Flow getTransport();
}
