/*
 * Why a call transport ended up in CallTransportState.Error or Failed.
 */
package co.lorbemex.android.modulemanager.entrypoints.call

enum class FailureReason {
    GENERIC_FAILURE,
    CONNECTION_FAILURE,
    TRANSPORT_FAILURE
}
