package co.lorbemex.android;

import cn.Transport;

/**
 * Single-method source of the Transport used for a session.
 */
public interface SessionSource {
    Transport getTransport();
}
