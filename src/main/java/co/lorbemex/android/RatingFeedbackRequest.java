package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

/**
 * Request model of rating and feedback.
 */
public final class RatingFeedbackRequest {
    @SerializedName("rating")
    private Integer rating;
    @SerializedName("feedback")
    private String feedback;

    /**
     * Takes feedback first and rating second, the reverse of the field order; each value is
     * serialized under the key named in its annotation.
     */
    public RatingFeedbackRequest(String feedback, Integer rating) {
        this.rating = rating;
        this.feedback = feedback;
    }
}
