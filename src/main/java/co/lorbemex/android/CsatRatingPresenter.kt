/*
 * Works out which agent to show on the rating screen and renders one of three rating layouts.
 * loadRating takes the stored rating's agent or virtual agent directly, else reuses the cached
 * call or chat when its ID matches and it has an agent, else fetches it asynchronously and lets
 * AgentCallback save it and fill in the agent later. showRatingView runs once synchronously with
 * whatever agent is known, and AgentCallback pushes the fetched agent to the view. score,
 * ratingComment and submitted are only read here.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.data.model.Chat

/**
 * Loads the pending rating, finds the agent to show for it, and drives CsatRatingView with the
 * current score and comment.
 */
internal class CsatRatingPresenter(
    internal val localRepository: LocalRepository,
    internal val apiManager: ApiManager,
    internal val view: CsatRatingView
) {

    /**
     * Set to the stored rating at the end of loadRating, even when that is null; showRatingView
     * reads its CSAT setting.
     */
    var communication: Communication? = null

    var agent: Agent? = null

    /**
     * Values below 1 count as no score yet and select the status layout.
     */
    var score = 0
    var ratingComment: String? = null
    var submitted = false

    inner class AgentCallback<T : Communication> : TaskCallback<T> {


        /**
         * Anything that is not a Call is cast to Chat, so any other Communication type throws
         * ClassCastException here.
         */
        override fun onTaskSuccess(communication: T) {
            if (communication is Call) {
                localRepository.rateRepository.saveCallRating(communication)
            } else {
                localRepository.rateRepository.saveChatRating(communication as Chat)
            }

            val agent: Agent? = communication.agent
            this@CsatRatingPresenter.agent = agent

            // The rating is saved and the agent stored before this check, so a result arriving
            // after the view goes inactive is still kept for the next showRatingView.
            if (!view.isActive) return

            view.showAgent(agent)
        }

        /**
         * Failure only logs; agent keeps its earlier value and the view is not updated.
         */
        override fun onTaskFailure() {
            AppLogger.logWarningMessage("Failed to get agent for rating")
        }
    }

    fun loadRating() {
        // When no rate is available the stored rating data is cleared and the view closed if
        // active, without calling showRatingView.
        if (localRepository.rateRepository.isRateAvailable()) {
            val pendingRating = localRepository.rateRepository.storedRating
            if (pendingRating != null) {
                val directRateAgent = pendingRating.agent
                if (directRateAgent != null) {
                    agent = directRateAgent
                } else {
                    val virtualAgent = pendingRating.virtualAgent
                    if (virtualAgent != null) {
                        agent = virtualAgent
                    } else if (pendingRating is Call) {
                        val callId: Int = pendingRating.id
                        val call = localRepository.call
                        // The cached call is reused only if it has the same ID and already has an
                        // agent; otherwise it is fetched and AgentCallback sets the agent later.
                        if (call == null || call.id != callId || call.agent == null) {
                            apiManager.getCall(
                                callId,
                                TaskCallbackAdapter(AgentCallback<Call>())
                            )
                        } else {
                            agent = call.agent
                            localRepository.rateRepository.saveCallRating(call)
                        }
                    } else {
                        val chatId: Int = pendingRating.id
                        val chat = localRepository.chat
                        if (chat == null || chat.id != chatId || chat.agent == null) {
                            // Builds a GET on chats/{chatId} against apiManager.baseUrl, filling
                            // the path parameter from chatId, and parses the result as Chat.
                            val request = HttpRequest.Builder(
                                apiManager.baseUrl,
                                "chats/{chatId}",
                                HttpMethod.Get
                            ).withPathParam(chatId, "chatId").build()
                            apiManager.apiRunner.enqueue(
                                request,
                                Chat::class.java,
                                TaskCallbackAdapter(AgentCallback<Chat>())
                            )
                        } else {
                            agent = chat.agent
                            localRepository.rateRepository.saveChatRating(chat)
                        }
                    }
                }
            }
            communication = pendingRating
            showRatingView()
        } else {
            localRepository.rateRepository.clear()
            if (view.isActive) {
                view.close()
            }
        }
    }

    fun showRatingView() {
        if (!view.isActive) return
        // Score below 1 shows the status layout; a score of 1 or more with feedback enabled shows
        // details with comment and submitted flag; otherwise, including a null communication or
        // setting, the state layout. E.g. score 4 with feedback off gives showAgentState.
        if (score < 1) {
            view.showAgentWithStatus(agent, score)
            return
        }
        val communication = communication
        if (communication != null) {
            val csatSetting = communication.getCsatSetting()
            if (csatSetting != null && csatSetting.isFeedbackEnabled) {
                view.showAgentDetails(agent, score, ratingComment, submitted)
                return
            }
        }
        view.showAgentState(agent, score, submitted)
    }
}
