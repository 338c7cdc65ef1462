package co.lorbemex.android;

/**
 * View contract for the survey error screen: loading, title, closing and input toggling.
 */
public interface SurveyErrorView extends BaseView {

    void showLoading();

    void close();

    void showTitle(String title);

    void setInputEnabled(boolean enabled);
}
