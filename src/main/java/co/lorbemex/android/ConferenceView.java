/*
 * View interface extending BaseView with a wide set of display calls: labels, content, empty,
 * error, retry, loading, progress and status states, dialogs, notices, counts, hints, URLs and
 * steps. It also has queries for activity, version, permission and email-client availability, and
 * calls to finish, reset and clear the view.
 */
package co.lorbemex.android;

public interface ConferenceView extends BaseView {

    void showLabel(String text);

    void showContent();

    void refresh();

    void showEmpty();

    void showError();

    void showRetry();

    boolean isActive2();

    void showItem(ChannelType type, int channelType);

    void showDialog(String numberToDial, String label, String transferId);

    void setFlag(String title, boolean isArray);

    void setFlagWithLabel(String title, boolean resolve, String uri);

    boolean isAbove(double apiVersion);

    void showPair(String replyData, String theme);

    void showNotice(String parkingLot, String label);

    void showCount(int tenantCount, String cannedMessage);

    void showLoading();

    void showHint(String section, String packageName);

    void finish();

    void resetView();

    void showTitle(int sectionPosition, String label);

    void showUrl(String label);

    void showMessage(String text);

    boolean hasPermission();

    void showStep(int step);

    boolean isEmailClientAvailable();

    void hideKeyboard();

    void clearView();

    void showStatus(String status);

    void showProgress();
}
