/*
 * Wraps a context with the theme overlay resolved from the themeOverlay attribute, falling back to
 * the default overlay style.
 */
package app.util

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import app.R
import app.theme.ThemeUtils

internal class ThemedContextWrapper(context: Context) :
    ContextThemeWrapper(context, ThemeUtils.resolveThemeResId(context, R.attr.themeOverlay, R.style.ThemeOverlay_Default))
