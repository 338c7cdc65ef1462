/*
 * The connection states a chat transport reports through getState() and to its listener.
 */
package co.lorbemex.android.modulemanager.entrypoints.chat

enum class ChatTransportState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    ERROR
}
