package co.lorbemex.android.modulemanager.entrypoints.cobrowse

import android.app.Application

import co.lorbemex.android.modulemanager.EntryPointFactory

import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * Cobrowse interface for starting / stopping cobrowse sessions and for real time state validation.
 */
interface Cobrowse {

    /**
     * Session State reactive states.
     */
    enum class State {
        INACTIVE,
        PENDING,
        ACTIVE
    }

    /**
     * A listener for receiving session state changes from the SDK.
     */
    interface SessionStateListener {
        /**
         * Listener for back events of the session state changes
         */
        fun onSessionStateUpdated(state: State)
    }

    /**
     * Create a cobrowse session
     */
    fun createSession(
        application: Application,
        customData: Map<String, String>,
        sessionStateListener: SessionStateListener,
        onSessionActivationRequest: () -> Unit = {},
        onSessionRemoteControlRequest: () -> Unit = {},
        onSessionCreated: (String) -> Unit = {},
        onSessionCreationError: (Error) -> Unit = {},
        onSessionFullDeviceRequest: () -> Unit = {}
    ) {
        // Placeholder body: none of the callbacks is invoked, so callers waiting for
        // onSessionCreated or onSessionCreationError are never notified.
        LogInstrumentation.d(
            "CobrowsePlaceholder",
            "This is a placeholder in case cobrowse module is not added as dependency"
        )
    }

    /**
     * Returns the current session state
     */
    fun getSessionState(): State {
        // Stays INACTIVE, consistent with isEnabled returning false.
        return State.INACTIVE
    }

    /**
     * Grant a session activation request.
     */
    fun grantActivateSessionRequest(requestGranted: Boolean) {
        LogInstrumentation.d(
            "CobrowsePlaceholder",
            "This is a placeholder in case cobrowse module is not added as dependency"
        )
    }

    /**
     * Grant full device session request.
     */
    fun grantFullDeviceRequest(requestGranted: Boolean) {
        LogInstrumentation.d(
            "CobrowsePlaceholder",
            "This is a placeholder in case cobrowse module is not added as dependency"
        )
    }

    /**
     * Grant a remote control request
     */
    fun grantRemoteControlRequest(requestGranted: Boolean) {
        LogInstrumentation.d(
            "CobrowsePlaceholder",
            "This is a placeholder in case cobrowse module is not added as dependency"
        )
    }

    /**
     * Returns true in case of cobrowse sdk is available in the chain
     */
    fun isEnabled(): Boolean {
        return false
    }

    /**
     * Stop a session currently in progress
     */
    fun stopSession(callback: (Error?) -> Unit) {
        // The callback is never called here, so callers must not wait on it to continue.
        LogInstrumentation.d(
            "CobrowsePlaceholder",
            "This is a placeholder in case cobrowse module is not added as dependency"
        )
    }

    /**
     * The companion implements Cobrowse so callers can use the interface name directly. Every
     * member must be overridden to forward to instance; a method added to the interface but not
     * here would run its placeholder body instead of the provided entry point.
     */
    companion object : Cobrowse {

        /**
         * default implementation
         */
        internal val defaultImplementation: Cobrowse = object : Cobrowse {}

        /**
         * Lazily initialised Cobrowse instance.
         */
        private val instance: Cobrowse by lazy {
            // Resolved once, on first use, under Kotlin's default synchronized lazy; later calls
            // reuse the same object.
            EntryPointFactory.provideEntryPoint(Cobrowse::class.java)
        }

        /**
         * @see [Cobrowse.createSession]
         */
        override fun createSession(
            application: Application,
            customData: Map<String, String>,
            sessionStateListener: SessionStateListener,
            onSessionActivationRequest: () -> Unit,
            onSessionRemoteControlRequest: () -> Unit,
            onSessionCreated: (String) -> Unit,
            onSessionCreationError: (Error) -> Unit,
            onSessionFullDeviceRequest: () -> Unit
        ) {
            instance.createSession(
                application,
                customData,
                sessionStateListener,
                onSessionActivationRequest,
                onSessionRemoteControlRequest,
                onSessionCreated,
                onSessionCreationError,
                onSessionFullDeviceRequest
            )
        }

        /**
         * @see [Cobrowse.getSessionState]
         */
        override fun getSessionState(): State {
            return instance.getSessionState()
        }

        /**
         * @see [Cobrowse.grantActivateSessionRequest]
         */
        override fun grantActivateSessionRequest(requestGranted: Boolean) {
            instance.grantActivateSessionRequest(requestGranted)
        }

        /**
         * @see [Cobrowse.grantFullDeviceRequest]
         */
        override fun grantFullDeviceRequest(requestGranted: Boolean) {
            instance.grantFullDeviceRequest(requestGranted)
        }

        /**
         * @see [Cobrowse.grantRemoteControlRequest]
         */
        override fun grantRemoteControlRequest(requestGranted: Boolean) {
            instance.grantRemoteControlRequest(requestGranted)
        }

        /**
         * @see [Cobrowse.isEnabled]
         */
        override fun isEnabled(): Boolean {
            return instance.isEnabled()
        }

        /**
         * @see [Cobrowse.stopSession]
         */
        override fun stopSession(callback: (Error?) -> Unit) {
            instance.stopSession(callback)
        }
    }
}
