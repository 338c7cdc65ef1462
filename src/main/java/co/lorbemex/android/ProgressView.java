package co.lorbemex.android;

/**
 * Receives progress counts, then a single call once progress completes.
 */
public interface ProgressView {

    /**
     * Set progress
     *
     * @param count Current progress
     */
    void setProgress(int count);

    /**
     * Finish progress
     */
    void finishProgress();
}
