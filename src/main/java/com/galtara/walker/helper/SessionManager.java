/*
 * Keeps the signed-in walker's session. Credentials and profile fields go to
 * PersistentDataManager, the user id goes to the request interceptor, crash reporting and New
 * Relic, and the walker and chat history stay in memory. Sign-in enters through login(Walker),
 * login(uid, token) or formatJWTTokenAndLogin. On a cold start isLoggedIn() reads storage back,
 * rebuilds the walker and repeats login(). logout() blanks the stored credentials, clears the
 * interceptor, content and history, and resets the in-memory state. setSegmentUserData relies on
 * isLoggedIn having filled the static caches first.
 */
package com.galtara.walker.helper;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.NewRelic;
import com.segment.analytics.kotlin.core.Analytics;
import com.segment.analytics.kotlin.core.compat.Builders;
import com.twilio.conversations.Message;
import com.galtara.walker.Application;
import com.galtara.walker.model.Walker;
import com.galtara.walker.model.chat.MessageItem;
import com.galtara.walker.model.magiclogin.SignInValidateResponse;
import com.galtara.walker.rest.RequestInterceptor;
import com.galtara.walker.util.FirebaseCrashUtil;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SessionManager {
    /**
     * Storage key for the session token; isLoggedIn treats a non-empty value under this key as one
     * of the two conditions for being signed in.
     */
    public static final String USER_TOKEN = "user_token";
    /**
     * Static caches written by isLoggedIn() and cleared by logout(); setSegmentUserData() reads
     * them rather than storage.
     */
    static String cachedUserId;
    static String cachedUserToken;
    static String cachedDeviceToken;
    public String currentChatChannelId = "";
    /**
     * logout empties this map in place through clearHistory, while setMessageHistory swaps in a
     * different map object.
     */
    public HashMap<String, List<MessageItem>> messageHistory = new HashMap();
    public List<Message> paginationHistory = new ArrayList();
    private final ContentManager contentManager;
    private final PersistentDataManager persistentDataManager;

    private final RequestInterceptor requestInterceptor;

    /**
     * In-memory current user, set by login(Walker), getUser and isLoggedIn, merged into by
     * setWalker and reset to null by logout.
     */
    private Walker walker;

    /**
     * Reads the held walker's fields, so a walker must be set before setSegmentUserData runs the
     * builder lambda that calls this.
     */
    private void addSegmentTraits(Builders.JsonObjectBuilder jsonObjectBuilder) {
        jsonObjectBuilder.put("firstName", walker.firstName).put("lastName", walker.lastName).put("email", walker.email).put("phone", walker.phone);
        Timber.d("set Segment user identify traits");
    }

    /**
     * The token is written twice: under USER_TOKEN, which isLoggedIn checks, and as the access
     * token. logout passes empty strings to blank both.
     */
    private void saveCredentials(String uid, String token) {
        persistentDataManager.saveUserId(uid);
        persistentDataManager.setString(SessionManager.USER_TOKEN, token);
        persistentDataManager.setAccessToken(token);
    }

    /**
     * Hands the id to request building, crash reporting and New Relic; it writes nothing to
     * storage.
     */
    private void applyUserId(String uid) {
        requestInterceptor.setParams(uid);
        FirebaseCrashUtil.setCustomUserId(uid);
        NewRelic.setUserId(uid);
    }


    /**
     * Persists first, then tags the running services with the id; isLoggedIn calls this again with
     * values it has just read, which rewrites the same data.
     */
    public void login(String uid, String token) {
        saveCredentials(uid, token);
        applyUserId(uid);
    }

    @Inject
    public SessionManager(ContentManager contentManager, PersistentDataManager persistentDataManager, RequestInterceptor requestInterceptor) {
        this.contentManager = contentManager;
        this.persistentDataManager = persistentDataManager;
        this.requestInterceptor = requestInterceptor;
    }

    /**
     * The null checks cover a null map passed to setMessageHistory, which has no non-null
     * annotation.
     */
    private void clearHistory() {
        HashMap<String, List<MessageItem>> hashMap = this.messageHistory;
        if (hashMap != null) {
            hashMap.clear();
        }
        List<Message> list = this.paginationHistory;
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Each of these helpers returns "" when the response or its nested part is missing, so a
     * partial response never causes a null dereference here.
     */
    private String refreshType(SignInValidateResponse signInValidateResponse) {
        return (signInValidateResponse == null || signInValidateResponse.getRefresh() == null) ? "" : signInValidateResponse.getRefresh().getType();
    }

    private String refreshToken(SignInValidateResponse signInValidateResponse) {
        return (signInValidateResponse == null || signInValidateResponse.getRefresh() == null) ? "" : signInValidateResponse.getRefresh().getToken();
    }

    private String sessionToken(SignInValidateResponse signInValidateResponse) {
        return (signInValidateResponse == null || signInValidateResponse.getSession() == null) ? "" : signInValidateResponse.getSession().getToken();
    }

    private String sessionType(SignInValidateResponse signInValidateResponse) {
        return (signInValidateResponse == null || signInValidateResponse.getSession() == null) ? "" : signInValidateResponse.getSession().getType();
    }

    private String userIdFromResponse(SignInValidateResponse signInValidateResponse) {
        // String.valueOf turns the id into text, for example 42 becomes "42".
        return (signInValidateResponse == null || signInValidateResponse.getId() == null) ? "" : String.valueOf(signInValidateResponse.getId());
    }

    /**
     * Profile fields go under the same keys isLoggedIn later reads back to rebuild the walker; the
     * whole walker is also saved before the id and token are stored.
     */
    public void login(Walker walker2) {
        this.walker = walker2;
        this.persistentDataManager.setString("user_picture", walker2.picture);
        this.persistentDataManager.setString("user_first_name", walker2.firstName);
        this.persistentDataManager.setString("user_last_name", walker2.lastName);
        this.persistentDataManager.setString("user_picture", walker2.picture);
        this.persistentDataManager.setString("user_thumbnail", walker2.thumb);
        this.persistentDataManager.saveWalker(walker2);
        login(walker2.id, walker2.token);
    }

    /**
     * The header values are built as type, space, token: type "Bearer" with token "xyz" gives
     * "Bearer xyz", and a missing session part gives a single space. Unlike login(uid, token),
     * nothing is stored under USER_TOKEN and the held walker is left unchanged.
     */
    public void formatJWTTokenAndLogin(SignInValidateResponse signInValidateResponse) {
        String userIdFromResp = userIdFromResponse(signInValidateResponse);

        applyUserId(userIdFromResp);
        setLogin(
                userIdFromResp,
                sessionType(signInValidateResponse) + " " + sessionToken(signInValidateResponse),
                refreshType(signInValidateResponse) + " " + refreshToken(signInValidateResponse));
    }

    @Nullable
    public ContentManager getContentManager() {
        return this.contentManager;
    }

    public HashMap<String, List<MessageItem>> getMessageHistory() {
        return this.messageHistory;
    }

    public List<Message> getPaginationHistory() {
        return this.paginationHistory;
    }

    /**
     * A null bundle returns the held walker unchanged. A bundle whose "user" parcel holds no
     * walker replaces the held walker with null and logs a warning.
     */
    @Nullable
    public Walker getUser(@Nullable Bundle bundle) {
        if (bundle != null) {
            Walker walker2 = (Walker) Parcels.unwrap(bundle.getParcelable("user"));
            this.walker = walker2;
            if (walker2 != null) {
                login(walker2.id, walker2.token);
            } else {
                Timber.w("No walker");
            }
        }
        return this.walker;
    }

    public Walker getWalker() {
        return this.walker;
    }

    /**
     * False when no walker is held or its cohorts list is null.
     */
    public boolean isAvailableDogTrainBasicCohort() {
        Walker walker2 = this.walker;
        List<String> list = walker2 != null ? walker2.cohorts : null;
        return list != null && list.contains("services.dog_training.can_train_basics");
    }

    /**
     * Besides answering, this rebuilds the walker from stored fields when none for this id is set,
     * refreshes its token and the static caches and re-runs login(). Cohorts are not among the
     * restored fields.
     */
    public boolean isLoggedIn() {
        cachedUserId = this.persistentDataManager.getUserId();
        cachedUserToken = this.persistentDataManager.getString(USER_TOKEN);
        cachedDeviceToken = this.persistentDataManager.getUserDeviceTokenForFcm();
        // Both the id and the token must be non-empty; either one being empty reports logged out
        // and leaves the held walker untouched.
        boolean loggedIn = !(cachedUserId.isEmpty() || cachedUserToken.isEmpty());
        if (loggedIn) {
            // The walker is rebuilt only when none is held or the ids differ; an existing walker
            // with a matching id keeps its other fields, including cohorts.
            if (this.walker == null || !cachedUserId.equals(this.walker.id)) {
                this.walker = new Walker();

                walker.id = cachedUserId;

                walker.picture = persistentDataManager.getString("user_picture");
                walker.firstName = persistentDataManager.getString("user_first_name");
                walker.lastName = persistentDataManager.getString("user_last_name");
                walker.thumb = persistentDataManager.getString("user_thumbnail");
            }
            // The token always comes from storage, even on a walker that was kept.
            walker.token = cachedUserToken;
            login(cachedUserId, cachedUserToken);
        }
        return loggedIn;
    }

    /**
     * Credentials are blanked before persistentDataManager.logout runs. cachedDeviceToken is not
     * reset here.
     */
    public void logout() {
        saveCredentials("", "");
        requestInterceptor.clearParams();
        contentManager.clear();
        persistentDataManager.logout();
        clearHistory();
        this.walker = null;
        cachedUserId = "";
        cachedUserToken = "";
    }

    /**
     * Writes the id and both prefixed tokens; it neither updates the interceptor nor writes
     * USER_TOKEN, which is why formatJWTTokenAndLogin calls applyUserId itself.
     */
    public void setLogin(String uid, String jwSession, String jwRefresh) {
        persistentDataManager.saveUserId(uid);
        persistentDataManager.setAccessToken(jwSession);
        persistentDataManager.setRefreshToken(jwRefresh);
    }

    public void setMessageHistory(HashMap<String, List<MessageItem>> hashMap) {
        this.messageHistory = hashMap;
    }

    public void setPaginationHistory(@NonNull List<Message> list) {
        this.paginationHistory = list;
    }

    /**
     * Checks the static caches but identifies with the user id read fresh from storage. A missing
     * Segment instance skips identification without an error.
     */
    public void setSegmentUserData() {
        Analytics segmentAnalytics = Application.getInstance().getSegmentAnalytics();

        if (!cachedUserId.isEmpty() &&
                !cachedUserToken.isEmpty() && segmentAnalytics != null) {
            segmentAnalytics.identify(persistentDataManager.getUserId(),
                    Builders.buildJsonObject(jsonObjectBuilder -> addSegmentTraits(jsonObjectBuilder)));
        }
    }

    /**
     * With no walker held, only storage is updated, and the in-memory walker stays null until a
     * login or isLoggedIn sets it.
     */
    public void setWalker(Walker walker2) {
        if (this.walker != null) {
            this.walker.update(walker2);
            FirebaseCrashUtil.setUserData(walker2);
        }
        this.persistentDataManager.setString("user_picture", walker2.picture);
        this.persistentDataManager.setString("user_first_name", walker2.firstName);
        this.persistentDataManager.setString("user_last_name", walker2.lastName);
        this.persistentDataManager.setString("user_thumbnail", walker2.thumb);
        this.persistentDataManager.saveWalker(walker2);
    }
}
