/*
 * Extension helpers for Android views cover sticky-header drawing at a vertical offset, mapping
 * booleans to visibility, tinting backgrounds, checking overlap after layout, rating display, text
 * listeners and slide animations. drawUnlessHeaderCovers and drawAtOffsetY both draw through
 * drawTranslated, and layoutStickyHeader records its result in the file-level stickyHeaderHeight.
 * setHidden and setVisibilityAndEnabled funnel into setVisibilityFromBoolean, whose null, true and
 * false cases choose GONE, VISIBLE or INVISIBLE.
 */
@file:JvmName("ViewExtensions")

package app.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.willy.ratingbar.ScaleRatingBar
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import timber.log.Timber

/**
 * Shared by every view in the process and written only by layoutStickyHeader, which uses it to log
 * when the header height changes.
 */
private var stickyHeaderHeight: Int = 0

fun View.drawTranslated(canvas: Canvas, x: Float, y: Float) {
  // Save and restore keep the translation from leaking into later drawing on the same canvas.
  canvas.save()
  canvas.translate(x, y)
  draw(canvas)
  canvas.restore()
}

/**
 * With a header, the offset is header.top minus this view's height. A positive offset means the
 * header is still below, so the view draws in place and the method returns false. Otherwise the
 * view draws shifted up by that amount and returns true. Example: height 100 and header top 60
 * give -40, so the view is drawn 40px higher. Without a header, offsetY is used, and its default
 * of 0 counts as shifted.
 */
fun View.drawUnlessHeaderCovers(
  canvas: Canvas,
  offsetY: Int = 0,
  header: View? = null
): Boolean {
  val shiftedY = header?.let { computeHeaderOffset(it) } ?: offsetY
  return if (shiftedY > 0) {
    draw(canvas)
    false
  } else {
    drawAtOffsetY(canvas, shiftedY.toFloat())
    true
  }
}

/**
 * The range is half-open: top is inside and bottom is outside.
 */
fun View.containsY(y: Int): Boolean = top <= y && y < bottom

fun View.computeHeaderOffset(nextHeader: View): Int = nextHeader.top - height

fun View.setBackgroundColorRes(@ColorRes id: Int) {
  setBackgroundColor(ResourcesCompat.getColor(resources, id, null))
}

fun View.setBackgroundDrawableRes(@DrawableRes id: Int) {
  background = ContextCompat.getDrawable(context, id)
}

/**
 * hexColor comes without the '#'. The background must be a GradientDrawable, or the cast throws
 * ClassCastException.
 */
fun View.setStrokeHexColor(hexColor: String, strokeWidth: Int = 2) {
  (background as GradientDrawable).setStroke(strokeWidth, Color.parseColor("#$hexColor"))
}

fun View.tintStateDrawable(@ColorRes id: Int) {
  getStateDrawableChild().setTintFromResource(context, id)
}

/**
 * Requires a StateListDrawable background and returns its child at the given index from the shared
 * constant state.
 */
private fun View.getStateDrawableChild(number: Int = 0): Drawable {
  return ((background as StateListDrawable).constantState as DrawableContainer.DrawableContainerState).children[number]
}

/**
 * Only alpha and clickability change; isEnabled stays as it was.
 */
fun View.setDisabledAppearance() {
  alpha = 0.5F
  isClickable = false
}

fun View.setEnabledAppearance() {
  alpha = 1F
  isClickable = true
}

fun View.setEnabledState(isEnabled: Boolean) {
  this.isEnabled = isEnabled
}

fun View.setGone() {
  visibility = View.GONE
}

fun View.setVisible() {
  visibility = View.VISIBLE
}

fun View.setInvisible() {
  visibility = View.INVISIBLE
}

/**
 * Reads true for any visibility but VISIBLE; setting it goes through setHidden.
 */
@set:JvmName("assignHidden")
var View.hidden: Boolean
  get() = visibility != View.VISIBLE
  set(value) = setHidden(value)

/**
 * hexColor comes without the leading '#', e.g. "FF8800".
 */
fun View.setBackgroundTint(hexColor: String) {
  backgroundTintList = ColorStateList.valueOf(Color.parseColor("#$hexColor"))
}

/**
 * Hiding maps to INVISIBLE, not GONE, so the view keeps its layout space.
 */
