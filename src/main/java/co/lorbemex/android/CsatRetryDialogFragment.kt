/*
 * Dialog shown when a satisfaction rating needs resending, offering to resend it or skip. onCreate
 * builds a RatingPresenter with this fragment passed in, and onCreateDialog inflates and styles
 * the layout and wires both buttons. onResume then asks the presenter to load. Resend builds a PUT
 * to {commType}/{commId}/rating from the presenter's rating and feedback and enqueues it.
 * setSubmitting, showRatingSent and close are the view callbacks that update or leave the dialog.
 * View references and the listener are dropped in onDestroyView and set again by onCreateDialog
 * and onAttach.
 */
package co.lorbemex.android

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

public class CsatRetryDialogFragment : DismissableFragment(), CsatRetryView {

  var titleView: TextView? = null
  var descriptionView: TextView? = null
  var resendButton: FancyButton? = null
  var presenter: RatingPresenter? = null
  private var listener: Refreshable? = null

  override fun showRatingSent() {
    val fm = fragmentManager
    // Without a fragment manager or once detached, nothing happens, so a late result neither
    // dismisses this dialog nor opens the success dialog.
    if (fm != null && isAdded) {
      // Dismiss the rating dialog
      dismiss()

      // Show the success dialog
      val dialog = RatingSuccessDialog()
      dialog.show(fm, "CsatSuccessDialogFragment")
    }
  }

  fun reset() {
    // No op
  }

  override fun close() {
    (listener ?: context as? Refreshable)?.onCsatClose()
  }

  override fun setSubmitting(onHold: Boolean) {
    // The TalkBack announcement and focus move happen only when submitting ends; while on hold
    // only the button changes.
    if (!onHold) {
      // Announce the title and move the accessibility focus to the description
      val accessibilityManager =
          activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
      AccessibilityUtil.invokeTalkbackAnnouncementEvent(
          accessibilityManager, titleView?.text.toString()
      )
      descriptionView?.let {
        AccessibilityUtil.setupInitialFocus(
            activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager, it)
      }
    }
    // Disable / enable our button based on the passed in state
    resendButton?.isEnabled = !onHold
    // The progress indicator mirrors the disabled state and is visible exactly while onHold is
    // true.
    resendButton?.setIndicatorVisible(onHold)
  }

  override fun isActive(): Boolean = isAdded

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Hosts that are not Refreshable make attach fail at once with a descriptive message instead
    // of failing later in close.
    listener = try {
      context as Refreshable
    } catch (e: ClassCastException) {
      throw ClassCastException("$context should implement OnCsatRatingListener")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // onCreate runs before onCreateDialog, so the presenter already exists when the button
    // handlers are wired.
    val localRepository = DependencyProvider.provideLocalRepository(requireContext())
    presenter = RatingPresenter(localRepository, DependencyProvider.provideApiManager(requireContext()), this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = newDialogBuilder()
    builder.layoutResId = R.layout.ujet_dialog_rating_resend
    builder.height = WindowManager.LayoutParams.WRAP_CONTENT
    builder.gravity = Gravity.CENTER
    val dialog = builder.build()

    titleView = dialog.findViewById<TextView>(R.id.title).apply {
      UjetViewStyler.overrideTypeface(ujetStyle(), this)
      UjetViewStyler.stylePrimaryText(ujetStyle(), this)
    }

    val skipButton = dialog.findViewById<FancyButton>(R.id.ujet_rating_skip)
    UjetViewStyler.styleInvertedButton(ujetStyle(), skipButton)

    resendButton = dialog.findViewById<FancyButton>(R.id.ujet_rating_resend)?.apply {
      setOnClickListener { onSendRatingClicked() }
      UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
    }

    descriptionView = dialog.findViewById<TextView>(R.id.description).apply {
      UjetViewStyler.overrideTypeface(ujetStyle(), this)
      UjetViewStyler.styleSecondaryText(ujetStyle(), this)
    }

    skipButton.setOnClickListener { onSkipClicked() }

    return dialog
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the destroyed views are not held; later calls reach these through ?. and skip
    // their updates.
    resendButton = null
    listener = null
    titleView = null
    descriptionView = null
  }

  override fun onResume() {
    super.onResume()
    // Load runs on every resume, not only the first time the dialog appears.
    presenter?.load()
  }

  private fun onSendRatingClicked() {
    val presenter = presenter ?: return
    if (presenter.view.isActive) {
      presenter.view.setSubmitting(true)
    }
    // Feedback is only sent along with ratings below 5
    presenter.feedback = if (presenter.rating < 5) presenter.feedback else ""
    // Without a communication, no request is sent and the button is enabled again.
    val communication = presenter.rate ?: run {
      resendButton?.isEnabled = true
      resendButton?.setIndicatorVisible(false)
      return
    }
    val apiManager = presenter.apiManager
    val communicationType = communication.channelName
    val commId = communication.id
    // The body carries the feedback as adjusted above, so rating 5 with typed text still sends an
    // empty string, while rating 3 keeps it.
    val ratingRequest = RatingFeedbackRequest(presenter.feedback, presenter.rating)
    val callback = RateSendCallback(communication, presenter)
    // Placeholders are filled from the communication, e.g. channel name chat and id 42 give
    // chat/42/rating.
    val request = HttpRequest.Builder(apiManager.baseUrl, "{commType}/{commId}/rating", HttpMethod.Put)
        .withPathParam(communicationType, "commType")
        .withPathParam(commId, "commId")
        .withJsonContent(apiManager.serializer.serialize(ratingRequest))
        .build()
    // Runs asynchronously; RateSendCallback receives the parsed RatingResponse together with the
    // communication and presenter.
    apiManager.apiRunner.enqueue(request, RatingResponse::class.java, callback)
  }

  private fun onSkipClicked() {
    val presenter = presenter ?: return
    // Skipping discards the stored rating in the local repository before the dialog closes.
    presenter.localRepository.rateRepository.clear()
    if (presenter.view.isActive) {
      presenter.view.close()
    }
  }
}
