package co.lorbemex.android;

import androidx.annotation.IntRange;

import co.lorbemex.android.commons.domain.MediaFile;

import java.util.HashMap;
import java.util.Map;

/**
 * Every call returns void. Results come back through the handler-typed argument of each method.
 */
public interface ApiService {
    void sendChatMessage(int accountId, SurveyResponseCallback payload, String callId);

    void sendEvent(int type, ChannelResponseCallback callId, String message);

    void sendAudio(EventFactory event, ClientEventResponseCallback callback);

    void fetchCompany(CompanyFetchCallback callback);

    void sendSurveyAnswers(String callId, int menuId, SurveyAnswers payload, StringResponseHandler callback);

    /**
     * rating must be at least 1.
     */
    void sendFeedback(String callId, @IntRange(from = 1) int rating, String reason, String comment, Map analytics, InAppIvrCallCallback origin);

    void fetch(String callId, ApiResponseCallback payload);

    void fetchMenu(String callId, String eventType, MenuFetchCallback callback);

    void uploadMediaFiles(HashMap payload, MediaFile[] file, String callback, EmailResponseCallback content);

}
