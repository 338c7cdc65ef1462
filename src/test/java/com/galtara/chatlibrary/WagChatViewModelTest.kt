/*
 * Drives a chat view model end to end under Robolectric. A helper logs a fresh chat client in with
 * a token carrying an identity, hands it to a new view model and loads a conversation by sid,
 * idling the main looper after each step so the results land in the live data. The test opens the
 * same conversation as two identities and sends from each. It then checks that a listener on the
 * first copy sees both messages in order with their authors, and that loading the last messages
 * returns both bodies.
 */
package com.galtara.chatlibrary

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galtara.chatlibrary.viewmodel.WagChatViewModel
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WagChatViewModelTest {

    /**
     * Drains the main looper; login, channel loading and sending only deliver their results once
     * this runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A chat token shaped as the backend issues it: the identity at the top of its payload. */
    private fun token(identity: String) =
        "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString("{\"identity\":\"$identity\"}".toByteArray()) + ".sig"

    /** Logs a chat client in with the token and opens the conversation through a view model. */
    private fun open(identity: String, sid: String): WagChatViewModel {
        // Each call builds its own client, so opening twice gives two separately logged-in
        // participants.
        val client = BasicChatClient(ApplicationProvider.getApplicationContext<Application>())
        var loggedIn = false
        // The token is set before login; the identity in its payload is what the author assertions
        // below expect, for example "walker-1".
        client.accessToken = token(identity)
        // Only onLoginFinished is recorded, so a login error leaves loggedIn false and the
        // assertion after idling fails.
        client.login("1", true, "us1", "", object : BasicChatClient.LoginListener {
            override fun onLoginStarted() {}
            override fun onLoginFinished() { loggedIn = true }
            override fun onLoginError(error: String) {}
            override fun onLogoutFinished() {}
        })
        idle()
        assertTrue(loggedIn)

        val viewModel = WagChatViewModel()
        viewModel.setWagChatLiveData(client)
        // The loaded conversation appears as the live data's value after idling; the test later
        // reads it with !!, so a missing conversation throws there.
        viewModel.chatChannelLiveData!!.getChannel(sid)
        idle()
        return viewModel
    }

    @Test
    fun sentMessageComesBackInTheConversationAndTheReplyArrives() {
        val viewModel = open("walker-1", "CH1")
        val conversation = viewModel.chatChannelLiveData!!.value!!
        val received = mutableListOf<Message>()
        // The listener is added after opening, so it collects only messages added from here on.
        conversation.addListener(object : ConversationListener {
            override fun onMessageAdded(message: Message) { received.add(message) }
            override fun onMessageUpdated(message: Message, reason: Message.UpdateReason) {}
            override fun onMessageDeleted(message: Message) {}
            override fun onParticipantAdded(participant: Participant) {}
            override fun onParticipantUpdated(participant: Participant, reason: Participant.UpdateReason) {}
            override fun onParticipantDeleted(participant: Participant) {}
            override fun onTypingStarted(conversation: Conversation, participant: Participant) {}
            override fun onTypingEnded(conversation: Conversation, participant: Participant) {}
            override fun onSynchronizationChanged(conversation: Conversation) {}
        })

        // runBlocking waits for the send call; the following idle delivers the sent message into
        // the live data read below.
        runBlocking { viewModel.chatSendMessageLiveData!!.sendMessage(conversation, "On my way") }
        idle()
        assertEquals("On my way", viewModel.chatSendMessageLiveData!!.value!!.body)
        assertEquals("walker-1", viewModel.chatSendMessageLiveData!!.value!!.author)

        // A second client opens the same sid as another identity; its message must reach the first
        // view model's listener.
        val parent = open("parent-7", "CH1")
        runBlocking { parent.chatSendMessageLiveData!!.sendMessage(parent.chatChannelLiveData!!.value!!, "Thanks!") }
        idle()
        // Order matters: the walker's message must arrive first and the parent's second.
        assertEquals(listOf("walker-1" to "On my way", "parent-7" to "Thanks!"), received.map { it.author to it.body })

        // Asks for up to 15 of the latest messages; with two sent, both come back in sending
        // order.
        viewModel.chatMessageLiveData!!.getLastMessages(conversation, 15)
        idle()
        assertEquals(listOf("On my way", "Thanks!"), viewModel.chatMessageLiveData!!.value!!.map { it.body })
    }
}
