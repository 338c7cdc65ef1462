/*
 * Turns an incoming deep-link Intent into an in-app navigation Intent and starts it. handleIntent
 * takes the intent's URI. resolveIntent posts a campaign event, then picks a destination key: the
 * lowercased host, or the wl query value for the link.app.example host. Schedule links open booked
 * services; other keys map through a fixed table to DrawerActivity screens or a cover-request web
 * page, and unknown keys start nothing.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.galtara.walker.R
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.model.report.card.SubmittedReportCardData
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum.*
import com.galtara.walker.ui.activity.WebViewActivity
import java.util.Locale
import timber.log.Timber
class DeepLinkHandler(private val context: Context) {

    /**
     * True only when the host is link.app.example and its wl value contains feed?schedule_id=; any
     * other URI gives false.
     */
    private fun isScheduleLink(uri: Uri): Boolean {
        if ("link.app.example".equals(uri.host, ignoreCase = true)
            && uri.queryParameterNames.contains("wl")
        ) {
            val url = uri.getQueryParameter("wl") ?: return false
            return url.contains("feed?schedule_id=")
        }
        return false
    }

    /**
     * Returns the Intent for the link's destination, or null when the key is unknown or a branch
     * lacks what it needs; throws IllegalArgumentException when the URI has no host.
     */
    private fun resolveIntent(
        uri: Uri,
        sessionManager: SessionManager?,
        wagEventsManager: WagEventsManager?
    ): Intent? {
        // Lowercasing makes host matching case-insensitive, so MESSAGES and messages both reach
        // the messages branch; wl values are not lowercased, so they must match exactly.
        val host = uri.host?.lowercase(Locale.getDefault())
            ?: throw IllegalArgumentException("Host cannot be null")

        // Missing UTM parameters are reported as empty strings.
        val campaign = uri.getQueryParameter("utm_campaign") ?: ""
        val source = uri.getQueryParameter("utm_source") ?: ""
        val medium = uri.getQueryParameter("utm_medium") ?: ""
        val eventName = "deeplink_$host"

        Timber.d("mapAppLink $uri $host $eventName - $campaign - $source - $medium")
        // Posted before routing, so links that map to no destination are still recorded; skipped
        // when no events manager is passed.
        wagEventsManager?.postSegmentEventCampaignDetails(eventName, campaign, medium, source)

        var deepLink = host
        if ("link.app.example".equals(host, ignoreCase = true)) {
            try {
                // For the link host the wl value, not the host, becomes the destination key used
                // below.
                deepLink = uri.getQueryParameter("wl").toString()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        Timber.d("mapAppLink $deepLink")

        // Checked before the table, so a wl value like feed?schedule_id=42, which matches no key,
        // still opens booked services with the full wl URL as data.
        if (isScheduleLink(uri)) {
            Timber.i("It is a schedule deep link.")
            return DrawerActivity.createIntent(context, BOOKED_SERVICES).apply {
                data = Uri.parse(deepLink)
            }
        }

        // Some keys share a screen: home and walk-feed open HOME, referral and invite-promo open
        // REFERRAL, in-progress-walk and service-extensions open IN_PROGRESS_WALK.
        return when (deepLink) {
            "profile-share" -> DrawerActivity.createIntent(context, PROFILE_SHARE)

            "wag-intro" -> DrawerActivity.createIntent(context, WAG_INTRO)

            "messages" -> DrawerActivity.createIntent(context, MESSAGES)

            "calendar" -> DrawerActivity.createIntent(context, CALENDAR)

            "profile" -> DrawerActivity.createIntent(context, PROFILE)

            "feedback" -> DrawerActivity.createIntent(context, FEEDBACK)

            "app-review" -> DrawerActivity.createIntent(context, APP_REVIEW)

            "pro" -> DrawerActivity.createIntent(context, WAG_PRO)

            "help" -> DrawerActivity.createIntent(context, HELP)

            "in-progress-walk" -> DrawerActivity.createIntent(context, IN_PROGRESS_WALK)

            "browse-and-book" -> DrawerActivity.createIntent(context, BROWSE_AND_BOOK)

            "auto-instant-pay" -> DrawerActivity.createIntent(context, AUTO_INSTANT_PAY)

            "pay-to-promote" -> DrawerActivity.createIntent(context, PAY_TO_PROMOTE)

            "trusted-contacts" -> DrawerActivity.createIntent(context, TRUSTED_CONTACT)

            "referpromote" -> DrawerActivity.createIntent(context, REFER_PROMOTE)

            "home" -> DrawerActivity.createIntent(context, HOME)

            "invite-contacts" -> DrawerActivity.createIntent(context, INVITE_CONTACTS)

            "referral", "invite-promo" -> DrawerActivity.createIntent(context, REFERRAL)

            "recommendations" -> DrawerActivity.createIntent(context, RECOMMENDATIONS)

            "payment" -> DrawerActivity.createIntent(context, PAYMENT)

            "emergency" -> DrawerActivity.createIntent(context, EMERGENCY)

            "service-requests" -> DrawerActivity.createIntent(
                context,
                SERVICE_REQUESTS
            )

            "walk-feed" -> DrawerActivity.createIntent(context, HOME)

            "service-filters" -> DrawerActivity.createIntent(
                context,
                AVAILABLE_SERVICE_FILTERS
            )

            "settings" -> DrawerActivity.createIntent(context, SETTINGS)

            "booked" -> DrawerActivity.createIntent(context, BOOKED_SERVICES)

            "schedule" -> DrawerActivity.createIntent(context, SCHEDULE)

            "confirmation" -> uri.getQueryParameter("schedule_id")?.let {
                // An absent or empty schedule_id yields null, so nothing is started.
                if (!TextUtils.isEmpty(it)) DrawerActivity.getScheduleIdIntent(
                    context,
                    it
                ) else null
            }

            "directbooking" -> DrawerActivity.createIntent(context, DIRECT_BOOKING)

            "service-extensions" -> {
                Timber.d("service extensions BE push notification")
                DrawerActivity.createIntent(context, IN_PROGRESS_WALK)
            }

            "offered-services" -> {
                Timber.d("Speciality Services Deeplink")
                // The shared flag is set while building the intent, before handleIntent starts the
                // activity.
                SpecialtyServicesData.isDeeplinkLaunch = true
                DrawerActivity.createIntent(context, PROFILE)
            }

            "craigslist" -> DrawerActivity.createIntent(context, CRAIGSLIST)

            "stripe-dashboard" -> DrawerActivity.createIntent(context, STRIPE_DASHBOARD)

            "petcaregiver-referral" -> DrawerActivity.createIntent(
                context,
                CAREGIVER_REFERRAL
            )

            "past-services" -> {
                SubmittedReportCardData.isDeeplinkLaunch = true
                DrawerActivity.createIntent(context, PAST_SERVICES)
            }

            "past-payment" -> DrawerActivity.createIntent(context, PAST_PAYMENT)

            "status" -> DrawerActivity.createIntent(context, WALKER_STATUS)

            "covers" -> if (sessionManager == null) null else {
                // Appends the walker's id and token to the request_cover_deeplink_link resource,
                // so id 7 and token abc give that resource followed by ?id=7&token=abc; without a
                // session manager this branch returns null.
                val requestCoverUrl =
                    context.getString(R.string.request_cover_deeplink_link) + idQuery + sessionManager.walker.id + tokenQuery + sessionManager.walker.token
                WebViewActivity.createIntent(
                    context,
                    requestCoverUrl,
                    context.getString(R.string.cover_form)
                )
            }

            else -> null
        }
    }

    /**
     * Public entry point; throws IllegalArgumentException if the intent carries no data URI, and
     * starts nothing when resolveIntent returns null.
     */
    fun handleIntent(
        intent: Intent,
        sessionManager: SessionManager?,
        wagEventsManager: WagEventsManager?
    ) {
        val uri = intent.data ?: throw IllegalArgumentException("Uri cannot be null")
        val deeplinkIntent = resolveIntent(uri, sessionManager, wagEventsManager)
        deeplinkIntent?.apply {
            // Assigning replaces any flags the intent already had; NEW_TASK is required to start
            // an activity from a non-Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(this)
        }
    }

    companion object {
        private const val idQuery = "?id="
        private const val tokenQuery = "&token="
    }
}
