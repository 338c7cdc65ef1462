package co.lorbemex.android;

/**
 * View contract for the chat screen: loading, title, closing and input toggling.
 */
public interface ChatView2 extends BaseView {

    void showLoading();

    void close();

    void showTitle(String title);

    void setInputEnabled(boolean enabled);
}
