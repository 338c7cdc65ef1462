package com.galtara.walker.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.segment.analytics.kotlin.core.Analytics;
import com.segment.analytics.kotlin.core.compat.Builders;
import com.galtara.walker.Application;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.model.Walker;
import com.galtara.walker.util.NewRelicErrorLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;
import kotlinx.serialization.json.JsonObject;

/**
 * Sends analytics events to Segment and error-dialog data to New Relic, and keeps the Braze user
 * in step with the logged-in walker.
 */
@Singleton
public class WagEventsManager {

    public static final class EventData {
        public static final String OPT_IN_SUBMITTED = "Opt In Submitted";
    }

    private Application application;

    public static final String SEGMENT_NAME = "name";

    public static final String SEGMENT_SOURCE = "source";
    public static final String SEGMENT_MEDIUM = "medium";
    public static final String SEGMENT_CAMPAIGN = "campaign";

    public static final String SEGMENT_PARAM_SOURCE = "utm_source";
    public static final String SEGMENT_PARAM_MEDIUM = "utm_medium";
    public static final String SEGMENT_PARAM_CAMPAIGN = "utm_campaign";

    public static final String SEGMENT_DEEPLINK_PREFACE = "deeplink_";
    /**
     * Post a segment event to capture an action
     *
     * @param action the name of the event
     */
    public void postSegmentEvent(@NonNull String action) {
        Timber.d("Segment event: " + action);
        Analytics analytics = Application.getInstance().getSegmentAnalytics();
        // If the application has no Segment client the event is dropped without error; the other
        // post methods behave the same way.
        if (analytics != null) {
            analytics.track(action);
        }
    }

    /**
     * Post a segment event to capture an OptIn action
     *
     * @param scheduleId  the schedule ID
     * @param preApproved was pre approved
     */
    public void postScheduleOptInSegmentEvent(String scheduleId, boolean preApproved) {
        Map<String, Object> params = new HashMap<>();
        params.put("schedule_id", scheduleId);
        // Sent as the string "true" or "false", because addMapToBuilder stores every value through
        // toString().
        params.put("was_pre_approved", preApproved);
        postSegmentEvent(EventData.OPT_IN_SUBMITTED, params);
    }

    /**
     * Post a segment event to capture an action with params
     *
     * @param action the name of the event
     * @param params the parameters
     */
    public void postSegmentEvent(@NonNull String action, @NonNull Map<String, Object> params) {
        Analytics analytics = Application.getInstance().getSegmentAnalytics();
        if (analytics != null) {
            analytics.track(action, Builders.buildJsonObject(builder -> addMapToBuilder(params, builder)));
        }
    }

    /**
     * Post segment events specifically for campaign deeplinks
     * @param action the name of the event
     * @param campaign the campaign string
     * @param medium the medium string
     * @param source the source string
     */
    public void postSegmentEventCampaignDetails(@NonNull String action,
                                                String campaign, String medium, String source) {
        // Stored before the analytics check, so the campaign values persist even when no event is
        // sent. The event itself carries empty properties.
        persistentDataManager.setSegmentParams(campaign, medium, source);
        Analytics analytics = Application.getInstance().getSegmentAnalytics();
        if (analytics != null) {
            analytics.track(action, new JsonObject(Collections.emptyMap()));
        }
    }

    /**
     * Post a segment screen event
     * @param screen the name of the screen
     */
    public void postSegmentScreenEvents(@NonNull String screen) {
        Timber.d("postSegmentEvent posting event: %s", screen);
        Analytics analytics = Application.getInstance().getSegmentAnalytics();
        if (analytics != null) {
            analytics.screen(screen);
        }
    }

