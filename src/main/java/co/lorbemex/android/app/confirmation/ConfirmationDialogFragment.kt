/*
 * Shows a centered confirmation dialog with a title, a message, a close icon and two buttons, and
 * reports the user's choice to the parent fragment manager. newInstance stores the texts and the
 * request key and code as arguments, onCreate copies them into fields, and onCreateDialog then
 * builds the dialog with everything hidden. Once the fragment is resumed and a short delay has
 * passed, a coroutine fills in and reveals the views and moves accessibility focus to the title.
 * Each of the three controls posts a result bundle under requestKey and then dismisses the dialog.
 */
package co.lorbemex.android.app.confirmation

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.AppLogger
import co.lorbemex.android.R
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import kotlinx.coroutines.delay

/**
 * A [DialogFragment] displaying title, description, and two buttons.
 */
class ConfirmationDialogFragment @Keep constructor() : BaseDialogFragment() {

    /**
     * The texts to show in the dialog and on the corresponding button(s).
     */
    private var title: String? = null
    private var message: String? = null
    private var firstButton: String? = null
    private var secondButton: String? = null

    /**
     * The title TextView that receives accessibility focus once the dialog content is shown.
     */
    private var titleView: TextView? = null

    /**
     * The key expected to be used in [FragmentManager.setFragmentResult].
     */
    private var requestKey: String? = null
    /**
     * Int.MIN_VALUE means no request code was given, and this value is echoed unchanged in every
     * result bundle.
     */
    private var requestCode: Int = Int.MIN_VALUE

    /**
     * A cancel result carries result code 0 and neither clicked flag, and it is posted only when a
     * request key exists.
     */
    override fun sendCancelResult() {
        val bundle = bundleOf(
            ResultExtras.KEY_REQUEST_CODE to requestCode,
            ResultExtras.KEY_RESULT_CODE to DEFAULT_RESULT_CODE,
        )
        requestKey?.let {
            parentFragmentManager.setFragmentResult(it, bundle)
        }
        // Dismissing only while the fragment is added and not being removed avoids a second
        // dismiss after the fragment has already left.
        if (isAdded && !isRemoving) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            title = getString(FragmentArgs.KEY_TITLE)
            message = getString(FragmentArgs.KEY_MESSAGE)
            firstButton = getString(FragmentArgs.KEY_FIRST_BUTTON)
            secondButton = getString(FragmentArgs.KEY_SECOND_BUTTON)
            requestKey = getString(FragmentArgs.KEY_REQUEST_KEY)
            requestCode = getInt(FragmentArgs.KEY_REQUEST_CODE, Int.MIN_VALUE)
        }

        // If either button text is null or empty, the dialog is closed right away, while an empty
        // title or message is allowed.
        val noValues = firstButton.isNullOrEmpty() || secondButton.isNullOrEmpty()
        if (noValues && isAdded && !isRemoving) {
            dismiss()
        }
        AppLogger.logTrace("ConfirmationDialogFragment onCreate completed")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Because the dialog is not cancelable, back presses and outside touches do not close it,
        // so only the three controls end it.
        val dialog = createDialogBuilder()
            .setRemoteViewId(R.layout.ujet_dialog_alert_confirmation)
            .setGravity(Gravity.CENTER)
            .setWidth(FrameLayout.LayoutParams.WRAP_CONTENT)
            .setCancelable(false)
            .build()

        val titleTextView: TextView = dialog.findViewById(R.id.title)
        UjetViewStyler.overrideTypeface(ujetStyle(), titleTextView)
        UjetViewStyler.stylePrimaryText(ujetStyle(), titleTextView)
        titleView = titleTextView
        val dividerLine = dialog.findViewById<LinearLayout>(R.id.divider_line)
        val dividerColor = ujetStyle().dividerBackgroundColor
        dividerLine.setBackgroundColor(dividerColor)
        val descriptionTextView = dialog.findViewById<TextView>(R.id.description)
        UjetViewStyler.overrideTypeface(ujetStyle(), descriptionTextView)
        UjetViewStyler.styleSecondaryText(ujetStyle(), descriptionTextView)
        // The description, close icon and both buttons start hidden and are revealed together in
        // the coroutine below.
        descriptionTextView.visibility = View.GONE
        val cancelImageButton: ImageButton = dialog.findViewById(R.id.cancel_button)
        cancelImageButton.setOnClickListener(::onCancelClick)
        cancelImageButton.visibility = View.GONE
        val firstFancyButton: FancyButton = dialog.findViewById(R.id.first_button)
        firstFancyButton.text = firstButton
        firstFancyButton.setOnClickListener(::onFirstButtonClick)
        UjetViewStyler.stylePrimaryButton(ujetStyle(), firstFancyButton)
        firstFancyButton.visibility = View.GONE
        val secondFancyButton: FancyButton = dialog.findViewById(R.id.second_button)
        secondFancyButton.text = secondButton
        secondFancyButton.setOnClickListener(::onSecondButtonClick)
        UjetViewStyler.styleInvertedButton(ujetStyle(), secondFancyButton)
        secondFancyButton.visibility = View.GONE

