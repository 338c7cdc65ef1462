/*
 * Declares the remote operations the client needs: surveys, audible messages, client events,
 * company and menu fetches, in-app IVR calls and email submission. Every method returns void and
 * delivers its outcome through the callback argument.
 */
package co.lorbemex.android;

import androidx.annotation.IntRange;

import co.lorbemex.android.commons.domain.MediaFile;

import java.util.HashMap;
import java.util.Map;

public interface ApiService {
    /**
     * Parameter order differs between the survey methods: here the communication type comes last,
     * while in sendSurveyAnswers it comes first.
     */
    void getSurvey(int communicationId, SurveyResponseCallback callback, String communicationType);

    void getQueueAudibleMessages(int menuId, ChannelResponseCallback callback, String language);

    void sendClientEvent(EventFactory event, ClientEventResponseCallback callback);

    void fetchCompany(CompanyFetchCallback callback);

    void sendSurveyAnswers(String communicationType, int communicationId, SurveyAnswers answers, StringResponseHandler callback);

    /**
     * menuId must be at least 1.
     */
    void createInAppIvrCall(String phoneNumber, @IntRange(from = 1) int menuId, String name, String email, Map customFields, InAppIvrCallCallback callback);

    void getAudibleMessages(String language, ApiResponseCallback callback);

    void fetchMenu(String directAccessKey, String language, MenuFetchCallback callback);

    void submitEmail(HashMap emailContentFields, MediaFile[] mediaFiles, String pageUrl, EmailResponseCallback callback);

}
