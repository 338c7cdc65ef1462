package co.lorbemex.android

import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.service.UjetCallService

/**
 * Every operation does nothing while service is null. toggleMute and toggleSpeaker then return false.
 */
internal class CallControlsImpl : CallControls {

    var service: UjetCallService? = null

    override fun endCall(text: String) {
        service?.let {
            it.callController?.refreshEnabled = false
            it.endCall(EndReason.EndUserCanceled, text)
        }
    }

    override fun toggleMute(): Boolean {
        val svc = service ?: return false
        // Flips the muted flag, then applies mute. Returns true whenever a service exists.
        svc.callStats.muted = !svc.callStats.muted
        svc.updateMute()
        return true
    }

    override fun toggleSpeaker(): Boolean {
        val svc = service ?: return false
        svc.callStats.speakerOn = !svc.callStats.speakerOn
        svc.updateSpeaker()
        return true
    }

    override fun escalate() {
        val svc = service ?: return
        val callManager = svc.callController ?: return
        val call = callManager.currentCall ?: return
        val callback = EscalationCallback(callManager, call)
        val apiClient = callManager.apiManager

        // withPathParam fills the {callId} placeholder with the current call's id.
        val request = HttpRequest.Builder(apiClient.baseUrl, "calls/{callId}/escalate", HttpMethod.Post)
            .withPathParam(call.id, "callId")
            .build()

        apiClient.apiRunner.enqueue(request, Escalation::class.java, callback)
    }

    override fun sendVoicemailEvent() {
        val svc = service ?: return
        val call = svc.callController?.currentCall
        // Only a current voicemail call proceeds.
        if (call == null || !call.isVoicemail) return

        val chatSession = DependencyProvider.provideChatSession(svc.applicationContext)

        val callId = call.id
        val voicemailReason = svc.voicemailReason
        val token = chatSession.chatToken
        val ctToken = chatSession.chatToken

        val clientEventParams = SendClientEvent.ClientEventParams(EventFactory.create(
            EventBuilder.build(ctToken, callId, token, voicemailReason)
        ))

        // When the chat session is not ready, the send is handed to ChatStartTask on the main
        // looper after 1000 ms instead of being sent now.
        if (chatSession.ready) {
            chatSession.send(clientEventParams)
        } else {
            MainLooper.postDelayed(
                ChatStartTask(chatSession, clientEventParams),
                1000L
            )
        }
    }
}
