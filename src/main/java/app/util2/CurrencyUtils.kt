/*
 * Rounds numbers to a step, converts and formats cents and dollar amounts, and parses locale
 * numbers. The Int and Float extensions delegate to the top-level functions, and @JvmName gives
 * each one a separate JVM name so the pair does not clash.
 */
package app.util2

import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import timber.log.Timber

fun roundToStepFloat(number: Float, step: Double): Double = roundToStep(number.toDouble(), step)

fun roundToStep(number: Double, step: Double): Double {
	// Steps outside (0, 1] fall back to 0.5.
	val effectiveStep = if (step <= 0 || step > 1) 0.5 else step

	// Example: number 2.37 with step 0.25 gives reciprocal 4, rint(9.48) = 9 and result 2.25. rint
	// breaks ties to even, so 1.25 at step 0.5 gives 1.0.
	val reciprocal = 1 / effectiveStep

	return Math.rint(number * reciprocal) / reciprocal
}

fun centsToDollars(cents: Int): Float = cents / 100f
fun formatCents(cents: Int): String {
	val asDollars = centsToDollars(cents)
	return "%.2f".toHtml(asDollars)
}

fun formatUsdCurrency(number: Float): String {
	val usFormat = NumberFormat.getCurrencyInstance(Locale.US)
	usFormat.maximumFractionDigits = 2
	return usFormat.format(number)
}

fun formatTwoDecimals(number: Float): String {
	return String.format(Locale.US, "%.2f", number)
}

fun formatWholeDollars(number: Float): String {
	return String.format(Locale.US, "$%.0f", number)
}

/**
 * Parses with the default locale and returns Int 0 on a ParseException.
 */
fun parseNumber(payout: String): Number {
	val nf = NumberFormat.getInstance(Locale.getDefault())
	try {
		return nf.parse(payout)
	} catch(e: ParseException) {
		Timber.e(e)
	}
	return 0
}

@JvmName("formatCentsOf")
fun Int.formatCents(): String = formatCents(this)

@JvmName("formatUsdCurrencyOf")
fun Float.formatUsdCurrency(): String = formatUsdCurrency(this)

@JvmName("formatTwoDecimalsOf")
fun Float.formatTwoDecimals(): String = formatTwoDecimals(this)

@JvmName("formatWholeDollarsOf")
fun Float.formatWholeDollars(): String = formatWholeDollars(this)
