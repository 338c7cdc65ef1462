/*
 * Callbacks marking the start and end of a loading operation on a screen.
 */
package com.galtara.walker.ui;

public interface LoadingScreen {
    void onStartLoading();
    void onFinishLoading();
}
