/*
 * String helpers for display: null-tolerant trimming, star strings, colored spans, URL
 * re-encoding, address and phone formatting, clock parts, capitalization and joining lists with
 * "and". Every method is static and stateless. The constants are the separators these methods
 * build with.
 */
package com.galtara.walker.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import timber.log.Timber;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;

public class StringUtil {

    public static final String NULL = "null";
    public static final String EMPTY = "";
    public static final String LINE_BREAK = "\n";
    public static final String DOT3 = "...";
    public static final String DOT_STR = ".";
    public static final String COMMA = ",";
    public static final String COLON = ":";
    public static final String SPACE = " ";
    public static final String SEPERATE = ", ";
    public static final String POUND = "#";
    public static final String DASH = "-";
    public static final String OPEN_PARENTHESES = "(";
    public static final String CLOSE_PARENTHESES = ")";
    public static final String COMMA_SPACE = ", ";
    public static final String APT_NUM = "Apt No.";
    public static final String FORWARD_SLASH = "/";

    public static String opt(String val) {
        return opt(val, false);
    }

    /**
     * Trims the value and treats null, blank or the literal text "null" as empty. opt("  4B ",
     * true) gives " 4B".
     */
    public static String opt(String val, boolean addSpace) {
        String str = EMPTY;
        if (val == null) {
            return str;
        }
        val = val.trim();
        if (val.isEmpty() || val.equals(NULL)) {
            return str;
        } else {
            return (addSpace ? SPACE : EMPTY) + val;
        }
    }


    public static String buildStars(int regularReview) {
        String review = EMPTY;
        for (int i = 0; i < regularReview; i++) {
            // Appends one copy of code point 0x2b50 per count; zero or a negative count gives "".
            review += new String(Character.toChars(0x2b50));
        }
        return review;
    }

    public static Spannable colorSubString(@NonNull Context context, @NonNull String fullString, int color, int startingIndex, int endingIndex) {
        Spannable WordtoSpan = new SpannableString(fullString);
        int colorAsset = context.getResources().getColor(color);

        // The span covers startingIndex up to but not including endingIndex; indices outside the
        // string make setSpan throw.
        WordtoSpan.setSpan(new ForegroundColorSpan(colorAsset), startingIndex, endingIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return WordtoSpan;
    }

    public static String encodeUrlFromString(String imageUrl) {
        if (imageUrl.isEmpty()) {
            Timber.w("Empty url from server. returning " + DOT_STR);
            return DOT_STR;
        }

        try {
            URL url = new URL(imageUrl);
            URI uri = new URI(
                    url.getProtocol(),
                    url.getUserInfo(),
                    url.getHost(),
                    url.getPort(),
                    url.getPath(),
                    url.getQuery(),
                    url.getRef());
            String uriStr = uri.toURL().toString();
            Timber.w("uriStr: " + uriStr);
            return uriStr;
        } catch (URISyntaxException | MalformedURLException e) {
            // Empty or unparseable input gives ".", not null.
            Timber.w(e, "\tInvalid url from server for Picasso: \"" + imageUrl + "\"" +
                    "\n\tReturning " + DOT_STR);
            return DOT_STR;
        }
    }

    @NonNull
    public static String getCompleteAddress(@NonNull String streetAddress, @NonNull String city, @NonNull String state, @NonNull String zipcode, @NonNull String apartmentNumber) {
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(EMPTY);
        if (!streetAddress.isEmpty()) {
            // A street that already contains a comma is followed by a space instead of ", ".
            // Example: "12 Main St", "Springfield", "IL", "62701", "4B" gives "12 Main St,
            // Springfield, IL, 62701 4B".
            if (!streetAddress.contains(COMMA)) {
                addressBuilder.append(EMPTY);
                addressBuilder.append(streetAddress);
                addressBuilder.append(COMMA_SPACE);
            } else {
                addressBuilder.append(EMPTY);
                addressBuilder.append(streetAddress);
                addressBuilder.append(SPACE);

            }
        }
        if (!city.isEmpty()) {
            addressBuilder.append(EMPTY);
            addressBuilder.append(city);
            addressBuilder.append(COMMA_SPACE);
        }
        if (!state.isEmpty()) {
            addressBuilder.append(EMPTY);
            addressBuilder.append(state);
            addressBuilder.append(COMMA_SPACE);
        }
        if (!zipcode.isEmpty()) {
            addressBuilder.append(EMPTY);
            addressBuilder.append(zipcode);
        }
        if (!apartmentNumber.isEmpty()) {
            addressBuilder.append(SPACE);
            addressBuilder.append(EMPTY);
            addressBuilder.append(apartmentNumber);
        }
        return addressBuilder.toString();
    }

    @Nullable
    public static String getE164FormatPhoneNumber(@NonNull String phoneNumber) {

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String formattedPhoneNumber = null;
        try {
            // Numbers without a country code are read as US: "(415) 555-0100" gives
            // "+14155550100". A parse failure is logged and null is returned.
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, Locale.US.getCountry());
            if (numberProto != null) {
                formattedPhoneNumber = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
            }
        } catch (NumberParseException e) {
            Timber.e(e);
        }
        return formattedPhoneNumber;
    }

