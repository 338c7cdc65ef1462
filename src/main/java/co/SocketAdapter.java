package co;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * An interface to an adapter that knows how to do the following:
 * <ul>
 * <li>See if an SSLSocket is supported by this adapter.</li>
 * <li>Can configure the protocols of the socket.</li>
 * <li>Can return the selected protocol</li>
 * </ul>
 */
public interface SocketAdapter {
    /**
     * See if the socket is supported by this adapter.
     *
     * @return Whether the socket is supported.
     */
    boolean matchesSocket(SSLSocket sslSocket);

    /**
     * Get the selected protocol for the socket.
     *
     * @param sslSocket The socket to query.
     * @return The protocol identifier for the connection.
     */
    String getSelectedProtocol(SSLSocket sslSocket);

    /**
     * Configure the TLS/SSL protocol to be used.
     *
     * @param sslSocket the socket to configure
     * @param protocols the acceptable protocols
     */
    void configureProtocols(SSLSocket sslSocket, String name, List protocols);

    /**
     * See if this adapter is supported.
     *
     * @return whether this adapter is supported
     */
    boolean isSupported();
}
