package app.util2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.galtara.walker.util.StringUtil

object HtmlFormatter {
	@JvmStatic
	fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

	/** Each word of a field name gets a capital first letter: "phone number" gives "Phone Number". */
	@JvmStatic
	fun format(text: String): String = StringUtil.normalizeString(text)

	@JvmStatic
	fun toDisplayName(field: String): String = format(field)

	@JvmStatic
	fun formatHint(field: String): String = format(field)

	/** Null when the list is null or empty. */
	@JvmStatic
	fun <T> joinMapped(items: List<T>?, separator: String, selector: (T) -> CharSequence?): String? =
		if (items.isNullOrEmpty()) null else items.joinToString(separator) { selector(it) ?: "" }

	/** The days follow the text after a comma; without days the text stands alone. */
	@JvmStatic
	fun formatWithDays(text: String?, days: String?): String? =
		if (days.isNullOrEmpty()) text else "$text, $days"

	@JvmStatic
	fun appendWithSpan(builder: SpannableStringBuilder, text: String, span: () -> Any): SpannableStringBuilder {
		val start = builder.length
		builder.append(text)
		builder.setSpan(span(), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		return builder
	}

	/** Colours text[start, end) with colorRes, in bold when bold is true. */
	@JvmStatic
	fun colorSpan(text: String, context: Context, start: Int, end: Int, colorRes: Int, isBoldRequired: Boolean = false): Spannable {
		val spannable = SpannableString(text)
		spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		if (isBoldRequired) spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		return spannable
	}
}

fun String?.fromHtml(): Spanned = HtmlFormatter.fromHtml(this)

fun String.format(): String = HtmlFormatter.format(this)

fun String.makeFontStyle(context: Context, start: Int, end: Int, colorRes: Int, bold: Boolean = false): Spannable =
	HtmlFormatter.colorSpan(this, context, start, end, colorRes, bold)

fun <T> List<T>.joinMapped(separator: String, selector: (T) -> CharSequence?): String? =
	HtmlFormatter.joinMapped(this, separator, selector)

fun String?.combineText(days: String?): String? = HtmlFormatter.formatWithDays(this, days)

fun List<String>.formatDayList(): String = toMutableList().joinDayNames()

fun linkifySpannable(spannable: Spannable): Spannable {
	Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
	return spannable
}

fun formatForLog(text: String): String = text.replace(", ", ",\n")

/** String.format under the name the money and date formatters call. */
fun String.toHtml(vararg args: Any?): String = String.format(this, *args)
