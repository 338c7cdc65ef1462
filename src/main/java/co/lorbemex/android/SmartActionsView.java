package co.lorbemex.android;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * The pre-session smart actions screen: the actions offered, which are done, and whether the end
 * user may go on.
 */
public interface SmartActionsView extends BaseView {
    void setTitleAndDescription(String title, String description);
    void setNextButtonEnabled(boolean enabled);
    void renderSmartActions(ArrayList<SmartActionType> smartActionTypes);
    void setSmartActionCompleted(SmartActionType smartActionType, boolean complete);
    void showBiometricsVerification(BiometricsVerification biometricsVerification, SmartActionType smartActionType,
                                    boolean isChat);
    void onFragmentResult(String requestKey, Bundle result);
}
