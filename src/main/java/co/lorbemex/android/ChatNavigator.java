/*
 * Declares navigation a chat screen performs: showing smart-action and verification requests,
 * optionally auto-launched, opening named screens with extras, dialogs, a language list and a
 * loading state.
 */
package co.lorbemex.android;

import android.os.Bundle;

import java.util.ArrayList;

public interface ChatNavigator extends BaseView {
    void showRequest(SmartActionType type, boolean autoLaunch);

    void showVerificationRequest(BiometricsVerification verification, SmartActionType type,
                                 boolean autoLaunch);

    void openScreen(String name, Bundle extras);
    void showDialog(String title, String msg);
    void showLanguages(ArrayList languages);
    void setLoading(boolean b);
}
