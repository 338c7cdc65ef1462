/*
 * Shows the customer-satisfaction dialog: a star rating, optional feedback text and an agent
 * avatar, with a submit button that sends the score to the server. onCreate builds a
 * CsatRatingPresenter with this fragment as its view, and onResume asks it to load the rating. The
 * presenter then calls the show* methods, which lazily inflate one of three sub-layouts into
 * baseContainer and make it the only visible child. Each inflated container is keyed in
 * viewHolders, and currentView points at the visible one, so getStatus, setSubmitting and
 * showAgent act on whatever is on screen. Typed feedback flows through feedbackWatcher into the
 * presenter and into feedbackText, which survives state saves.
 */
package co.lorbemex.android.app.csat.rating

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.CsatRatingView
import co.lorbemex.android.CsatRetryDialogFragment
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.HttpMethod
import co.lorbemex.android.HttpRequest
import co.lorbemex.android.R
import co.lorbemex.android.CsatRatingSendCallback
import co.lorbemex.android.CsatRatingPresenter
import co.lorbemex.android.RatingFeedbackRequest
import co.lorbemex.android.RatingResponse
import co.lorbemex.android.RatingSuccessDialog
import co.lorbemex.android.Refreshable
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.common.ui.CircleImageView
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.libs.graffiti.Graffiti
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

/**
 * CsatRatingDialogFragment is responsible for presenting user flow for asking user for rating.
 */
class CsatRatingDialogFragment @Keep constructor() : BaseDialogFragment(), CsatRatingView {

  /**
   * Created in onCreate from the activity; onCreateDialog and inflateRatingLayout rely on it, so
   * those must run after onCreate.
   */
  private var layoutInflater: LayoutInflater? = null
  private lateinit var accessibilityManager: AccessibilityManager

  /**
   * Contains sub views: [ratingContainer], [feedbackContainer] and [sharableContainer]
   */
  private var baseContainer: ViewGroup? = null
  /**
   * Set in onCreateDialog to the first container, which is inflated eagerly; the feedback and
   * sharable containers are created on first use.
   */
  private var ratingContainer: ViewGroup? = null
  private var feedbackContainer: ViewGroup? = null
  private var sharableContainer: ViewGroup? = null
  /**
   * The container last passed to showView; it is also the lookup key into viewHolders for methods
   * that act on the visible layout.
   */
  private var currentView: View? = null

  /**
   * Set in onAttach to the host context cast to Refreshable; close forwards to it and does nothing
   * once onDestroyView has cleared it.
   */
  private var listener: Refreshable? = null
  private var presenter: CsatRatingPresenter? = null

  /**
   * Saves edited feedback text for state change.
   */
  private var feedbackText: String? = null

  /**
   * Groups the views found in one inflated container. The nullable fields are absent from some
   * layouts, and every use of them goes through a safe call.
   */
  data class RatingViewHolder(
    val submitButton: FancyButton?,
    val feedback: EditText?,
    val feedbackLimit: TextView?,
    val ratingBar: RatingBar,
    val ratingTitle: TextView,
    val agentName: TextView?,
    val agentAvatar: CircleImageView
  )

  /**
   * Track all rating views and the view holders.
   */
  private val viewHolders = HashMap<View?, RatingViewHolder>()

  override fun showLoading() {
    // Fragment can be removed while we are waiting for submit action.
    // Check if fragment is attached to activity and fragment manager
    // is not null to avoid potential NPE.
    // Then check if fragment manager state is saved, it will throw IllegalStateException
    // when trying to commit new transactions after, you can't commit
    // FragmentTransactions once state is saved.
    // If state is saved just return.
    val manager = fragmentManager
    if (!isAdded || manager == null || isStateSaved) {
      return
    }

    // Present user with thank you dialog, and close and on the end
    RatingSuccessDialog().show(manager, "CsatSuccessDialogFragment")
    dismiss()
  }

  override fun showEnded() {
    // Fragment can be removed while we are waiting for submit action.
    // Check if fragment is attached to activity and fragment manager
    // is not null to avoid potential NPE.
    // Then check if fragment manager state is saved, it will throw IllegalStateException
    // when trying to commit new transactions after, you can't commit
    // FragmentTransactions once state is saved.
    // If state is saved just return.
    val manager = fragmentManager
    if (!isAdded || manager == null || isStateSaved) {
      return
    }

    // Show dialog representing retry option
    CsatRetryDialogFragment().show(manager, "CsatRetryDialogFragment")
    dismiss()
  }

