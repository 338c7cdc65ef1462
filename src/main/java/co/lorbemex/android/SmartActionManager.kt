/*
 * Holds the process-wide state for photo, video, text, verify, screenshot and co-browse smart
 * actions, and the operations that drive them. The lateinit repositories, API manager and factory
 * must be assigned before any method that reads them. initializePushEvents must run so that pushes
 * reach PushEventCollector and smartActionListener is set. On a locked secure device,
 * showOrDismissSmartAction, showInCallAlert and showVerificationOrAction share inCallAlertShown:
 * an unlock prompt comes first and is dismissed once the action can be shown. Checklist items are
 * stored as JSON files in cacheDirectory named by their hint, and sendPendingResults reports their
 * results once per reset.
 */
package co.lorbemex.android

import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import co.lorbemex.android.app.error.AlertDialogFragment
import co.lorbemex.android.clean.entity.psa.PreSessionSmartActionSetting
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.libs.uson.Uson
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity
import co.lorbemex.android.smartaction.ui.photo.selected.PhotoSelectedDialogFragment
import co.lorbemex.android.smartaction.ui.photo.source.PhotoSourceDialogFragment
import co.lorbemex.android.smartaction.ui.screenshot.confirm.ScreenshotConfirmDialogFragment
import co.lorbemex.android.smartaction.ui.screenshot.preview.ScreenshotPreviewDialogFragment
import co.lorbemex.android.smartaction.ui.text.TextRequestDialogFragment
import co.lorbemex.android.smartaction.ui.video.preview.VideoPreviewDialogFragment
import co.lorbemex.android.smartaction.ui.video.source.VideoSourceDialogFragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Timer

object SmartActionManager {
    /**
     * JSON serializer used by loadFromCache and saveToCache.
     */
    private val gson = Uson.getInstance()

    /**
     * Created on first use; initializePushEvents collects the flow it returns.
     */
    internal val smartActionModule by lazy { ChatPushEvents() }

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var smartActionsFactory: SmartActionsFactory
    lateinit var cacheDirectory: File
    lateinit var localRepository: LocalRepository
    lateinit var apiManager: ApiManager
    lateinit var uploadRepository: UploadRepository

    /**
     * Set by initializePushEvents; its visibility, fragment manager and toolbar decide how pushes
     * and co-browse requests are shown.
     */
    internal var smartActionListener: SmartActionListener? = null
    internal var sharedPreferences: SharedPreferences? = null
    internal var uiView: SmartActionUiView? = null
    internal var uiCallback: CompletionCallback? = null
    internal var timer: Timer? = null

    /**
     * Types enabled before a session; replaced as a whole by applyPreSessionSettings and reported
     * by dispatchPendingActions.
     */
    internal var pendingSmartActions = arrayListOf<SmartActionType>()
    internal val pendingSmartActionSet = hashSetOf<SmartActionType>()

    internal var sessionActive = false
    /**
     * True while the unlock prompt from showInCallAlert is up; cleared by its dismiss callback or
     * by showOrDismissSmartAction once the device is unlocked.
     */
    internal var inCallAlertShown = false
    internal var uploadInProgress = false

    internal var communicationType: CommunicationType? = null
    internal var ongoingChannel = ChannelType.ChannelNone

    /**
     * The result keeps the factory's iteration order, not the order of types, and an empty types
     * list gives an empty result.
     */
    internal fun filterSmartActionsByTypes(types: List<SmartActionType>): List<ChecklistItem> =
            smartActionsFactory.actions.values.filter {
                types.contains(it.createState())
            }

    /**
     * Screenshot, co-browse and any other unlisted type give null; verify reads its title from
     * VerificationCache.
     */
    internal fun getTypeTitle(type: SmartActionType): String? {
        return when (type) {
            SmartActionType.PHOTO -> SmartActionsFactory.getAction(PhotoSmartAction::class.java).title
            SmartActionType.TEXT -> SmartActionsFactory.getAction(TextSmartAction::class.java).title
            SmartActionType.VERIFY -> SmartActionsFactory.getAction(VerificationCache::class.java).title
            SmartActionType.VIDEO -> SmartActionsFactory.getAction(VideoSmartAction::class.java).title
            else -> null
        }
    }

