/*
 * Parses price strings with the number format of the device's default locale and returns 0 when
 * input is empty or unparseable. It also builds a price range widened by 0.01 at each end.
 */
package com.galtara.walker.util

import android.text.TextUtils
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import timber.log.Timber
class NumberUtilKotlin {
    companion object {
        fun formatInternationalPriceToDouble(price: String): Double {
            if (TextUtils.isEmpty(price)) {
                return 0.0
            }
            try {
                val format = NumberFormat.getInstance(Locale.getDefault())
                // parse reads the longest valid leading number, so under an English default locale
                // "1,234.50" gives 1234.5; input with no leading number throws, and the method
                // returns 0.0 after logging.
                val number: Number? = format.parse(price)
                return number?.toDouble() ?: 0.0
            } catch (e: Exception) {
                Timber.e(e)
            }
            return 0.0
        }

        fun formatInternationalPriceToFloat(price: String): Float {
            try {
                return formatInternationalPriceToDouble(price).toFloat()
            } catch (e: ParseException) {
                Timber.e(e)
            }
            return 0f
        }

        /**
         * Null bounds count as 0.0; for example, 10.0 and 20.0 give 9.99..20.01, so prices equal
         * to either average still fall inside.
         */
        fun getPriceRangeInclusiveOfMinAndMax(minAveragePrice: Double?, maxAveragePrice: Double?) =
            (minAveragePrice ?: 0.0).minus(0.01)..(maxAveragePrice ?: 0.0).plus(0.01)
    }
}
