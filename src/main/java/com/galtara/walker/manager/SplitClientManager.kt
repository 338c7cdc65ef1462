/*
 * Builds a Split client keyed by the walker id or the Segment anonymous id, sets walker attributes
 * on it, and keeps the evaluated treatments for a fixed list of flags in a companion map that
 * isSplitOn reads. Construction does all of it: it reads the install date, injects dependencies,
 * creates the factory and client and registers SDK listeners. The SDK_READY and SDK_UPDATE
 * listeners refresh the shared map, so isSplitOn returns false until the client is ready.
 * getInstance keeps one instance, and isSplitOn with an empty map asks it to register listeners,
 * creating it if needed.
 */
package com.galtara.walker.manager

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.galtara.walker.Application
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.util.getWalker
import com.galtara.walker.util.getWalkerId
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import java.io.IOException
import java.net.URISyntaxException
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Singleton
import io.split.android.client.api.Key
import timber.log.Timber
import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactory
import io.split.android.client.SplitFactoryBuilder

@Singleton
class SplitClientManager( ) {
    /**
     * Stays null when the resolved id is empty or building the factory throws, in which case no
     * listeners are registered and treatments stay empty.
     */
    private var splitClient: SplitClient? = null
    private var splitFactory: SplitFactory? = null
    private var splitConfig: SplitClientConfig
    private var installDate: Long = 0
    /**
     * Guards registerSplitListeners so repeated calls from isSplitOn do not add listeners twice;
     * nothing resets it.
     */
    private var listenersRegistered = false

    @Inject
    lateinit var persistentDataManager: PersistentDataManager

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * flush runs before destroy so queued data is sent while the client is still usable;
     * splitClient and listenersRegistered are not cleared, so later isSplitOn calls will not
     * re-register.
     */
    fun shutdownSplitClient() {
        splitClient?.flush()
        splitClient?.destroy()
    }

    /**
     * Does nothing while splitClient is null. isSplitOn also calls this, but listeners are
     * registered only once.
     */
    private fun registerSplitListeners() {
        if (splitClient != null && !listenersRegistered) {
            listenersRegistered = true
            splitClient?.on(SplitEvent.SDK_READY, object: SplitEventTask {
                override fun onPostExecution(client: SplitClient) {

                }

                override fun onPostExecutionView(client: SplitClient) {
                    Timber.i("Split SDK is ready")
                    updateTreatments(client)
                }
            })

            // Fires when the client is not ready within the ready time set in init; the treatments
            // map is left as it was.
            splitClient?.on(SplitEvent.SDK_READY_TIMED_OUT, object: SplitEventTask {
                override fun onPostExecution(client: SplitClient) {
                }

                override fun onPostExecutionView(client: SplitClient) {
                    logTimeoutError(this.javaClass.simpleName, ::onPostExecutionView.name, "split sdk ready timeout")
                    Timber.i("split sdk ready timeout")
                }

            })

            splitClient?.on(SplitEvent.SDK_UPDATE, object: SplitEventTask {
                override fun onPostExecution(client: SplitClient) {

                }

                override fun onPostExecutionView(client: SplitClient) {
                    Timber.i("split treatment/s updated")
                    updateTreatments(client)
                }

            })
        }
    }

    /**
     * Evaluates every name in splitFeatureNames on the passed client, with null for per-call
     * attributes, and replaces the whole shared map, e.g. {"PROFILE_PROMOTE": "on", "PCG_1099K":
     * "off", …}. Nothing changes while the stored client is null or not ready.
     */
    private fun updateTreatments(client: SplitClient) {
        if (splitClient != null && splitClient!!.isReady()) {
            treatments = client.getTreatments(splitFeatureNames, null)
            Timber.i(" Split treatments: ${treatments.entries.joinToString { (key, value) -> "$key: $value" }}")
        }
    }

    /**
     * initSplit
     * fetches split feature flag treatments async
     */
    private fun initSplit() {
        Timber.i("init split client and fetch split treatments")
        fetchSplitTreatments()
        registerSplitListeners()
    }


    /**
     * fetchSplitTreatments
     * uses the walker id to load treatments
     */