  fun onFeedbackSkipped() {
    // no op
  }

  override fun close() = listener?.onCsatClose() ?: Unit

  override fun showDuration(length: Int) {
    // Shows the counter only near or past the 255-character limit. The threshold is 255 * 0.88 =
    // 224.4, so lengths 0 to 224 hide the counter and enable submit. Lengths 225 to 255 show the
    // count in the normal text colour. Lengths of 256 or more show the over-limit text in the
    // error colour and dim submit to 0.5 alpha without letting it be clicked.
    val viewHolder = viewHolders[feedbackContainer] ?: return
    val maximumFeedback = 255
    val currentFeedback = length

    viewHolder.feedbackLimit?.let {
      UjetViewStyler.styleSecondaryText(ujetStyle(), it)
    }

    if (currentFeedback < maximumFeedback * 0.88) {
      viewHolder.feedbackLimit?.visibility = View.GONE
      viewHolder.submitButton?.let {
        it.alpha = 1F
        it.isClickable = true
      }
    } else {
      if (currentFeedback <= maximumFeedback) {
        val text = resources.getString(R.string.ujet_rating_feedback_limit,
            currentFeedback.toString(), maximumFeedback.toString())
        viewHolder.feedbackLimit?.text = text
        viewHolder.feedbackLimit?.let {
          // The colour is compared first so that the same colour is not set again on every
          // keystroke.
          if (it.currentTextColor != ujetStyle().colorText) {
            it.setTextColor(ujetStyle().colorText)
          }
        }
      } else {
        val text = resources.getString(R.string.ujet_rating_feedback_limit_over,
            currentFeedback.toString(), maximumFeedback.toString())
        viewHolder.feedbackLimit?.text = text
        viewHolder.feedbackLimit?.let {
          if (it.currentTextColor != ujetStyle().colorError) {
            it.setTextColor(ujetStyle().colorError)
          }
        }
      }
      viewHolder.feedbackLimit?.visibility = View.VISIBLE
      viewHolder.submitButton?.let {
        it.alpha = if (currentFeedback <= 255) 1F else 0.5F
        it.isClickable = currentFeedback <= 255
      }
    }
  }

  override fun showAgentDetails(agent: Agent?, rating: Int, feedback: String?, loading: Boolean) {
    // The feedback layout is inflated once and then reused on later calls.
    if (feedbackContainer == null) {
      feedbackContainer = inflateRatingLayout(R.layout.ujet_dialog_rating_feedback)
    }
    val viewHolder = viewHolders[feedbackContainer] ?: return
    bindRating(viewHolder, rating)
    viewHolder.feedback?.apply {
      UjetViewStyler.styleSecondaryEditText(ujetStyle(), this)
      // With no feedback, a hint is shown instead: rating 5 gets its own placeholder and every
      // other rating gets the generic one.
      if (TextUtils.isEmpty(feedback)) {
        setHint(if (rating == 5) {
          R.string.ujet_rating_feedback_placeholder_5
        } else {
          R.string.ujet_rating_feedback_placeholder
        })
      } else {
        // setText fires feedbackWatcher, which writes the comment back to the presenter. Setting
        // the text only when it differs avoids that round trip for text that is already shown.
        if (text.toString() != feedback) {
          setText(feedback)
        }
      }
    }

    bindAgentAvatar(viewHolder, agent)

    // While loading, submit is disabled and shows its progress indicator; both are restored once
    // loading is false.
    viewHolder.submitButton?.apply {
      isEnabled = !loading
      setIndicatorVisible(loading)
    }

    showView(feedbackContainer ?: return)
    AccessibilityUtil.setupInitialFocus(accessibilityManager, viewHolder.ratingBar)
  }

  /**
   * [CsatRatingDialogFragment] has [ratingContainer], [feedbackContainer] and [sharableContainer].
   * This method will make sub-container displayed and other will be hidden.
   */
  override fun showAgentState(agent: Agent?, rating: Int, loading: Boolean) {
    // Follows the same lazy-inflate, bind, then show sequence as showAgentDetails, but for the
    // sharable layout, which has no feedback field.
    if (sharableContainer == null) {
      sharableContainer = inflateRatingLayout(R.layout.ujet_dialog_rating_sharable)
    }
    val viewHolder = viewHolders[sharableContainer] ?: return
    bindRating(viewHolder, rating)
    bindAgentAvatar(viewHolder, agent)
    viewHolder.submitButton?.apply {
      isEnabled = !loading
      setIndicatorVisible(loading)
    }
    showView(sharableContainer ?: return)
    AccessibilityUtil.setupInitialFocus(accessibilityManager, viewHolder.ratingBar)
  }

