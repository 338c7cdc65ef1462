package co.lorbemex.android;

/**
 * Closing and dismissing are separate, so either can run alone.
 */
public interface Refreshable {
    void onCsatClose();
    void onCsatDismiss();
}
