/*
 * Serialized feedback settings with two independent flags, enabled and feedback_enabled, each
 * false unless set.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class FeedbackSettings {

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("feedback_enabled")
    private boolean feedbackEnabled;

    public FeedbackSettings() {
    }

    /**
     * Sets only enabled; feedbackEnabled keeps its default of false.
     */
    public FeedbackSettings(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isFeedbackEnabled(){
        return feedbackEnabled;
    }
}
