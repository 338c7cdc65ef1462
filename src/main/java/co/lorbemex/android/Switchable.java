/*
 * Declares a setter and getter for an enabled flag.
 */
package co.lorbemex.android;

public interface Switchable {
    void setEnabled(boolean enabledState);

    boolean isEnabled();
}
