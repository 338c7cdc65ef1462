/*
 * Gson model of one page of walker reviews, with a has_more flag for fetching further pages.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ReviewsResponse {
    public List<WalkerReview> reviews;
    public Boolean success;
    public Boolean has_more;

    /**
     * Equality and hashing use only timestamp, so two reviews with the same timestamp but
     * different text count as equal; a Set or distinct() keeps just one of them.
     */
    public static final class WalkerReview {
        public String name;
        public String comment;
        public float rating;
        public String type;
        public String picture;
        public String timestamp;
        @SerializedName("service_id")
        public String serviceId;
        @SerializedName("caregiver_response")
        public String caregiverResponse;
        @SerializedName("caregiver_response_date")
        public String caregiverResponseDate;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            WalkerReview review = (WalkerReview) o;

            // Objects.equals makes two null timestamps equal, so reviews without timestamps also
            // collapse together.
            return Objects.equals(timestamp, review.timestamp);
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, keeping the two consistent for
            // hash-based collections.
            return Objects.hash(timestamp);
        }

    }
}