fun View.setHidden(hide: Boolean = true) {
  setVisibilityFromBoolean(!hide)
}

/**
 * Both null and false give GONE.
 */
fun View.setVisibilityOrGone(value: Boolean?) {
  val showElems = value == true
  visibility = if (showElems) View.VISIBLE else View.GONE
}

fun View.setVisibilityFromBoolean(value: Boolean? = true) {
  val vis = when (value) {
    null -> View.GONE
    true -> View.VISIBLE
    else -> View.INVISIBLE
  }
  visibility = vis
}

/**
 * null makes the view GONE and disabled, false makes it INVISIBLE and disabled, and true makes it
 * VISIBLE and enabled.
 */
fun View.setVisibilityAndEnabled(value: Boolean?) {
  setVisibilityFromBoolean(value)
  setEnabledState(value ?: false)
}

/**
 * After layout, hides this view when dominate's right edge reaches its left edge on screen.
 */
fun View.showIfOverlapping(dominate: View) {
  runIfOverlapping(dominate, ShowOnOverlapAction)
}

fun View.runIfOverlapping(dominate: View, runnable: (View) -> Unit) {
  runOnLayoutIfOverlapping(dominate, 0, runnable)
}

/**
 * The listener stays attached, logging each pass, until this view has a nonzero measured size. It
 * then removes itself, so the check runs once. axis modulo 2 picks x (0) or y (1). Example on x:
 * dominate at 100 with width 200 reaches 300, and this view starting at 300 satisfies 300 >= 300,
 * so runnable runs.
 */
fun View.runOnLayoutIfOverlapping(dominate: View, axis: Int, runnable: (View) -> Unit) {
  // Wait to perform check until after layout has occurred.
  this.viewTreeObserver.addOnGlobalLayoutListener(
    object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        @Suppress("ComplexCondition")
        if (this@runOnLayoutIfOverlapping.measuredWidth > 0 &&
          this@runOnLayoutIfOverlapping.measuredHeight > 0
        ) {
          viewTreeObserver.removeOnGlobalLayoutListener(this)
          val view = this@runOnLayoutIfOverlapping
          val index = axis % 2
          val btn1Location = intArrayOf(
            0,
            0
          )
          val horBtn2Location = intArrayOf(0, 0)
          // measure(0, 0) passes UNSPECIFIED specs, so the extent compared is the view's
          // unconstrained size rather than its laid-out size.
          dominate.measure(0, 0)
          dominate.getLocationOnScreen(btn1Location)
          view.measure(0, 0)
          view.getLocationOnScreen(horBtn2Location)
          val dominateExtent = if (index == 0) dominate.measuredWidth else dominate.measuredHeight
          if (btn1Location[index] + dominateExtent >= horBtn2Location[index]) {
            runnable(view)
          }
        } else {
          Timber.d("MEASURE FAIL")
        }
      }
    }
  )
}

/**
 * colorInt is used as a color resource id, not a color value.
 */
fun View.getViewColor(colorInt: Int): Int {
  return context.getColorCompat(colorInt)
}

/**
 * Views other than MaterialCardView are left unchanged. The activated and checked flags each flip
 * independently.
 */
fun View.toggleCardSelection() {
  val view = this
  if (view is MaterialCardView) {
    view.isActivated = !view.isActivated
    view.isChecked = !view.isChecked
  }
}

fun View.resetCardSelection() {
  val view = this
  if (view is MaterialCardView) {
    view.isActivated = false
    view.isChecked = false
  }
}

fun View.getFormattedString(@StringRes stringId: Int, value: Any): String {
  return resources.formatString(stringId, value)
}

fun TextView.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
  this.addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      // Runs on every edit with no delay; a null Editable becomes "null".
      afterTextChanged.invoke(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  })
}

/**
 * Rounds to two decimals with HALF_UP, formats with Locale.US so the separator is always '.', then
 * splits the result into whole and hundredths parts. Any fraction from .01 to .25 shows as .35, up
 * to .50 as .5, and above that as .65. Example: 3.7 becomes "3.70", which gives 3 and 70, so the
 * bar shows 3.65.
 */
