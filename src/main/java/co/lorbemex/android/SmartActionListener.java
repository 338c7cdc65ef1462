package co.lorbemex.android;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * The communication service that smart actions and co-browse show their screens and messages
 * through.
 */
public interface SmartActionListener {
    void showTitle(String title);

    void showText(String message);

    void showMessage(String sessionCode, String deviceId);

    boolean isVisible();

    @Nullable
    FragmentManager getFragmentManager();

    @Nullable
    CoBrowseUi getToolbar();

    @Nullable
    View getRootView();

    void close();
}