    internal fun getTypeDescription(type: SmartActionType): String? {
        return when (type) {
            SmartActionType.PHOTO -> SmartActionsFactory.getAction(PhotoSmartAction::class.java).description
            SmartActionType.TEXT -> SmartActionsFactory.getAction(TextSmartAction::class.java).description
            SmartActionType.VERIFY -> SmartActionsFactory.getAction(VerificationCache::class.java).description
            SmartActionType.VIDEO -> SmartActionsFactory.getAction(VideoSmartAction::class.java).description
            else -> null
        }
    }

    /**
     * Clears the ongoing action through a LocalRepository fetched with getInstance for this
     * context, not through the localRepository field.
     */
    internal fun clearOngoingSmartAction(context: Context) {
        LocalRepository.getInstance(context, DependencyProvider.getConfiguration()).clearOngoingSmartAction()
    }

    internal fun applyPreSessionSettings(setting: PreSessionSmartActionSetting) {
        // Builds a new list in the order VERIFY, PHOTO, VIDEO, TEXT from each status's isEnabled
        // flag, replacing any earlier pending list rather than merging with it.
        pendingSmartActions = arrayListOf<SmartActionType>().addIfTrue(
                setting.getVerifyStatus()?.isEnabled, SmartActionType.VERIFY
        ).addIfTrue(
                setting.getPhotoStatus()?.isEnabled, SmartActionType.PHOTO
        ).addIfTrue(
                setting.getVideoStatus()?.isEnabled, SmartActionType.VIDEO
        ).addIfTrue(
                setting.getTextStatus()?.isEnabled, SmartActionType.TEXT
        )
    }

    internal fun applyPreSessionStatuses(setting: PreSessionSmartActionSetting) {
        // first() throws NoSuchElementException if the factory has no action of that type. Blank
        // or missing titles and descriptions become null, and each item is written to its cache
        // file at once.
        filterSmartActionsByTypes(listOf(SmartActionType.VERIFY)).first().apply {
            title = setting.getVerifyStatus()?.getTitle()?.takeUnless { it.isBlank() }
            description = setting.getVerifyStatus()?.getDescription()?.takeUnless { it.isBlank() }
            saveToCache(this)
        }
        filterSmartActionsByTypes(listOf(SmartActionType.PHOTO)).first().apply {
            title = setting.getPhotoStatus()?.getTitle()?.takeUnless { it.isBlank() }
            description = setting.getPhotoStatus()?.getDescription()?.takeUnless { it.isBlank() }
            saveToCache(this)
        }
        filterSmartActionsByTypes(listOf(SmartActionType.VIDEO)).first().apply {
            title = setting.getVideoStatus()?.getTitle()?.takeUnless { it.isBlank() }
            description = setting.getVideoStatus()?.getDescription()?.takeUnless { it.isBlank() }
            saveToCache(this)
        }
        filterSmartActionsByTypes(listOf(SmartActionType.TEXT)).first().apply {
            title = setting.getTextStatus()?.getTitle()?.takeUnless { it.isBlank() }
            description = setting.getTextStatus()?.getDescription()?.takeUnless { it.isBlank() }
            saveToCache(this)
        }
    }

