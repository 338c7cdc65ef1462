/*
 * Connects an in-app IVR call screen to UjetInAppIvrCallService. startAndBindService starts the
 * service if needed and binds to it. Once connected, the presenter registers itself as the
 * service's callUi, and the service reports call readiness, disconnects and network changes
 * through the IvrCallUi methods, which are forwarded to the view. Caller name, avatar and number
 * are refreshed from the call held in LocalRepository. unbindService detaches the presenter and
 * releases the binding, and both finishCall and onServiceDisconnected go through it before closing
 * the view.
 */
package co.lorbemex.android

import android.content.ComponentName
import android.content.ServiceConnection
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.service.UjetInAppIvrCallService

internal class InAppIvrCallPresenter(
    private val context: FragmentActivity,
    private val biometricsVerification: BiometricsVerification,
    private val localRepository: LocalRepository,
    private val view: InAppIvrCallView,
    private val useCaseHandler: UseCaseExecutor,
    private val getInAppIvrCallArgs: LoadIvrCallAction
) : IvrCallUi, ServiceConnection {

    /**
     * Service instance taken from the binder in onServiceConnected. It is null before a connection
     * and after onServiceDisconnected.
     */
    var service: UjetInAppIvrCallService? = null
    /**
     * True only between a successful bindService and the next unbindService. It keeps
     * context.unbindService from being called twice.
     */
    var bound: Boolean = false

    /**
     * The avatar area is shown when a non-empty agent name or a non-empty avatar URL was applied,
     * so a name with no avatar URL still shows it. The caller number is set in every case.
     */
    private fun updateCallerDisplay(call: Call) {
        var availableWidgets = false

        val nameAvailable = call.agent?.displayName
            .let { !it.isNullOrEmpty() }
            .also {
                if (it) {
                    view.setCallerName(call.agent?.displayName)
                    availableWidgets = true
                }
            }

        val avatarAvailable = (call.agent?.avatarUrl
            .let { it != null && it.isNotEmpty() })
            .also {
                if (it) {
                    view.setAvatarUrl(call.agent?.avatarUrl)
                    availableWidgets = true
                }
            }
        view.setAvatarVisible(availableWidgets)
        view.setCallerNumber(call.callerNumber)
    }

    override fun getHost(): CoBrowseUi = view.getCoBrowseUi()

    override fun getFragmentManager(): FragmentManager = view.getFragmentManager()

    override fun showBiometricsVerification() {
        view.showBiometricsVerification(biometricsVerification)
    }

    /**
     * Without a stored call the service is stopped, since there is no call for it to serve.
     */
    override fun onCallReady() {
        val call = localRepository.getCall()

        if (call != null) {
            AppLogger.logDebug("Ivr call is ready: %d", call.id)
            updateCallerDisplay(call)
        } else {
            AppLogger.logWarningMessage("Call not exists")
            AppLogger.logDebug("stopService")

            val stopIntent = Intent(context, UjetInAppIvrCallService::class.java)
            context.stopService(stopIntent)
        }
    }

    override fun onCallDisconnected() {
        view.showCallDisconnected()
    }

    override fun onServiceStopped() {
        view.showServiceStopped()
    }

    override fun updateAgentNames() {
        val call = localRepository.getCall() ?: return
        call.getParticipants()?.let { participants ->
            participants.mapIndexed { _, participant ->
                participant.agent?.displayName?.takeIf { displayName ->
                    displayName.isNotEmpty()
                }
            }
            // The mapped names are not used, so the caller name is never updated here.
            val agentNames = ""
            if (agentNames.isNotEmpty()) {
                view.setCallerName(agentNames)
            }
        }
    }

    /**
     * Unbinds first so the service stops calling back into this presenter. If no rating is
     * available, the stored rating data is cleared. The view is closed either way.
     */
    override fun finishCall() {
        unbindService()
        val rateRepository = localRepository.getRateRepository()
        if (rateRepository.isRateAvailable()) {
            view.showRating()
        } else {
            rateRepository.clear()
        }
        view.close()
    }

    override fun close() {
        view.close()
    }

    override fun onNetworkLost() {
        view.showCallDisconnected()
    }

    override fun onNetworkRestored() {
        view.showServiceStopped()
    }

    /**
     * The foreground start happens only when the service is not already running. bindService is
     * called with flags 0, without BIND_AUTO_CREATE, so the binding relies on the service started
     * here or one already running.
     */
    fun startAndBindService() {
        if (!ServiceUtils.isServiceRunning(context, UjetInAppIvrCallService::class.java)) {
            ContextCompat.startForegroundService(context, Intent(context, UjetInAppIvrCallService::class.java))
        }

        Intent(context, UjetInAppIvrCallService::class.java).let {
            bound = context.bindService(it, this@InAppIvrCallPresenter, 0)
        }

        // Load the in-app IVR call arguments and refresh the caller display for the current call.
        val args = LoadIvrCallAction.LoadIvrCallArgs()

        // The caller display is refreshed only when the loaded arguments carry the same call id as
        // the stored call. The error callback does nothing.
        useCaseHandler.executeWithCallback(getInAppIvrCallArgs, args, LambdaResponseCallback({
            val ivrCallArgs = it.args
            val call = localRepository.getCall()
            if (ivrCallArgs != null && call != null && call.id == ivrCallArgs.getCallId()) {
                updateCallerDisplay(call)
            }
        }, { }))
    }

    fun unbindService() {
        AppLogger.logDebug("Unbind service")
        // Clears callUi only if it still points at this presenter, so a newer presenter that took
        // over the service keeps its registration.
        service?.also {
            if (it.callUi === this) {
                it.callUi = null
            }
        }
        if (bound) {
            // A failing unbind is caught and logged. bound is reset in finally, so later calls
            // skip the unbind even after an exception.
            try {
                context.unbindService(this)
            } catch (e: RuntimeException) {
                AppLogger.logDebug("Skip unbind service")
            } finally {
                bound = false
            }
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        bound = true
        // A binder that is not a WeakBinder leaves service null and registers nothing. The
        // biometrics verification is shown on every connection.
        val weakBinder = service as? WeakBinder<*>
        this.service = weakBinder?.reference?.get() as UjetInAppIvrCallService?
        this.service?.apply { callUi = this@InAppIvrCallPresenter }
        showBiometricsVerification()
    }

    /**
     * Runs when the connection to the service is lost. It tears down the binding, drops the
     * service reference and closes the screen.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        unbindService()
        service = null
        view.close()
    }
}
