/*
 * Keeps at most one pending rating at a time: each save of a call removes the stored chat and vice
 * versa, and getStoredRating reads the call first. isRateAvailable decides whether a rating may be
 * shown by combining the possible flag, the already-rated flag and the stored rating's CSAT
 * setting. Many public methods are aliases that forward to a few primitives, so several names
 * write the same key.
 */
package co.lorbemex.android;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import co.lorbemex.android.commons.libs.uson.Uson;
import co.lorbemex.android.data.model.Chat;

/**
 * Persists the pending call or chat rating and the CSAT survey state in SharedPreferences, writing
 * Call, Chat and SurveyAnswers as JSON through the Uson serializer. Every write uses apply(), so
 * memory is updated at once and the disk write happens in the background.
 */
public final class RatePreferences {
    /**
     * Renaming any of these keys orphans the values already saved under the old name.
     */
    private static final String RATE_CALL = "co.lorbemex.android.rate.call";
    private static final String RATE_CHAT = "co.lorbemex.android.rate.chat";
    private static final String RATE_POSSIBLE = "co.lorbemex.android.rate.possible";
    private static final String RATE_ALREADY_RATE = "co.lorbemex.android.rate.already_rate";
    private static final String RATE_FEEDBACK = "co.lorbemex.android.rate.feedback";
    private static final String RATE_RATING = "co.lorbemex.android.rate.rating";
    private static final String CSAT_SURVEY_UNANSWERED = "co.lorbemex.android.survey.unanswered";
    private static final String CSAT_SURVEY_ANSWERS = "co.lorbemex.android.survey.answers";
    private static final String CSAT_SURVEY_SIGN_OFF = "co.lorbemex.android.survey.sign_off_text";

    public final SharedPreferences preferences;
    public final Uson serializer;

    public RatePreferences(SharedPreferences preferences, Uson serializer) {
        this.preferences = preferences;
        this.serializer = serializer;
    }

    public final void setRatePossible(boolean possibleFlag) {
        preferences
                .edit()
                .putBoolean(RATE_POSSIBLE, possibleFlag)
                .apply();
    }

    public final void markSurveyUnanswered() {
        preferences
                .edit()
                .putBoolean(CSAT_SURVEY_UNANSWERED, true)
                .apply();
    }

    /**
     * The chat key is removed in the same edit, so only this call remains stored.
     */
    public final void saveCallRating(Call call) {
        preferences
                .edit()
                .remove(RATE_CHAT)
                .putString(RATE_CALL, serializer.toJson(call, Call.class))
                .apply();
    }

    public final void saveChatRating(Chat chat) {
        preferences
                .edit()
                .remove(RATE_CALL)
                .putString(RATE_CHAT, serializer.toJson(chat, Chat.class))
                .apply();
    }

    /**
     * Within one editor the later putBoolean overrides the earlier removal of the same key. The
     * possible flag therefore ends true while the already-rated flag is cleared.
     */
    public final void savePossibleCallRating(Call call) {
        preferences
                .edit()
                .remove(RATE_CHAT)
                .remove(RATE_POSSIBLE)
                .remove(RATE_ALREADY_RATE)
                .putBoolean(RATE_POSSIBLE, true)
                .putString(RATE_CALL, serializer.toJson(call, Call.class))
                .apply();
    }

    public final void savePossibleChatRating(Chat chat) {
        preferences
                .edit()
                .remove(RATE_CALL)
                .remove(RATE_POSSIBLE)
                .remove(RATE_ALREADY_RATE)
                .putBoolean(RATE_POSSIBLE, true)
                .putString(RATE_CHAT, serializer.toJson(chat, Chat.class))
                .apply();
    }

    /**
     * The rating value and the feedback string are not removed by clear, so they survive between
     * ratings.
     */
    public final void saveRatingValue(int rating) {
        preferences
                .edit()
                .putInt(RATE_RATING, rating)
                .apply();
    }

    public final void saveSurveyAnswers(SurveyAnswers answers) {
        preferences
                .edit()
                .putString(CSAT_SURVEY_ANSWERS, serializer.toJson(answers, SurveyAnswers.class))
                .apply();
    }

    public final void saveSurveySignOffText(String signOff) {
        preferences
                .edit()
                .putString(CSAT_SURVEY_SIGN_OFF, signOff)
                .apply();
    }

    public final void saveFeedback(String feedback) {
        preferences
                .edit()
                .putString(RATE_FEEDBACK, feedback)
                .apply();
    }

    /**
     * Removes the stored call or chat, both flags and all survey state in one apply.
     */
    public final void clear() {
        preferences
                .edit()
                .remove(RATE_CALL)
                .remove(RATE_CHAT)
                .remove(RATE_POSSIBLE)
                .remove(RATE_ALREADY_RATE)
                .remove(CSAT_SURVEY_UNANSWERED)
                .remove(CSAT_SURVEY_ANSWERS)
                .remove(CSAT_SURVEY_SIGN_OFF)
                .apply();
    }

    @Nullable
    public final Communication getStoredRating() {
        // A stored call takes precedence over a stored chat; null is returned when neither
        // deserializes to an object.
        Call call = serializer.fromJson(preferences.getString(RATE_CALL, null), Call.class);
        if (call != null) {
            return call;
        }

        Chat chat = serializer.fromJson(preferences.getString(RATE_CHAT, null), Chat.class);
        if (chat != null) {
            return chat;
        }

        return null;
    }

    public final boolean isRatePossible() {
        return preferences.getBoolean(RATE_POSSIBLE, false);
    }

    /**
     * hasPendingRating and the setters below it all use the one RATE_POSSIBLE flag; for example,
     * markRated(true) stores true under that flag.
     */
    public final boolean hasPendingRating() {
        return isRatePossible();
    }

    @Nullable
    public final Communication getPendingRating() {
        return getStoredRating();
    }

    public final void setRatingPending(boolean pending) {
        setRatePossible(pending);
    }

    public final boolean isRatingEnabled() {
        return isRateAvailable();
    }

    public final void setRatingPrompted(boolean prompted) {
        setRatePossible(prompted);
    }

    public final void markRated(boolean rated) {
        setRatePossible(rated);
    }

    /**
     * Only sets the survey-unanswered flag to true; stored ratings and other flags are untouched.
     */
    public final void resetRating() {
        markSurveyUnanswered();
    }

    public final boolean isRatingRequired() {
        return isRateAvailable();
    }

    public final void clearRating() {
        clear();
    }

    /**
     * Saving the chat also removes any stored call.
     */
    public final void onChatUpdated(Chat chat) {
        saveChatRating(chat);
    }

    /**
     * Short-circuits left to right, reading and deserializing the stored rating up to three times.
     * For example, a possible flag of true, no already-rated flag and a stored chat with an
     * enabled CSAT setting give true; setting the already-rated flag makes the result false.
     */
    public final boolean isRateAvailable() {
        return isRatePossible()
                && !preferences.getBoolean(RATE_ALREADY_RATE, false)
                && getStoredRating() != null
                && getStoredRating().getCsatSetting() != null
                && getStoredRating().getCsatSetting().isEnabled();
    }
}