    @NonNull
    public static CharSequence getFormattedHour(int hour) {
        final int twelve = 12;
        // Maps to a 12-hour clock: 0 and 12 give "12", and 13 gives "1".
        int formatHour = hour % twelve;
        if (formatHour == 0) {
            formatHour = twelve;
        }
        return String.format(Locale.getDefault(), "%d", formatHour);
    }

    /**
     * Return formatted minutes from the supplied minutes
     * <p>
     * The minutes are expected to be in the range 0-59. The format produced
     * is always two digits.
     *
     * @param minutes The minutes as an integer with a value of 0-59
     * @return The formatted minutes as a CharSequence.
     */
    @NonNull
    public static CharSequence getFormattedMinutes(int minutes) {
        return String.format(Locale.getDefault(), "%02d", minutes);
    }


    public static boolean isEqualSafely(@Nullable Object lhs, @Nullable Object rhs) {
        if (lhs == null) {
            return rhs == null;
        }
        // lhs's text is compared with rhs through String.equals, so the result is true only when
        // rhs is a String with the same characters.
        return rhs != null && lhs.toString().equals(rhs);
    }

    @NonNull
    public static String normalizeString(String str) { // If already Capital then will return same
        String string = str;
        // Splitting on single spaces keeps empty words, so "a  b" gives "A  B"; trim then removes
        // the trailing space.
        String[] words = string.split(SPACE);
        StringBuilder allCaps = new StringBuilder();
        for (String word : words) {
            String firstLetter = word.isEmpty() ? EMPTY : word.substring(0, 1);
            String remainingLetters = word.isEmpty() ? EMPTY : word.substring(1);
            String capitalized = firstLetter.toUpperCase() + remainingLetters;
            allCaps.append(capitalized + SPACE);
        }
        return allCaps.toString().trim();
    }

    public static String oxfordJoin(String[] list, String glue) {
        StringBuilder builder = new StringBuilder();

        final int size = list.length;
        switch (size) {
            case 1:
                return list[0];
            case 2:
                // Two items give "a and b", with no comma.
                return list[0] + SPACE + glue + SPACE + list[1];
            default:
                // Three items give "a, b, and c". An empty array reaches this branch, the loop
                // never runs, and "" is returned.
                final int nextPenultimateIndex = list.length - 2;

                for (int i = 0; i < size; i++) {
                    builder.append(list[i]);

                    if (i < nextPenultimateIndex) {
                        builder.append(COMMA_SPACE);
                    } else if (i == nextPenultimateIndex) {
                        builder.append(COMMA_SPACE);
                        builder.append(glue);
                        builder.append(SPACE);
                    }
                }
                return builder.toString();
        }
    }

}
