/*
 * Contract for a presenter that binds to and releases a screen of type T.
 */
package com.galtara.walker.ui;

public interface WagPresenter<T> {
    void attach(T screen);
    void detach();
    T getScreen();
    boolean isAttached();
}
