package co.lorbemex.android;

/**
 * Reloading data and redrawing the view are separate, so either can run alone.
 */
public interface Refreshable {
    void refreshData();
    void refreshView();
}