    /**
     * Four cases in order: a dialog already showing, an unlock prompt already shown, a locked
     * secure device, and otherwise closing the listener UI and playing the alert. E.g. a locked
     * phone with no dialog and no prompt takes the third case and shows the prompt if the in-call
     * fragment is attached; after unlocking, a later call takes the second case and removes it.
     */
    internal fun showOrDismissSmartAction(context: Context, fragmentManager: FragmentManager, smartActionType: SmartActionType) {
        val smartActionShowing = isSmartActionShowing(fragmentManager)
        when {
            smartActionShowing -> {
                if (isDeviceLockedSecure(context)) {
                    // dismiss the smart action dialog on top before asking to unlock the device
                    if (isSmartActionShowing(fragmentManager)) {
                        val fragments = fragmentManager.fragments
                        if (fragments.size != 0) {
                            val smartActionFragment = fragments[fragments.size - 1]
                            if (
                                    smartActionFragment is PhotoSourceDialogFragment ||
                                    smartActionFragment is PhotoSelectedDialogFragment ||
                                    smartActionFragment is ScreenshotConfirmDialogFragment ||
                                    smartActionFragment is ScreenshotPreviewDialogFragment ||
                                    smartActionFragment is VideoSourceDialogFragment ||
                                    smartActionFragment is VideoPreviewDialogFragment ||
                                    smartActionFragment is TextRequestDialogFragment
                            ) {
                                (smartActionFragment as? DismissableFragment)?.dismissAllowingStateLoss()
                            }
                        }
                    }
                    // showInCallAlert does nothing when the in-call fragment is absent or a prompt
                    // is already up, but the sound plays in any case.
                    showInCallAlert(context, fragmentManager, smartActionType)
                    alertUserWithSound(context)
                    AppLogger.logDebug("Dismiss smart action and show unlock screen: %s", smartActionType.name)
                } else {
                    AppLogger.logDebug("Already the smart action is showing")
                }
            }
            inCallAlertShown -> {
                if (!isDeviceLockedSecure(context)) {
                    val fragment = fragmentManager.findFragmentByTag("InCallFragment")
                    // Only when the in-call fragment is attached is the flag cleared and the
                    // topmost fragment dismissed, and then only if it is an AlertDialogFragment;
                    // the listener UI is closed in either case.
                    if (fragment?.isAdded == true && inCallAlertShown) {
                        inCallAlertShown = false
                        val fragments = fragmentManager.fragments
                        val alertDialogFragment = fragments.lastOrNull() as? AlertDialogFragment
                        alertDialogFragment?.dismissAllowingStateLoss()
                    }
                    smartActionListener?.close()
                    AppLogger.logDebug("Dismiss unlock screen confirm and show smart action: %s", smartActionType.name)
                } else {
                    // Device still locked: nothing changes until a later call.
                    AppLogger.logDebug("Waiting for confirming of screen unlock")
                }
            }
            isDeviceLockedSecure(context) -> {
                showInCallAlert(context, fragmentManager, smartActionType)
                alertUserWithSound(context)
                AppLogger.logDebug("Show unlock screen: %s", smartActionType.name)
            }
            else -> {
                smartActionListener?.close()
                alertUserWithSound(context)
                AppLogger.logDebug("Show smart action: %s", smartActionType.name)
            }
        }
    }

