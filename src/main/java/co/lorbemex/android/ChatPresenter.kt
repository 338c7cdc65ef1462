/*
 * Translates chat lifecycle callbacks into calls on ChatScreenView, keeping mutable flags
 * (resuming, chatEnded, the VA settings and the inactivity task) that change how later callbacks
 * render. Most end paths (endChat, showTitle, dismissChat, closeChat, and showChatWithAgent when
 * termination is blocked) finish in showRating, which either prompts for a rating or calls exit.
 * When blockChatTerminationByEndUser is set, end paths skip the ended UI and go straight to
 * stopping the session and rating. One Timer drives the typing inactivity task and is cancelled by
 * exit and close.
 */
package co.lorbemex.android

import android.view.View
import androidx.fragment.app.FragmentManager
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.domain.chat.message.ChatEndedMessage
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.data.model.Chat
import co.lorbemex.android.internal.AppLifecycleState
import co.lorbemex.android.internal.UjetConfig
import co.lorbemex.android.internal.UjetInternal
import java.util.Timer

/**
 * Presenter behind ChatScreen. It turns chat state, agent data and service callbacks into calls on
 * ChatScreenView, and tracks whether the chat is resuming or has ended.
 */
internal class ChatPresenter constructor(
    @JvmField internal val view: ChatScreenView,
    private val ujetContext: SessionPreferences,
    private val biometricsVerification: BiometricsVerification,
    private val localRepository: LocalRepository,
    @JvmField internal val chatServiceInteractor: ChatServiceInteractor,
    private val useCaseHandler: UseCaseExecutor,
    private val getCompany: GetCompany,
    private val getMenu: MenuRequestTask,
    private val getSelectedMenuId: LookupHandler,
    private val apiManager: ApiManager,
    private val configuration: UjetConfig
) : ChatScreen {
    /**
     * Used by onInputChanged for the inactivity task; exit and close cancel it, and a cancelled
     * java.util.Timer rejects any later schedule call with IllegalStateException.
     */
    private val timer: Timer = Timer()

    /**
     * Set only by showTransition; updateVaState treats null as allowSkipVirtualAgent false, so
     * ringing stays off until settings arrive.
     */
    var assignmentSource: VirtualAgentSettings? = null
    /**
     * True from resumeChat until showChat, hideChatWithAgent, showChatWithAgent or a failed menu
     * lookup clears it; while true, addChatWithAgent skips its UI updates and addChat forces flash
     * on.
     */
    var resuming: Boolean = false

    /**
     * Once true, setBackgrounded(true) does nothing. Set by showMessage on 409, endChat, showTitle
     * and showChatWithAgent; showChatWithAgent and addMessages then overwrite it with the timeout
     * flag.
     */
    var chatEnded: Boolean = false

    var pending: Boolean = false

    /**
     * Replaced on each non-empty input and cancelled on empty input, so only the latest task
     * created here can still fire.
     */
    var inactivityTask: ScheduledTickTask? = null

    override fun showProgress() {
        view.setBusy(true)
        view.setDisabled(false)
        view.setFlashEnabled(false)
    }
    override fun getFragmentManager(): FragmentManager {
        return view.fragmentManager
    }
    override fun getMessageList(): CoBrowseUi {
        return view.viewModel
    }

    override fun getView(): View {
        return view.rootView
    }

    override fun hideProgress() {
        view.showState(biometricsVerification)
    }
    /**
     * A 409 with non-empty text marks the chat ended and shows the text as a callout; any other
     * code, or a 409 with null or empty text, only hides the controls. For example 409 with
     * "Closed" ends the chat, 409 with "" does not.
     */
    override fun showMessage(error: Int, message: String?) {
        if (error == 409 && !message.isNullOrEmpty()) {
            chatEnded = true
            view.showCallout(message, true)
        } else {
            view.hideControls()
        }
    }

    override fun showSubtitle(message: String) {
        view.showNotice(message)
        setBackgrounded(true)
        view.setFlashEnabled(false)
    }

    override fun setLoading(loading: Boolean) {
        // Callbacks that arrive after the screen goes inactive change nothing.
        if (!view.isActive) {
            return
        }
        view.setSpeakerOn(loading)
    }

    /**
     * Ringing shows only when the settings allow skipping the virtual agent and the status is
     * VaAssigned; VaAssigned with null settings gives false.
     */
    fun updateVaState(chat: Chat) {
        val allowSkipVirtualAgent = assignmentSource?.allowSkipVirtualAgent ?: false
        val vaAssigned = (allowSkipVirtualAgent && chat.status === AssignmentState.VaAssigned)
        view.setRinging(vaAssigned)
    }

    /**
     * Queued, Assigned and VaAssigned all pass true to setDisabled; any other status, such as
     * Finished, passes false.
     */
    fun updateQueuedState(chat: Chat) {
        val queued = (chat.status === AssignmentState.Queued || chat.status === AssignmentState.Assigned || chat.status === AssignmentState.VaAssigned)
        view.setDisabled(queued)
    }

    /**
     * A null agent leaves name and avatar untouched. A null or empty duration falls back to the
     * view's current status text, and the label is left alone if that is empty too.
     */
    fun showAgent(agent: Agent?, duration: String?) {
        if (agent != null) {
            view.showMessage(agent.displayName)
            view.setAvatarUrl(agent.avatarUrl)
        }
        if (!duration.isNullOrEmpty()) {
            view.setDuration(duration)
        } else {
            val statusText = view.statusText
            if (!statusText.isNullOrEmpty()) {
                view.setDuration(statusText)
            }
        }
    }

    override fun hideChatWithAgent(chat: Chat, agent: Agent?) {
        resuming = false

        view.setBusy(true)
        updateQueuedState(chat)
        showAgent(agent, chat.duration)

        view.setIdentifier(chat.duration ?: "")
        updateVaState(chat)
        // Hold is offered only for Assigned chats with hold enabled; a VaAssigned chat with hold
        // enabled still gets false.
        view.setHoldEnabled(chat.isHoldEnabled() && (chat.status === AssignmentState.Assigned))
    }

    override fun addChatWithAgent(chat: Chat, agent: Agent?) {
        // While resuming the agent UI is left alone, but the termination check below runs
        // regardless, so with blockChatTerminationByEndUser set every call, including
        // showRestoredChat, ends the chat as ended by agent.
        if (!resuming) {
            setBackgrounded(true)
            view.setFlashEnabled(false)
            showAgent(agent, chat.duration)
            view.setBusy(true)
        }
        if (configuration.blockChatTerminationByEndUser) {
            endChat("agent")
        }
    }

    /**
     * Checks in order: a pending rating with survey enabled clears the prompted flag, resets the
     * rating and passes canceled to setRecording; otherwise a required rating passes it to
     * setSecure; otherwise, including when nothing is pending, exit runs. Only the exit branch
     * clears the rating and finishes the view.
     */
    fun showRating(canceled: Boolean) {
        if (localRepository.getRateRepository().hasPendingRating()) {
            val pendingRating = localRepository.getRateRepository().getPendingRating()
            if (pendingRating?.surveyEnabled == true) {
                localRepository.getRateRepository().setRatingPrompted(false)
                localRepository.getRateRepository().resetRating()
                view.setRecording(canceled)
                return
            } else if (localRepository.getRateRepository().isRatingRequired()) {
                view.setSecure(canceled)
                return
            }
        }
        exit(canceled)
    }

    fun showTypingIndicator() {
        view.showTypingIndicator()
    }

    fun hideTypingIndicator() {
        view.hideTypingIndicator()
    }

    override fun hideChat(chat: Chat) {
        view.setFlashEnabled(false)
    }

    override fun updateChat(chat: Chat, agent: Agent?) {
        showAgent(agent, chat.duration)
        view.setIdentifier(chat.duration ?: "")
    }

    override fun showTransition(settings: VirtualAgentSettings?, chat: Chat) {
        assignmentSource = settings
        updateVaState(chat)
    }

    override fun addChat(chat: Chat) {
        val state = chat.status
        // Flash stays on for any active status and for any status while resuming, so a resumed
        // chat in another state still shows it.
        view.setFlashEnabled(state === AssignmentState.Queued || state === AssignmentState.Assigned || state === AssignmentState.VaAssigned || resuming)
        view.showState(biometricsVerification)
    }

    fun onInputChanged(input: String) {
        // Each input is forwarded first; empty input cancels the task and stops typing, while
        // non-empty input cancels the previous task and schedules a fresh one 5000 ms out.
        chatServiceInteractor.updateInput(input)
        if (input.isEmpty()) {
            inactivityTask?.cancel()
            chatServiceInteractor.stopTyping()
        } else {
            chatServiceInteractor.startTyping()
            inactivityTask?.cancel()
            val task = ScheduledTickTask(this)
            inactivityTask = task
            timer.schedule(task, 5000L)
        }
    }

    /**
     * Clearing the rating, finishing the view and cancelling the timer come before the canceled
     * check, so they run on every exit; the keypad is hidden only for a canceled exit when
     * termination is not blocked.
     */
    fun exit(canceled: Boolean) {
        localRepository.getRateRepository().clearRating()
        view.finish()
        timer.cancel()

        if (!canceled || configuration.blockChatTerminationByEndUser) {
            return
        }
        view.hideKeypad()
    }

    override fun showChat(chat: Chat) {
        resuming = false
        setBackgrounded(false)
        showAgent(null, chat.duration)
        view.setBusy(true)
        updateQueuedState(chat)
        view.setDuration(chat.duration ?: "")
        updateVaState(chat)
        view.setHoldEnabled(chat.isHoldEnabled() && (chat.status === AssignmentState.Assigned))
    }

    /**
     * chatEnded is set first so any setBackgrounded(true) reached afterwards is ignored; the
     * session is stopped and the view finished before the rating decision.
     */
    fun endChat(endedBy: String) {
        chatEnded = true
        chatServiceInteractor.markEnded(endedBy)
        chatServiceInteractor.stopSession()
        view.finishWithError()
        showRating(false)
    }

    override fun showTitle(message: String) {
        view.showNotice(message)
        chatEnded = true
        view.finishWithError()
        showRating(false)
    }

    override fun showChatWithAgent(chat: Chat, agent: Agent?) {
        resuming = false

        // A timed-out chat is marked ended with timeout, taking precedence over Finished; other
        // statuses mark nothing here but still set chatEnded.
        val terminated = chat.isTimedOut()
        chatEnded = true
        if (terminated) {
            chatServiceInteractor.markEnded("timeout")
        } else if (chat.status === AssignmentState.Finished) {
            chatServiceInteractor.markEnded("agent")
        }

        // With termination blocked the ended UI is skipped and the flow ends like endChat, without
        // marking the end a second time.
        if (configuration.blockChatTerminationByEndUser) {
            chatServiceInteractor.stopSession()
            view.finishWithError()
            showRating(false)
            return
        }

        view.showConnected()
        setBackgrounded(false)
        view.setFlashEnabled(false)
        // chatEnded, forced true above, is reset to the timeout flag, so a Finished but not
        // timed-out chat leaves chatEnded false after this call.
        chatEnded = terminated
        view.setTimeoutVisible(terminated)
        view.setBusy(true)
        updateQueuedState(chat)
        view.setFlashEnabled(false)
        setBackgrounded(false)
        view.showCallout(null, false)

        showAgent(agent, chat.duration)
    }

    /**
     * Only ChatEndedMessage instances are acted on; with termination blocked, each end message
     * calls endChat, so two in one batch call it twice.
     */
    override fun addMessages(vararg chatMessages: ChatMessage) {
        for (chatMessage in chatMessages) {
            when (chatMessage) {
                is ChatEndedMessage -> {
                    if (configuration.blockChatTerminationByEndUser) {
                        endChat(if (chatMessage.isTimeout) "timeout" else "agent")
                        continue
                    }
                    val terminated = chatMessage.isTimeout
                    view.showConnected()
                    setBackgrounded(false)
                    view.setFlashEnabled(false)
                    // Unlike endChat, this path neither stops the session nor shows a rating;
                    // chatEnded follows only the timeout flag.
                    chatEnded = terminated
                    view.setTimeoutVisible(terminated)
                    view.setFlashEnabled(false)
                }
                else -> continue
            }
        }
    }

    /**
     * Hands the store to the view and shows the connected state, then maps failures like
     * showState: chat load failure passes true to setEnded, history load failure false, anything
     * else nothing.
     */
    fun onStateChanged(store: ChatMessageStore, state: ChatUpdate) {
        view.showAgent(store)
        view.showConnected()
        when (state) {
            ChatUpdate.LoadChatFailed -> view.setEnded(true)
            ChatUpdate.LoadHistoryFailed -> view.setEnded(false)
            else -> {}
        }
    }

    override fun showState(state: ChatUpdate) {
        when (state) {
            ChatUpdate.LoadChatFailed -> view.setEnded(true)
            ChatUpdate.LoadHistoryFailed -> view.setEnded(false)
            else -> {}
        }
    }

    override fun scrollToBottom() {
        if (view.isActive) {
            view.showReconnecting()
        }
    }

    override fun clearInput() {
        if (view.isActive) {
            view.showDisconnected()
        }
    }

    /**
     * Sends text saved under input_text in SmartActionManager's preferences, then calls
     * clearInputText; nothing happens if the view is inactive, the preferences are null or the
     * text is empty.
     */
    override fun hideKeyboard() {
        if (!view.isActive) {
            return
        }
        val message = SmartActionManager.sharedPreferences?.getString("input_text", null)
        if (message.isNullOrEmpty()) {
            return
        }
        chatServiceInteractor.sendMessage(message)
        SmartActionManager.clearInputText()
    }

    override fun showEndOfChat() {
        view.setHeld(false)
    }

    override fun refresh() {
        view.setHeld(true)
    }

    /**
     * Unlike dismissChat, this neither marks the chat ended nor stops the session; it only hides
     * the callout and runs the canceled rating path.
     */
    fun closeChat() {

        view.showCallout(null, false)
        showRating(true)
    }

    /**
     * The end reason is recorded as dismissed, and the canceled rating path may end in exit hiding
     * the keypad.
     */
    fun dismissChat() {
        setBackgrounded(false)
        view.setFlashEnabled(false)
        chatServiceInteractor.markEnded("dismissed")
        chatServiceInteractor.stopSession()

        view.finishWithError()
        showRating(true)
    }

    /**
     * Chains two use cases: the selected menu ID is looked up for the user email, then its
     * requestId seeds a MenuRequestTask whose result goes to ChatMenuCallback.
     */
    fun resumeChat() {
        resuming = true
        setBackgrounded(false)
        view.setFlashEnabled(true)

        useCaseHandler.executeWithCallback(
            getSelectedMenuId,
            LookupHandler.QueryRequest(
                ujetContext.userEmail
            ),
            object : UseCase.ResponseCallback<LookupHandler.IdResult> {
                override fun onSuccess(response: LookupHandler.IdResult) {
                    val requestId: Int = (response as LookupHandler.IdResult).requestId
                    val args: MenuRequestTask.SessionArgs =
                        MenuRequestTask.SessionArgs(
                            requestId,
                            ujetContext.userEmail,
                            true
                        )
                    useCaseHandler.executeWithCallback(getMenu, args, ChatMenuCallback(this@ChatPresenter))
                }

                // The lookup failure is the only place here that clears resuming, after hiding
                // controls and running the non-canceled rating path.
                override fun onError() {
                    AppLogger.logErrorMessage("Can't resume chat: can't get selected menu ID")
                    view.hideControls()
                    showRating(false)
                    resuming = false
                }
            }
        )
    }

    fun refreshChat() {
        view.showRinging()
        view.showConnected()
    }

    /**
     * Requests company data through executeOnIo with params true and 0 and MessagePreviewCallback,
     * then records the resume in the shared AppLifecycleState.
     */
    fun notifySessionResumed() {
        useCaseHandler.executeOnIo(
            getCompany,
            GetCompany.GetCompanyParams(true, 0),
            MessagePreviewCallback(this)
        )
        // Shared state is created lazily with double-checked locking
        val appState: AppLifecycleState = AppLifecycleState.instance ?: synchronized(AppLifecycleState) {
            AppLifecycleState.instance ?: AppLifecycleState().also { AppLifecycleState.instance = it }
        }
        // The resume flags are recorded even when no event is sent. SessionResumed fires only if
        // the session has started and a listener is registered.
        appState.sessionResumed = true
        appState.sessionType = "chat"
        if (appState.sessionStarted) {
            val ujetEventListener = UjetInternal.getUjetEventListener()
            if (ujetEventListener != null) {
                ujetEventListener.onEvent(
                    UjetEventType.SessionResumed,
                    EventParamsFactory.createEventParams(
                        UjetEventType.SessionResumed,
                        "chat"
                    )
                )
            }
        }
    }

    fun showErrorMessage(message: String) {
        view.showNotice(message)
    }

    fun showConnectionError(message: String) {
        view.showNotice(message)
    }

    fun showDisconnected(chat: Chat) {
        view.showDisconnected()
    }

    fun showRestoredChat(chat: Chat, agent: Agent) {
        addChatWithAgent(chat, agent)
    }

    fun getToolbar(): CoBrowseUi? = view.viewModel

    fun getRootView(): View? = view.rootView

    fun close() {
        view.finish()
        timer.cancel()
    }

    /**
     * Passing false is always applied, but true is ignored after the chat ends, and blocked
     * termination always passes false. E.g. not ended, not blocked, true enables video; ended with
     * true does nothing.
     */
    fun setBackgrounded(backgrounded: Boolean) {
        if (chatEnded && backgrounded) {
            return
        }
        view.setVideoEnabled(backgrounded && !configuration.blockChatTerminationByEndUser)
    }
}
