/*
 * Shows the survey failure screen with Skip and Resend buttons, and acts as the SurveyErrorView
 * for a SurveyPresenter. onCreate reads the retry state from the survey_error_type argument and
 * builds the submit use case around a shared SmartActionApiClient. It then creates the presenter,
 * and onResume calls loadSurvey on it each time. Resend branches on the presenter's errorType,
 * while Skip and the exit menu item clear the stored rating and close. The view methods swap this
 * fragment for SurveySuccessFragment or SurveyFragment, and close reports to the host through
 * SurveyCallbacks.
 */
package co.lorbemex.android.app.survey.error

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.annotation.Keep
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.R
import co.lorbemex.android.SurveyCallbacks
import co.lorbemex.android.SurveyPresenter
import co.lorbemex.android.SmartActionApiClient
import co.lorbemex.android.SurveyRetryState
import co.lorbemex.android.RateAppCallback
import co.lorbemex.android.SurveySubmitUseCase
import co.lorbemex.android.SurveyErrorView
import co.lorbemex.android.app.survey.rating.SurveyFragment
import co.lorbemex.android.app.survey.success.SurveySuccessFragment
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

class SurveyErrorFragment @Keep constructor() : BaseFragment(), SurveyErrorView {

    companion object {

        @JvmStatic
        private fun SurveyErrorFragment.onSkipClick(view: View) {
            presenter.localRepository.rateRepository.clear()
            presenter.view.close()
        }

        @JvmStatic
        private fun SurveyErrorFragment.onResendClick(view: View) {
            // RE_TRY_GET_SURVEY_DATA reloads the survey, RE_TRY_SEND_SURVEY_DATA resubmits, and
            // NONE clears and closes.
            when (presenter.errorType) {
                SurveyRetryState.RE_TRY_GET_SURVEY_DATA -> presenter.view.showLoading()
                SurveyRetryState.RE_TRY_SEND_SURVEY_DATA -> {
                    // Passing true disables the resend button and shows its indicator while the
                    // submit runs. The outcome goes to a RateAppCallback built on the presenter.
                    presenter.view.setInputEnabled(true)
                    val communication = presenter.localRepository.rateRepository.getStoredRating()
                    // With no stored rating, nothing is submitted.
                    if (communication != null) {
                        presenter.useCaseHandler.executeWithCallback(
                            presenter.sendSurvey,
                            SurveySubmitUseCase.SurveySubmitParams(
                                communication.channelName,
                                communication.id,
                                presenter.answers as HashMap<Int, String>
                            ),
                            RateAppCallback(presenter)
                        )
                    }
                }
                else -> {
                    presenter.localRepository.rateRepository.clear()
                    presenter.view.close()
                }
            }
        }
    }

    internal lateinit var presenter: SurveyPresenter
    /**
     * This value is passed into the presenter when it is created. A value of NONE there makes
     * Resend behave like Skip.
     */
    var errorType: SurveyRetryState = SurveyRetryState.NONE

    var listener: SurveyCallbacks? = null
    var titleView: TextView? = null
    var resendButton: FancyButton? = null

    /**
     * With false, accessibility focus is placed on the title. In both cases the resend button's
     * enabled state is the inverse of the flag, and its indicator follows the flag.
     */
    override fun setInputEnabled(enabled: Boolean) {
        if (!enabled) {
            titleView?.let {
                val manager = activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as
                        AccessibilityManager
                AccessibilityUtil.setupInitialFocus(manager, it)
            }
        }

        resendButton?.isEnabled = !enabled
        resendButton?.setIndicatorVisible(enabled)
    }

    override fun showTitle(title: String?) {
        // Skips navigation when the fragment is not attached, so a presenter call that arrives
        // after the fragment has left its activity does nothing.
        if (!isAdded) return
        val fragment = SurveySuccessFragment().apply {
            arguments = Bundle().apply {
                putString("extra_message", title)
            }
        }
        // Clearing the back stack leaves the success screen with nothing to go back to.
        FragmentNavigator.replaceFragmentClearingBackStack(
            this,
            fragment,
            "SurveySuccessFragment"
        )
    }

    override fun showLoading() {
        if (!isAdded) return
        // Swaps in a new SurveyFragment and clears the back stack, under the same attached-only
        // guard.
        FragmentNavigator.replaceFragmentClearingBackStack(this,
                SurveyFragment(), "SurveyFragment")
    }

    override fun close() {
        // When the host is UjetSurveyActivity, this ends in returnToUjetActivity.
        listener?.onSurveyClosed()
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement SurveyCallbacks. Otherwise attaching fails with a
            // ClassCastException that names the context.
            listener = context as SurveyCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("$context should implement SurveyListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity, the method returns before the presenter is created.
        val appContext = activity?.applicationContext ?: return

        arguments?.let {
            // A missing argument yields NONE. A name that matches no SurveyRetryState constant
            // makes valueOf throw IllegalArgumentException.
            errorType = it.getString("survey_error_type")?.let { type ->
                SurveyRetryState.valueOf(type)
            } ?: SurveyRetryState.NONE
        }

        val dataRepository = LocalRepository.getInstance(appContext, DependencyProvider.getConfiguration())

        val useCaseHandler = DependencyProvider.provideUseCaseHandler()
        val apiClient = DependencyProvider.provideApiManager(appContext)
        // A single SmartActionApiClient is shared; only the first creation's apiClient is used.
        if (SmartActionApiClient.instance == null) {
            SmartActionApiClient.instance = SmartActionApiClient(apiClient)
        }
        val surveyRepository = SmartActionApiClient.instance as SmartActionApiClient
        val sendSurvey = SurveySubmitUseCase(surveyRepository)
        presenter = SurveyPresenter(this, dataRepository, useCaseHandler, sendSurvey,
                errorType)

        // This is required for onCreateOptionsMenu to add the exit item.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.ujet_menu_exit, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ujet_fragment_survey_error, container, false)

        view.setBackgroundColor(ujetStyle().primaryBackgroundColor)

        titleView = view.findViewById<TextView>(R.id.title).apply {
            UjetViewStyler.overrideTypeface(ujetStyle(), this)
            UjetViewStyler.stylePrimaryText(ujetStyle(), this)
        }

        view.findViewById<TextView>(R.id.description).apply {
            UjetViewStyler.overrideTypeface(ujetStyle(), this)
            UjetViewStyler.styleSecondaryText(ujetStyle(), this)
        }

        view.findViewById<FancyButton>(R.id.ujet_survey_skip).apply {
            UjetViewStyler.styleInvertedButton(ujetStyle(), this)
            setOnClickListener {
                view: View -> onSkipClick(view)
            }
        }

        view.findViewById<FancyButton>(R.id.ujet_survey_resend).apply {
            UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
            setOnClickListener {
                view: View -> onResendClick(view)
            }
        }.also {
            // The button is kept in a field so setInputEnabled can toggle it. onDestroy releases
            // it.
            resendButton = it
        }

        return view
    }

    override fun onDestroy() {
        // Drops the references to the host and the views so the fragment does not hold them after
        // destruction.
        listener = null
        resendButton = null
        titleView = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.ujet_menu_item_exit) {
            // Exit does the same as Skip: it clears the stored rating, then closes.
            presenter.localRepository.rateRepository.clear()
            presenter.view.close()
            return true
        } else super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // loadSurvey runs on every resume, including when the fragment returns from the
        // background.
        presenter.loadSurvey()
    }

}
