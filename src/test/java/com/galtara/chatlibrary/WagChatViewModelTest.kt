package com.galtara.chatlibrary

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galtara.chatlibrary.viewmodel.WagChatViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WagChatViewModelTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun sentMessageComesBackInTheConversation() {
        val client = BasicChatClient(ApplicationProvider.getApplicationContext<Application>())
        var loggedIn = false
        client.accessToken = "chat-token"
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
        viewModel.chatChannelLiveData!!.getChannel("CH1")
        idle()
        val conversation = viewModel.chatChannelLiveData!!.value!!

        runBlocking { viewModel.chatSendMessageLiveData!!.sendMessage(conversation, "On my way") }
        idle()
        assertEquals("On my way", viewModel.chatSendMessageLiveData!!.value!!.body)

        viewModel.chatMessageLiveData!!.getLastMessages(conversation, 15)
        idle()
        assertEquals(listOf("On my way"), viewModel.chatMessageLiveData!!.value!!.map { it.body })
    }
}
