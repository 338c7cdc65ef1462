/*
 * Builds a survey screen at runtime: the presenter calls the add methods, and each one inflates
 * one question block and appends it to mainLayout, placed below the block added before it through
 * lastViewId. Answers flow back through presenter.saveAnswer, keyed by question index. The submit
 * button and the exit menu both send presenter.answers through presenter.sendSurvey, using the
 * channel and id of the stored rating. The screen is then replaced by a success or error fragment.
 * onAttach must find a SurveyCallbacks host and onCreate must build the presenter before
 * onCreateView and onResume use it; the view fields are dropped on success or destroy.
 */
package co.lorbemex.android.app.survey.rating

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.GridView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.SurveyRatingView
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.R
import co.lorbemex.android.SmartActionApiClient
import co.lorbemex.android.SurveyCallbacks
import co.lorbemex.android.SurveyRatingPresenter
import co.lorbemex.android.SurveyRequestUseCase
import co.lorbemex.android.SurveyRetryState
import co.lorbemex.android.SurveySubmitCallback
import co.lorbemex.android.SurveySubmitUseCase
import co.lorbemex.android.ValidAnswer
import co.lorbemex.android.addMenu
import co.lorbemex.android.app.survey.error.SurveyErrorFragment
import co.lorbemex.android.app.survey.success.SurveySuccessFragment
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.libs.flowLayout.FlowLayout
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.DesignUtil
import com.google.android.material.button.MaterialButton

class SurveyFragment @Keep constructor() : BaseFragment(), SurveyRatingView {

  /**
   * Maps a question index to its free-form EditText. The submit handler reads it to copy typed
   * text into the answers, and it is cleared whenever the views are reset or released.
   */
  private val freeFormEditTexts = HashMap<Int, EditText>()
  /**
   * Holds the "required" label of the latest required rating question. Its visibility also decides
   * whether submit and exit announce the required-question reminder.
   */
  private var requiredView: TextView? = null
  private var submitButton: FancyButton? = null
  private var mainLayout: RelativeLayout? = null
  /**
   * Holds the bar of the required rating question, set only by addRatingQuestion;
   * updateRatingState recolors this bar. Optional rating bars from addRatingView are never stored
   * here.
   */
  private var ratingBar: RatingBar? = null
  private var numericScaleAdapter: NumericScaleAdapter? = null
  private var surveyListener: SurveyCallbacks? = null
  private lateinit var presenter: SurveyRatingPresenter

  /**
   * Holds the length of the text before the latest edit in any free-form field, written by
   * beforeTextChanged. All free-form fields share this one value.
   */
  var charCount = 0

  /**
   * Int.MIN_VALUE means no block has been added yet, so the first block gets no BELOW rule and
   * sits at the top. Every add method then overwrites this with a freshly generated id.
   */
  private var lastViewId = Int.MIN_VALUE
  /**
   * Holds the title of the latest required rating question, appended to the required-text
   * announcement on submit and exit.
   */
  private var lastDisplayText: String = ""

  private lateinit var accessibilityManager: AccessibilityManager

  /**
   * Shows the count against a fixed limit written into the text, for example 42 becomes
   * "42/10,000". Because the text is built in code, the lint warning about concatenated setText
   * strings is suppressed.
   */
  @SuppressLint("SetTextI18n")
  override fun updateCharacterCount(charCount: Int, textView: TextView) {
    textView.text = "$charCount/10,000"
  }

  /**
   * With showAlert, asks the bar's parent to bring the bar into view and focus. It then tints the
   * empty-star background layer with the star color when a rating is chosen and the danger color
   * when not, and shows the required label only when no rating is chosen.
   */
  override fun updateRatingState(showAlert: Boolean, isRatingSelected: Boolean) {
    val ratingBar = ratingBar
    // No required rating question has been added, so there is nothing to restyle.
    if (ratingBar == null) {
      return
    }

    if (showAlert) {
      ratingBar.parent.requestChildFocus(ratingBar, ratingBar)
    }

    // The cast relies on the rating bar's progress drawable being a LayerDrawable. SRC_IN replaces
    // the layer's color and keeps the star shapes' alpha.
    val ratingProgressDrawable = ratingBar.progressDrawable as LayerDrawable
    ratingProgressDrawable
        .findDrawableByLayerId(android.R.id.background)
        .setColorFilter(
            if (isRatingSelected) {
              ujetStyle().surveyStarColor
            } else {
              ujetStyle().colorDanger
            },
            PorterDuff.Mode.SRC_IN
        )

    requiredView?.visibility = if (isRatingSelected) {
      View.GONE
    } else {
      View.VISIBLE
    }
  }

