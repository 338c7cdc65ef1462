package co.lorbemex.android;

import androidx.annotation.Nullable;

/**
 * The company intro screen: the company's name, the language menu and the way on to the menus.
 */
public interface CompanyView extends BaseView {
    void finish();
    void setCompanyName(String companyName);
    void showServerError();
    void resetNextButton();
    void showNextButtonLoading();
    void showContent();
    void showMenu();
    void showWebPage();
    void showLanguageSelection();
    void onLanguageSelected(String languageCode);
    void updateMenuVisibility(boolean visible);

    /**
     * The language request in the host's original locale, or null when the screen has no host.
     */
    @Nullable
    ConnectChatRequest getLocalizedContext();
}
