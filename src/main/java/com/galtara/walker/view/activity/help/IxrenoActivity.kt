/*
 * Shows the Ixreno support widget for the signed-in walker and ties its callbacks to this
 * activity's lifecycle. onCreate registers the activity as the SDK listener, sets the API key from
 * resources, builds a string map of user and walk context with buildIxrenoParams, then calls
 * show(); onDestroy unregisters the same instance. The parameters are collected into fields from
 * the walker record and the session's walk list, using small predicates that classify each walk as
 * active, scheduled or upcoming. Widget callbacks finish the activity on close, hide the widget
 * after a handoff, and send errors to the error logger.
 */
package com.galtara.walker.view.activity.help

import ai.ixreno.IxrenoSdk
import ai.ixreno.core.IxrenoErrorData
import ai.ixreno.core.IxrenoHandoffData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import listener.ForethoughtWidgetListener
import com.galtara.walker.R
import com.galtara.walker.model.Walk
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.util.getAppVersion
import com.galtara.walker.util.getOSVersion
import com.galtara.walker.util.getWalker
import com.galtara.walker.util.getWalkerId
import app.util2.isWithinAWeek
import timber.log.Timber
import java.util.Locale

class IxrenoActivity : BaseActivity(), ForethoughtWidgetListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, IxrenoActivity::class.java)
        }
    }

    /**
     * Set only by buildIxrenoParams; the three service flags start false and are OR-ed across
     * walks, so once true they stay true for this instance.
     */
    private var isNewUser: Boolean = false
    private var hasActiveService: Boolean = false
    private var hasScheduledService: Boolean = false
    private var hasUpcomingScheduledService = false
    private var userId: String = ""
    private var osVersion: String = ""
    private var appVersion: String = ""
    private var totalServicesCompleted: String = ""

    /**
     * Reports the handoff as accepted to the SDK and hides the widget; the activity itself stays
     * open until the widget is closed or back is pressed.
     */
    override fun ixrenoHandoffRequested(handoffData: IxrenoHandoffData) {
        val ixrenoSdk = IxrenoSdk
        ixrenoSdk.postHandoffStatus(true)
        ixrenoSdk.hide()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ixrenoSdk = IxrenoSdk
        // The same activity instance passed to addListener() here is passed to removeListener() in onDestroy.
        ixrenoSdk.addListener(this)
        ixrenoSdk.apiKey = getString(R.string.ixreno_api_key)
        ixrenoSdk.dataParameters = buildIxrenoParams()
        ixrenoSdk.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        val ixrenoSdk = IxrenoSdk
        ixrenoSdk.removeListener(this)
    }

    override fun onWidgetClosed() {
        finish()
    }

    /**
     * Errors are only logged, with the class and callback names as context; the activity is not
     * finished here.
     */
    override fun onWidgetError(errorData: IxrenoErrorData) {
        NewRelicErrorLogger.logError(
            FeatureLoggingSource.IXRENO_DELEGATE,
            IxrenoActivity::class.java.simpleName,
            "onWidgetError", "Ixreno Error", "${errorData.error}")
    }

    private fun isProduction() = "production".lowercase(Locale.getDefault()).contains("production")

    /**
     * Uses != 1 for the cancel and completed flags, so a started walk with isCancelled = 2 still
     * counts as active, unlike isScheduledWalk, which needs exact zeros.
     */
    private fun isActiveWalk(walk: Walk.WalkData) = walk.isStarted == 1 && walk.isCancelled != 1 && walk.isCompleted != 1

    /**
     * Upcoming means scheduled and with a start date that passes isWithinAWeek(); unscheduled
     * walks return false without reading the date.
     */
    private fun hasUpcomingScheduledWalk(walk: Walk.WalkData): Boolean {
        if (isScheduledWalk(walk)) {
            val startDate = walk.startDate
            return startDate.isWithinAWeek()
        }
        return false
    }

    private fun isScheduledWalk(walk: Walk.WalkData) =
            walk.isConfirmed == 1 && walk.isStarted == 0 && walk.isCancelled == 0 && walk.isCompleted == 0

    private fun buildIxrenoParams(): Map<String, String> {
        val walkerId = getWalkerId(sessionManager, persistentDataManager)
        userId = walkerId
        appVersion = getAppVersion(this)
        osVersion = getOSVersion()

        val walker = getWalker(sessionManager, persistentDataManager)
        if (walker != null) {
            totalServicesCompleted = walker.walkCompletedCount
            // The walker's completed count is a string, so only an exact "0" marks a new user;
            // with no walker the count stays "" and isNewUser stays false.
            isNewUser = "0" == totalServicesCompleted
        }

        if (sessionManager != null) {
            val contentManager = sessionManager?.contentManager
            if (contentManager != null) {
                val walks = contentManager.walks
                if (!walks.isNullOrEmpty()) {
                    walks.forEach { w ->
                        hasActiveService = hasActiveService || isActiveWalk(w)
                        hasScheduledService = hasScheduledService || isScheduledWalk(w)
                    }
                    // firstOrNull is used only to test whether any walk qualifies; the walk itself
                    // is not kept.
                    val firstWalkBooked = walks.firstOrNull { hasUpcomingScheduledWalk(it) }
                    hasUpcomingScheduledService = firstWalkBooked != null
                }
            }
        }

        // Every value is a string: booleans become "true" or "false", and values never filled in
        // are sent as "".
        val ixrenoParams = mapOf(
                "user-id" to userId,
                "user-type" to "walker",
                "workflow-tag" to "wag-walker",
                "is-production" to isProduction().toString(),
                "is-new-user" to isNewUser.toString(),
                "has-active-service" to hasActiveService.toString(),
                "has-scheduled-service" to hasScheduledService.toString(),
                "total-services-completed" to totalServicesCompleted,
                "app-version" to appVersion,
                "os-version" to osVersion,
                "os-type" to "android",
                "has-upcoming-scheduled-service" to hasUpcomingScheduledService.toString()
        )
        Timber.d("Ixreno data parameters: " +
                ixrenoParams.entries.joinToString(separator = "\n"))
        return ixrenoParams
    }
}
