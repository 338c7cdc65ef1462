/*
 * Builds the key-value maps sent as analytics events. createEventParams makes a minimal map with a
 * UTC timestamp, event name and call type. createSessionEventParams first fills app and device
 * fields through addCommonParams, then adds menu, session and outcome fields chosen by event type
 * and session type. Each call returns a new HashMap and builds its own date formatter, so calls
 * share no state.
 */
package co.lorbemex.android;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.lorbemex.android.internal.DependencyProvider;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class EventParamsFactory {

    public static HashMap<String, Object> createEventParams(@NonNull UjetEventType pType,
                                                            @NonNull String pCallType) {
        HashMap<String, Object> eventDefinition = new HashMap<>();

        TimeZone tz = TimeZone.getTimeZone("UTC");
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe,
        // across threads.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH); // Quoted "Z" to indicate UTC, no timezone offset
        df.setTimeZone(tz);

        eventDefinition.put("timestamp", df.format(new Date()));
        eventDefinition.put("event_name", pType.getValue());
        eventDefinition.put("type", pCallType);

        return eventDefinition;
    }

    /**
     * pConfig.menu and pConfig.type must be non-null, since both are dereferenced without a check.
     */
    public static HashMap<String, Object> createSessionEventParams(@NonNull UjetEventType pType,
                                                                   @NonNull SessionEventData pConfig) {
        HashMap<String, Object> eventDefinition = new HashMap<>();

        // Common fields go in first. None of their keys are reused below, so nothing is
        // overwritten.
        addCommonParams(eventDefinition);

        SessionMenuData nodeMenuSelection = pConfig.menu;

        eventDefinition.put("menu_name", nodeMenuSelection.name);
        eventDefinition.put("menu_id", nodeMenuSelection.id);
        eventDefinition.put("menu_path", nodeMenuSelection.path);
        // menu_key is left out entirely when the key is null or empty, rather than stored as an
        // empty value.
        if (!TextUtils.isEmpty(nodeMenuSelection.key))
            eventDefinition.put("menu_key", nodeMenuSelection.key);
        eventDefinition.put("event_name", pType.getValue());
        eventDefinition.put("session_id", pConfig.sessionId);
        eventDefinition.put("type", pConfig.type);
        eventDefinition.put("end_user_identifier", pConfig.endUserIdentifier);

        if (pConfig.type.equalsIgnoreCase("chat")) {
            eventDefinition.put("messages_end_user", pConfig.endUserMessages);
            eventDefinition.put("messages_agent", pConfig.agentMessages);
        }
        if (pType == UjetEventType.SessionCreated && pConfig.preferredChannel != null) {
            eventDefinition.put("preferred_channel", pConfig.preferredChannel.getValue());
        }

        if (pType == UjetEventType.SessionEnded) {
            eventDefinition.put("agent_name", pConfig.agentName);
            eventDefinition.put("ended_by", pConfig.endedBy);

            // For example, an ended chat session gets agent_name and ended_by but no duration;
            // only call sessions get it.
            if (pConfig.type.equalsIgnoreCase("call")) {
                eventDefinition.put("duration", pConfig.duration);
            }

        }

        return eventDefinition;
    }

    /**
     * Mutates the given map in place, adding app, SDK, company, device and timestamp fields read
     * from DependencyProvider's configuration and android.os.Build.
     */
    public static void addCommonParams(@NonNull HashMap<String, Object> eventDefinition) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH); // Quoted "Z" to indicate UTC, no timezone offset
        df.setTimeZone(tz);

        eventDefinition.put("application", "android");
        eventDefinition.put("app_id", DependencyProvider.INSTANCE.getConfiguration().getAppIdentifier());
        eventDefinition.put("app_version", DependencyProvider.INSTANCE.getConfiguration().getAppVersion());
        eventDefinition.put("sdk_version", "2.8.0");
        eventDefinition.put("company", DependencyProvider.INSTANCE.getConfiguration().getCompanyKey());
        eventDefinition.put("device_model", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);

        // Version of device OS
        StringBuilder sb = new StringBuilder();
        sb.append(android.os.Build.VERSION.RELEASE);

        // Finds the release codename by reflecting over the public constants of
        // Build.VERSION_CODES and keeping each one whose value equals the running SDK_INT.
        Field[] fields = android.os.Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // The fields are static, so the receiver object is ignored. If a read fails the
                // value stays -1, which never equals SDK_INT, so that field is skipped.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Each match appends a comma, the constant's name and ", SDK n". Release 13 on SDK 33
            // gives "13, " then the matching name then ", SDK 33"; with no match only the release
            // string remains.
            if (fieldValue == android.os.Build.VERSION.SDK_INT) {
                sb.append(", ");
                sb.append(fieldName).append(", SDK ").append(fieldValue);
            }
        }
        eventDefinition.put("device_version", sb.toString());

        eventDefinition.put("timestamp", df.format(new Date()));
    }
}
