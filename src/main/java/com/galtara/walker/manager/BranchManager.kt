/*
 * Starts or restarts a Branch session for the activity and, when Branch reports that a Branch link
 * was clicked, hands the link stored in the referring parameters to DeepLinkHandler. Both session
 * builders register the same branchListener, so whichever call completes drives the same
 * check-and-launch path. The activity, sessionManager and wagEventsManager given to the
 * constructor are reused for every launch.
 */
package com.galtara.walker.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.branch.referral.Branch
import io.branch.referral.BranchError
import com.galtara.walker.helper.SessionManager
import app.deeplink.DeepLinkHandler
import timber.log.Timber
import org.json.JSONObject

class BranchManager(val activity: Activity, val sessionManager: SessionManager, val wagEventsManager: WagEventsManager) {

    /**
     * A link is launched only when there is no error, both keys exist and the clicked flag is
     * true; e.g. {"+clicked_branch_link": true, "dlwagwalker": "<uri>"} launches, while a missing
     * key or a false flag only logs.
     */
    private val branchListener = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            if (error == null) {
                Timber.d("$TAG referringParams: $referringParams")

                // Check if referringParams contains a link key
                val hasLinkParam = referringParams?.has(DEEP_LINK_PREFIX) ?: false
                // Check if referringParams contains a clicked branch link
                val hasBranchLink = referringParams?.has(CLICKED_BRANCH_LINK) ?: false

                // If both link and branch params exist and the branch link was clicked
                // launch the deep link
                if (hasLinkParam && hasBranchLink) {
                    if (referringParams?.getBoolean(CLICKED_BRANCH_LINK) == true) {
                        val deeplink:String? = referringParams?.getString(DEEP_LINK_PREFIX)
                        Timber.i("$TAG sending deeplink via $deeplink")
                        if (deeplink != null) {
                            launchDeepLink(deeplink)
                        }
                    }
                }
            } else {
                Timber.e("$TAG Error Message:   " + error.getMessage())
            }
        }
    }

    /**
     * Parses the string, sets it as the data of an otherwise empty Intent and lets DeepLinkHandler
     * route it; any exception, including one thrown by the handler, is only logged.
     */
    private fun launchDeepLink(deepLinkUri: String) {
        try {
            val uri = Uri.parse(deepLinkUri)
            val deeplinkIntent = DeepLinkHandler(activity)
            deeplinkIntent.handleIntent(Intent().setData(uri), sessionManager, wagEventsManager)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * buildSessionFromOnNewIntent:
     * informs the branch-sdk that a new session has been started.
     */
    fun buildSessionFromOnNewIntent() {
        val intent = activity.intent
        if (intent != null) {
            // A new session is forced only when the intent carries this extra and its value is
            // true; a missing extra or false leaves the current session alone.
            if (intent.hasExtra("branch_force_new_session")) {
                if (activity.intent.getBooleanExtra("branch_force_new_session", false)) {
                    Branch.sessionBuilder(activity).withCallback(branchListener).reInit()
                }
            }
        }
    }

    /**
     * buildSessionFromOnStart:
     * informs the branch-sdk to start processing a session
     */
    fun buildSessionFromOnStart() {
        Branch.sessionBuilder(activity).withCallback(branchListener).withData(activity.intent?.data).init()
    }

    companion object {
        const val TAG = "BranchManager"
        const val CLICKED_BRANCH_LINK = "+clicked_branch_link"
        const val DEEP_LINK_PREFIX = "dlwagwalker"

    }
}