  /**
   * Adds the required rating question. It records the title for later announcements, builds a
   * title carrying the required suffix, wires the change listener, restores a saved answer and
   * tints the stars, then stacks the block like every other question.
   */
  override fun addRatingQuestion(index: Int, displayText: String) {
    if (!isAdded) {
      return
    }

    lastDisplayText = displayText
    // The block is inflated without a parent; its placement comes from the RelativeLayout params
    // built below.
    val ratingLayout =
      LayoutInflater.from(context).inflate(R.layout.ujet_csat_rating_layout, null).apply {

        val titleView = findViewById<TextView>(R.id.rating_title)


        UjetViewStyler.styleSurveyTitleText(ujetStyle(), titleView)
        titleView.visibility = View.VISIBLE
        val thisQuestionIsRequiredText = getString(R.string.ujet_survey_required_text)
        // createTitleSpannable produces "<displayText> (<required text>)", with the question bold
        // and the suffix in the secondary color.
        val title = createTitleSpannable(displayText, thisQuestionIsRequiredText)
        titleView.text = title
        AccessibilityUtil.overrideContentDescription(
            titleView, "$displayText ${getString(R.string.ujet_survey_required_text)}"
        )

        requiredView = findViewById(R.id.required_view)

        val ratingBar = findViewById<RatingBar>(R.id.rating_bar).apply {
          // Show input hint if user has no selection
          setOnRatingBarChangeListener { rBar, rating, _ ->
            val isRatingSelected = rating.toInt() > 0
            // A whole-star rating is stored as a string, for example 4.0 becomes "4". A rating of
            // 0 means the user cleared it, so any stored answer is removed and is not submitted.
            if (isRatingSelected) {
              presenter.saveAnswer(
                  index, rating.toInt().toString()
              )
            } else {
              if (presenter.answers.containsKey(index)) {
                presenter.answers.remove(index)
              }
            }

            // finished tracks whether the required rating has a value. The submit handler and the
            // exit menu check it before they send anything.
            presenter.finished = isRatingSelected
            // presenter.view is this fragment, so this updates the star tint and the required
            // label right away without an alert.
            presenter.view.updateRatingState(
                showAlert = false, isRatingSelected = isRatingSelected
            )
            // A rating is announced only when it is nonzero. The required reminder follows only
            // while the label is visible, which after updateRatingState means the rating was
            // cleared.
            if (rating.toInt() != 0) {
              val talkbackText = getString(R.string.ujet_survey_rating_text_for_talkback)
              val contentDescription = String.format(talkbackText, rating.toInt(), rBar.numStars)
              AccessibilityUtil.invokeTalkbackAnnouncementEvent(
                  accessibilityManager, "$displayText $contentDescription"
              )
            }
            if (requiredView?.visibility == View.VISIBLE) {
              AccessibilityUtil.invokeTalkbackAnnouncementEvent(
                  accessibilityManager, getString(R.string.ujet_survey_required_text)
              )
            }
          }
        }

        // Saved answers are strings, so "3" restores as 3 stars; with no saved answer the bar
        // starts at 0. The listener is installed before the rating is set.
        val existingAnswer = presenter.answers[index]
        val value = existingAnswer?.toFloat() ?: 0f

        ratingBar.rating = value

        // The state description is emptied so that accessibility reads the content description set
        // below rather than also reading the bar's default value.
        ratingBar.stateDescription = ""

        val talkbackTemplate = getString(R.string.ujet_survey_rating_text_for_talkback)
        val ratingDescription =
          String.format(talkbackTemplate, ratingBar.rating.toInt(), ratingBar.numStars)
        AccessibilityUtil.overrideContentDescription(
            ratingBar,
            "$displayText $ratingDescription ${getString(R.string.ujet_survey_required_text)}"
        )

        // Only the latest required question's bar is kept; a second call replaces the reference.
        this@SurveyFragment.ratingBar = ratingBar

        // The unfilled stars use the star color, and the filled and secondary progress layers use
        // the primary color.
        val ratingProgressDrawable = ratingBar.progressDrawable as LayerDrawable
        ratingProgressDrawable
            .findDrawableByLayerId(android.R.id.background)
            .setColorFilter(ujetStyle().surveyStarColor, PorterDuff.Mode.SRC_IN)
        ratingProgressDrawable
            .findDrawableByLayerId(android.R.id.progress)
            .setColorFilter(ujetStyle().colorPrimary, PorterDuff.Mode.SRC_IN)
        ratingProgressDrawable
            .findDrawableByLayerId(android.R.id.secondaryProgress)
            .setColorFilter(ujetStyle().colorPrimary, PorterDuff.Mode.SRC_IN)
      }

    // Each block spans the width and is pushed down by the survey top margin. When an earlier
    // block exists, it is placed BELOW that block's id.
    val ratingQuestionLayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT
    ).apply {
      topMargin = resources.getDimensionPixelSize(R.dimen.ujet_survey_top_margin)
      if (lastViewId != Int.MIN_VALUE) {
        addRule(RelativeLayout.BELOW, lastViewId)
      }
    }
    // The new id is generated after the params are built, so the BELOW rule points at the previous
    // block and not at this one.
    lastViewId = View.generateViewId()
    ratingLayout.id = lastViewId
    mainLayout?.addView(ratingLayout, ratingQuestionLayoutParams)
  }

  /**
   * Adds an optional question answered by picking one button from a grid of values. The adapter
   * reports taps by position, and each position maps back to the option's key.
   */
  override fun addNumericScaleView(
      index: Int, displayText: String, validAnswers: List<ValidAnswer>
  ) {

    val currentActivity = activity

    // The adapter needs a FragmentActivity, so without an attached activity no block is added.
    if (currentActivity == null) {
      return
    }

    if (!isAdded) {
      return
    }

    val layout = LayoutInflater.from(context).inflate(
        R.layout.ujet_survey_numeric_scale_layout, null
    ).apply {
      val titleView = findViewById<TextView>(R.id.numeric_scale_title)

      titleView?.apply {
        UjetViewStyler.styleSurveyTitleText(ujetStyle(), this)
        visibility = View.VISIBLE
        val optionalText = getString(R.string.ujet_common_optional)
        val title = createTitleSpannable(displayText, optionalText)

        text = title
        AccessibilityUtil.overrideContentDescription(
            this, "$displayText ${getString(R.string.ujet_common_optional)}"
        )

      }
    }

    // Options whose value is null are skipped. buttons and buttonOptions grow together, so adapter
    // position i always maps to buttonOptions[i]. For example, values [1, null, 3] give buttons
    // ["1","3"], and position 1 maps to the option whose value is 3.
    val buttons = ArrayList<String>()
    val buttonOptions = ArrayList<ValidAnswer>()
    for (option in validAnswers) {
      val buttonText = option.value ?: continue
      buttons.add(buttonText)
      buttonOptions.add(option)
    }

    // Each numeric question replaces this field with its own adapter. A tap on an option whose key
    // is null saves nothing.
    numericScaleAdapter = NumericScaleAdapter(currentActivity, buttons) { i ->
      val key = buttonOptions[i].key
      if (key != null) {
        presenter.saveAnswer(index, key)
      }
    }
    val gridView = layout.findViewById<GridView?>(R.id.numeric_scale_grid_view)?.apply {
      setAdapter(numericScaleAdapter)

      // Size the grid so that all rows of answers fit
      val jit = layoutParams
      val adapter = this.adapter
      // The height is computed by hand so every row is laid out at once; this is what lets
      // getChildAt(i) below find the button for every position.
      var totalHeight = if (adapter == null) {
        0
      } else {
        val count = adapter.count
        var height = 0
        // Only the first item is measured, with unspecified measure specs, and every item is taken
        // to be that height.
        val itemView = adapter.getView(0, null, this)
        itemView.measure(0, 0)
        height = itemView.measuredHeight
        // Row count assumes five answers per row. With 7 answers, (7 + 4) / 5 gives 2 rows,
        // so the grid is twice one item's height. Five or fewer answers keep a single row.
        if (count > 5) {
          height *= (count + 4) / 5
        }
        height
      }
      // Writing the computed height into the grid's existing layout params sizes the grid to show
      // all rows.
      jit.height = totalHeight

      // if it is a tablet view show this question in a single line
      if (DeviceUtil.isTablet(DeviceUtil.getDeviceConfig(context))) {
        // Span width in Dp, configure auto fit columns mode
        numColumns = -1

        // configure column width
        columnWidth = DesignUtil.dpToPx(context, 80).toInt()
      }

      // Highlight the button of the answer already saved for this question.
      for ((i, option) in buttonOptions.withIndex()) {
        // The option whose key equals the saved answer for this question gets highlighted.
        val key = option.key
        if (key == presenter.answers[index]) {
          // Child views exist only after the grid is laid out, so the highlight waits for a global
          // layout pass. It then removes its own listener so it runs once.
          viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
              // Select the saved answer's button once the grid is laid out
              val button =
                getChildAt(i).findViewById<MaterialButton>(R.id.numeric_scale_answer)
              if (button != null) {
                button.setBackgroundColor(ujetStyle().colorPrimary)
                button.setTextColor(
                    ContextCompat.getColor(button.context, R.color.ujet_white)
                )
                button.contentDescription = null
                AccessibilityUtil.updateAccessibilityAction(button, false)
                // Recording the button in the adapter lets a later tap on another button reset
                // this one.
                numericScaleAdapter?.selectedButton = button
              }
              viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
          })
        }
      }
    }
    // Only the grid itself is taken out of accessibility; its answer buttons are still reachable.
    gridView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

    val ratingQuestionLayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT
    ).apply {
      topMargin = resources.getDimensionPixelSize(R.dimen.ujet_survey_top_margin)
      if (lastViewId != Int.MIN_VALUE) {
        addRule(RelativeLayout.BELOW, lastViewId)
      }
    }
    lastViewId = View.generateViewId()
    layout.id = lastViewId
    mainLayout?.addView(layout, ratingQuestionLayoutParams)
  }

  /**
   * Adds an optional star rating. Unlike addRatingQuestion, it leaves the ratingBar field,
   * presenter.finished and the required label untouched. On change it rewrites the bar's content
   * description instead of making an announcement.
   */
  override fun addRatingView(index: Int, displayText: String) {
    if (!isAdded) {
      return
    }

    val ratingLayout =
      LayoutInflater.from(context).inflate(R.layout.ujet_survey_rating_view_layout, null).apply {

        val titleView = findViewById<TextView>(R.id.rating_title)


        UjetViewStyler.styleSurveyTitleText(ujetStyle(), titleView)
        titleView.visibility = View.VISIBLE
        val optionalText = getString(R.string.ujet_common_optional)
        val title = createTitleSpannable(displayText, optionalText)

        titleView.text = title
        AccessibilityUtil.overrideContentDescription(
            titleView, "$displayText ${getString(R.string.ujet_common_optional)}"
        )

        val ratingBar = findViewById<RatingBar>(R.id.rating_bar).apply {
          setOnRatingBarChangeListener { rBar, rating, _ ->
            if (rating.toInt() > 0) {
              presenter.saveAnswer(
                  index, rating.toInt().toString()
              )
            } else {
              // A rating cleared to 0 removes the stored answer, so the question is sent as
              // unanswered.
              if (presenter.answers.containsKey(index)) {
                presenter.answers.remove(index)
              }
            }
            // The description is refreshed on every change, including a change to 0 stars.
            val talkbackText = getString(R.string.ujet_survey_rating_text_for_talkback)
            val contentDescription = String.format(talkbackText, rating.toInt(), rBar.numStars)
            rBar.contentDescription = "$displayText $contentDescription"
          }
        }

        val existingAnswer = presenter.answers[index]
        val value = existingAnswer?.toFloat() ?: 0f

        ratingBar.rating = value

        ratingBar.stateDescription = ""

        val talkbackTemplate = getString(R.string.ujet_survey_rating_text_for_talkback)
        val ratingDescription =
          String.format(talkbackTemplate, ratingBar.rating.toInt(), ratingBar.numStars)
        AccessibilityUtil.overrideContentDescription(
            ratingBar,
            "$displayText $ratingDescription ${getString(R.string.ujet_common_optional)}"
        )

        val ratingProgressDrawable = ratingBar.progressDrawable as LayerDrawable
        ratingProgressDrawable
            .findDrawableByLayerId(android.R.id.background)
            .setColorFilter(ujetStyle().surveyStarColor, PorterDuff.Mode.SRC_IN)
        ratingProgressDrawable
            .findDrawableByLayerId(android.R.id.progress)
            .setColorFilter(ujetStyle().colorPrimary, PorterDuff.Mode.SRC_IN)
        ratingProgressDrawable
            .findDrawableByLayerId(android.R.id.secondaryProgress)
            .setColorFilter(ujetStyle().colorPrimary, PorterDuff.Mode.SRC_IN)
      }

    val ratingQuestionLayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT
    ).apply {
      topMargin = resources.getDimensionPixelSize(R.dimen.ujet_survey_top_margin)
      if (lastViewId != Int.MIN_VALUE) {
        addRule(RelativeLayout.BELOW, lastViewId)
      }
    }
    lastViewId = View.generateViewId()
    ratingLayout.id = lastViewId
    mainLayout?.addView(ratingLayout, ratingQuestionLayoutParams)
  }

  /**
   * Adds an optional question with one outlined button per text option, laid out in a FlowLayout.
   * Each question's selection lives in the local selectedButton captured by that question's click
   * handlers, so questions do not disturb each other.
   */
  override fun addEnumeratedTextView(
      index: Int, displayText: String, validAnswers: List<ValidAnswer>
  ) {

    val currentActivity = activity

    if (currentActivity == null) {
      return
    }

    if (!isAdded) {
      return
    }

    val layout = LayoutInflater.from(context).inflate(
        R.layout.ujet_survey_enumerated_text_layout, null
    ).apply {
      val titleView = findViewById<TextView>(R.id.enumerated_text_title)

      titleView?.apply {
        UjetViewStyler.styleSurveyTitleText(ujetStyle(), this)
        visibility = View.VISIBLE
        val optionalText = getString(R.string.ujet_common_optional)
        val title = createTitleSpannable(displayText, optionalText)

        text = title
        AccessibilityUtil.overrideContentDescription(
            this, "$displayText ${getString(R.string.ujet_common_optional)}"
        )
      }
    }
    var selectedButton: MaterialButton? = null
    val flowLayout = layout.findViewById<FlowLayout?>(R.id.enumerated_text_flowLayout)
    // Emptying the flow layout first leaves only the buttons added below, so child i corresponds
    // to validAnswers[i] in the restore loop.
    flowLayout?.removeAllViews()

    for (option in validAnswers) {
      val button = MaterialButton(
          currentActivity, null, R.style.UjetButton_QuickReplyButton
      ).apply {
        text = option.value
        visibility = View.VISIBLE
        setTextColor(ujetStyle().colorPrimary)
        backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        strokeColor = ColorStateList.valueOf(ujetStyle().surveyOutlineColor)
        strokeWidth = resources.getDimensionPixelSize(R.dimen.ujet_survey_outline_stroke)
        // The corner radius, minimum height, padding and right margin here are raw pixel values,
        // while the text size is given in sp.
        cornerRadius = 18
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        minHeight = 48
        gravity = Gravity.CENTER
        setPadding(50, 50, 50, 50)
        // A tap returns the previous choice to outlined text, fills this button with the primary
        // color and white text, gives it a selected description, then saves the option's key. A
        // null key saves nothing.
        setOnClickListener {
          // set as un selected
          selectedButton?.setBackgroundColor(Color.TRANSPARENT)
          selectedButton?.setTextColor(ujetStyle().colorPrimary)
          selectedButton?.let { oldSelectedButton ->
            oldSelectedButton.contentDescription = null
            AccessibilityUtil.updateAccessibilityAction(oldSelectedButton, false)
          }

          // set as selected
          setBackgroundColor(ujetStyle().colorPrimary)
          setTextColor(
              ContextCompat.getColor(currentActivity, R.color.ujet_white)
          )
          selectedButton = this

          val talkbackText = getString(R.string.ujet_numerical_enumerated_select_text_talkback)
          val contentDescription =
            String.format(talkbackText, text)

          this.contentDescription = contentDescription
          AccessibilityUtil.updateAccessibilityAction(this, true)
          val surveyValue = option.key
          if (surveyValue != null) {
            presenter.saveAnswer(index, surveyValue)
          }
        }

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        setLayoutParams(layoutParams)
      }

      val parent = FlowLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
      // Gives a 30-pixel gap between neighboring option buttons.
      parent.rightMargin = 30
      flowLayout?.addView(button, parent)
    }

    // A button is added for every option, including those with a null value, so index i lines up
    // with the flow layout's child i when the saved answer is restored.
    for ((i, option) in validAnswers.withIndex()) {
      val key = option.key
      if (key == presenter.answers[index]) {
        val materialButton = flowLayout?.getChildAt(i) as MaterialButton

        materialButton.setBackgroundColor(ujetStyle().colorPrimary)
        materialButton.setTextColor(
            ContextCompat.getColor(currentActivity, R.color.ujet_white)
        )
        // Storing the restored button lets the first tap on another option clear its highlight.
        selectedButton = materialButton

        val talkbackText = getString(R.string.ujet_numerical_enumerated_select_text_talkback)
        val contentDescription =
          String.format(talkbackText, materialButton.text)
        materialButton.contentDescription = contentDescription
        AccessibilityUtil.updateAccessibilityAction(materialButton, true)
      }
    }

    val convoSurveyLayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT
    ).apply {
      topMargin = resources.getDimensionPixelSize(R.dimen.ujet_survey_top_margin)
      if (lastViewId != Int.MIN_VALUE) {
        addRule(RelativeLayout.BELOW, lastViewId)
      }
    }
    lastViewId = View.generateViewId()
    layout.id = lastViewId
    mainLayout?.addView(layout, convoSurveyLayoutParams)
  }

  /**
   * Adds an optional free-form text answer. The field is registered in freeFormEditTexts,
   * prefilled from the saved answer, and styled with a rounded outline. Its watcher updates the
   * counter, announces when the text is at the limit, and saves the text after every change.
   */
  override fun addFreeFormView(index: Int, displayText: String) {
    if (!isAdded) {
      return
    }

    val inflater = LayoutInflater.from(context)

    val freeFormLayout = inflater.inflate(R.layout.ujet_survey_free_form_layout, null).apply freeFormLayout@{
      val freeFormEditText = findViewById<EditText>(R.id.free_form_text).apply {
        // Registering the field by question index lets the submit handler copy its text into the
        // answers.
        freeFormEditTexts[index] = this
      }

      val charCountTextView =
        findViewById<TextView?>(R.id.free_form_text_count)?.apply {
          setTextColor(ujetStyle().textTertiaryColor)
        }
      val editText = findViewById<EditText?>(R.id.free_form_text)?.apply {
        // Setup EditText for enter free form answer
        setText(presenter.answers[index] ?: "")

        val strokeWidth = resources.getDimensionPixelSize(R.dimen.ujet_survey_outline_stroke)
        val radius = ujetStyle().buttonRadius
        // Two rounded rectangles share the outline color, stroke width and radius and differ only
        // in fill color; DesignUtil chooses between them by view state.
        val background = DesignUtil.getStateListDrawable(
            DesignUtil.createRoundedRectangleDrawable(
                ujetStyle().primaryBackgroundColor, ujetStyle().surveyOutlineColor, strokeWidth, radius
            ),
            DesignUtil.createRoundedRectangleDrawable(
                ujetStyle().surveyFreeFormBackgroundColor, ujetStyle().surveyOutlineColor, strokeWidth, radius
            )
        )

        setBackground(background)

        setTextColor(ujetStyle().textSecondaryColor)
        // The hint reads "<displayText> (<optional text>)".
        hint = "$displayText (${getString(R.string.ujet_common_optional)})"
        setHintTextColor(ujetStyle().textTertiaryColor)
        addTextChangedListener(object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Records the length before the edit, which onTextChanged compares with the length
            // after it.
            charCount = s.length
          }

          override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Display current user input character count
            val charCountTextView =
              this@freeFormLayout.findViewById<TextView>(R.id.free_form_text_count)
            // The count is passed through the presenter's view, which is this fragment, to
            // updateCharacterCount.
            presenter.view.updateCharacterCount(s.toString().length, charCountTextView)
            // This fires only when the text was already 10,000 characters and still is after the
            // edit. Going from 9,999 to 10,000 does not announce, because charCount is then 9,999.
            if (charCount == 10000 && s.length == 10000) {
              AccessibilityUtil.invokeTalkbackAnnouncementEvent(
                  accessibilityManager,
                  getString(R.string.ujet_survey_free_form_maximum_length_reached)
              )
            }

          }

          override fun afterTextChanged(s: Editable) {
            // Every change is saved, so clearing the field stores an empty string rather than
            // removing the answer.
            presenter.saveAnswer(index, s.toString())

            // set content description
            if (s.isEmpty()) {
              AccessibilityUtil.overrideContentDescription(
                  this@freeFormLayout.findViewById<View>(R.id.free_form_text),
                  "$displayText ${getString(R.string.ujet_common_optional)}"
              )
            } else {
              AccessibilityUtil.overrideContentDescription(
                  this@freeFormLayout.findViewById<View>(R.id.free_form_text), s.toString()
              )
            }
          }
        })
      }
    }

    val freeFormLayoutParams =
      RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.MATCH_PARENT
      ).apply {
        topMargin = resources.getDimensionPixelSize(R.dimen.ujet_survey_top_margin)
        if (lastViewId != Int.MIN_VALUE) {
          addRule(RelativeLayout.BELOW, lastViewId)
        }
      }
    lastViewId = View.generateViewId()
    freeFormLayout.id = lastViewId
    mainLayout?.addView(freeFormLayout, freeFormLayoutParams)
  }

  /**
   * Presenter callbacks can arrive after the fragment has been removed, so each view update first
   * checks isAdded.
   */
  override fun setSubmitIndicatorVisible(isVisible: Boolean) {
    if (!isAdded) {
      return
    }

    submitButton?.setIndicatorVisible(isVisible)
  }

  override fun setSubmitEnabled(isEnabled: Boolean) {
    if (!isAdded) {
      return
    }

    submitButton?.isEnabled = isEnabled
  }

  /**
   * The retry state is passed by its enum name, and the error screen replaces this one with the
   * back stack cleared.
   */
  override fun showError(errorType: SurveyRetryState) {
    if (!isAdded) {
      return
    }

    val errorFragment = SurveyErrorFragment()
    val args = Bundle().apply {
      putString("survey_error_type", errorType.name)
    }
    errorFragment.arguments = args
    FragmentNavigator.replaceFragmentClearingBackStack(
        this@SurveyFragment, errorFragment, "SurveyErrorFragment"
    )
  }

  /**
   * The view references are released before navigating, the same teardown as onDestroy, so
   * onDestroy later finds them already null.
   */
  override fun showSuccess(message: String?) {
    if (!isAdded) {
      return
    }

    // Avoid memory leaks
    numericScaleAdapter?.selectedButton = null
    numericScaleAdapter?.clear()
    numericScaleAdapter = null
    freeFormEditTexts.clear()
    submitButton = null
    mainLayout?.removeAllViews()
    mainLayout = null
    ratingBar = null
    requiredView = null
    surveyListener = null

    val successFragment = SurveySuccessFragment()

    successFragment.arguments = Bundle().apply {
      // The message may be null; it is put into the arguments as-is.
      putString("extra_message", message)
    }

    FragmentNavigator.replaceFragmentClearingBackStack(
        this@SurveyFragment, successFragment, "SurveySuccessFragment"
    )
  }

  /**
   * Formats "<text> (<optionalText>)", with the question in bold and the parenthesized part in the
   * secondary color; the space between them is left unstyled. For example, "Speed" and "opt" give
   * "Speed (opt)", length 11: bold covers 0 to 5 and color covers 6 to 11, which is "(opt)".
   */
  fun createTitleSpannable(
      text: String, optionalText: String
  ): SpannableString {
    val source = "$text ($optionalText)"
    val spannableString = SpannableString(source).apply {
      setSpan(
          StyleSpan(Typeface.BOLD),
          0,
          text.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )

      setSpan(
          ForegroundColorSpan(ujetStyle().textSecondaryColor),
          text.length + 1,
          source.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    return spannableString
  }

  override fun close() {
    // The host is told directly; this sends no answers.
    surveyListener?.onSurveyClosed()
  }

  /**
   * The presenter uses this to tell whether the fragment is still attached.
   */
  override fun isActive() = isAdded

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Attaching to a host that does not implement SurveyCallbacks fails at once with
    // ClassCastException.
    val listener = context as? SurveyCallbacks
    if (listener != null) {
      surveyListener = listener
    } else {
      throw ClassCastException("$context should implement SurveyListener")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A retained fragment keeps this instance, including the presenter and its answers, across
    // activity recreation, so onCreate does not run again; onAttach and onCreateView still do.
    retainInstance = true

    val appContext = activity?.applicationContext

    if (appContext == null) {
      return
    }

    accessibilityManager =
      activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    val repository =
      LocalRepository.getInstance(appContext, DependencyProvider.getConfiguration())
    val handler = DependencyProvider.provideUseCaseHandler()
    val client = DependencyProvider.provideApiManager(appContext)
    // The API client is a process-wide instance created only if absent. Both use cases below are
    // built from that shared instance.
    if (SmartActionApiClient.instance == null) {
      SmartActionApiClient.instance = SmartActionApiClient(client)
    }
    val requester = SurveyRequestUseCase(SmartActionApiClient.instance as SmartActionApiClient)
    val submitClient = DependencyProvider.provideApiManager(appContext)
    if (SmartActionApiClient.instance == null) {
      SmartActionApiClient.instance = SmartActionApiClient(submitClient)
    }
    val sender = SurveySubmitUseCase(SmartActionApiClient.instance as SmartActionApiClient)
    // The presenter receives this fragment as its view, which is how its calls reach the add and
    // update methods.
    presenter = SurveyRatingPresenter(this, repository, handler, requester, sender)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.ujet_fragment_survey_rating, container, false).apply {
      setBackgroundColor(ujetStyle().primaryBackgroundColor)
      mainLayout = findViewById(R.id.main_layout)
      submitButton = findViewById<FancyButton>(R.id.submit_button_portrait)?.apply {
        UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
      }
    }

    // On tablets with two or more questions, the portrait button is hidden and the field points at
    // the landscape button, which starts disabled. A null question list counts as 0.
    if (DeviceUtil.isTablet(DeviceUtil.getDeviceConfig(context)) && (presenter.questions?.size
            ?: 0) >= 2
    ) {
      submitButton?.visibility = View.GONE
      // Configure for special cases such as multiple questions on a tablet view.
      submitButton =
        view.findViewById<FancyButton>(R.id.submit_button_landscape)?.apply {
          UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
          visibility = View.VISIBLE
          isEnabled = false
        }
    }

    // This must run after the submit button is chosen, because resetViews attaches the click
    // handler to whichever button the field holds.
    resetViews()

    addMenu(R.menu.ujet_menu_exit) {
      when (it) {
        R.id.ujet_menu_item_exit -> {
          // While a required rating is pending, exit only raises the alert. Otherwise it sends the
          // stored answers with true as the callback flag, even when no answers exist, whereas the
          // submit button sends only when answers exist and passes false.
          if (presenter.csatAnswered && !presenter.finished) {
            presenter.view.updateRatingState(showAlert = true, isRatingSelected = false)
          } else {
            val communication = presenter.localRepository.getRateRepository().getStoredRating()

            if (communication != null) {
              presenter.useCaseHandler.executeWithCallback(
                  presenter.sendSurvey,
                  SurveySubmitUseCase.SurveySubmitParams(
                      communication.channelName,
                      communication.id,
                      presenter.answers
                  ),
                  SurveySubmitCallback(presenter, true)
              )
            }
          }
          // When the required label is showing, the reminder text and the question title are
          // announced.
          if (requiredView?.visibility == View.VISIBLE) {
            AccessibilityUtil.invokeTalkbackAnnouncementEvent(
                accessibilityManager,
                getString(R.string.ujet_survey_required_text) + " " + lastDisplayText
            )
          }
          // Returning true marks the exit item as handled; any other item falls through with
          // false.
          true
        }
        else -> false
      }
    }

    return view
  }

  override fun onResume() {
    super.onResume()
    // The presenter is started on every resume, not only the first.
    presenter.start()
  }

  override fun onDestroy() {
    // Drops the adapter, the field registry and every view reference so none outlives the
    // fragment, then clears the survey layout.
    numericScaleAdapter?.selectedButton = null
    numericScaleAdapter?.clear()
    numericScaleAdapter = null
    freeFormEditTexts.clear()
    submitButton = null
    mainLayout?.removeAllViews()
    mainLayout = null
    ratingBar = null
    requiredView = null
    surveyListener = null
    super.onDestroy()
  }

  /**
   * Removes every question block and the adapter, then rewires the submit button. lastViewId keeps
   * its old value.
   */
  fun resetViews() {
    // Avoid memory leaks
    numericScaleAdapter?.selectedButton = null
    numericScaleAdapter?.clear()

    numericScaleAdapter = null
    mainLayout?.removeAllViews()
    freeFormEditTexts.clear()

    submitButton?.setOnClickListener {
      // Non-empty typed text is copied into the answers first, so the checks below see it.
      freeFormEditTexts.forEach { (index, editText) ->
        val str = editText.text.toString()
        if (str.isNotEmpty()) {
          presenter.saveAnswer(index, str)
        }
      }
      // A pending required rating stops submission and raises the alert instead.
      if (presenter.csatAnswered && !presenter.finished) {
        presenter.view.updateRatingState(showAlert = true, isRatingSelected = false)
      } else {
        // Nothing is sent when no question has an answer or when no stored rating exists.
        if (presenter.answers.isNotEmpty()) {
          val communication = presenter.localRepository.getRateRepository().getStoredRating()
          if (communication != null) {
            presenter.useCaseHandler.executeWithCallback(
                presenter.sendSurvey,
                SurveySubmitUseCase.SurveySubmitParams(
                    communication.channelName,
                    communication.id,
                    presenter.answers
                ),
                SurveySubmitCallback(presenter, false)
            )
          }
        }
      }
      // The reminder is announced after either branch while the required label is visible.
      if (requiredView?.visibility == View.VISIBLE) {
        AccessibilityUtil.invokeTalkbackAnnouncementEvent(
            accessibilityManager,
            getString(R.string.ujet_survey_required_text) + " " + lastDisplayText
        )
      }
    }
  }

  /**
   * Adapter for the numeric scale answers, each shown as a rounded button.
   */
  class NumericScaleAdapter(
      context: FragmentActivity, surveyDataList: ArrayList<String>, onItemClicked: (Int) -> Unit
  ) : ArrayAdapter<String>(
      context, 0, surveyDataList
  ) {
    /**
     * Holds the one highlighted button. Both the click handler and the restore in
     * addNumericScaleView set it, and a later tap resets it.
     */
    var selectedButton: MaterialButton? = null
    private val onItemClicked = onItemClicked
    /**
     * The style comes from the dependency provider, because the adapter has no fragment to read it
     * from.
     */
    private val style = DependencyProvider.provideUjetStyle(context)

    /**
     * Reuses a recycled item view or inflates a new one, then rebinds the text, colors, outline
     * and click handler for this position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      var convertView = convertView
      if (convertView == null) {
        convertView =
          LayoutInflater.from(context).inflate(
              R.layout.ujet_survey_numeric_scale_list_item, parent, false
          )
      }

      convertView?.findViewById<MaterialButton>(R.id.numeric_scale_answer)
          ?.also { answerButton ->
            answerButton.text = getItem(position).toString()
            answerButton.setTextColor(style.colorPrimary)
            answerButton.strokeColor = ColorStateList.valueOf(style.surveyOutlineColor)
            answerButton.strokeWidth = answerButton.resources.getDimensionPixelSize(
                R.dimen.ujet_survey_outline_stroke
            )
            answerButton.visibility = View.VISIBLE
            // A tap returns the previous button to outlined text, fills this one, gives it a
            // selected description, then reports the position so the fragment saves the matching
            // key.
            answerButton.setOnClickListener {

              // reset last selected button
              selectedButton?.setBackgroundColor(Color.TRANSPARENT)
              selectedButton?.setTextColor(style.colorPrimary)
              selectedButton?.let {
                it.contentDescription = null
                AccessibilityUtil.updateAccessibilityAction(it, false)
              }

              answerButton.setBackgroundColor(style.colorPrimary)
              answerButton.setTextColor(
                  ContextCompat.getColor(answerButton.context, R.color.ujet_white)
              )

              selectedButton = answerButton

              val talkbackText =
                answerButton.context.getString(R.string.ujet_numerical_enumerated_select_text_talkback)
              val contentDescription =
                String.format(talkbackText, answerButton.text)

              answerButton.contentDescription = contentDescription
              AccessibilityUtil.updateAccessibilityAction(answerButton, true)
              onItemClicked(position)
            }
          }
      // convertView is non-null here, either passed in or inflated above.
      return convertView!!
    }
  }
}