fun applyRatingFromFloat(ratingValue: Float, ratingBar: ScaleRatingBar) {
  val subRating = BigDecimal(ratingValue.toDouble()).setScale(2, RoundingMode.HALF_UP)
    .toFloat()
  val ratingString = String.format(Locale.US, "%.2f", subRating)
  val ratingSplit = ratingString.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
  val (wholeNumber, decimals) = ratingSplit.map { it.toInt() }
  var rat = wholeNumber.toFloat()
  // A rating of exactly zero leaves the bar's current rating untouched.
  if (rat > 0 || decimals > 0) {
    var decimalFactor = 0F
    if (decimals > 0) decimalFactor = when {
      decimals <= 25 -> 0.35F
      decimals <= 50 -> 0.5F
      else -> 0.65F
    }
    rat += decimalFactor
    ratingBar.rating = rat
  }
}

/**
 * Replaces the debounced listener an earlier call added to this view (kept in its tag), cancelling
 * its pending timer, so a row bound again reports only to its latest listener.
 */
fun TextView.addDebouncedTextListener(afterTextChanged: (String) -> Unit) {
  (tag as? DebouncedTextWatcher)?.let {
    it.pendingTimer?.cancel()
    removeTextChangedListener(it)
  }
  // The watcher is stored in the view's tag, overwriting anything else kept there.
  tag = DebouncedTextWatcher(afterTextChanged).also { this.addTextChangedListener(it) }
}

/**
 * Replaces the delayed listener an earlier call added to this view (kept in its tag), cancelling
 * its pending timer, so a row bound again reports only to its latest listener.
 */
fun TextView.addDelayedTextListener(
  delay: Long,
  interval: Long,
  afterTextChanged: (String) -> Unit
) {
  (tag as? DelayedTextWatcher)?.let {
    it.pendingTimer?.cancel()
    removeTextChangedListener(it)
  }
  tag = DelayedTextWatcher(delay, interval, afterTextChanged).also { this.addTextChangedListener(it) }
}

fun Context.getColorCompat(@ColorRes colorID: Int): Int =
  ContextCompat.getColor(this, colorID)

// Slide down and hide
fun slideDownAndHide(view: View) {
  // The view is reset to shown, opaque and unshifted first, so the slide always starts from the
  // visible state. Before layout, height is 0 and the view only fades.
  view.visibility = View.VISIBLE
  view.alpha = 1f
  view.translationY = 0f
  view.animate()
    .setDuration(200)
    .translationY(view.height.toFloat())
    .setListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // Runs only when the animation ends, so the view stays in layout until then.
        view.visibility = View.GONE
        super.onAnimationEnd(animation)
      }
    }).alpha(0f)
    .start()
}

// Slide up and fade in
fun slideUpFadeIn(view: View) {
  // Starts fully transparent and one view-height below its place, then slides up while fading in.
  view.visibility = View.VISIBLE
  view.alpha = 0f
  view.translationY = view.height.toFloat()
  view.animate()
    .setDuration(200)
    .translationY(0f)
    .setListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
      }
    })
    .alpha(1f)
    .start()
}

fun View.drawAtOffsetY(canvas: Canvas, yOffset: Float) {
  this.drawTranslated(canvas, 0f, yOffset)
}

/**
 * Measures through the parent's child-measure helpers and treats a multiplier of zero or less as
 * 1. It then lays the header out at the parent's top-left with the multiplied height. Example: a
 * measured height of 48 with multiplier 2 gives and returns 96.
 */
fun View.layoutStickyHeader(parentView: ViewGroup, stickyHeaderMultiplier: Int = 1): Int {
  measure(
    parentView.measureChildWidth(this),
    parentView.measureChildHeight(this)
  )

  val stickyMultiplier = if (stickyHeaderMultiplier <= 0) 1 else stickyHeaderMultiplier
  val stickyHeaderHeightLocal = measuredHeight * stickyMultiplier

  if (stickyHeaderHeight != stickyHeaderHeightLocal) {
    Timber.tag("LLLL").d("Changing sticky header ($measuredWidth, $stickyHeaderHeightLocal)")
    stickyHeaderHeight = stickyHeaderHeightLocal
  }

  layout(0, 0, measuredWidth, stickyHeaderHeightLocal)

  return stickyHeaderHeightLocal
}
