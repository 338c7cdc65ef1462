package ai.ixreno

import ai.ixreno.core.IxrenoErrorData
import ai.ixreno.core.IxrenoHandoffData
import ai.ixreno.core.IxrenoInitializer
import android.app.Application
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import listener.ForethoughtListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IxrenoActivityTest {

    @Test
    fun handoffFromTheWidgetReachesTheListener() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer.getInstance(app).initializeComponent(IxrenoInitializer::class.java)
        val handoffs = mutableListOf<IxrenoHandoffData>()
        val listener = object : ForethoughtListener {
            override fun ixrenoHandoffRequested(handoffData: IxrenoHandoffData) {
                handoffs.add(handoffData)
                IxrenoSdk.postHandoffStatus(true)
                IxrenoSdk.hide()
            }

            override fun onWidgetClosed() {}

            override fun onWidgetError(errorData: IxrenoErrorData) {}
        }
        IxrenoSdk.apiKey = "test-key"
        IxrenoSdk.dataParameters = mapOf("user-id" to "42")
        IxrenoSdk.addListener(listener)
        IxrenoSdk.show()

        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(IxrenoActivity::class.java, intent).setup().get()
        val webView = activity.webView
        val bridge = shadowOf(webView).getJavascriptInterface(IxrenoActivity.BRIDGE_NAME) as IxrenoActivity.WidgetBridge
        assertTrue(bridge.parameters().contains("\"user-id\":\"42\""))

        bridge.postMessage("""{"event": "handoff", "name": "Sam", "question": "Where is my pay?"}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Where is my pay?", handoffs.single().question)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("success: true"))
        assertTrue(activity.isFinishing)
        IxrenoSdk.removeListener(listener)
    }
}
