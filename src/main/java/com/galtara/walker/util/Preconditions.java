package com.galtara.walker.util;

import android.os.Bundle;

/**
 * Suppressed because callers may ignore the returned bundle.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public final class Preconditions {

    /**
     * Ensures the truth of an expression about the state of bundle.
     *
     * @param bundle         a {@code Bundle}
     * @param requiredFields the fields that must be contained in bundle
     * @param errorMessage   the exception message to use if the check fails
     * @return the given bundle
     * @throws IllegalStateException if {@code bundle} is null or lacks a required field
     */
    public static Bundle checkBundle(Bundle bundle, String[] requiredFields, String errorMessage) {
        if ((bundle == null)) {
            throw new IllegalStateException(errorMessage);
        }

        for (String s : requiredFields) {
            if (!bundle.containsKey(s)) {
                throw new IllegalStateException(errorMessage);
            }
        }
        return bundle;
    }
}
