/*
 * Holds the attached screen for presenters; isAttached is true between attach and detach, and
 * getScreen returns null once detached.
 */
package com.galtara.walker.ui;

import androidx.annotation.Nullable;

public abstract class BasePresenter<T> implements WagPresenter<T> {

    /**
     * Stored as Object and cast back unchecked in getScreen.
     */
    private Object screen;

    @Override
    public void attach(T screen) {
        this.screen = screen;
    }

    @Override
    public void detach() {
        screen = null;
    }

    @Nullable
    @Override
    public T getScreen() {
        return (T) screen;
    }

    @Override
    public boolean isAttached() {
        return screen != null;
    }
}
