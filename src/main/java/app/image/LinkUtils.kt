/*
 * Opens a URL held in a string resource in a Custom Tab, and appends a string resource to a
 * spannable builder with a style span such as bold.
 */
package app.image

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.galtara.walker.R
import timber.log.Timber

fun openUrlInCustomTab(context: Context?, urlStringId: Int ) {
    context?.let { ctx ->
        val url = ctx.getString(urlStringId)
        val intentBuilder = CustomTabsIntent.Builder()
        // Any exception from building or launching the tab shows a short toast and is logged; a
        // null context only logs a debug line.
        try {
            val customTabsIntent: CustomTabsIntent =
                intentBuilder.build()
            customTabsIntent.launchUrl(ctx, Uri.parse(url))
        } catch (ex: Exception) {
            Toast.makeText(
                ctx, ctx.getString(R.string.no_browser_install_msg),
                Toast.LENGTH_SHORT
            )
                .show()
            Timber.e(ex)
        }
    } ?: Timber.d("context == null")
}

fun Context.appendBoldText(
    spanStyle: Int,
    stringResId: Int,
    startIndex: Int,
    spannableStringBuilder: SpannableStringBuilder
): SpannableStringBuilder {
    val txt = this.getString(stringResId)
    spannableStringBuilder.append(txt)
    // The end passed is startIndex plus length minus one; for example, startIndex 5 and a
    // four-character string give 5 and 8. startIndex comes from the caller, not from the builder's
    // length.
    spannableStringBuilder.setSpan(
        StyleSpan(spanStyle), startIndex, (txt.length + startIndex) - 1,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    return spannableStringBuilder
}
