package com.galtara.walker.model.ability;

/**
 * An interface to know if an operation succeeded or not.
 */
public interface Succeeds {

    /**
     * <p>
     * Indicates whether the operation succeeded or not.
     * </p>
     * @return
     *  {@code true} if there was an success, {@code false} otherwise.
     */
    boolean isSuccess();
}
