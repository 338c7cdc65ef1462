package co.lorbemex.android;

/**
 * Implemented by views that expose an enabled state that can be both set and read back.
 */
public interface ToggleView {
    /**
     * Set enabled state
     */
    void setEnabledState(boolean enabled);

    /**
     * Query if it has enabled state
     */
    boolean isEnabledState();
}