    private fun fetchSplitTreatments() {
        val walkerId = resolveWalkerId()
        Timber.i("Split treatments walkerId: $walkerId")
        // The id can only be empty here when both the walker id and the anonymous id are empty
        // strings; then no client is built.
        if (!TextUtils.isEmpty(walkerId)) {
            val key = Key(walkerId)
            // Only these four exception types are caught; any other exception from building the
            // factory leaves this call and so the constructor.
            try {
                splitFactory = buildSplitFactory(SPLIT_PROD_APIKEY, key)
                splitClient = splitFactory?.client()
                setSplitAttributes(splitClient)
            } catch (e: IOException) {
                Timber.e(e)
            } catch (e: InterruptedException) {
                Timber.e(e)
            } catch (e: TimeoutException) {
                Timber.e(e)
            } catch (e: URISyntaxException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Prefers the session or stored walker id; if that is empty it falls back to the Segment
     * anonymous id, and to the literal "anonymousId" when analytics or its id is null.
     */
    private fun resolveWalkerId(): String {
        val walkerId = getWalkerId(sessionManager, persistentDataManager)
        if (walkerId.isNotEmpty()) return walkerId

        return (Application.getAppContext() as Application)
            .segmentAnalytics
            ?.anonymousId() ?: "anonymousId"
    }

    /**
     * A null email is logged to New Relic and replaced with an empty string, so the attribute map
     * never holds a null email.
     */
    private fun getEmailOrEmpty(email: String?): String {
        return if (email != null) {
            email
        } else {
            Timber.i("walker email == null")
            NewRelicErrorLogger.logError(FeatureLoggingSource.SPLIT_TRACKING, this.javaClass.simpleName,
                "getEmail", "setSplitAttributes", "walker email is null")
            ""
        }
    }

    private fun logTimeoutError(className: String, methodName: String, message: String) {
        NewRelicErrorLogger.logError(FeatureLoggingSource.SPLIT_TRACKING, className, methodName, "SPLIT_SDK_READY_TIMEOUT", message)
    }

    /**
     * populates dynamic Split Attributes used for Segmentation
     */
    private fun setSplitAttributes(splitClient: SplitClient?) {
        // With no walker, first name, last name and email stay empty strings; with a walker the
        // names are copied as they are and may be null.
        val walker = getWalker(sessionManager, persistentDataManager)
        // Set the attributes used to segment users and set the properties used to call Events
        var walkerFirstName: String? = ""
        var walkerLastName: String? = ""
        var walkerEmail = ""
        if (walker != null) {
            walkerFirstName = walker.firstName
            walkerLastName = walker.lastName
            walkerEmail = getEmailOrEmpty(walker.email)
        } else {
            Timber.i("user is null")
        }

        splitClient?.setAttributes(mapOf(
            "app_version" to "2.85.0",
            "app_build" to 210113137,
            "os" to ANDROID_OS,
            "first_name" to walkerFirstName,
            "last_name" to walkerLastName,
            "email" to walkerEmail,
            "postal_code" to "null",
            "install_date" to installDate
        ))
        Timber.i("Split SDK attributes: ${splitClient?.getAttributes()?.entries?.joinToString { (key, value) -> "$key: $value" }}")
    }

    private fun buildSplitFactory(apiToken: String, key: Key): SplitFactory {
        return SplitFactoryBuilder.build(apiToken, key, splitConfig, Application.getAppContext())
    }


    @Throws(PackageManager.NameNotFoundException::class)
    private fun getInstallDate(): Long {
        val context: Context = Application.getAppContext()
        val packageManager: PackageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        return packageInfo.firstInstallTime
    }

    companion object {
        const val ANDROID_OS = "Android"
        const val SPLIT_PROD_APIKEY = "YOUR_SPLIT_PROD_API_KEY"
        const val SPLIT_DEV_APIKEY = "YOUR_SPLIT_DEV_API_KEY"

        const val CHAT_VIDEO_ATTACHMENT_PCG = "CHAT_VIDEO_ATTACHMENT_PCG"
        const val PROFILE_PROMOTE = "PROFILE_PROMOTE"
        const val REVIEW_REPLIES_PCG = "REVIEW_REPLIES_PCG"
        const val SERVICE_EXTENSIONS_PCG = "SERVICE_EXTENSIONS_PCG"
        const val EDIT_PENDING_DB_OVERNIGHT_PCG = "EDIT_PENDING_DB_OVERNIGHT_PCG"
        const val PCG_1099K = "PCG_1099K"

        // Split List
        private var treatments: Map<String, String> = LinkedHashMap()
        private val splitFeatureNames =  listOf(CHAT_VIDEO_ATTACHMENT_PCG , PROFILE_PROMOTE, REVIEW_REPLIES_PCG, SERVICE_EXTENSIONS_PCG, EDIT_PENDING_DB_OVERNIGHT_PCG, PCG_1099K)

        @Volatile private var instance: SplitClientManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * inside synchronized stops two threads from both constructing, which would build two
         * Split clients.
         */
        fun getInstance(): SplitClientManager =
            instance ?: synchronized(this) {
                instance ?: run {
                    val fresh = SplitClientManager()
                    instance = fresh
                    fresh
                }
            }

        /**
         * Only the exact string "on" counts; "off", any other treatment, a name missing from the
         * map, or an empty map all give false.
         */
        fun isSplitOn(treatmentString: String): Boolean {
            if (treatments.isNotEmpty()) {
                Timber.i("Checking split for $treatmentString")
                return if (treatments[treatmentString] == "on") {
                    Timber.i("split treatment on: $treatmentString")
                    true
                } else {
                    Timber.i("split treatment off or error: $treatmentString")
                    false
                }
            } else {
                // An empty map also asks the singleton to register its listeners, which may
                // construct it first.
                getInstance().registerSplitListeners()
                return false
            }
        }
    }

    /**
     * Order matters: splitConfig and installDate are set first, since setSplitAttributes sends
     * installDate, then injection fills sessionManager and persistentDataManager, which initSplit
     * reads through resolveWalkerId and setSplitAttributes; calling initSplit before inject would
     * throw on those lateinit fields. ready(8000) is the wait in milliseconds before
     * SDK_READY_TIMED_OUT fires.
     */
    init {
        splitConfig = SplitClientConfig.builder()
            .impressionsRate(30)
            .ready(8000)
            .build()
        installDate = getInstallDate()
        Application.getInstance().component.inject(this)
        initSplit()
    }
}
