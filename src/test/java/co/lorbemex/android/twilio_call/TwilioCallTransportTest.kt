/*
 * Checks that a call transport whose token fetch yields an empty token reports a failure and then
 * a disconnect, in that order. The listener appends each state to a shared list, the main looper
 * is drained so posted callbacks run, and the recorded sequence is then asserted.
 */
package co.lorbemex.android.twilio_call

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.lorbemex.android.LogBridge
import co.lorbemex.android.modulemanager.common.call.CallAccessTokenFetcher
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportListener
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportState
import co.lorbemex.android.modulemanager.entrypoints.call.FailureReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TwilioCallTransportTest {

    /**
     * Holds every state the listener receives, in arrival order. JUnit makes a new test instance
     * per test, so the list starts empty.
     */
    private val states = mutableListOf<CallTransportState>()

    private fun transport(token: String) = TwilioCallTransport(
        ApplicationProvider.getApplicationContext(), 7,
        object : CallTransportListener {
            override fun onTransportStateChanged(state: CallTransportState) {
                states.add(state)
            }
        },
        object : CallAccessTokenFetcher {
            // The fetcher calls onSuccess at once with the given token, so connect never takes the
            // failure callback of the fetch.
            override fun fetch(providerType: String, onSuccess: (String) -> Unit, onFailure: () -> Unit) = onSuccess(token)
        },
        LogBridge
    )

    @Test
    fun aCallThatFailsToConnectIsReportedFailedBeforeDisconnected() {
        // The voice service refuses a call without an access token (error 20101).
        transport("").connect()
        // Runs what is queued on the main looper so the state callbacks have arrived before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        // Three states are expected: the first is left unchecked, the second must be Failed and
        // the third Disconnected, so the failure is reported before the disconnect.
        assertEquals(3, states.size)
        val failed = states[1]
        assertTrue(failed is CallTransportState.Failed)
        assertEquals(FailureReason.GENERIC_FAILURE, (failed as CallTransportState.Failed).failureReason)
        assertEquals(CallTransportState.Disconnected, states[2])
    }
}
