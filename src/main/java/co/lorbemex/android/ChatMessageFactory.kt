/*
 * Turns one decoded chat content item into the message objects shown in the chat, picking the
 * message class from the content type and from who sent it. createMessages switches on
 * content.type; it hands "noti" items to getNotifMessage and "document" items to
 * createDocumentMessages. The sender is found by comparing myIdentity with endUserIdentity and
 * then checking for the "virtual_agent" prefix, giving end-user, virtual-agent or human-agent
 * messages. Agent-side messages mostly draw fresh local ids from the shared counter in
 * ChatLocalIdGenerator, while end-user messages keep content.localId. Notification handling also
 * writes transferState, the registry's userStatuses and the poller's hasLoadedChat flag, so the
 * order in which items are fed in decides the state the caller sees afterwards.
 */
package co.lorbemex.android

import android.annotation.SuppressLint
import android.content.Context

import co.lorbemex.android.clean.entity.enduser.EndUser
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.domain.agent.VirtualAgent
import co.lorbemex.android.commons.domain.chat.message.ChatDismissedChatMessage
import co.lorbemex.android.commons.domain.chat.message.ChatEndedMessage
import co.lorbemex.android.commons.domain.chat.message.ChatMessageContent
import co.lorbemex.android.commons.domain.chat.message.ContentCardChatMessage
import co.lorbemex.android.commons.domain.chat.message.DeflectToEDLButton
import co.lorbemex.android.commons.domain.chat.message.DeflectToEmailButton
import co.lorbemex.android.commons.domain.chat.message.DeflectToVirtualAgentButton
import co.lorbemex.android.commons.domain.chat.message.EndUserChatMessage
import co.lorbemex.android.commons.domain.chat.message.EndUserDocumentChatMessage
import co.lorbemex.android.commons.domain.chat.message.EndUserPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.GreetingChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentDocumentChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentVideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.NotificationMessage
import co.lorbemex.android.commons.domain.chat.message.QuickReplyButton
import co.lorbemex.android.commons.domain.chat.message.TransferFailedMessage
import co.lorbemex.android.commons.domain.chat.message.TransferStartedMessage
import co.lorbemex.android.commons.domain.chat.message.VideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentDocumentChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyButtonsChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyListChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentVideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import co.lorbemex.android.commons.libs.uson.Serializer
import co.lorbemex.android.commons.libs.uson.Uson
import co.lorbemex.android.data.model.UserData
import java.util.Date

/**
 * Collaborators are used as follows: context for string resources, uploadRepository to match
 * end-user media to local uploads, the session preferences for a greeting override, the agent
 * registry and chat poller for fallback senders and transfer or task state, and the id generator
 * for local ids.
 */