        AppLogger.logTrace("ConfirmationDialogFragment onCreateDialog completed")
        // launchWhenResumed suspends the block whenever the fragment is not resumed. For example,
        // with a null title and message "Leave?", the title is hidden and only the description
        // shows.
        lifecycleScope.launchWhenResumed {
            delay(50)
            if (!title.isNullOrEmpty()) {
                titleView?.text = title
                titleView?.visibility = View.VISIBLE
            } else {
                titleView?.visibility = View.GONE
            }
            if (!message.isNullOrEmpty()) {
                descriptionTextView.text = message
                descriptionTextView.visibility = View.VISIBLE
            } else {
                descriptionTextView.visibility = View.GONE
            }
            cancelImageButton.visibility = View.VISIBLE
            firstFancyButton.visibility = View.VISIBLE
            secondFancyButton.visibility = View.VISIBLE
            // The focus event is sent only after the contents become visible, so a screen reader
            // announces the title that is now filled in.
            titleView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        return dialog
    }

    private fun onCancelClick(view: View) {
        sendCancelResult()
    }

    /**
     * The first button's result has the first-clicked flag set and Activity.RESULT_OK, plus the
     * same request code.
     */
    private fun onFirstButtonClick(view: View) {
        val bundle = bundleOf(
            ResultExtras.KEY_FIRST_BUTTON_CLICKED to true,
            ResultExtras.KEY_REQUEST_CODE to requestCode,
            ResultExtras.KEY_RESULT_CODE to Activity.RESULT_OK,
        )
        requestKey?.let {
            parentFragmentManager.setFragmentResult(it, bundle)
        }
        if (isAdded && !isRemoving) {
            dismiss()
        }
    }

    /**
     * This mirrors the first button, but sets only the second-clicked flag, so a receiver can tell
     * the two buttons apart.
     */
    private fun onSecondButtonClick(view: View) {
        val bundle = bundleOf(
            ResultExtras.KEY_SECOND_BUTTON_CLICKED to true,
            ResultExtras.KEY_REQUEST_CODE to requestCode,
            ResultExtras.KEY_RESULT_CODE to Activity.RESULT_OK,
        )
        requestKey?.let {
            parentFragmentManager.setFragmentResult(it, bundle)
        }
        if (isAdded && !isRemoving) {
            dismiss()
        }
    }

    /**
     * These argument keys link newInstance, which writes them, to onCreate, which reads them.
     */
    object FragmentArgs {
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_FIRST_BUTTON = "first_button"
        const val KEY_SECOND_BUTTON = "second_button"
        const val KEY_REQUEST_KEY = "args_request_key"
        const val KEY_REQUEST_CODE = "args_request_code"
    }

    /**
     * A receiver reads these keys from the result bundle, and a clicked flag is present only in
     * the result for that button.
     */
    object ResultExtras {
        const val KEY_FIRST_BUTTON_CLICKED = "extras_first_button_clicked"
        const val KEY_SECOND_BUTTON_CLICKED = "extras_second_button_clicked"
        const val KEY_REQUEST_CODE = "request_code"
        const val KEY_RESULT_CODE = "result_code"
    }

    companion object Factory {
        /**
         * This value equals Activity.RESULT_CANCELED and is used only for the cancel result.
         */
        private const val DEFAULT_RESULT_CODE = 0

        /**
         * Title and message may be null, and that hides their views. Empty button texts make
         * onCreate dismiss the dialog immediately.
         */
        fun newInstance(
            requestCode: Int,
            requestKey: String,
            title: String?,
            message: String?,
            firstButtonText: String,
            secondButtonText: String,
        ): ConfirmationDialogFragment = ConfirmationDialogFragment().apply {
            arguments = bundleOf(
                FragmentArgs.KEY_TITLE to title,
                FragmentArgs.KEY_MESSAGE to message,
                FragmentArgs.KEY_FIRST_BUTTON to firstButtonText,
                FragmentArgs.KEY_SECOND_BUTTON to secondButtonText,
                FragmentArgs.KEY_REQUEST_KEY to requestKey,
                FragmentArgs.KEY_REQUEST_CODE to requestCode,
            )
        }
    }
}
