package co.lorbemex.android;

/**
 * A presenter's view; the presenter talks to it only while it is active.
 */
public interface BaseView {
    boolean isActive();
}
