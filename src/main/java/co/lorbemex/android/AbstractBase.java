/*
 * Abstract base whose int constructor discards its value and delegates to the no-argument one.
 */
package co.lorbemex.android;

public abstract class AbstractBase {
    public AbstractBase() {}

    public AbstractBase(int value) {
        this();
    }
}
