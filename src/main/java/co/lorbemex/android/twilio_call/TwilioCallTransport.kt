/*
 * Runs one Twilio Voice call for a single call ID behind the CallTransport interface. connect()
 * sets shouldBeConnected and fetches an access token. It opens a Twilio call, with this object as
 * its listener, only if the transport still wants the call and no newer fetch has started. Twilio
 * callbacks and disconnect() report changes through callTransportListener. The state getter works
 * out the reported state from shouldBeConnected, the live call's state and the last connect error.
 * disconnect() resets every per-call field, so connect() can be called again afterwards.
 */
package co.lorbemex.android.twilio_call

import android.content.Context
import co.lorbemex.android.modulemanager.common.call.CallAccessTokenFetcher
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransport
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportListener
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportState
import co.lorbemex.android.modulemanager.entrypoints.log.Logger
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.ConnectOptions
import com.twilio.voice.LogLevel
import com.twilio.voice.Voice

internal class TwilioCallTransport(
        private val context: Context,
        private val callId: Int,
        private val callTransportListener: CallTransportListener,
        private val callAccessTokenFetcher: CallAccessTokenFetcher,
        private val logger: Logger
) : CallTransport, Call.Listener {

    init {
        // Voice.setLogLevel is a static call, so each new transport sets the SDK log level again.
        Voice.setLogLevel(LogLevel.WARNING)
    }

    private var isFetchingAuthToken = false
    /**
     * Raised on each token fetch. A token callback goes on only while its captured generation
     * still matches. For example, if fetch 1 returns after a disconnect and a new connect has
     * started fetch 2, fetch 1's token is dropped.
     */
    private var fetchGeneration = 0
    /**
     * True from connect() until disconnect(). state checks it first, and it guards both methods
     * against repeated calls.
     */
    private var shouldBeConnected = false
    private var twilioCall: Call? = null
    private var isMuted = false
    /**
     * Set by onConnectFailure, cleared by disconnect(), and read only by state.
     */
    private var errorCode: Int? = null

    /**
     * Sends the call ID as text plus a fixed caller role as connect parameters; callId 42 is sent
     * as "42".
     */
    private fun createTwilioCall(accessToken: String) {
        val connectOptions =
            ConnectOptions.Builder(accessToken)
                .params(
                    mapOf(
                        "call_id" to callId.toString(),
                        "from" to "end_user"
                    )
                )
                .build()
        logger.d("Connecting Twilio call for Ujet call ID $callId")
        // Voice.connect returns the call at once. Its progress arrives later through the
        // Call.Listener methods below.
        twilioCall = Voice.connect(context, connectOptions, this).apply {
            // Keep the new call's mute state in line with this transport's
            this.mute(this@TwilioCallTransport.isMuted)
        }
    }

    private fun fetchAccessToken(
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit
    ) {
        // Reported after connect() has set shouldBeConnected, with no call or error stored yet, so
        // listeners see Connecting.
        callTransportListener.onTransportStateChanged(state)
        isFetchingAuthToken = true
        val generation = ++fetchGeneration
        callAccessTokenFetcher.fetch(
            "",
            { token ->
                isFetchingAuthToken = false
                // Both checks are needed. shouldBeConnected drops a token that arrives after
                // disconnect(). The generation drops a token from an older fetch even when a later
                // connect() has set shouldBeConnected again.
                if (shouldBeConnected && generation == fetchGeneration) {
                    onSuccess(token)
                } else {
                    logger.i("Twilio call token fetched, but transport should not be connected anymore")
                }
            },
            {
                isFetchingAuthToken = false
                logger.w("Failed to fetch Twilio call access token")
                onFailure.invoke()
            }
        )
    }

    override fun connect() {
        // A second connect() while connecting or connected is ignored, so a new fetch cannot start
        // on top of the current one.
        if (shouldBeConnected) {
            logger.w("TwilioCallTransport.connect() called before previous call was disconnected")
            return
        }
        shouldBeConnected = true
        fetchAccessToken(
            onSuccess = { token -> createTwilioCall(accessToken = token) },
            onFailure = { disconnect() }
        )
    }

    override fun disconnect() {
        // This guard also stops repeat work when disconnect() runs again, e.g. for a token fetch
        // that fails after the caller has disconnected.
        if (!shouldBeConnected) {
            logger.w("Can't disconnect an already disconnected Twilio call")
            return
        }
        logger.i("Disconnecting Twilio call: ${twilioCall?.sid} (Ujet call ID $callId)")
        // Clearing this first makes any pending token callback drop its token and makes state
        // report Disconnected.
        shouldBeConnected = false
        isFetchingAuthToken = false
        errorCode = null
        isMuted = false
        // An onDisconnected for this call that arrives after twilioCall is cleared fails the
        // identity check. One that arrives during this call hits the guard above, since
        // shouldBeConnected is already false.
        twilioCall?.disconnect()
        twilioCall = null
        callTransportListener.onTransportStateChanged(state)
    }

    /**
     * The checks run in order: Disconnected, then a connected call, then a stored error, then
     * Connecting. For example, shouldBeConnected true with no call yet and errorCode 5 gives
     * Failed(5.toFailureReason()).
     */
    override val state: CallTransportState
        get() {
            val lastErrorCode = errorCode
            return if (!shouldBeConnected) {
                CallTransportState.Disconnected

            } else if (twilioCall?.state == Call.State.CONNECTED) {
                CallTransportState.Connected

            } else if (lastErrorCode != null) {
                CallTransportState.Failed(lastErrorCode.toFailureReason())

            } else {
                CallTransportState.Connecting
            }
        }

    override fun mute() {
        logger.i("Muting Twilio call: ${twilioCall?.sid} (Ujet call ID $callId)")
        // Stored even when no call exists yet, so createTwilioCall applies it to a call opened
        // later. disconnect() resets it to false.
        isMuted = true
        twilioCall?.mute(true)
    }

    override fun onConnectFailure(call: Call, callException: CallException) {
        logger.i("Twilio call failed to connect: ${call.sid} (Ujet call ID $callId), exception message: ${callException.message}")
        // Reported while the transport still wants the call, so state reads as Failed with this
        // code; disconnect() then reports Disconnected.
        errorCode = callException.errorCode
        callTransportListener.onTransportStateChanged(state)
        disconnect()
    }

    override fun onConnected(call: Call) {
        logger.i("Twilio call is connected: ${call.sid} (Ujet call ID $callId)")
        callTransportListener.onTransportStateChanged(state)
    }

    override fun onDisconnected(call: Call, callException: CallException?) {
        logger.i("Twilio call disconnected: ${call.sid} (Ujet call ID $callId), exception message: ${callException?.message}")
        // Only callbacks for the current call act. Callbacks from a call that was replaced or
        // cleared are logged and ignored.
        if (call !== twilioCall) {
            return
        }
        disconnect()
    }

    override fun onReconnected(call: Call) {
        logger.i("Twilio call reconnected: ${call.sid} (Ujet call ID $callId)")
        callTransportListener.onTransportStateChanged(state)
    }

    override fun onReconnecting(call: Call, callException: CallException) {
        logger.i("Twilio call is reconnecting: ${call.sid} (Ujet call ID $callId), exception message: ${callException.message}")
        // While reconnecting, the call's state is not CONNECTED, so listeners see Connecting until
        // onReconnected reports Connected again.
        callTransportListener.onTransportStateChanged(state)
    }

    override fun onRinging(call: Call) {
        // Ringing is only logged and does not change the reported state.
        logger.i("Twilio call is ringing: ${call.sid} (Ujet call ID $callId)")
    }

    override fun unMute() {
        logger.i("Un-muting Twilio call: ${twilioCall?.sid} (Ujet call ID $callId)")
        isMuted = false
        twilioCall?.mute(false)
    }
}
