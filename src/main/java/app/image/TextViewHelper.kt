/*
 * Sets colors, compound drawables and formatted text on text views from resource ids, and toggles
 * their visibility. setTextOrHide and setDetailText decide from their input whether the view shows
 * text or goes gone, and they return that outcome as a Boolean. setFormattedTextIds goes through
 * Resources.formatStringWithIds, so each id argument is replaced by its string before formatting.
 */
package app.image

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.galtara.walker.R
import timber.log.Timber

fun TextView.setTextColorRes(@ColorRes colorResId: Int) {
    // ContextCompat resolves the color with the view context's theme, while the Compat variant
    // below passes a null theme.
    setTextColor(ContextCompat.getColor(context, colorResId))
}

fun TextView.setTextColorResCompat(@ColorRes colorResId: Int) {
    setTextColor(ResourcesCompat.getColor(resources, colorResId, null))
}

fun TextView.setCompoundDrawables(@DrawableRes startDrawable: Int, @DrawableRes endDrawable: Int) {
    // The two drawables go into the left and right slots, sized to their intrinsic bounds, and the
    // top and bottom slots are cleared.
    setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, startDrawable),
            null,
            AppCompatResources.getDrawable(context, endDrawable),
            null)
}

fun TextView.setStartDrawable(@DrawableRes startDrawable: Int) {
    setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, startDrawable),
            null,
            null,
            null)
}

fun TextView.setFormattedText(@StringRes formatStrResId: Int, vararg args: Any) {
    val context = this.context
    text = context.getString(formatStrResId).format(*args)
}

fun TextView.setFormattedTextIds(@StringRes formatStrResId: Int, vararg argsIds: Int) {
    val context = this.context
    text = context.resources.formatStringWithIds(formatStrResId, *argsIds)
}

fun TextInputLayout.addTopPadding() {
    for (index in 0 until childCount) {
        // Each direct child's padding is replaced, not added to, so its left, right and bottom
        // padding become zero.
        getChildAt(index).setPadding(0, 10, 0, 0)
    }
}

fun TextView.setTextOrHide(value: Any?): Boolean {
    // A Boolean sets visibility and is returned. A positive Int is read as a string resource id,
    // and any String, even an empty one, is shown. Null, other types and Ints of zero or less fall
    // through to setGone and return false.
    when (value) {
        is Boolean -> {
            setVisibilityOrGone(value)
            return value
        }
        is Int -> if (value > 0) {
            text = resources.getString(value)
            setVisible()
            return true
        }
        is String -> {
            text = value
            setVisible()
            return true
        }
    }

    setGone()
    return false
}

/**
 * @param str        The string that will be formatted like: str.format(arg, arg)
 * @param arg1Id     The arg to plug into str
 */
fun TextView.setDetailText(@StringRes str: Int,
                  @ColorRes backgroundColorResId: Int,
                  @DrawableRes startDrawableResId: Int,
                  @DrawableRes endDrawableResId: Int = 0,
                  @StringRes arg1Id: Int = 0,
                  arg1Value: Any? = null): Boolean {
    val setDetailedText = if (str != 0) {
        // arg1Id takes priority over arg1Value, which takes priority over the plain string.
        when {
            arg1Id != 0 -> setFormattedTextIds(str, arg1Id, arg1Id)
            arg1Value != null -> setFormattedText(str, arg1Value)
            else -> setText(str)
        }

        if (backgroundColorResId != 0) {
            setBackgroundColorRes(backgroundColorResId)
            // Any background other than font_white forces white text, and a zero background leaves
            // the colors untouched.
            if (backgroundColorResId != R.color.font_white) {
                setTextColorResCompat(R.color.font_white)
            }
        }

        if (startDrawableResId != 0) {
            when (endDrawableResId) {
                0 -> setStartDrawable(startDrawableResId)
                else -> setCompoundDrawables(startDrawableResId, endDrawableResId)
            }
        }
        setVisible()
        true
    } else {
        Timber.d("NO TEXT detailText1ResId == 0")
        setGone()
        false
    }
    return setDetailedText
}
