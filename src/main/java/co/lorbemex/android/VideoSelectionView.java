/*
 * View contract for choosing a video, with chooser, progress, retry, close and message methods and
 * a selection notice.
 */
package co.lorbemex.android;

public interface VideoSelectionView extends BaseView {

    void showChooser();

    void showProgress();

    void hideProgress();

    void showRetry();

    void close();

    void showMessage(String message);

    void onVideoSelected();

}
