/*
 * Shows a dialog that asks the user to confirm taking a screenshot, with cancel and
 * take-screenshot buttons wired up in onCreateDialog. The presenter is created in onCreate, and
 * both click handlers return early when it is missing, then act through the presenter's view.
 * Cancel and onReset cancel the "photo" smart action and close while clearing it. Taking a
 * screenshot instead records a SCREENSHOT_PREVIEW request, closes without clearing, finishes the
 * host activity and restarts the shared timer.
 */
package co.lorbemex.android.smartaction.ui.screenshot.confirm

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.DismissTask
import co.lorbemex.android.R
import co.lorbemex.android.RequestType
import co.lorbemex.android.ScreenshotConfirmPresenter
import co.lorbemex.android.ScreenshotConfirmView
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import java.util.Timer

/**
 * Fragment implementation of Screenshot Confirmation Dialog
 */
class ScreenshotConfirmDialogFragment @Keep constructor(

) : BaseDialogFragment(), ScreenshotConfirmView {

    /**
     * Created in onCreate. Before that it is null, which turns the click handlers and onReset into
     * no-ops.
     */
    private var presenter: ScreenshotConfirmPresenter? = null

    override val isActive: Boolean
        get() = isAdded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ScreenshotConfirmPresenter(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = createDialogBuilder()
        dialogBuilder.layoutResId = R.layout.ujet_dialog_screenshot_confirm_full
        val titledBuilder = dialogBuilder.withTitle(R.string.ujet_screenshot_title)
        titledBuilder.description = activity!!.resources
            .getString(R.string.ujet_screenshot_description)
        titledBuilder.height = ViewGroup.LayoutParams.WRAP_CONTENT
        titledBuilder.gravity = Gravity.CENTER
        // The buttons and icon are looked up on the built dialog, so the layout set above must
        // contain cancel_button, icon and take_screenshot_button.
        return titledBuilder.withExit(false)
            .build()
            .apply {
                findViewById<FancyButton>(R.id.cancel_button).also { button ->
                    UjetViewStyler.styleFlatButton(ujetStyle(), button)
                    button.setOnClickListener(::onCancelClick)
                }

                findViewById<ImageView>(R.id.icon).setColorFilter(ujetStyle().colorPrimary)

                findViewById<FancyButton>(R.id.take_screenshot_button).also { button ->
                    UjetViewStyler.stylePrimaryButton(ujetStyle(), button)
                    button.setOnClickListener(::onTakeScreenshotClick)
                }
            }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun onCancelClick(view: View) {
        val presenter = presenter ?: return
        SmartActionManager.cancelSmartAction("photo")
        if (presenter.view.isActive) {
            presenter.view.close(true)
        }
    }

    private fun onTakeScreenshotClick(view: View) {
        val presenter = presenter ?: return
        SmartActionManager.localRepository.setOngoingSmartAction(
            SmartActionManager.localRepository.ongoingSmartActionId,
            RequestType.SCREENSHOT_PREVIEW,
            true
        )
        // close(false) leaves the ongoing smart action recorded above in place instead of clearing
        // it, and the host activity is then finished.
        if (presenter.view.isActive) {
            presenter.view.close(false)
            presenter.view.closeActivity()
        }

        // Restart the one second timer
        SmartActionManager.timer?.cancel()
        // The earlier timer is cancelled first, so only one DismissTask is pending, and it runs
        // 1000 ms after this click.
        SmartActionManager.timer = null
        val timer = Timer()
        SmartActionManager.timer = timer
        timer.schedule(DismissTask(), 1000L)
    }

    /**
     * Dismisses first. The smart action is cleared only when asked and while an activity is still
     * attached; otherwise the method returns after dismissing.
     */
    override fun close(clearSmartAction: Boolean) {
        dismiss()
        if (clearSmartAction) {
            val application = activity?.applicationContext ?: return
            SmartActionManager.clearOngoingSmartAction(application)
        }
    }

    /**
     * Follows the same steps as a cancel click.
     */
    override fun onReset() {
        val presenter = presenter ?: return
        SmartActionManager.cancelSmartAction("photo")
        if (presenter.view.isActive) {
            presenter.view.close(true)
        }
    }

    override fun closeActivity() {
        activity?.finish()
    }
}