  /**
   * Present agent information in the current view.
   */
  override fun showAgent(agent: Agent?) {
    // Acts on whichever container is visible, and returns when nothing is shown yet.
    val viewHolder = viewHolders[currentView] ?: return
    viewHolder.agentName?.let {
      UjetViewStyler.styleSecondaryText(ujetStyle(), it)
      val agentName = agent?.displayName ?: ""
      it.text = agentName
    }

    bindAgentAvatar(viewHolder, agent)
  }

  override fun showAgentWithStatus(agent: Agent?, rating: Int) {
    val viewHolder = viewHolders[ratingContainer] ?: return
    bindRating(viewHolder, rating)
    viewHolder.agentName?.let {
      UjetViewStyler.styleSecondaryText(ujetStyle(), it)
      it.text = agent?.displayName ?: ""
    }
    bindAgentAvatar(viewHolder, agent)

    showView(ratingContainer ?: return)
    AccessibilityUtil.setupInitialFocus(accessibilityManager, viewHolder.ratingBar)
  }

  private fun bindRating(viewHolder: RatingViewHolder, rating: Int) {
    // A rating of 0 leaves the title text as it was but hides it from accessibility. Ratings 1 to
    // 5 index RATING_LABELS at rating - 1, so a rating of 3 uses the score_3 label.
    viewHolder.apply {
      ratingBar.rating = rating.toFloat()
      if (rating > 0) {
        val text = resources.getString(RATING_LABELS[rating - 1])
        ratingTitle.text = text
        UjetViewStyler.styleSecondaryText(ujetStyle(), ratingTitle)
        ratingTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
      } else {
        ratingTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
      }
    }
  }

  private fun bindAgentAvatar(viewHolder: RatingViewHolder, agent: Agent?) {
    // With no agent, the bundled sample image is shown. Otherwise the avatar is loaded from the
    // agent's URL, and that same image serves as the fallback.
    if (agent == null) {
      viewHolder.agentAvatar.setImageResource(R.drawable.ujet_agent_sample)
    } else {
      Graffiti.with(activity)
          .from(agent.avatarUrl)
          .fallback(R.drawable.ujet_agent_sample)
          .into(viewHolder.agentAvatar)
    }
  }

  override fun isActive(): Boolean = isAdded

  /**
   * Submitting means a request is in flight: submit is disabled and its progress indicator shown.
   */
  override fun setSubmitting(muted: Boolean) {
    val viewHolder = viewHolders[currentView] ?: return
    viewHolder.submitButton?.apply {
      isEnabled = !muted
      setIndicatorVisible(muted)
    }
  }

  /**
   * Returns 0 when no container is visible. Otherwise the star value is truncated, so 3.5 stars
   * yields 3.
   */
  override fun getStatus(): Int {
    val viewHolder = viewHolders[currentView]
    return if (currentView == null || viewHolder == null) {
      0
    } else viewHolder.ratingBar.rating.toInt()
  }

  /**
   * Inflate and bind view holder representing rating UI.
   */
  private fun inflateRatingLayout(@LayoutRes layout: Int): ViewGroup {
    // The layout is inflated without a parent, because showView adds it to baseContainer later.
    // The cast requires layoutInflater to be non-null.
    val view = layoutInflater?.inflate(layout, null) as ViewGroup

    val ratingTitle = view.findViewById<TextView>(R.id.ujet_agent_name)
    val agentAvatar = view.findViewById<CircleImageView>(R.id.ujet_agent_avatar)

    val ratingBar = view.findViewById<RatingBar>(R.id.ujet_session_rate_bar)

    // Every container's rating bar shares one listener, so a star change in any layout reaches the
    // presenter the same way.
    ratingBar.setOnRatingBarChangeListener(onRatingChangeListener)

    // Tints the three layers of the star drawable. The background uses the style's star background
    // colour, and both progress layers use the primary colour. SRC_IN keeps the star shapes while
    // replacing their colour.
    val stars = ratingBar.progressDrawable as LayerDrawable
    (stars.findDrawableByLayerId(android.R.id.background) as Drawable)
        .setColorFilter(ujetStyle().ratingStarBackgroundColor, PorterDuff.Mode.SRC_IN)
    (stars.findDrawableByLayerId(android.R.id.progress) as Drawable)
        .setColorFilter(ujetStyle().colorPrimary, PorterDuff.Mode.SRC_IN)
    (stars.findDrawableByLayerId(android.R.id.secondaryProgress) as Drawable)
        .setColorFilter(ujetStyle().colorPrimary, PorterDuff.Mode.SRC_IN)

    val ratingText = view.findViewById<TextView>(R.id.ujet_rating_title)
    val limitText = view.findViewById<TextView>(R.id.ujet_session_feedback_limit)

    val feedback = view.findViewById<EditText>(R.id.ujet_session_feedback)
    feedback?.apply {
      // On tablet-like devices the keyboard action becomes Done.
      if (DeviceUtil.isTabletLike(DeviceUtil.isTablet(context))) {
        imeOptions = EditorInfo.IME_ACTION_DONE
      }
      // Restores saved feedback before the watcher is attached, so the restore itself is not
      // reported to the presenter.
      setText(feedbackText ?: "")
      addTextChangedListener(feedbackWatcher)
      onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        onFeedbackFocusChanged(this@CsatRatingDialogFragment, view, hasFocus)
      }
    }

