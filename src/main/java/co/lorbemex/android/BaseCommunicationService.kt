/*
 * Sets up a lifecycle-aware base service that subclasses extend to handle a communication session.
 * onCreate fills the public lateinit dependencies, registers the service with UjetInternal and
 * applies the user's language after saving the starting locale. A local broadcast receiver routes
 * two actions to the abstract endCommunication and closeSdk hooks. onDestroy reverses this: it
 * unregisters the receiver, clears pending uploads, deletes prefixed photo and video files and
 * restores the saved locale. The lateinit fields are only usable after onCreate has run.
 */
package co.lorbemex.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetInternal
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * A base class of communication services
 */
abstract class BaseCommunicationService : LifecycleService() {
    /**
     * This is an inner class instance so it can call the subclass hooks; the same instance must be
     * passed to both registerReceiver and unregisterReceiver.
     */
    private val broadcastReceiver: BroadcastReceiver = CommunicationReceiver()
    /**
     * These fields are assigned in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiManager: ApiManager
    lateinit var ujetContext: SessionPreferences
    lateinit var localRepository: LocalRepository
    lateinit var uploadRepository: UploadRepository
    // Locale on start
    private lateinit var originLocale: Locale

    override fun onCreate() {
        super.onCreate()
        apiManager = DependencyProvider.provideApiManager(this)
        ujetContext = DependencyProvider.provideSessionPreferences(this)
        val configuration = DependencyProvider.getConfiguration()
        localRepository =
            LocalRepository.getInstance(
                this,
                configuration
            )
        // Create the shared instance when none is alive
        var instanceHolder = WeakInstanceHolder.instanceReference?.get()
        if (instanceHolder == null) {
            // The holder is reachable only through a weak reference, so once it is garbage
            // collected the next onCreate builds a new one.
            instanceHolder = WeakInstanceHolder(this)
            WeakInstanceHolder.instanceReference = WeakReference(instanceHolder)
        }
        uploadRepository = DependencyProvider.provideUploadRepository(this)
        // This must be read before the next line changes the locale, so that onDestroy can restore
        // the original.
        originLocale = LocaleUtils.getLocale(this)
        // The locale is switched inside the callback, using whatever language string the user
        // repository supplies.
        DependencyProvider.provideUserRepository(this).getLanguage { language: String -> LocaleUtils.setLocale(this, language) }
        UjetInternal.setCommunicationService(this)
        // Register broadcast receiver
        val filter = IntentFilter()
        filter.addAction("co.lorbemex.broadcast.close_sdk")
        filter.addAction("co.lorbemex.broadcast.end_communication")
        // LocalBroadcastManager delivers only broadcasts sent within this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter)

    }

    override fun onBind(intent: Intent): IBinder? {
        // Each bind returns a new WeakBinder that wraps this service.
        return WeakBinder(this)
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        // Unregister broadcast receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        // uploadRepository is set in onCreate, so this call depends on onCreate having completed.
        uploadRepository.clearAll()
        UjetInternal.setCommunicationService(null)
        // Clean up photo files
        val path = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // getExternalFilesDir returns null when external storage is unavailable, and listFiles
        // returns null on an I/O error; in either case cleanup is skipped.
        if (path != null && path.exists() && path.isDirectory) {
            val files = path.listFiles()
            if (files != null) {
                for (file in files) {
                    val name = file.name
                    // Only files with this prefix are removed; any other files in the pictures
                    // directory are left in place.
                    if (name.startsWith("ujet_photo_")) {
                        val deleted = file.delete()
                        if (deleted) {
                            AppLogger.logDebug("%s was deleted", file.name)
                        } else {
                            // A failed delete is only logged, and the file stays on disk.
                            AppLogger.logDebug("File to delete %s", file.name)
                        }
                    }
                }
            }
        }

        // Clean up video files
        val moviePath = getExternalFilesDir(Environment.DIRECTORY_MOVIES)

        if (moviePath != null && moviePath.exists() && moviePath.isDirectory) {
            val files = moviePath.listFiles()
            if (files != null) {
                for (file in files) {
                    val name = file.name
                    // As with photos, only files with this prefix are removed from the movies
                    // directory.
                    if (name.startsWith("ujet_video_")) {
                        val deleted = file.delete()
                        if (deleted) {
                            AppLogger.logDebug("%s was deleted", file.name)
                        } else {
                            AppLogger.logDebug("File to delete %s", file.name)
                        }
                    }
                }
            }
        }
        // This restores the locale captured in onCreate, undoing the user language applied there.
        LocaleUtils.setLocale(this, originLocale)
        super.onDestroy()
    }

    /**
     * Called when the end communication broadcast is received
     */
    protected abstract fun endCommunication()

    /**
     * Called when the close SDK broadcast is received
     */
    protected abstract fun closeSdk()

    private inner class CommunicationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without an action are ignored, and actions other than the two registered
            // ones fall through without effect.
            val action = intent.action ?: return
            if ("co.lorbemex.broadcast.close_sdk" == action) {
                closeSdk()
            } else if ("co.lorbemex.broadcast.end_communication" == action) {
                endCommunication()
            }
        }
    }
}
