/*
 * Declares a two-value enum, START and END, with no fields or methods.
 */
package co.lorbemex.android;

public enum Anchor {
    START,
    END
}