    view.findViewById<FancyButton>(R.id.ujet_rate_button)?.apply {
      showView(this)
      setOnClickListener(onSubmitClickListener)
    }

    val submitBtn = view.findViewById<FancyButton>(R.id.ujet_rate_button)

    // The new container is registered under its own view so that later lookups by container or by
    // currentView find its views.
    viewHolders[view] = RatingViewHolder(submitBtn, feedback, limitText, ratingBar, ratingText,
      agentAvatar = agentAvatar, agentName = ratingTitle)
    return view
  }

  private fun showView(view: View) {
    // The identity check skips both the re-layout and the restyle when the requested view is
    // already current.
    if (currentView === view) { // reference compare
      return
    }
    baseContainer?.apply {
      // A view joins baseContainer only on its first showing; after that it is only toggled
      // between VISIBLE and GONE.
      if (view.parent == null) {
        addView(view)
      }

      // Hide all views and show one requested
      (0 until childCount)
          .map { getChildAt(it) }
          .forEach { child ->
            if (child === view) {
              child.visibility = View.VISIBLE
              UjetViewStyler.styleDialogBackground(ujetStyle(), child)
            } else {
              child.visibility = View.GONE
            }
          }
    }
    // currentView is updated even when baseContainer is null.
    currentView = view
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // This makes sure that the container activity has implemented
    // the callback interface. If not, it throws an exception
    listener = try {
      context as Refreshable
    } catch (e: ClassCastException) {
      throw ClassCastException("$context should implement OnCsatRatingListener")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Restores typed feedback after recreation; inflateRatingLayout later puts it back into the
    // text field.
    if (savedInstanceState != null) {
      feedbackText = savedInstanceState.getString(BUNDLE_KEY_FEEDBACK_TEXT)
    }
    layoutInflater = LayoutInflater.from(activity)
    accessibilityManager = activity?.getSystemService(
        Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    val context = requireContext()
    val repository = DependencyProvider.provideLocalRepository(context)
    // The presenter gets this fragment as its view, so its callbacks arrive in the show* methods
    // above.
    presenter = CsatRatingPresenter(repository, DependencyProvider.provideApiManager(context), this)
  }

  /**
   * Creates the rating dialog with a base container holding the rating sub-containers.
   */
  @SuppressLint("InflateParams")
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Create separated container holding views and inflate layout inside it
    baseContainer = layoutInflater?.inflate(R.layout.ujet_dialog_base_rating, null) as ViewGroup?

    // Inflate view and add as child of base container
    val container = inflateRatingLayout(R.layout.ujet_dialog_rating)
    // Makes the first rating layout the visible child before the dialog is built, so the dialog
    // opens on the star rating.
    showView(container)
    ratingContainer = container

    val builder = createDialogBuilder().withTitle(R.string.ujet_rating_title)
    builder.contentView = baseContainer
    builder.height = -2
    builder.gravity = Gravity.CENTER
    return builder
        .cancelable(false)
        .build()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops every view reference, along with the listener, so nothing outlives the destroyed view.
    // Later presenter callbacks then return early because their viewHolders lookups find nothing.
    baseContainer = null
    ratingContainer = null
    feedbackContainer = null
    sharableContainer = null
    currentView = null
    listener = null
    feedbackText = null
    viewHolders.clear()
  }

  /**
   * Load rating each time we are resuming.
   */
  override fun onResume() {
    super.onResume()
    // Reloads on every resume, not only the first one, so the shown state is rebuilt after the
    // fragment returns to the foreground.
    presenter?.loadRating()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // feedbackText is kept up to date by feedbackWatcher, so the last typed text is what gets
    // saved.
    outState.putString(BUNDLE_KEY_FEEDBACK_TEXT, feedbackText)
  }

  private val onSubmitClickListener = View.OnClickListener {
    onSubmitClicked(this, it)
  }

  private val onRatingChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
    onRatingBarChanged(this@CsatRatingDialogFragment, ratingBar, rating, fromUser)
  }

  private val feedbackWatcher: TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
      presenter?.let {
        val ratingComment = s.toString()
        // Every edit updates the presenter's comment. The counter is refreshed only while the
        // fragment is added.
        it.ratingComment = ratingComment
        if (it.view.isActive()) {
          it.view.showDuration(ratingComment.length)
        }
      }
      feedbackText = s.toString()
    }
  }

  companion object {
    /**
     * Map rating to translatable label.
     */
    private val RATING_LABELS = intArrayOf(
        R.string.ujet_rating_feedback_score_1,
        R.string.ujet_rating_feedback_score_2,
        R.string.ujet_rating_feedback_score_3,
        R.string.ujet_rating_feedback_score_4,
        R.string.ujet_rating_feedback_score_5
    )

    private const val BUNDLE_KEY_FEEDBACK_TEXT = "ujet_feedback_text"

    /**
     * Does nothing until the feedback container has been inflated and contains the scroll view.
     */
    private fun scrollFeedbackToBottom(fragment: CsatRatingDialogFragment) {
      val scrollView: ScrollView? = fragment.feedbackContainer
          ?.findViewById(R.id.ujet_scroll_view)
      scrollView?.let {
        scrollView.scrollTo(0, scrollView.bottom)
      }
    }

    private fun onSubmitClicked(fragment: CsatRatingDialogFragment, view: View) {
      val context = fragment.requireContext()
      val imm: InputMethodManager = context.getSystemService(
          Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // Hides the keyboard from the feedback field before submitting, but only when the input
      // method is currently accepting text.
      if (imm.isAcceptingText) {
        fragment.feedbackContainer?.findViewById<View>(R.id.ujet_session_feedback)?.apply {
          imm.hideSoftInputFromWindow(windowToken, 0)
        }
      }
      // submitted set to true works as a guard: later clicks return at once, so one click sends
      // at most one request.
      fragment.presenter?.let { p ->
        if (p.submitted) return@let
        if (p.view.isActive()) {
          p.score = p.view.getStatus()
        }
        val score = p.score
        // A score outside 1 to 5, such as 0 when no star is picked, sends nothing and asks the
        // presenter to show the rating view again.
        if (score < 1 || 5 < score) {
          p.showRatingView()
          return@let
        }
        p.submitted = true
        if (p.view.isActive()) {
          p.view.setSubmitting(p.submitted)
        }
        // The request is a PUT to {commType}/{commId}/rating, filled in from the communication's
        // channel name and id. Its JSON body holds the comment and the score, and
        // CsatRatingSendCallback receives the result.
        p.communication?.let { communication ->
          val apiManager = p.apiManager
          val communicationType = communication.channelName
          val communicationId = communication.id
          val ratingRequest = RatingFeedbackRequest(p.ratingComment, p.score)
          val callback = CsatRatingSendCallback(communication, p)
          val request = HttpRequest.Builder(apiManager.baseUrl, "{commType}/{commId}/rating",
              HttpMethod.Put)
              .withPathParam(communicationType, "commType")
              .withPathParam(communicationId, "commId")
              .withJsonContent(apiManager.serializer.serialize(ratingRequest))
              .build()
          apiManager.apiRunner.enqueue(request, RatingResponse::class.java, callback)
        }
      }
    }

    private fun onRatingBarChanged(
      fragment: CsatRatingDialogFragment,
      ratingBar: RatingBar,
      value: Float,
      fromUser: Boolean
    ) {
      fragment.presenter?.let { p ->
        val ratingScore = value.toInt()
        if (p.score != ratingScore) {
          p.score = ratingScore
          if (p.communication != null) {
            p.showRatingView()
          }
        }
      }
    }

    private fun onFeedbackFocusChanged(
      fragment: CsatRatingDialogFragment,
      view: View,
      hasFocus: Boolean
    ) {
      if (hasFocus) {
        // When the feedback field gains focus, the scroll is posted to run 300 ms later on the
        // current thread's looper; losing focus does nothing.
        Handler().postDelayed({ scrollFeedbackToBottom(fragment) }, 300)
      }
    }

  }
}
