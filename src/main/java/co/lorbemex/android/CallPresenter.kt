/*
 * Drives an in-call screen. It receives call and agent updates through the ChatMainView callbacks,
 * pushes them to InCallView, and ends or deflects calls through CallControls. Shared state ties
 * the methods together: deflectTo records a deflection type, target and call id that
 * finishOrDeflect later consumes and clears. onInCallStateRegistered supplies the InCallState read
 * by showAgentInfo, updateViewState and the timer logic, and startEscalationPolling owns a single
 * Timer that cancelTimer tears down. Background work runs through UseCaseExecutor and the
 * ApiManager runner, with results routed back here by callback objects, and most view updates are
 * skipped while view.isActive is false.
 */
package co.lorbemex.android

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.AppLifecycleState
import co.lorbemex.android.internal.UjetInternal
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class CallPresenter(
    @JvmField val ujetContext: SessionPreferences,
    @JvmField val biometricsVerification: BiometricsVerification,
    @JvmField val localRepository: LocalRepository,
    @JvmField val view: InCallView,
    @JvmField val apiManager: ApiManager,
    callServiceInteractor: CallControls,
    @JvmField val useCaseHandler: UseCaseExecutor,
    @JvmField val getCompany: GetCompany,
    @JvmField val getMenuPath: MenuPathHandler,
    @JvmField val getMenus: GetMenus,
    @JvmField val getSelectedMenu: ShowMenuAction
) : ChatMainView {
    @JvmField
    val callServiceInteractor: CallControls = callServiceInteractor

    @JvmField
    var inCallState: InCallState? = null

    @JvmField
    var timer: Timer? = null

    @JvmField
    var callId = 0

    @JvmField
    var deflectionType: DeflectionType? = null

    @JvmField
    var deflectionTarget: String? = null

    @JvmField
    var isVoicemailPending = false

    @JvmField
    var menusLoaded = false

    @JvmField
    var isCallActive = false

    @JvmField
    var isMenuPathSet = false

    @JvmField
    var voiceAssistant: VirtualAgentSettings? = null

    /**
     * Synchronized on the presenter so the null check and the cancel cannot interleave across
     * threads. Timer.cancel discards any scheduled DeflectionTimerTask and ends the timer thread,
     * and clearing the field lets startEscalationPolling build a new one.
     */
    @Synchronized
    fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    override fun getFragmentManager(): FragmentManager {
        return view.getScreenFragmentManager()
    }

    override fun getViewModel(): CoBrowseUi {
        return view.getCurrentState()
    }

    override fun getRootView(): View {
        return view.getRootView()
    }

    override fun hideKeyboard() {
        view.showMessage(biometricsVerification)
    }

    override fun showProgress() {
        if (!view.isActive) {
            return
        }

        view.clearChat()
    }

    override fun hideProgress() {
        if (!view.isActive) {
            return
        }

        view.hideMenu()
    }

    override fun clearChat() {
        // Stopping the timer first keeps a pending DeflectionTimerTask from running once the
        // end-of-call step begins.
        cancelTimer()
        finishOrDeflect()
    }

    fun onServiceUnavailable() {
        AppLogger.logWarningMessage("No call service")
        cancelTimer()
        finishOrDeflect()
    }

    fun endCallClicked() {
        // The voicemail event is sent before endCall, while the call is still open.
        callServiceInteractor.sendVoicemailEvent()
        callServiceInteractor.endCall("call end button clicked")
    }

    fun cancelSmartAction() {
        // Reports the canceled status first, then drops the locally stored smart action.
        SmartActionRequests.sendInSessionStatus(apiManager, localRepository, null, "canceled")
        localRepository.clearOngoingSmartAction()
    }

    override fun showItemView(call: Call) {
        if (view.isActive) {
            view.showEndScreen()
            view.showCallScreen()
            view.showDisconnected()
        }
    }

    /**
     * Picks one post-call step, in this order: a survey or rating prompt when a rating is
     * available and no deflection is pending; otherwise the pending deflection's screen; otherwise
     * closing the view, unless it still reports a call in progress.
     */
    fun finishOrDeflect() {
        if (!view.isActive) {
            return
        }
        // A rating wins only when no deflection is pending. If a rating is available but neither
        // the survey nor the rating prompt applies, control skips the deflection branches and goes
        // straight to the isInCall check.
        if (localRepository.rateRepository.isRateAvailable() && deflectionType == null) {
            val rateSettings = localRepository.rateRepository.getStoredRating()
            if (rateSettings?.surveyEnabled == true) {
                // The survey is offered once: rating is marked as no longer possible and the
                // survey as unanswered before the view switches.
                localRepository.rateRepository.setRatePossible(false)
                localRepository.rateRepository.markSurveyUnanswered()
                view.enableMicrophone()
                return
            } else if (localRepository.rateRepository.isRatePossible()) {
                view.showBanner()
                return
            }
        } else if (deflectionType == DeflectionType.SCHEDULED_CALL) {
            view.hideKeyboard()
            deflectionType = null
            return
        } else if (deflectionType == DeflectionType.VOICEMAIL) {
            // With no stored target the method returns here and deflectionType stays set.
            val target = deflectionTarget ?: return
            view.showNotification(callId, target)
            deflectionType = null
            return
        } else if (deflectionType == DeflectionType.PHONE) {
            val target = deflectionTarget ?: return
            view.showTitle(target)
            deflectionType = null
            return
        } else if (deflectionType == DeflectionType.EMAIL) {
            // Email deflection needs no stored target, because onDeflectionSelected loads the
            // company address itself.
            onDeflectionSelected()
            deflectionType = null
            return
        }
        if (view.isInCall) {
            return
        }
        view.finish()
    }

    /**
     * Collects agents from inCallState, then appends the call's own agent last unless it is
     * already among them. The title and
     * image each take the first non-null of: active agent, call agent, first collected entry. With
     * no agents anywhere, the view navigates back.
     */
    fun showAgentInfo(call: Call?) {
        val agents: List<Agent?> = inCallState?.agents ?: ArrayList()
        if (agents.size == 0 && call?.agent == null) {
            view.navigateBack()
            return
        }
        val agentInfoList = ArrayList<Pair<String?, String?>>()
        for (agent in agents) {
            // Null entries in the InCallState list are skipped.
            agent?.let { Pair(it.displayName, it.avatarUrl) }?.let { agentInfoList.add(it) }
        }
        // Duplicates are matched by id only, so the call's agent is appended when no listed agent
        // shares its id.
        call?.agent?.takeIf { own -> agents.none { it?.id == own.id } }?.let {
            Pair(
                it.displayName,
                it.avatarUrl
            )
        }?.let { agentInfoList.add(it) }
        var title = call?.getActiveAgent()?.displayName
        if (title == null) {
            title = call?.agent?.displayName
            if (title == null) {
                val pair = agentInfoList.getOrNull(0)
                title = pair?.first
            }
        }
        var imageUrl: String? = null
        imageUrl = call?.getActiveAgent()?.avatarUrl
        if (imageUrl == null) {
            imageUrl = call?.agent?.avatarUrl
            if (imageUrl == null) {
                val pair = agentInfoList.getOrNull(0)
                if (pair != null) {
                    imageUrl = pair.second
                }
            }
        }
        // For example, entries A and B give the header "A & B" with the resolved image. One entry
        // shows the resolved title and image, and three or more show only the title, with no
        // image.
        when (agentInfoList.size) {
            0 -> view.navigateBack()
            1 -> {
                if (title != null) view.showSnackbar(title)
                if (imageUrl != null) view.showText(imageUrl)
            }
            2 -> {
                view.showSnackbar(agentInfoList[0].first + " & " + agentInfoList[1].first)
                if (imageUrl != null) {
                    view.showText(imageUrl)
                }
            }
            else -> if (title != null) view.showSnackbar(title)
        }
    }

    /**
     * Only PHONE, EMAIL, VOICEMAIL and SCHEDULED_CALL are recorded. Any other type returns without
     * ending the call, though callId has already been overwritten.
     */
    fun deflectTo(callId: Int, deflectionType: DeflectionType, target: String?) {
        AppLogger.logDebug("Long wait deflection is selected: %s", deflectionType.name)
        this.callId = callId
        when (deflectionType) {
            DeflectionType.PHONE -> {
                this.deflectionType = deflectionType
                deflectionTarget = target
            }
            DeflectionType.EMAIL -> this.deflectionType = deflectionType
            DeflectionType.VOICEMAIL -> {
                this.deflectionType = deflectionType
                deflectionTarget = target
            }
            DeflectionType.SCHEDULED_CALL -> this.deflectionType = deflectionType
            else -> return
        }
        // The call is ended only after the choice is stored, so a later finishOrDeflect finds it.
        callServiceInteractor.endCall(String.format("deflection to %s", deflectionType.name))
    }

    override fun updateChatItemAgent(item: Call, thumbnailView: Agent) {
        showAgentInfo(item)
        cancelTimer()
    }

    override fun scrollToItem(item: Call) {
        cancelTimer()
        if (view.isActive) {
            view.showEndScreen()
            view.showCallScreen()
            view.showDisconnected()
        }
    }

    override fun highlightItem(item: Call) {
        if (view.isActive) {
            view.showAgentJoined()
            callServiceInteractor.sendVoicemailEvent()
        }

    }

    override fun markItemRead(item: Call) {
        if (view.isActive) {
            view.showAgentJoined()
        }

    }

    override fun markItemSent(item: Call) {
        // Starts escalation polling, then shows the rating view with escalation disabled.
        startEscalationPolling(item)
        view.showRating()
        view.setEscalateEnabled(false)
    }

    override fun markItemFailed(item: Call) {
        showAgentInfo(item)
        // Calls without escalation data only get their agent info refreshed.
        val escalations = item.getEscalations() ?: return
        var noChoice = true
        for (escalation: Escalation in escalations) {
            if (escalation.isSelected() && escalation.status != "finished") {
                noChoice = false
                break
            }
        }
        // Polling starts only when no escalation is both selected and unfinished. For example, a
        // single selected escalation with status "finished" still counts as no choice.
        if (noChoice) {
            startEscalationPolling(item)
        }
    }

    override fun showItemDetail(voicemail: Call) {
        view.finish()
    }

    override fun showItemMenu(call: Call) {
        if (view.isActive) {
            view.showAgentJoined()
        }
    }

    override fun showItemAttachment(voicemail: Call) {
        view.showDisconnected()
    }

    override fun showItemError(item: Call) {
        startEscalationPolling(item)
        if (view.isActive) {
            view.showEndScreen()
            view.showDisconnected()
        }
        updateViewState(item)
        // Back is enabled only while the call is active and its status is Connected.
        view.setBackEnabled(item.active && item.callStatus == CallStatus.Connected)
    }

    fun onDeflectionSelected() {
        if (isMenuPathSet) {
            view.showChatScreen()
        } else {
            val companyParams: GetCompany.GetCompanyParams =
                GetCompany.GetCompanyParams(false)
            val menuPathParams: MenuPathHandler.MenuPathParams =
                MenuPathHandler.MenuPathParams(callId, ujetContext.userEmail)
            // Joins both results, so pairCallback runs only after the company and the menu path
            // have both arrived.
            val collector = PairedResultCollector<GetCompany.ApiResponse, MenuPathHandler.MenuPathResult>(useCaseHandler)
            // Runs once both the company and the menu path are loaded
            val pairCallback =
                PairedResultCollector.PairResultCallback<GetCompany.ApiResponse, MenuPathHandler.MenuPathResult> { companyResponse, _, menuPathResult, _ ->
                    callServiceInteractor.endCall("deflection to email")
                    // The call is ended inside the callback, so it stays up until both loads
                    // complete. The alert is skipped if the view became inactive in the meantime.
                    val company: Company = companyResponse.company
                    val menuPath = menuPathResult.path
                    if (view.isActive) {
                        view.showAlert(company.email, menuPath)
                    }
                }

            // The two loads start back to back and may finish in either order; SaveCallback and
            // TaskResultListener each wrap the same collector and pairCallback.
            useCaseHandler.executeWithCallback(
                getCompany,
                companyParams,
                UseCaseExecutor.UiResponseCallback(SaveCallback(collector, pairCallback), useCaseHandler)
            )
            useCaseHandler.executeWithCallback(
                getMenuPath,
                menuPathParams,
                UseCaseExecutor.UiResponseCallback(TaskResultListener(collector, pairCallback), useCaseHandler)
            )
        }
    }

    override fun showChatItem(voicemail: Call) {
        view.showDisconnected()
        view.scrollToBottom()
        if (view.isActive) {
            // The stored duration is capped at the time since boot, and with no InCallState it
            // shows 0. Example: a duration of 5000 with elapsedRealtime at 900000 shows 5000.
            val duration: Long = Math.min(inCallState?.duration ?: 0L, SystemClock.elapsedRealtime())
            view.showTimer(duration)
        }
    }

    override fun showChatItemWithAgent(call: Call, agent: Agent) {
        val escalations = call.getEscalations()
        if (escalations != null) {
            // Here noChoice is true when some escalation is selected and unfinished. That case,
            // and calls with no escalation data, stop the timer; every other case starts polling.
            var noChoice = false
            for (escalation: Escalation in escalations) {
                if (escalation.isSelected() && escalation.status != "finished") {
                    noChoice = true
                    break
                }
            }
            if (noChoice) {
                cancelTimer()
            } else {
                startEscalationPolling(call)
            }
        } else {
            cancelTimer()
        }
        if (view.isActive) {
            val duration: Long = Math.min(inCallState?.duration ?: 0L, SystemClock.elapsedRealtime())
            view.showTimer(duration)
        }
        showAgentInfo(call)
        if (view.isActive) {
            view.setTitleVisible(false)
            view.showCallScreen()
            view.showDisconnected()
        }
        updateViewState(call)
        view.setBackEnabled(call.active && call.callStatus == CallStatus.Connected)
    }

    fun onInCallStateRegistered(inCallState: InCallState.DelegatingInCallState) {
        AppLogger.logDebug("CallListener registered")
        // Stored before the isActive check, so later callbacks can read it even while the view is
        // inactive.
        this.inCallState = inCallState
        if (!view.isActive) {
            return
        }
        // Syncs the toggles to the delegate's current mute and speaker state.
        view.setMuteSelected(inCallState.delegate.isMuted())
        view.setSpeakerSelected(inCallState.delegate.isSpeakerOn())
        view.showHome()
    }

    override fun showChatItemAt(u: VirtualAgentSettings?, item: Call) {
        voiceAssistant = u
        // The settings are stored first because updateViewState reads voiceAssistant.
        updateViewState(item)
    }

    override fun setMuteSelected(selected: Boolean) {
        view.setMuteSelected(selected)
    }

    override fun showHint(s: String?) {
        // A null or empty hint leaves the header unchanged.
        if (s == null) {
            return
        }
        if (s.length == 0) {
            return
        }
        if (!view.isActive) {
            return
        }
        view.setHeaderTitle(s)
    }

    override fun showText(s: String) {
        if (!view.isActive) {
            return
        }
        view.setHeaderTitle(s)
        view.showAgentJoined()
        // The timer is cancelled before the view is closed.
        cancelTimer()
        view.finish()
    }

    override fun showTextWithStyle(s: String, i: Int, s1: String?) {
        if (!view.isActive) {
            return
        }

        AppLogger.logWarningMessage("Call failure. Reason: %s", s)
        // Code 409 with a non-empty s1 shows only that link and leaves the call up. Every other
        // failure shows the loading view and then ends the call with s as the reason, unless s is
        // empty.
        if (i == 409 && !s1.isNullOrEmpty()) {
            view.showLink(s1)
            return
        }

        view.showLoadingView()

        if (TextUtils.isEmpty(s)) {
            return
        }
        callServiceInteractor.endCall(s)
    }

    override fun removeChatItem(item: Call) {
        cancelTimer()
        if (view.isActive) {
            view.showEndScreen()
            view.showCallScreen()
            view.showDisconnected()
        }
        updateViewState(item)
        view.setBackEnabled(item.active && item.callStatus == CallStatus.Connected)
    }

    override fun setSpeakerSelected(selected: Boolean) {
        view.setSpeakerSelected(selected)
    }

    fun startCallPresenter() {
        AppLogger.logInfo("Start call presenter")
        // Lazily creates the shared AppLifecycleState. The second null check inside the lock keeps
        // two threads from each creating an instance.
        val appState: AppLifecycleState = AppLifecycleState.instance ?: synchronized(AppLifecycleState.Companion) {
            AppLifecycleState.instance ?: AppLifecycleState().also { AppLifecycleState.instance = it }
        }
        appState.sessionResumed = true
        appState.sessionType = "call"
        // SessionResumed is emitted only when a session had already started and a listener is
        // registered.
        if (appState.sessionStarted) {
            val listener: UjetEventListener? = UjetInternal.ujetEventListener
            if (listener != null) {
                val type = UjetEventType.SessionResumed
                listener.onEvent(type, EventParamsFactory.createEventParams(type, "call"))
            }
        }
        // With an available or connected InCallState, agent info comes from its agents alone,
        // since no Call is passed. Otherwise the selected menu is loaded on the IO executor.
        if (inCallState != null && inCallState!!.isAvailable()) {
            showAgentInfo(null)
        } else if (inCallState != null && inCallState!!.isConnected) {
            showAgentInfo(null)
        } else {
            useCaseHandler.executeOnIo(
                getSelectedMenu,
                ShowMenuAction.ShowMenuParams(ujetContext.userEmail),
                CallRecordingOptionCallback(this)
            )
        }
        // The company and menus load on every start, whichever branch ran above.
        useCaseHandler.executeOnIo(
            getCompany,
            GetCompany.GetCompanyParams(true, 0),
            EmailFeatureResponseHandler(this)
        )
        val email: String? = ujetContext.userEmail
        val params = GetMenus.GetMenusRequest(false, email, true)
        useCaseHandler.executeWithCallback(getMenus, params, RootMenuCallback(this))
        if (!menusLoaded) {
            useCaseHandler.executeWithCallback(
                getSelectedMenu,
                ShowMenuAction.ShowMenuParams(ujetContext.userEmail),
                MenuChannelsResponseHandler(this)
            )
        }

    }

    /**
     * Each call enqueues one GET of calls/{call_id}/escalations handled by
     * CallEscalationStatusCallback, even when no timer is started.
     */
    fun startEscalationPolling(call: Call) {
        val callId: Int = call.id
        val handler: CallEscalationStatusCallback = CallEscalationStatusCallback(this, callId)
        val request: HttpRequest = HttpRequest.Builder(
            apiManager.baseUrl,
            "calls/{call_id}/escalations", HttpMethod.Get
        ).withPathParam(callId, "call_id").build()
        apiManager.apiRunner.enqueue(
            request, Array<Escalation>::class.java,
            handler
        )
        // For calls that cannot be redialed, any running timer is stopped after the request is
        // queued.
        if (!call.isRedialable) {
            cancelTimer()
            return
        }
        var announcementInterval: Int = call.announcementInterval
        // A zero or negative interval defaults to 120 seconds.
        if (announcementInterval <= 0) {
            announcementInterval = 2 * 60
        }
        val redialAttempt: Int = call.menuId
        // An existing timer is kept, so repeated calls don't stack tasks. A new one starts only
        // when InCallState is absent or not enabled.
        if (timer == null) {
            val agentState: InCallState? = inCallState
            if (agentState == null || !agentState.isEnabled()) {
                val newTimer = Timer()
                timer = newTimer
                val task: TimerTask = DeflectionTimerTask(this, call.id, redialAttempt)
                val delayMs: Int = announcementInterval * 1000
                // Example: an interval of 0 becomes 120, so the task first runs after 120000 ms
                // and then every 1000 ms until cancelTimer.
                newTimer.schedule(task, delayMs.toLong(), 1000L)
            }
        }
    }

    fun updateViewState(call: Call) {
        // The escalate button is visible only when the virtual agent may be skipped and either the
        // call is VaConnected or InCallState is connected. It is enabled unless InCallState is
        // connected. Example: skip allowed, status VaConnected and no connected InCallState give
        // visible and enabled.
        var enabled = false
        if (voiceAssistant != null && voiceAssistant!!.allowSkipVirtualAgent) {
            if (CallStatus.VaConnected == call.callStatus) {
                enabled = true
            } else if (inCallState != null && inCallState!!.isConnected) {
                enabled = true
            }
        }
        view.setEscalateVisible(enabled)
        view.setEscalateEnabled(!(inCallState != null && inCallState!!.isConnected))
    }
}