internal class ChatMessageFactory(
    private val context: Context,
    serializer: Uson,
    private val uploadRepository: UploadRepository,
    private val ujetContext: SessionPreferences,
    private val agentManager: AgentRegistry,
    private val chatManager: ChatPoller,
    private val chatLocalIdGenerator: ChatLocalIdGenerator
) {

    internal val serializer: Serializer = serializer

    /**
     * Read only by the template branch, which substitutes its name for the end-user placeholders;
     * when this is null or has no name, "Customer" is used instead.
     */
    var endUser: EndUser? = null

    /**
     * Starts at NONE and is moved only by getNotifMessage: transferStarted sets TRANSFER_STARTED,
     * accepted or failed transfers set TRANSFER_FINISHED, and memberLeft can switch
     * TRANSFER_STARTED to COLD_TRANSFER_INITIATED. Callers can read it after each createMessages
     * call to see where a transfer stands.
     */
    var transferState = ChatUpdate.NONE
    /**
     * Passed through as hideEndChatButtonView when a chatEnded notification is built; it has no
     * other effect here.
     */
    var escalated = false
    var isFromHistory = false

    /**
     * Returns null when the type is unknown or when the payload a type requires (buttons, image,
     * video, cards, document, or a matching upload) is missing. The returned list holds a null
     * entry only for notifications that are not handled.
     */
    fun createMessages(
        threadId: Long,
        content: ChatMessageContent,
        user: UserData?,
        chatIdentity: String,
        myIdentity: String,
        endUserIdentity: String,
        date: Date
    ): List<ChatMessage?>? {
        // Matching is exact and case-sensitive; both "image" and "photo" take the same branch, as
        // do the two template types.
        return when (content.type) {
            "noti" -> {
                // Notifications always come back as a one-element list, which may hold null.
                getNotifMessage(chatIdentity, threadId, content, user, myIdentity, date)
            }
            "text" -> {
                // Three senders are possible: the local end user when both identities match,
                // otherwise a virtual agent when myIdentity starts with "virtual_agent", otherwise
                // a human agent.
                val chatMessage =
                    if (endUserIdentity == myIdentity) {
                        // End-user messages keep the local id carried in the content instead of
                        // drawing a new one from the counter.
                        EndUserChatMessage.createSent(
                            localId = content.localId,
                            sid = chatIdentity,
                            timestamp = date,
                            message = content.content,
                            messageIndex = threadId
                        )
                    } else {
                        // Built before the sender check, so a VirtualAgent is made from user even
                        // when the human-agent branch is taken later. When user.id is null,
                        // chatIdentity is parsed as an Int, which throws NumberFormatException for
                        // a non-numeric identity; name and displayName fall back to empty strings.
                        // With no user, the current chat's virtual agent is used, which may itself
                        // be null.
                        val virtualAgent =
                            user?.let {
                                VirtualAgent(
                                    id = it.id ?: chatIdentity.toInt(),
                                    name = it.name.orEmpty(),
                                    displayName = it.displayName.orEmpty()
                                )
                            } ?: chatManager.chat?.virtualAgent
                        // A sender counts as a virtual agent only by this prefix; any other
                        // non-end-user identity is treated as a human agent.
                        if (myIdentity.startsWith("virtual_agent")) {
                            VirtualAgentChatMessage(
                                localId = chatLocalIdGenerator.counter.incrementAndGet(),
                                sid = chatIdentity,
                                timestamp = date,
                                rawMessage = content.content,
                                virtualAgent = virtualAgent,
                                messageIndex = threadId
                            )
                        } else {
                            // The agent comes from user when present; otherwise it is looked up in
                            // agentsById by myIdentity, so an unknown identity leaves the agent
                            // null.
                            HumanAgentChatMessage(
                                localId = chatLocalIdGenerator.counter.incrementAndGet(),
                                sid = chatIdentity,
                                timestamp = date,
                                rawMessage = content.content,
                                agent = user?.let {
                                    // Unlike VirtualAgent, Agent receives name and displayName as
                                    // they are, nulls included.
                                    Agent(
                                        id = it.id ?: chatIdentity.toInt(),
                                        name = it.name,
                                        displayName = it.displayName
                                    )
                                } ?: agentManager.agentsById[myIdentity],
                                messageIndex = threadId
                            )
                        }
                    }

                listOf(chatMessage)
            }
            "markdown" -> {
                // Builds the same three kinds of message as the text branch; here the VirtualAgent
                // is made only inside the virtual-agent branch.
                val chatMessage =
                    if (endUserIdentity == myIdentity) {
                        EndUserChatMessage.createSent(
                            localId = content.localId,
                            sid = chatIdentity,
                            timestamp = date,
                            message = content.content,
                            messageIndex = threadId
                        )
                    } else {
                        if (myIdentity.startsWith("virtual_agent")) {
                            VirtualAgentChatMessage(
                                localId = chatLocalIdGenerator.counter.incrementAndGet(),
                                sid = chatIdentity,
                                timestamp = date,
                                rawMessage = content.content,
                                virtualAgent = user?.let {
                                    VirtualAgent(
                                        id = it.id ?: chatIdentity.toInt(),
                                        name = it.name.orEmpty(),
                                        displayName = it.displayName.orEmpty()
                                    )
                                } ?: chatManager.chat?.virtualAgent,
                                messageIndex = threadId
                            )
                        } else {
                            HumanAgentChatMessage(
                                localId = chatLocalIdGenerator.counter.incrementAndGet(),
                                sid = chatIdentity,
                                timestamp = date,
                                rawMessage = content.content,
                                agent = user?.let {
                                    Agent(
                                        id = it.id ?: chatIdentity.toInt(),
                                        name = it.name,
                                        displayName = it.displayName
                                    )
                                } ?: agentManager.agentsById[myIdentity],
                                messageIndex = threadId
                            )
                        }
                    }

                listOf(chatMessage)
            }
            "text_template", "markdown_template" -> {
                // Example: with endUser null and content "Hi @{END_USER}", the result is "Hi
                // Customer".
                val endUserName = endUser?.name ?: "Customer"
                var message = content.content
                // Follows customData.data["external_chat_transfer"]["greeting_override"]; any
                // non-null value at that path replaces the server text entirely and is rendered
                // with toString, so a value that is not a string shows its toString form.
                val greetingOverride = ujetContext.customData?.data
                    ?.get("external_chat_transfer")
                    ?.get("greeting_override")
                    ?.toString()
                if (greetingOverride != null) {
                    message = greetingOverride
                }
                // Replace every occurrence of each placeholder form with the end user's name
                for (placeholder in END_USER_PLACEHOLDERS) {
                    message = message.replace(placeholder, endUserName)
                }
                // Label passed to the greeting: a localized virtual-agent or human-agent string
                // for agent greetings, and an empty string when the end user sent it.
                val agentType =
                    if (endUserIdentity != myIdentity) {
                        if (myIdentity.startsWith("virtual_agent")) {
                            context.getString(R.string.ujet_chat_virtual_agent)
                        } else {
                            context.getString(R.string.ujet_chat_human_agent)
                        }
                    } else {
                        ""
                    }

                // Constructor arguments are positional: local id, sid, timestamp, text, message
                // index, then the agent label.
                listOf(
                    GreetingChatMessage(
                        chatLocalIdGenerator.counter.incrementAndGet(),
                        chatIdentity,
                        date,
                        message,
                        threadId,
                        agentType
                    )
                )
            }
            "inline_button" -> {
                // A missing button array makes the whole createMessages call return null, not an
                // empty list.
                val buttons = content.buttons ?: return null

                // The virtual agent comes from user when present, otherwise from the current chat;
                // the numeric fallback on chatIdentity applies as in the text branch.
                val vaSender = if (user == null) {
                    chatManager.chat?.virtualAgent
                } else {
                    VirtualAgent(user.id ?: chatIdentity.toInt(), user.name.orEmpty(), user.displayName.orEmpty())
                }
                val buttonMessages = ArrayList<QuickReplyButton>()
                // Buttons that fromChatButtonMessage cannot convert are skipped, so the message
                // may carry an empty button list when none convert.
                for (button in buttons) {
                    val btnMessage = QuickReplyButton.fromChatButtonMessage(button) ?: continue
                    buttonMessages.add(btnMessage)
                }

                // Inline buttons produce the list-style quick reply message; the sticky branch
                // below is the same except that it builds
                // VirtualAgentQuickReplyButtonsChatMessage.
                listOf(
                    VirtualAgentQuickReplyListChatMessage(
                        localId = chatLocalIdGenerator.counter.incrementAndGet(),
                        sid = chatIdentity,
                        timestamp = date,
                        body = content.title,
                        quickReplyButtons = buttonMessages,
                        virtualAgent = vaSender,
                        messageIndex = threadId
                    )
                )
            }
            "sticky_button" -> {
                // Same steps as the inline branch; only the resulting message class differs.
                val buttons = content.buttons ?: return null

                val vaSender = if (user == null) {
                    chatManager.chat?.virtualAgent
                } else {
                    VirtualAgent(user.id ?: chatIdentity.toInt(), user.name.orEmpty(), user.displayName.orEmpty())
                }
                val buttonMessages = ArrayList<QuickReplyButton>()
                for (button in buttons) {
                    val btnMessage = QuickReplyButton.fromChatButtonMessage(button) ?: continue
                    buttonMessages.add(btnMessage)
                }

                listOf(
                    VirtualAgentQuickReplyButtonsChatMessage(
                        localId = chatLocalIdGenerator.counter.incrementAndGet(),
                        sid = chatIdentity,
                        timestamp = date,
                        body = content.title,
                        quickReplyButtons = buttonMessages,
                        virtualAgent = vaSender,
                        messageIndex = threadId
                    )
                )
            }
            "image", "photo" -> {
                // For the end user's own photo, the image is not taken from the content; it is
                // matched by mediaId against the uploads held in uploadRepository.
                if (endUserIdentity == myIdentity) {
                    val mediaId = content.mediaId
                    var mediaFile: MediaFile? = null
                    // Reloads the upload list from storage before the scan, so uploads saved since
                    // the last load can be matched.
                    uploadRepository.loadFromStorage()
                    val files = uploadRepository.files
                    // Iterates while holding the list's own monitor; this only excludes other code
                    // that locks the same list object.
                    synchronized(files) {
                        for (file in files) {
                            // Files without a mediaId never match, and the first file with an
                            // equal mediaId wins.
                            if (file.mediaId != null && file.mediaId == mediaId) {
                                mediaFile = file
                                break
                            }
                        }
                    }

                    // When no upload matches, createMessages returns null and no message is shown
                    // for this item.
                    if (mediaFile == null) {
                        return null
                    }

                    val media =
                        EndUserPhotoChatMessage.createSent(
                            localId = content.localId,
                            sid = chatIdentity,
                            timestamp = date,
                            mediaFile = mediaFile!!,
                            messageIndex = threadId
                        )

                    listOf(media)
                } else if (myIdentity.startsWith("virtual_agent")) {
                    // Virtual-agent photos need an image payload; without one the whole call
                    // returns null.
                    val image = content.image ?: return null
                    val agent =
                        user?.let {
                            VirtualAgent(
                                id = it.id ?: chatIdentity.toInt(),
                                name = it.name.orEmpty(),
                                displayName = it.displayName.orEmpty()
                            )
                        } ?: chatManager.chat?.virtualAgent
                    // The remote file always gets id 0, type Photo and status Uploaded, with name
                    // and URL taken from the payload.
                    val file =
                        MediaFile.createRemote(
                            0,
                            MediaFile.Type.Photo,
                            MediaFile.Status.Uploaded,
                            image.fileName,
                            image.url
                        )

                    // The caption comes from content.title. Its local id is drawn from the counter
                    // even when the caption is dropped below, so two ids are used either way.
                    val textMessage =
                        VirtualAgentChatMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            rawMessage = content.title,
                            virtualAgent = agent,
                            messageIndex = threadId
                        )
                    val mediaMessage =
                        VirtualAgentPhotoChatMessage.createSent(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            mediaFile = file,
                            virtualAgent = agent,
                            messageIndex = threadId
                        )
                    // Example: a title of "" gives just the photo message, while "See this" gives
                    // the caption followed by the photo.
                    if (textMessage.message.isNotEmpty()) {
                        listOf(textMessage, mediaMessage)
                    } else {
                        listOf(mediaMessage)
                    }
                } else {
                    // The agent is resolved before the image check, so the lookup in agentsById
                    // runs even when the call then returns null for a missing image.
                    val agent =
                        user?.let {
                            Agent(
                                id = it.id ?: chatIdentity.toInt(),
                                name = it.name,
                                displayName = it.displayName
                            )
                        } ?: agentManager.agentsById[myIdentity]
                    val image = content.image ?: return null
                    val file =
                        MediaFile.createRemote(
                            0,
                            MediaFile.Type.Photo,
                            MediaFile.Status.Uploaded,
                            image.fileName,
                            image.url
                        )

                    val textMessage =
                        HumanAgentChatMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            rawMessage = content.title,
                            agent = agent,
                            messageIndex = threadId
                        )
                    val mediaMessage =
                        HumanAgentPhotoChatMessage.createSent(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            mediaFile = file,
                            agent = agent,
                            messageIndex = threadId
                        )
                    // Same rule as the virtual-agent branch: an empty caption is left out and only
                    // the photo message is returned.
                    if (textMessage.message.isNotEmpty()) {
                        listOf(textMessage, mediaMessage)
                    } else {
                        listOf(mediaMessage)
                    }
                }
            }
            "video" -> {
                // The end user's own video is matched to a local upload through findByMediaId;
                // when none is found the call returns null.
                if (endUserIdentity == myIdentity) {
                    val mediaId = content.mediaId
                    val mediaFile = uploadRepository.findByMediaId(mediaId) ?: return null
                    val media =
                        VideoChatMessage.createSent(
                            localId = content.localId,
                            sid = chatIdentity,
                            timestamp = date,
                            mediaFile = mediaFile,
                            messageIndex = threadId
                        )
                    listOf(media)
                } else if (myIdentity.startsWith("virtual_agent")) {
                    // Virtual-agent videos need a video payload; without one the whole call
                    // returns null.
                    val video = content.video ?: return null

                    // Built like the photo file but with type Video, again with id 0 and status
                    // Uploaded.
                    val file =
                        MediaFile.createRemote(
                            0,
                            MediaFile.Type.Video,
                            MediaFile.Status.Uploaded,
                            video.fileName,
                            video.url
                        )

                    val vaSender =
                        user?.let {
                            VirtualAgent(
                                id = it.id ?: chatIdentity.toInt(),
                                name = it.name.orEmpty(),
                                displayName = it.displayName.orEmpty()
                            )
                        } ?: chatManager.chat?.virtualAgent

                    // Unlike the photo branches, this caption message is always returned, even
                    // when content.title is empty.
                    val textMessage =
                        VirtualAgentChatMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            rawMessage = content.title,
                            virtualAgent = vaSender,
                            messageIndex = threadId
                        )

                    // This createSent call takes no local id, so only the caption draws from the
                    // counter here.
                    val media =
                        VirtualAgentVideoChatMessage.createSent(
                            sid = chatIdentity,
                            timestamp = date,
                            mediaFile = file,
                            virtualAgent = vaSender,
                            messageIndex = threadId
                        )
                    listOf(textMessage, media)
                } else {
                    // The human-agent video branch mirrors the virtual-agent one, with an Agent
                    // resolved from user or from agentsById.
                    val video = content.video ?: return null

                    val file =
                        MediaFile.createRemote(
                            0,
                            MediaFile.Type.Video,
                            MediaFile.Status.Uploaded,
                            video.fileName,
                            video.url
                        )

                    val agent =
                        user?.let {
                            Agent(
                                id = it.id ?: chatIdentity.toInt(),
                                name = it.name,
                                displayName = it.displayName
                            )
                        } ?: agentManager.agentsById[myIdentity]

                    val textMessage =
                        HumanAgentChatMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            rawMessage = content.title,
                            agent = agent,
                            messageIndex = threadId
                        )

                    val media =
                        HumanAgentVideoChatMessage.createSent(
                            sid = chatIdentity,
                            timestamp = date,
                            mediaFile = file,
                            agent = agent,
                            messageIndex = threadId
                        )
                    // Caption first, then the video, whatever the caption text is.
                    listOf(textMessage, media)
                }
            }
            "content_card" -> {
                val cards = content.cards
                // Both a missing card list and an empty one make the whole call return null.
                if (cards.isNullOrEmpty()) {
                    return null
                }
                // The card message keeps content.localId and passes memberIdentity through,
                // without any sender check.
                val message = ContentCardChatMessage.createSent(
                    localId = content.localId,
                    sid = chatIdentity,
                    timestamp = date,
                    contentCards = cards,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
                listOf(message)
            }
            "document" -> {
                // Document items use the same sender rules but are built in a separate method.
                createDocumentMessages(
                    threadId, content, user, chatIdentity, myIdentity, endUserIdentity, date
                )
            }
            else -> null
        }
    }

    /**
     * Turns a document payload into messages for the three kinds of sender; returns null when the
     * payload has no document. The annotation only suppresses a lint check and has no effect when
     * the code runs.
     */
    @SuppressLint("Range")
    private fun createDocumentMessages(
        threadId: Long,
        content: ChatMessageContent,
        user: UserData?,
        chatIdentity: String,
        myIdentity: String,
        endUserIdentity: String,
        date: Date
    ): List<ChatMessage>? {
        val document =
            content.document ?: return null

        // Unlike the photo and video files, this one takes its id from content.localId and its
        // type from document.fileType.
        val file =
            MediaFile.createRemote(
                content.localId,
                document.fileType,
                MediaFile.Status.Uploaded,
                document.fileName,
                document.url
            )

        // The end user's own document is shown without a caption message.
        return if (endUserIdentity == myIdentity) {
            val message =
                EndUserDocumentChatMessage.createSent(
                    localId = content.localId,
                    sid = chatIdentity,
                    timestamp = date,
                    mediaFile = file,
                    messageIndex = threadId
                )

            listOf(message)
        } else if (myIdentity.startsWith("virtual_agent")) {
            // Same fallback as elsewhere: the virtual agent comes from user, or from the current
            // chat when user is null.
            val vaSender = if (user == null) {
                chatManager.chat?.virtualAgent
            } else {
                VirtualAgent(user.id ?: chatIdentity.toInt(), user.name.orEmpty(), user.displayName.orEmpty())
            }
            // The caption and the document message both take content.localId, so no ids are drawn
            // from the counter for documents.
            val textMessage =
                VirtualAgentChatMessage(
                    localId = content.localId,
                    sid = chatIdentity,
                    timestamp = date,
                    rawMessage = content.title,
                    virtualAgent = vaSender,
                    messageIndex = threadId
                )

            val media =
                VirtualAgentDocumentChatMessage.createSent(
                    localId = content.localId,
                    sid = chatIdentity,
                    timestamp = date,
                    mediaFile = file,
                    virtualAgent = vaSender,
                    messageIndex = threadId
                )

            // The caption is always included, even when content.title is empty.
            listOf(textMessage, media)
        } else {
            // The agent comes from user when present, otherwise from agentsById by myIdentity, and
            // may be null.
            val agent =
                user?.let {
                    Agent(
                        id = it.id ?: chatIdentity.toInt(),
                        name = it.name,
                        displayName = it.displayName
                    )
                } ?: agentManager.agentsById[myIdentity]
            val textMessage =
                HumanAgentChatMessage(
                    localId = content.localId,
                    sid = chatIdentity,
                    timestamp = date,
                    rawMessage = content.title,
                    agent = agent,
                    messageIndex = threadId
                )

            val media =
                HumanAgentDocumentChatMessage.createSent(
                    localId = content.localId,
                    sid = chatIdentity,
                    timestamp = date,
                    mediaFile = file,
                    agent = agent,
                    messageIndex = threadId
                )

            listOf(textMessage, media)
        }
    }

    // Unhandled events yield a list holding a single null entry
    private fun getNotifMessage(
        chatIdentity: String,
        threadId: Long,
        content: ChatMessageContent,
        user: UserData?,
        myIdentity: String,
        date: Date
    ): List<ChatMessage?> {
        // Each event is mapped to at most one message; most become a NotificationMessage whose
        // text is a localized string resource, sometimes formatted with an agent or member name.
        val notification: ChatMessage? = when (content.event) {
            "transferStarted" -> {
                // State changes before the message is built, so the new state is in place by the
                // time createMessages returns.
                transferState = ChatUpdate.TRANSFER_STARTED
                val format = context.getString(R.string.ujet_chat_notification_transfer_start)
                // String.format renders a null displayName as the text "null".
                val message = String.format(format, content.agent?.displayName)
                TransferStartedMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    messageIndex = threadId
                )
            }
            "escalationAccepted", "transferAccepted" -> {
                // Escalation and transfer acceptance both close the transfer.
                transferState = ChatUpdate.TRANSFER_FINISHED
                val format = context.getString(R.string.ujet_chat_notification_agent_joined)
                // Takes the human agent when present and falls back to the virtual agent for the
                // joined name.
                val agent = content.toAgent ?: content.toVirtualAgent
                val message = String.format(format, agent?.displayName)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "transferFailed" -> {
                // A failed transfer also counts as finished; its message carries no text from
                // here.
                transferState = ChatUpdate.TRANSFER_FINISHED
                TransferFailedMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    timestamp = date,
                    sid = chatIdentity,
                    messageIndex = threadId
                )
            }
            "screenshotRequested" -> {
                // The screenshot, photo, video and verification requests differ only in the string
                // resource used.
                val message = context.getString(R.string.ujet_chat_notification_screenshot_requested)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "photoRequested" -> {
                val message = context.getString(R.string.ujet_chat_notification_photo_requested)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "videoRequested" -> {
                val message = context.getString(R.string.ujet_chat_notification_video_requested)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "verificationRequested" -> {
                val message = context.getString(R.string.ujet_chat_notification_verification)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "cobrowseRequestedFromAgent" -> {
                // Formatted with the agent's name, not the displayName used by the transfer
                // messages.
                val format = context.getString(R.string.ujet_chat_notification_cobrowse_session_request_received)
                val message = String.format(format, content.agent?.name)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "cobrowseRequestedFromEndUser" -> {
                val message = context.getString(R.string.ujet_chat_notification_cobrowse_session_request_sent)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "cobrowseStarted" -> {
                val message = context.getString(R.string.ujet_chat_notification_cobrowse_session_started)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "cobrowseEnded" -> {
                val message = context.getString(R.string.ujet_chat_notification_cobrowse_session_ended)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "cobrowseFailed" -> {
                val message = context.getString(R.string.ujet_chat_notification_cobrowse_session_failed)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "memberLeft" -> {
                // Updates the shared status map in the registry before the message is built.
                agentManager.userStatuses[content.memberIdentity] = 2
                // A member leaving during a started transfer, with no available agents left, turns
                // it into a cold transfer; in any other state the transfer state is left as it is.
                if (transferState == ChatUpdate.TRANSFER_STARTED && agentManager.availableAgents.isEmpty()) {
                    transferState = ChatUpdate.COLD_TRANSFER_INITIATED
                }
                val format = context.getString(R.string.ujet_chat_notification_agent_left)
                // Formatted with content.memberName; a null name is rendered as "null".
                val message = String.format(format, content.memberName)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "chatEnded" -> {
                // Carries the server timeout and hides the end-chat button whenever escalated is
                // true.
                val message = context.getString(R.string.ujet_chat_notification_ended)
                ChatEndedMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    timeout = content.timeout,
                    message = message,
                    messageIndex = threadId,
                    hideEndChatButtonView = escalated
                )
            }
            "chatDismissed" -> {
                // The dismissal message has no text and passes content.status through.
                ChatDismissedChatMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    messageIndex = threadId,
                    status = content.status
                )
            }
            "escalationStarted" -> {
                // Five reasons share the generic escalation text and payload_failure has its own;
                // any other reason, including null, yields a null entry.
                when (content.escalationReason) {
                    "by_end_user_ask",
                    "by_end_user_message",
                    "by_virtual_agent",
                    "could_not_resume",
                    "unknown" -> {
                        val message = context.getString(R.string.ujet_chat_notification_va_escalation)
                        NotificationMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            message = message,
                            memberIdentity = content.memberIdentity,
                            messageIndex = threadId
                        )
                    }
                    "payload_failure" -> {
                        val message = context.getString(R.string.ujet_chat_va_payload_failure)
                        NotificationMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            message = message,
                            memberIdentity = content.memberIdentity,
                            messageIndex = threadId
                        )
                    }
                    else -> null
                }
            }
            "escalationFailed" -> {
                // A failed escalation gets a fixed localized notice whatever the content holds.
                val message = context.getString(R.string.ujet_chat_notification_va_escalation_failed)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "escalationDeflected" -> {
                // Only after_hours and over_capacity deflections are handled; any other type, or
                // no deflection, yields a null entry without a log line.
                if (content.deflection?.type == "after_hours" ||
                    content.deflection?.type == "over_capacity"
                ) {
                    // Buttons are built only when the local identity is a virtual agent and an
                    // escalation id is present; otherwise a warning is logged and a null entry is
                    // returned.
                    if (myIdentity.startsWith("virtual_agent") &&
                        content.escalationId != null
                    ) {
                        val vaSender = if (user == null) {
                            chatManager.chat?.virtualAgent
                        } else {
                            VirtualAgent(
                                user.id ?: chatIdentity.toInt(),
                                user.name.orEmpty(),
                                user.displayName.orEmpty()
                            )
                        }

                        // An after_hours deflection with no options returns a single plain
                        // virtual-agent message right away and skips the buttons.
                        if (content.deflection?.type == "after_hours" && content.deflection?.options == null) {
                            val payloadFailure = context.getString(R.string.ujet_chat_va_payload_failure_no_deflection)
                            return listOf(
                                VirtualAgentChatMessage(
                                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                                    sid = chatIdentity,
                                    timestamp = date,
                                    rawMessage = payloadFailure,
                                    virtualAgent = vaSender,
                                    messageIndex = threadId
                                )
                            )
                        }

                        // A missing deflection type or escalation id yields no messages at all
                        val buttonMessages = ArrayList<QuickReplyButton>()
                        // The email button carries the current chat's menuNames as its menu path.
                        // Its return expressions leave getNotifMessage with an empty list, not a
                        // list holding null.
                        if (content.deflection?.options?.email == true) {
                            buttonMessages.add(
                                DeflectToEmailButton(
                                    title = context.getString(R.string.ujet_chat_va_continue_email),
                                    deflectionType = content.deflection?.type ?: return emptyList(),
                                    menuPath = chatManager.chat?.menuNames,
                                    escalationId = content.escalationId ?: return emptyList()
                                )
                            )
                        }
                        // Each rendered link becomes its own button; a link missing a displayName
                        // or url is skipped alone via return@forEach, while the others are still
                        // added.
                        if (content.deflection?.options?.externalDeflectionLink?.enabled == true) {
                            content.deflection?.options?.externalDeflectionLink?.deflectionLinkRendered
                                ?.forEach { link ->
                                    buttonMessages.add(
                                        DeflectToEDLButton(
                                            title = link.displayName ?: return@forEach,
                                            deflectionType = content.deflection?.type ?: return@forEach,
                                            url = link.url ?: return@forEach
                                        )
                                    )
                                }
                        }
                        // The continue-with-virtual-agent button is always added last, giving the
                        // order email, links, then virtual agent.
                        buttonMessages.add(
                            DeflectToVirtualAgentButton(
                                title = context.getString(R.string.ujet_chat_va_continue_va),
                                escalationId = content.escalationId ?: return emptyList()
                            )
                        )

                        // after_hours uses a fixed text; over_capacity formats an estimated wait
                        // in minutes.
                        val message = if (content.deflection?.type == "after_hours") {
                            context.getString(R.string.ujet_chat_va_after_hours_deflect)
                        } else {
                            // Seconds are turned into whole minutes by integer division, with a
                            // floor of one: 150 gives 2, while 45, 0 or a missing estimate gives
                            // 1.
                            val estimatedWaitInMinutes = ((content.deflection?.waitEstimation
                                ?: 0) / 60).coerceAtLeast(1)
                            context.getString(
                                R.string.ujet_chat_va_overcap_deflect,
                                estimatedWaitInMinutes
                            )
                        }

                        // The deflection text and buttons are shown as a list-style quick reply
                        // from the virtual agent.
                        VirtualAgentQuickReplyListChatMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            body = message,
                            quickReplyButtons = buttonMessages,
                            virtualAgent = vaSender,
                            messageIndex = threadId
                        )
                    } else {
                        // Logs the whole content object so that unhandled deflections can be
                        // inspected.
                        AppLogger.logWarningMessage("escalationDeflected not handled: $content")
                        null
                    }
                } else {
                    null
                }
            }
            "taskVaFinished" -> {
                // Cleared before the reason is checked, so even an unknown reason, which yields a
                // null entry, still resets the flag.
                chatManager.hasLoadedChat = false
                val taskName = content.name
                val agentName = content.agent?.name
                // Four kinds of outcome are handled: failed, interrupted or cancelled, dismissed,
                // and finished; each is formatted with the task name followed by the agent name.
                when (content.reason) {
                    "failed" -> {
                        val message = context.getString(R.string.ujet_chat_task_va_failed, taskName, agentName)
                        NotificationMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            message = message,
                            memberIdentity = content.memberIdentity,
                            messageIndex = threadId
                        )
                    }
                    "interrupted", "cancelled" -> {
                        val message = context.getString(R.string.ujet_chat_task_va_interrupted, taskName, agentName)
                        NotificationMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            message = message,
                            memberIdentity = content.memberIdentity,
                            messageIndex = threadId
                        )
                    }
                    "dismissed" -> {
                        val message = context.getString(R.string.ujet_chat_task_va_dismissed, taskName, agentName)
                        NotificationMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            message = message,
                            memberIdentity = content.memberIdentity,
                            messageIndex = threadId
                        )
                    }
                    "finished" -> {
                        val message = context.getString(R.string.ujet_chat_task_va_finished, taskName, agentName)
                        NotificationMessage(
                            localId = chatLocalIdGenerator.counter.incrementAndGet(),
                            sid = chatIdentity,
                            timestamp = date,
                            message = message,
                            memberIdentity = content.memberIdentity,
                            messageIndex = threadId
                        )
                    }
                    else -> null
                }
            }
            "taskVaStarted" -> {
                // Set true when a task virtual agent starts, the opposite of the taskVaFinished
                // branch.
                chatManager.hasLoadedChat = true
                val agentName = content.agent?.name

                // Format arguments here are the agent name then the task name, the reverse order
                // of the taskVaFinished strings.
                val message = context.getString(R.string.ujet_chat_task_va_started, agentName, content.name)
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = message,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            "custom" -> {
                // Custom events show the raw content text with no string resource.
                NotificationMessage(
                    localId = chatLocalIdGenerator.counter.incrementAndGet(),
                    sid = chatIdentity,
                    timestamp = date,
                    message = content.content,
                    memberIdentity = content.memberIdentity,
                    messageIndex = threadId
                )
            }
            else -> null
        }
        // Always a one-element list; an unhandled event puts null into it instead of returning an
        // empty list.
        return listOf(notification)
    }

    companion object {

        /**
         * Both placeholder forms are replaced in template messages; JvmField exposes the array as
         * a plain static field to Java callers.
         */
        @JvmField
        val END_USER_PLACEHOLDERS = arrayOf(
            "@{END_USER}",
            "{{END_USER}}"
        )
    }
}
