/*
 * Rounds doubles half-up to a fixed number of decimal places and formats distances and dollar
 * amounts as strings.
 */
package com.galtara.walker.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import timber.log.Timber;
public class NumberUtil {

    public static double round(double value) {
        return round(value, 2);
    }

    public static double round(double value, int scale) {
        // Going through Double.toString rounds the printed decimal, not the binary value: 2.675
        // becomes 2.68 at scale 2.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);

        return bd.doubleValue();
    }

    public static String distanceToString(double distance) {
        // 3.14159 gives "3.14"; 3.0 gives "3.0".
        return String.valueOf(round(distance));
    }

    public static String toLocaleCurrency(double amount, int maximumFractionDigits) {
        String price = "";
        try {
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
            // The number layout follows the default locale, but the currency is always USD and the
            // symbol "$".
            nf.setCurrency(Currency.getInstance("USD")); // Default is in USD
            nf.setMaximumFractionDigits(maximumFractionDigits);
            DecimalFormat decimalFormat = (DecimalFormat) nf;
            DecimalFormatSymbols decimalFormatSymbol = decimalFormat.getDecimalFormatSymbols();
            decimalFormatSymbol.setCurrencySymbol("$");
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbol);
            price = nf.format(amount);
        } catch (Exception e) {
            Timber.e(e);
        }
        return price;
    }

}
