/*
 * Contract for the host screen: title, message and text display, visibility, fragment manager,
 * toolbar and root view access, and closing.
 */
package co.lorbemex.android;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public interface ContainerView {
    void showTitle(String title);

    void showMessage(String message, String messageId);

    boolean isVisible();

    FragmentManager getFragmentManager();

    void showText(String messageId);

    CoBrowseUi getToolbar();

    View getRootView();

    void close();
}
