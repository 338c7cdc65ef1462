/*
 * A one-shot TimerTask for a call's deflections. When it fires, it queues a fetch of the
 * deflections on the main looper, re-enables the owner's in-call state and cancels the owner's
 * timer. The fetch builds a GET request on calls/{call_id}/deflections and enqueues it. The parsed
 * CallDeflection goes to a CallDeflectionCallback that keeps the attempt number.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.data.model.CallDeflection
import java.util.TimerTask

class DeflectionTimerTask : TimerTask {
    val attempt: Int

    val callId: Int

    val deflectionOwner: CallPresenter

    constructor(deflectionOwner: CallPresenter, callId: Int, attempt: Int) {
        this.deflectionOwner = deflectionOwner
        this.callId = callId
        this.attempt = attempt
    }

    override fun run() {
        val owner = deflectionOwner
        val callId = callId
        val attempt = attempt

        // Only the fetch moves to the main looper. The enabling and cancelTimer below still run on
        // the timer's thread and do not wait for the fetch.
        MainLooper.post(Runnable { fetchDeflections(owner, callId, attempt) })

        val deflectionOwner = deflectionOwner
        val inCallState = deflectionOwner.inCallState
        inCallState?.setEnabled(true)

        deflectionOwner.cancelTimer()
    }

    companion object {

        fun fetchDeflections(owner: CallPresenter,
                             callId: Int,
                             attempt: Int) {
            val apiManager = owner.apiManager
            val callback = CallDeflectionCallback(owner, attempt)
            val request = HttpRequest.Builder(
                    apiManager!!.baseUrl,
                    "calls/{call_id}/deflections",
                    HttpMethod.Get)
                    .withPathParam(callId, "call_id")
                    .build()
            apiManager.apiRunner.enqueue(request, CallDeflection::class.java, callback)
        }
    }
}
