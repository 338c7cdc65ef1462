/*
 * Shows the closing screen of a survey: a message taken from the fragment arguments, or a default
 * sign-off text when there is none, plus an exit button and an exit menu item. Both exit controls
 * call presenter.view.close(); this fragment's close() reports the end of the survey to the
 * hosting context through SurveyCallbacks. onAttach requires the context to implement that
 * interface, and onDestroy drops the reference, so a close() after destruction reports nothing.
 */
package co.lorbemex.android.app.survey.success

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import co.lorbemex.android.BaseFragment
import co.lorbemex.android.ClosableScreen
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.R
import co.lorbemex.android.SurveyCallbacks
import co.lorbemex.android.ViewPresenter
import co.lorbemex.android.addMenu
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

/**
 * @suppress
 */
internal class SurveySuccessFragment @Keep constructor() : BaseFragment(), ClosableScreen {

    private lateinit var presenter: ViewPresenter
    private var message: String? = null
    private var listener: SurveyCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement SurveyCallbacks fails here at attach time, rethrown
            // with a message naming the context.
            listener = context as SurveyCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("$context should implement SurveyListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when there are no arguments or no such key; onCreateView then falls back to the
        // default string.
        message =  arguments?.getString("extra_message")

        presenter = ViewPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.ujet_fragment_survey_success, container, false)
        view.setBackgroundColor(ujetStyle().primaryBackgroundColor)

        val message = view.findViewById<TextView>(R.id.message)
        UjetViewStyler.styleSecondaryText(ujetStyle(), message)
        message.text = this.message ?: getString(R.string.ujet_survey_sign_off_text)

        val exitButton = view.findViewById<FancyButton>(R.id.exit_button)
        UjetViewStyler.stylePrimaryButton(ujetStyle(), exitButton)
        exitButton.setOnClickListener { presenter.view.close() }

        // On tablets the thank-you icon's top margin is set to 0.
        if (DeviceUtil.isTablet(DeviceUtil.getScreenSize(context))) {
            val viewTags = view.findViewById<ImageView>(R.id.ujet_survey_thank_you_icon)
            // Reassigning layoutParams is what makes the view apply the changed margin.
            viewTags.layoutParams = (viewTags.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 0
            }
        }

        addMenu(R.menu.ujet_menu_exit) { itemId ->
            if (itemId == R.id.ujet_menu_item_exit) {
                presenter.view.close()
                // True marks the exit item as handled; any other item id returns false.
                return@addMenu true
            }
            return@addMenu false
        }
        return view
    }

    override fun onDestroy() {
        // Cleared before the superclass call, so a late close() is silently ignored.
        listener = null
        super.onDestroy()
    }

    override fun close() {
        listener?.onSurveyClosed()
    }

    override fun isActive(): Boolean = isAdded

}
