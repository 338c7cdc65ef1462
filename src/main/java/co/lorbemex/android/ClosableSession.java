package co.lorbemex.android;

/**
 * View contract that adds a single close operation to BaseView.
 */
public interface ClosableSession extends BaseView {

    void close();
}
