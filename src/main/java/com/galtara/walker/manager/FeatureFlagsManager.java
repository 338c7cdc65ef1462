/*
 * Answers on/off feature questions for the logged-in walker from a map of flag names to Boolean
 * values. fetchWalkerFeatures asks ApiClient for that walker's flags, keeps a HashMap reply in
 * memory and saves it as JSON through PersistentDataManager. canWalkerSee reads the map and
 * reloads it from that saved JSON whenever it is empty, so lookups work before any fetch returns.
 */
package com.galtara.walker.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.RequestListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;
@Instrumented
public class FeatureFlagsManager {

    /**
     * Keys looked up in the flag map; the two helper methods at the bottom use WAG_INTRO and
     * DETAILED_PAST_PAYMENTS_SCREEN.
     */
    public static final class FeatureFlags {
        public static final String DYNAMIC_PRICING_CHANGE_BID = "walker_pricing_settings";
        public static final String REFERRAL_PREFERRED_WALKER = "referral.preferred.walker";
        public static final String IMAGE_UPLOAD_FEATURE_FLAG = "services.lockbox_photo_upload.walker.treatment.v2_5";
        public static final String WAG_INTRO = "wag-intro";
        public static final String HIDE_SMS_NOTIFICATIONS = "hide_sms_notifications";
        public static final String SHOW_COVER_FLOW = "show_cover_flow";
        public static final String INSTANT_PAY_FLOW = "instant_pay";
        public static final String FF_WALKER_INBOX_V2 = "walker_inbox_v2";
        public static final String DETAILED_PAST_PAYMENTS_SCREEN = "detailed_past_payments_screen";
    }

    @Inject
    ApiClient apiClient;

    @Inject
    SessionManager sessionManager;

    @Inject
    PersistentDataManager persistentDataManager;

    @Inject
    Gson gson;

    private final Type FEATURE_FLAGS_TYPE = new TypeToken<HashMap<String, Boolean>>() {}.getType();
    /**
     * Starts empty and is replaced as a whole, never merged: by a successful fetch, or by the
     * cache load when parsing yields a map.
     */
    private HashMap walkerFeatures = new HashMap();

    /**
     * The cast requires the app's own Application subclass, whose component fills the injected
     * fields.
     */
    public FeatureFlagsManager(@NonNull Application app) {
        ((com.galtara.walker.Application) app).getComponent().inject(this);
    }

    public final boolean canWalkerSee(@NonNull String feature) {
        return canWalkerSee(feature, false);
    }

    public final boolean canWalkerSee(@NonNull String feature, boolean defaultValue) {
        // An empty map counts as not loaded, so a fetched empty map sends every lookup back to the
        // cache; a null parse result keeps the empty map.
        if (walkerFeatures.isEmpty()) {
            HashMap persistedFeatures = gson.fromJson(persistentDataManager.getCachedFeatures(),
                    FEATURE_FLAGS_TYPE);

            if (persistedFeatures != null) walkerFeatures = persistedFeatures;
        }

        // Example: cached {"wag-intro": true} gives true for WAG_INTRO, while a missing key or a
        // null value falls through to defaultValue; a value that is not a Boolean makes the cast
        // throw.
        if (walkerFeatures.containsKey(feature)) {
            Boolean walkerFeature = (Boolean) walkerFeatures.get(feature);

            if (walkerFeature != null) {
                return walkerFeature;
            }
        }

        return defaultValue;
    }

    public final void fetchWalkerFeatures(@NonNull WeakReference<RequestListener> listenerReference) {
        fetchWalkerFeatures(false, listenerReference);
    }

    public final void fetchWalkerFeatures(boolean isSync, @NonNull WeakReference<RequestListener> listenerReference) {
        // With no walker in the session nothing is requested and the listener is never called;
        // only an error is logged.
        if (sessionManager.getWalker() != null) {
            apiClient.getFeatureFlags(sessionManager.getWalker().id, isSync, new RequestListener() {
                @Override
                public void onError(Object response) {
                    // Errors reach the listener as null rather than the server's response; a
                    // listener that has been collected is skipped.
                    if (listenerReference != null && listenerReference.get() != null) {
                        listenerReference.get().onError(null);
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    Timber.i("Feature Flags " + response);
                    // Only a HashMap reply replaces and persists the flags, but the listener hears
                    // of every success, whatever the reply type.
                    if (response instanceof HashMap) {
                        walkerFeatures = (HashMap) response;
                        persistentDataManager.cacheFeatureFlags(gson.toJson(walkerFeatures));
                    }

                    if (listenerReference != null && listenerReference.get() != null) {
                        listenerReference.get().onSuccess(response);
                    }
                }
            });
        } else {
            Timber.e("User is not logged in, requesting feature flags without walker id is impossible");
        }
    }

    public boolean isWagIntroEnabled() {
        return canWalkerSee(FeatureFlags.WAG_INTRO);
    }

    public boolean shouldDisplayDetailedPastPaymentsScreen() {
        return canWalkerSee(FeatureFlags.DETAILED_PAST_PAYMENTS_SCREEN);
    }
}