    /**
     * Sends UJET Segment event
     */
    public void sendUJETSegmentEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("contact_method", "UJET");
        postSegmentEvent("Contact Support", params);
    }

    /**
     * Sends UJET Segment event
     * @param params the event parameters
     */
    public void sendUJETSegmentEvent(@NonNull Map<String, Object> params) {
        postSegmentEvent("Contact Support", params);
    }

    /** Sends the error event with data to both Segment and New Relic.
     *
     * @param errorContext context string where the error occurred
     * @param errorTitle title of the error
     * @param errorMessage message to display for the error
     */
    public void sendNewRelicAndSegmentErrorDialogData(String errorContext, String errorTitle, String errorMessage) {
        // Segment is sent first. Each sender builds its own attribute map through
        // setErrorAttributes, and both declare their parameters @NonNull.
        sendSegmentErrorDialogsErrorEvent(errorContext, errorTitle, errorMessage);
        sendNewRelicErrorDialogsErrorEvent(errorContext, errorTitle, errorMessage);
    }

    /** Sends the error event with data to New Relic.
     *
     * @param errorContext context string where the error occurred
     * @param errorTitle title of the error
     * @param errorMessage message to display for the error
     */
    public void sendNewRelicErrorDialogsErrorEvent(@NonNull String errorContext, @NonNull String errorTitle,
                                                   @NonNull String errorMessage) {
        Map<String, Object> params = setErrorAttributes(errorContext, errorTitle, errorMessage);
        NewRelicErrorLogger.Companion.recordErrorDialogsCustomErrorEvent(params);
    }

    /**
     * Standardized event for error dialogs. This method will serve as the record for all data related to
     * the error data being shown to the Walkers.
     *
     * @param eventContext everything else
     * @param eventErrorMessageTitle error message title received.
     * @param errorMessageReceived string of error message received
     */
    public void sendSegmentErrorDialogsErrorEvent(@NonNull String eventContext, @NonNull String eventErrorMessageTitle,
                                                  @NonNull String errorMessageReceived) {
        Map<String, Object> params = setErrorAttributes(eventContext, eventErrorMessageTitle, errorMessageReceived);
        postSegmentEvent("Error Message Received", params);
    }

    /**
     * Centralized way to set error attributes cleanly for any error events needed.
     * @param eventContext everything else
     * @param eventErrorMessageTitle error message title received
     * @param errorMessageReceived error message received.
     * @return hashmap of attributes.
     */
    public @NonNull Map<String, Object> setErrorAttributes(@NonNull String eventContext, @NonNull String eventErrorMessageTitle,
                                                           @NonNull String errorMessageReceived) {
        // A new map is built on each call, so a caller may add keys without affecting other
        // events.
        Map<String, Object> params = new HashMap<>();
        params.put("error_context", eventContext);
        params.put("error_title", eventErrorMessageTitle);
        params.put("error_message", errorMessageReceived);
        return params;
    }

    @Inject
    public WagEventsManager(Context context) {
        // The singleton keeps the application context rather than the passed context. The cast
        // requires the com.galtara.walker.Application subclass.
        application = (Application) context.getApplicationContext();
        application.getComponent().inject(this);
    }

    @Inject
    PersistentDataManager persistentDataManager;

    private static void addMapToBuilder(Map params, Builders.JsonObjectBuilder builder) {
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // A null value throws NullPointerException and aborts the whole event. Each value is
            // sent as its toString(); for example, Boolean true becomes "true".
            Objects.requireNonNull(params.get(key));
            builder.put(key, params.get(key).toString());
            Timber.d("Segment event name: " + builder + " ");
        }
    }

    public void syncBrazeWalkerProfile(@NonNull Walker walker) {
        if (walker != null) {
            String brazeUserId = persistentDataManager.getBrazeUserId();
            String walkerId = String.valueOf(walker.id);
            // A missing stored id (null) never equals the walker id, so the first sync always
            // switches the Braze user. Example: walker.id 42 gives "42", and a stored "42" skips
            // the update.
            if (!walkerId.equals(brazeUserId)) {
                Timber.i("updating braze user.");
                Braze.getInstance(application).changeUser(walkerId);
                BrazeUser brazeUser = Braze.getInstance(application).getCurrentUser();
                if (brazeUser != null) {
                    // The email is set only when Braze returns a current user.
                    brazeUser.setEmail(walker.email);
                }

                // Saved only after changeUser, so a repeated call for the same walker does
                // nothing.
                persistentDataManager.saveBrazeUserId(walkerId);
            } else {
                Timber.i("not updating user since it is the same one");
            }
        }
    }
}