    /**
     * Alerts the user with the notification sound or a vibration, depending on the ringer mode.
     * @param context calling context
     */
    internal fun alertUserWithSound(context: Context) {
        // Silent mode, or an unavailable audio service, gives no alert at all.
        val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.let {
            when (it.ringerMode) {
                AudioManager.RINGER_MODE_NORMAL -> {
                    try {
                        val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        val ringtone = RingtoneManager.getRingtone(context.applicationContext, defaultUri)
                        // Any exception while looking up or playing the ringtone is printed and
                        // not rethrown.
                        ringtone.play()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                AudioManager.RINGER_MODE_VIBRATE -> {
                    val vibrator = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    // Vibrates for 500 milliseconds.
                    vibrator?.vibrate(500)
                }
            }
        }
    }

    internal fun isDeviceLockedSecure(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // A lock screen without a secure credential counts as unlocked, and a missing keyguard
        // service gives false.
        return keyguardManager?.isKeyguardLocked == true && keyguardManager.isKeyguardSecure
    }

    internal fun showVerificationOrAction(biometricsVerification: BiometricsVerification, fragmentManager: FragmentManager, retryAllowed: Boolean) {
        // Nothing happens when no action is ongoing.
        val smartAction = localRepository.getOngoingSmartAction() ?: return

        // Already the smart action dialog is showing
        if (smartAction != SmartActionType.VERIFY &&
                isSmartActionShowing(fragmentManager)) {
            AppLogger.logDebug("Already the smart action is showing")
            return
        }

        // Already the verify smart action dialog is showing
        if (smartAction == SmartActionType.VERIFY &&
            biometricsVerification.verificationInProgress
        ) {
            AppLogger.logDebug("Already the verify smart action is showing")
            return
        }

        when (smartAction) {
            SmartActionType.COBROWSE -> {
                // Without a listener toolbar this returns before the unlock prompt below is
                // dismissed.
                val coBrowseUi = getCoBrowseUI() ?: return
                coBrowseUi.postRequestCobrowseDialog()
            }

            SmartActionType.SCREENSHOT -> {
                val alertDialogFragment = ScreenshotConfirmDialogFragment()
                fragmentManager.beginTransaction()
                        ?.add(alertDialogFragment, "ScreenshotConfirmDialogFragment")
                        ?.commitAllowingStateLoss()
            }

            else -> {
                AppLogger.logDebug("Show %s", smartAction.name)
                SmartActionDialogPresenter.showSmartAction(biometricsVerification, fragmentManager, smartAction, retryAllowed)
            }
        }

        // The tag matches the one showInCallAlert uses, so the unlock prompt is closed once the
        // action is shown.
        val alert = fragmentManager.findFragmentByTag("AlertDialogFragment")
        (alert as? AlertDialogFragment)?.dismiss()
    }

    /**
     * Null when no listener is set.
     */
    internal fun getCoBrowseUI() = smartActionListener?.toolbar

    internal fun showInCallAlert(context: Context, fragmentManager: FragmentManager, type: SmartActionType) {
        val inCallFragment = fragmentManager.findFragmentByTag("InCallFragment")
        // inCallAlertShown makes this one-shot: a second call while the prompt is up shows
        // nothing.
        if (inCallFragment?.isAdded == true && !inCallAlertShown) {
            inCallAlertShown = true
            // The message depends on the type; co-browse and unlisted types use the generic unlock
            // text.
            val alertDialogFragment = AlertDialogFragment.Factory.newInstance(
                    2,
                    "InCallFragment",
                    when (type) {
                        SmartActionType.COBROWSE -> context.getString(R.string.ujet_common_unlock_phone)
                        SmartActionType.PHOTO -> context.getString(R.string.ujet_push_photo_request)
                        SmartActionType.SCREENSHOT  -> context.getString(R.string.ujet_push_screenshot_request)
                        SmartActionType.VERIFY -> context.getString(R.string.ujet_push_verify)
                        SmartActionType.VIDEO -> context.getString(R.string.ujet_push_video_request)
                        SmartActionType.TEXT -> context.getString(R.string.ujet_push_text_request)
                        else -> context.getString(R.string.ujet_common_unlock_phone)
                    },
                    false
            ).apply {
                // Dismissing the prompt in any way lets showInCallAlert show it again.
                dismissCallback = { inCallAlertShown = false }
            }
            alertDialogFragment.show(fragmentManager, "AlertDialogFragment")
        }
    }

    internal fun updateCoBrowseButtonVisibility(communicationType: CommunicationType, view: View?, toolEnable: Boolean) {
        // Stored even when no co-browse UI exists, since the assignment comes before the early
        // return.
        this.communicationType = communicationType
        val coBrowseUi = getCoBrowseUI() ?: return
        // The button shows only when the co-browse module is enabled and the caller allows the
        // tool.
        val visible = Cobrowse.isEnabled() && toolEnable
        val visibility = if (visible) View.VISIBLE else View.GONE
        // the co-browse button is an ImageView for the first channel and a MaterialButton for the second
        when (communicationType.ordinal) {
            0 -> (view as? ImageView)?.visibility = visibility
            1 -> (view as? MaterialButton)?.visibility = visibility
        }
    }

    /**
     * Saving input text to the shared preferences for restoring that after recreation.
     * @param inputText current input string
     */
    internal fun saveInputText(inputText: String) {
        // No-op while sharedPreferences is null; apply writes asynchronously.
        sharedPreferences?.edit()?.putString("input_text", inputText)?.apply()
    }

    internal fun clearInputText() {
        sharedPreferences?.edit()?.remove("input_text")?.apply()
    }

    internal fun loadFromCache(clazz: Class<*>, smartAction: ChecklistItem, cacheFilePath: String): ChecklistItem? {
        try {
            // Resolved relative to cacheDirectory, as saveToCache does with the hint.
            val file = File(SmartActionManager.cacheDirectory, cacheFilePath)
            // A missing or unreadable file yields null json here rather than an exception.
            val json = try {
                FileReader(file).let {
                    val text = it.readText()
                    it.close()
                    text
                }
            } catch (ignored: Exception) {
                null
            }
            val fromLocal = gson.fromJson(json, clazz) as ChecklistItem?
            smartAction.isEnabled = fromLocal?.isEnabled ?: false
            smartAction.isCompleted = fromLocal?.isCompleted ?: false
            smartAction.title = fromLocal?.title
            smartAction.description = fromLocal?.description
            return fromLocal
        } catch (e: Exception) {
            // Parse failures are printed and give null, leaving the item as it was before the
            // failing step.
            print(e.message)
        }
        return null
    }

    internal fun saveToCache(smartAction: ChecklistItem?) {
        try {
            // A null item or any write failure is swallowed, so nothing is written and the caller
            // is not told.
            val hint = smartAction!!.hint
            // The file name is the item's hint, so each item has one cache file that is
            // overwritten on each save.
            val file = File(cacheDirectory, hint)
            val content = gson.toJson(smartAction, smartAction.javaClass)
            FileWriter(file).use {
                it.write(content)
                it.flush()
            }
        } catch (ignored: Exception) {
        }
    }

    internal fun deleteCachedSmartAction(smartAction: ChecklistItem, cacheFilePath: String, files: List<MediaUploadItem>?) {
        val file = File(SmartActionManager.cacheDirectory, cacheFilePath)
        // Deleting the file and then refreshing means the save at the end writes the refreshed
        // state, not the old one.
        file.delete()
        smartAction.refresh()
        // Only media items whose result is true have their files removed; a null file name skips
        // that item, and delete errors are ignored per file.
        files?.filter {
            it.getResult() == true
        }?.forEach {
            try {
                val path = it.getFilename() ?: return@forEach
                File(path).delete()
            } catch (ignored: Exception) { }
        }
        smartAction.isCompleted = false
        saveToCache(smartAction)
    }

    internal fun resetSmartActions() {
        // Selected and pending uploads are dropped and the sent flag is reset, so
        // sendPendingResults will report again.
        uploadRepository.removeByStatus(MediaFile.Status.Selected)
        uploadRepository.removeByStatus(MediaFile.Status.Pending)
        localRepository.isPendingPsaResultsSent = false
        // Calls onClick on every factory action.
        smartActionsFactory.actions.values.forEach {
            it.onClick()
        }
    }

    internal fun dispatchPendingActions() {
        // Does nothing while uiView is null; each pending type that has a factory action is
        // reported with its completion flag.
        filterSmartActionsByTypes(pendingSmartActions).forEach { pendingSmartAction ->
            uiView?.onResult(pendingSmartAction.createState(), pendingSmartAction.isCompleted)
        }
    }

    /**
     * JvmStatic exposes this as a static method to Java callers.
     */
    @JvmStatic fun invokeUiCallback() {
        uiCallback?.onComplete()
    }

    internal fun onSmartActionCleared(type: SmartActionType, id: Int) {
        when (type) {
            // removes selected photo
            SmartActionType.PHOTO -> {
                val repository = uploadRepository
                var file: MediaFile? = null
                // Reloads from storage so the search sees the saved list, then saves it back after
                // removing at most one file.
                repository.loadFromStorage()
                // The loop breaks right after removeAt, so the shifted indexes of the changed list
                // are never read.
                for (index in 0 until repository.files.size) {
                    if (repository.files[index].localId == id) {
                        repository.deleteFiles(repository.files[index])
                        file = repository.files.removeAt(index)
                        break
                    }
                }
                repository.saveToStorage()
                // The removed file is passed to the photo action's addPhotos; nothing is passed if
                // no localId matched.
                file?.let {
                    SmartActionsFactory.getAction(PhotoSmartAction::class.java).apply {
                        addPhotos(listOf(it))
                    }
                }
            }
            // removes selected video
            SmartActionType.VIDEO -> {
                SmartActionsFactory.getAction(VideoSmartAction::class.java).apply {
                    // Hands the video action the videos currently marked Selected in the upload
                    // repository.
                    addSelectedMedia(uploadRepository.filterByStatusAndType(MediaFile.Status.Selected, MediaFile.Type.Video))
                }
            }
            else -> {}
        }
    }

    fun initializePushEvents(context: Context,
                             lifecycleCoroutineScope: LifecycleCoroutineScope,
                             smartActionListener: SmartActionListener,
                             mediaUploadListener: CommunicationMediaUploader.UploadListener) {
        // The listener set here decides, in PushEventCollector, whether a push is shown in-app or
        // as an alert.
        this.smartActionListener = smartActionListener
        CommunicationManager.mediaUploader.listener = mediaUploadListener
        // Collection runs until the lifecycle scope is cancelled; each call launches another
        // collector.
        lifecycleCoroutineScope.launch {
            smartActionModule.get().collect(PushEventCollector(context))
        }
    }

    /**
     * Check if one of smart action dialogs is showing
     * @param fragmentManager context needed for checking if a fragment is already added
     * @return true if one of smart actions is showing
     */
    internal fun isSmartActionShowing(fragmentManager: FragmentManager): Boolean {
        // True if any attached fragment, not only the topmost, is one of the seven smart action
        // dialogs.
        return !fragmentManager.fragments.isEmpty() && fragmentManager.fragments.any {
            it is PhotoSourceDialogFragment ||
            it is PhotoSelectedDialogFragment ||
            it is ScreenshotConfirmDialogFragment ||
            it is ScreenshotPreviewDialogFragment ||
            it is VideoSourceDialogFragment ||
            it is VideoPreviewDialogFragment ||
            it is TextRequestDialogFragment
        }
    }

    fun startSmartAction(context: Context, smartActionType: SmartActionType, communicationType: CommunicationType) {
        SmartActionManager.communicationType = communicationType
        when (smartActionType) {
            SmartActionType.PHOTO ->  {
                val request = PhotoSmartActionScreen(communicationType)
                // A photo request starts only when no action is ongoing; it is stored with id 0
                // and false as the third argument, where a push passes its own id and true.
                if (localRepository.getOngoingSmartAction() == null) {
                    localRepository.setOngoingSmartAction(0, SmartActionType.PHOTO, false)
                    SmartActionActivity.SmartActionNavigator.start(
                            context,
                            request.communicationType,
                            request
                    )
                }
            }

            SmartActionType.COBROWSE -> {
                val coBrowseUi = getCoBrowseUI() ?: return
                val presenter = coBrowseUi.viewModel
                val sessionState = Cobrowse.getSessionState()
                // An active session asks to stop, an inactive one asks to start, and any other
                // state does nothing.
                if (sessionState == Cobrowse.State.ACTIVE) {
                    presenter.view.postStopConfirmationDialog()
                } else if (sessionState == Cobrowse.State.INACTIVE) {
                    presenter.view.postConfirmationDialog()
                }
            }

            else -> {}
        }
    }

    fun cancelSmartAction(reason: String) {
        val ongoingSmartActionAgentRequest = CommunicationManager.localRepository.isOngoingSmartActionAgentRequest
        // Agent-requested actions are cancelled by a notification with status "canceled"; others
        // go through SmartActionRequests.
        if (ongoingSmartActionAgentRequest) {
            CommunicationManager.sendCommunicationNotification(reason, "canceled")
        } else {
            SmartActionRequests.cancelSmartAction(reason)
        }
    }

    fun addSelectedMedia(type: MediaFile.Type?, result: Boolean, mediaFile: MediaFile) {
        // Ignored unless localRepository.isOngoingPsa is true.
        if (!localRepository.isOngoingPsa) return
        val mediaUploadItem = MediaUploadItem().apply {
            setResult(result)
            setFilename(mediaFile.filename)
            setThumbnailFilename(mediaFile.thumbnailFilename)
        }
        // The item is appended whatever its result, and a null or other type returns before
        // anything is marked or saved.
        val smartAction = when (type) {
            MediaFile.Type.Photo -> {
                SmartActionsFactory.getAction(PhotoSmartAction::class.java).apply {
                    val photos = images
                    photos.add(mediaUploadItem)
                    setImages(photos)
                }
            }
            MediaFile.Type.Video -> {
                SmartActionsFactory.getAction(VideoSmartAction::class.java).apply {
                    val selectedVideos = videos
                    selectedVideos.add(mediaUploadItem)
                    videos = selectedVideos
                }
            }
            else -> return
        }
        // Any added photo or video marks the action completed and rewrites its cache file.
        smartAction.isCompleted = true
        saveToCache(smartAction)
    }

    internal fun sendPendingResults(listener: Communication?) {
        // currentCommunication is replaced even by null, before the null check returns.
        CommunicationManager.currentCommunication = listener
        if (listener == null) return

        // Nothing is sent for agent-requested actions, or once results were sent since the last
        // resetSmartActions.
        if (CommunicationManager.localRepository.isOngoingSmartActionAgentRequest ||
            CommunicationManager.localRepository.isPendingPsaResultsSent) return

        // For each of verify, photo, video and text, a completed action sends its result.
        // Otherwise a non-null status is sent as an event under the type's name, and a null status
        // sends nothing.
        SmartActionsFactory.getAction(VerificationCache::class.java).apply {
            if (isCompleted) CommunicationManager.sendVerificationRequest()
            else status?.let { status ->
                CommunicationManager.sendCommunicationEvent("verification", status)
            }
        }

        SmartActionsFactory.getAction(PhotoSmartAction::class.java).apply {
            if (isCompleted) {
                // Photos upload with the ongoing smart action id from the repository.
                CommunicationManager.currentCommunication?.let { communication ->
                    CommunicationManager.mediaUploader.uploadMedia(
                        communication,
                        MediaFile.Type.Photo,
                        CommunicationManager.localRepository.ongoingSmartActionId
                    )
                }
            } else status?.let { status ->
                CommunicationManager.sendCommunicationEvent("photo", status)
            }
        }

        SmartActionsFactory.getAction(VideoSmartAction::class.java).apply {
            if (isCompleted) {
                CommunicationManager.currentCommunication?.let { communication ->
                    CommunicationManager.mediaUploader.uploadMedia(
                        communication,
                        MediaFile.Type.Video,
                        CommunicationManager.localRepository.ongoingSmartActionId
                    )
                }
            } else status?.let { status ->
                CommunicationManager.sendCommunicationEvent("video", status)
            }
        }

        SmartActionsFactory.getAction(TextSmartAction::class.java).apply {
            if (isCompleted) CommunicationManager.sendText(text)
            else status?.let { status ->
                CommunicationManager.sendCommunicationEvent("text", status)
            }
        }

        // Set after all four are handled, so a second call sends nothing until resetSmartActions
        // clears it.
        CommunicationManager.localRepository.isPendingPsaResultsSent = true
    }
}
