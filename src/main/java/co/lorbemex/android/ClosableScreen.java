/*
 * View that adds a single close operation to BaseView.
 */
package co.lorbemex.android;

public interface ClosableScreen extends BaseView {
    void close();
}
