package com.galtara.walker.model.ability;

import androidx.annotation.NonNull;

/**
 * An interface that encapsulates an error string and if it is an error.
 */
public interface Errors {

    /**
     * <p>
     * Indicates whether there is an error or not.
     * </p>
     * @return
     *  {@code true} if there was an error, {@code false} otherwise.
     */
    boolean isError();

    /**
     * <p>
     * Retrieves the error string.
     * </p>
     * @return
     *  The error string
     */
    @NonNull String errorStr();
}
