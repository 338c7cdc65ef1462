/*
 * Implements ApiClient on top of RetrofitApi by building request maps or request objects and
 * handing them to a Retrofit call. Some methods return the Observable, Single or Call straight to
 * the caller, who decides when and how it runs. The rest enqueue the call with a DefaultCallback
 * subclass, which checks the HTTP status, reads a success flag or required fields from the body,
 * and reports through a RequestListener. A few callbacks also write shared state: the walker into
 * sessionManager, and the built schedule and the finance data into contentManager. The chat
 * methods later read that walker back from sessionManager.
 */
package com.galtara.walker.rest;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.chatlibrary.model.ChatTokenResponse;
import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.model.CancelPendingWalkResponse;
import com.galtara.walker.model.Finance;
import com.galtara.walker.model.LiveWalkPeePooObject;
import com.galtara.walker.model.HomeAccess;
import com.galtara.walker.model.LocalOwnerIntroResponse;
import com.galtara.walker.model.NewWalkerOptInResponse;
import com.galtara.walker.model.NewWalkerProfileResponse;
import com.galtara.walker.model.PreferredWalkerReferralResponse;
import com.galtara.walker.model.RecommendationsInfoResponse;
import com.galtara.walker.model.ReportCardGuidelines;
import com.galtara.walker.model.ReportCardResubmission;
import com.galtara.walker.model.ReviewsResponse;
import com.galtara.walker.model.ScheduleRequest;
import com.galtara.walker.model.ServersDeployResponse;
import com.galtara.walker.model.StripeLoginLinkResponse;
import com.galtara.walker.model.Success;
import com.galtara.walker.model.TaxDocumentRequest;
import com.galtara.walker.model.TaxDocumentResponse;
import com.galtara.walker.model.UpdateNewProfileResponse;
import com.galtara.walker.model.VideoCallRoomDetailResponse;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.WalkEditRequest;
import com.galtara.walker.model.Walker;
import com.galtara.walker.model.WalkerBadgesResponse;
import com.galtara.walker.model.WalkerInstantPayResponse;
import com.galtara.walker.model.WalkerPastPaymentsResponse;
import com.galtara.walker.model.WalkerPaymentResponse;
import com.galtara.walker.model.WalkerPaymentSummaryResponse;
import com.galtara.walker.model.WalkerYearlyPayoutSummaryResponse;
import com.galtara.walker.model.Walks;
import com.galtara.walker.model.changeLog.ReleaseChangeLogResponse;
import com.galtara.walker.model.chat.ChatInboxResponse;
import com.galtara.walker.model.chat.StartChatResponse;
import com.galtara.walker.model.htgi.OwnerHomeAccessResponse;
import com.galtara.walker.model.magiclogin.AllowedMethodForAuthResponse;
import com.galtara.walker.model.magiclogin.SignInCodeRequest;
import com.galtara.walker.model.magiclogin.SignInCodeResponse;
import com.galtara.walker.model.magiclogin.SignInCodeValidateRequest;
import com.galtara.walker.model.magiclogin.SignInPasswordValidateRequest;
import com.galtara.walker.model.magiclogin.SignInSessionRequest;
import com.galtara.walker.model.magiclogin.SignInSessionResponse;
import com.galtara.walker.model.magiclogin.SignInValidateResponse;
import com.galtara.walker.model.pcp.agreement.tos.TosResponse;
import com.galtara.walker.model.rateWag.RateWagExperienceRequest;
import com.galtara.walker.model.rateWag.RateWagExperienceResponse;
import com.galtara.walker.model.rateWag.RateWalkIssueResponse;
import com.galtara.walker.model.request.FCMDeviceTokenRequest;
import com.galtara.walker.model.request.MarkInvitesSentRequest;
import com.galtara.walker.model.trusted_contact.TrustedContactRequest;
import com.galtara.walker.model.trusted_contact.TrustedContactResponse;
import com.galtara.walker.model.viewmodel.feedModel.ScheduleDetails;
import com.galtara.walker.model.viewmodel.feedModel.customLocations.CustomLocationsResponse;
import com.galtara.walker.model.walker_status.WalkerServiceStatusRequest;
import com.galtara.walker.model.walker_status.WalkerServiceStatusResponse;
import com.galtara.walker.model.walkerprofile.gallery.GalleryDeleteRequest;
import com.galtara.walker.model.walkerprofile.gallery.ProfileGalleryResponse;
import com.galtara.walker.model.walkerprofile.pending.edits.ProfileEditsRootResponse;
import com.galtara.walker.model.walkerprofile.update.profile.UpdateProfileResponse;
import com.galtara.walker.util.DateUtil;
import com.galtara.walker.util.FeatureLoggingSource;
import com.galtara.walker.util.NewRelicErrorLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Offers two request styles side by side. Listener methods report through onStart, onSuccess and
 * onError callbacks. Reactive methods return Retrofit's Observable, Single or Call for the caller
 * to subscribe to, enqueue or execute. Some endpoints, such as startWalk, addLocation and
 * getStripeConnectUrl, have one overload in each style, and the two overloads can reach different
 * RetrofitApi methods.
 */
@Deprecated
public class RetrofitApiClient implements ApiClient {

    /**
     * Used as the Timber log message by several callbacks when a body arrives but its success flag
     * is false or the body is missing; it is not passed to listeners.
     */
    public static final String API_REQUEST_ERROR = "API request error";

    /**
     * Receives the schedule built by WalksCallback and the sorted Finance stored by
     * PaymentsCallback; those callbacks hand the listener null, so results must be read from here.
     */
    private final ContentManager contentManager;
    private final RetrofitApi retrofitApi;
    /**
     * Holds the current walker: WalkerCallback calls setWalker and LoginCallback calls login, and
     * getChatToken and getWalkerChatInbox read the walker's id back.
     */
    private final SessionManager sessionManager;
    /**
     * Supplies the source type value sent with onDemandScheduleRequest and getScheduleDetails.
     */
    private final PersistentDataManager persistentDataManager;
    /**
     * The no-argument Android Handler binds to the Looper of the thread that constructs this
     * client, so WalksCallback's posted notifications run on that thread; building the client on a
     * thread without a Looper makes this initializer throw.
     */
    private Handler handler = new Handler();

    /**
     * Only stores the injected collaborators; no request is sent until a method is called.
     */
    @Inject
    public RetrofitApiClient(
            ContentManager contentManager,
            RetrofitApi api,
            SessionManager sessionManager,
            PersistentDataManager persistentDataManager

    ) {
        this.contentManager = contentManager;
        this.retrofitApi = api;
        this.sessionManager = sessionManager;
        this.persistentDataManager = persistentDataManager;
    }

    /**
     * Registers the push token through FcmDeviceTokenCallback, which reports success only when the
     * Success body has its success flag set.
     */
    public void addDevice(String token, final RequestListener listener) {

        FCMDeviceTokenRequest req = new FCMDeviceTokenRequest();
        req.setFcmDeviceToken(token);

        Call<Success> call = retrofitApi.addDevice(req);

        // The listener is passed twice throughout this class: the first copy goes to
        // DefaultCallback, where onFailure and reportError use it, and the second is kept by the
        // subclass for the results of its own handleResponse.
        call.enqueue(new FcmDeviceTokenCallback(listener, listener));
    }

    @Override
    public void getFeatureFlags(@NonNull String deviceId, @Nullable Boolean flush, @NonNull RequestListener requestListener) {
        // flush may be null and is passed through unchanged; FeatureFlagsCallback hands the raw
        // body to the listener whenever the response is successful and not empty.
        Call<?> call = retrofitApi.getFeatureFlagsWithFlush(deviceId, flush);

        call.enqueue(new FeatureFlagsCallback(requestListener, requestListener));
    }

    /**
     * LegalTosCallback accepts any non-null TosResponse from a successful response; it checks no
     * success flag.
     */
    public void legalTos(Map<String, Object> map, @NonNull final RequestListener listener) {

        Call<TosResponse> call = retrofitApi.postLegalTos(map);
        call.enqueue(new LegalTosCallback(listener, listener));
    }

    /**
     * Goes to RetrofitApi.cancelPendingWalk with the booking id; CancelPendingWalkCallback reports
     * the response object only when its success flag is true.
     */
    public void unassignSchedule(int bookingId, final RequestListener listener) {

        Call<CancelPendingWalkResponse> call = retrofitApi.cancelPendingWalk(bookingId);
        call.enqueue(new CancelPendingWalkCallback(listener, listener));
    }

    public void appVersion(String version,
                           String commitHash,
                           String variant,
                           boolean debugMode,
                           final RequestListener listener) {

        // DefaultCallback passes whatever body arrives to onSuccess, so the listener must cast it
        // itself.
        Call<?> call = retrofitApi.appVersion(version, commitHash, variant, debugMode);
        call.enqueue(new DefaultCallback(listener));
    }

    /**
     * Sets the token through setDeviceToken, not the setFcmDeviceToken used by addDevice, so the
     * two requests fill different fields of FCMDeviceTokenRequest.
     */
    public void postTestPushNotification(@NonNull WeakReference<RequestListener> requestListenerReference,
                                         @NonNull String deviceToken) {
        FCMDeviceTokenRequest request = new FCMDeviceTokenRequest();
        request.setDeviceToken(deviceToken);
        Call<?> call = retrofitApi.postTestPushNotification(request);

        // get() is read once here and that strong reference goes to DefaultCallback for onFailure
        // and reportError, while handleResponse re-reads the weak reference and skips the listener
        // if it has been cleared.
        call.enqueue(new TestPushNotificationCallback(requestListenerReference.get(), requestListenerReference));
    }

    @Override
    public void updateWalkerProfile(Map<String, Object> body, @NonNull final RequestListener listener) {

        // UpdateWalkerProfileCallback gives the listener the UpdateProfileResponse only when
        // getSuccess() is true; any other body, including null, ends in onError(null).
        Call<UpdateProfileResponse> call = retrofitApi.updateWalkerProfile(body);
        call.enqueue(new UpdateWalkerProfileCallback(listener, listener));
    }

    @Override
    public void profilePendingEdits(final RequestListener listener) {
        // ProfilePendingEditsCallback reports the ProfileEditsRootResponse only when getSuccess()
        // is true, otherwise onError(null).
        Call<ProfileEditsRootResponse> call = retrofitApi.profilePendingEdits();
        call.enqueue(new ProfilePendingEditsCallback(listener, listener));
    }

    public void setWalkerAddress(Map<String, Object> map, final RequestListener listener) {

        // On success SetWalkerAddressCallback hands the listener the whole Retrofit Response, not
        // its body; on failure it passes the body's error string, or null when there is no body.
        Call<Success> call = retrofitApi.setWalkerAddress(map);
        call.enqueue(new SetWalkerAddressCallback(listener, listener));
    }

    public void getCovers(final RequestListener listener) {

        Call<?> call = retrofitApi.getCovers();
        call.enqueue(new DefaultCallback(listener));
    }

    @Override
    public void getWalkerBadges(final RequestListener listener) {

        // WalkerBadgesCallback requires a non-null body with success set; anything else goes to
        // onError(null).
        Call<WalkerBadgesResponse> call = retrofitApi.getWalkerBadges();
        call.enqueue(new WalkerBadgesCallback(listener, listener));
    }

    @Override
    public void resetPassword(Map<String, Object> map, final RequestListener listener) {

        // ResetPasswordCallback passes the server's error text to onError when a body exists but
        // success is false.
        Call<Success> call = retrofitApi.resetPassword(map);
        call.enqueue(new ResetPasswordCallback(listener, listener));
    }

    public void getWalker(final RequestListener listener) {
        // A successful response stores the walker in sessionManager before onSuccess, so this call
        // (or login) must succeed before getChatToken or getWalkerChatInbox can read a walker id.
        Call<Walker> call = retrofitApi.getWalker();
        call.enqueue(new WalkerCallback(listener, listener));
    }

    @NonNull
    @Override
    public Observable<NewWalkerProfileResponse> getWalkerProfile() {
        // Returned as is; with Retrofit's RxJava adapter the request is sent only when the caller
        // subscribes, and the same holds for every Observable and Single returned by this class.
        return retrofitApi.getWalkerProfile();
    }

    @Override
    public Observable<ReportCardGuidelines> getReportCardGuidelines() {
        return retrofitApi.getReportCardGuideline();
    }

    @Override
    public void getReportCardResubmission(String walkId, final RequestListener listener) {
        final Call<ReportCardResubmission> call = retrofitApi.getReportCardResubmission(walkId);
        // ReportCardResubmissionCallback passes only the walkReportCard field of the body to
        // onSuccess, not the body itself.
        call.enqueue(new ReportCardResubmissionCallback(listener, listener));
    }

    @Override
    public Observable<ReportCardGuidelines> getSittingGuidelines() {
        return retrofitApi.getSittingGuideline();
    }

    @Override
    public Observable<RateWalkIssueResponse> getRateWagIssue() {
        return retrofitApi.getRateWagIssue();
    }

    @Override
    public Observable<Walk.Info> addLocation(@NonNull final LiveWalkPeePooObject liveWalkPeePooObject) {
        // Observable overload that posts the whole LiveWalkPeePooObject; the overload below builds
        // the request map by hand and reports through a listener.
        return retrofitApi.addLocation(liveWalkPeePooObject);
    }

    public void addLocation(String key, double latitude, double longitude, String pinType, RequestListener listener) {
        // Builds the form map; for example key "w1", 40.1, -73.9 and a null pinType send only
        // walk_id, latitude and longitude, while a non-null pinType adds pin_type.
        Map<String, Object> map = new HashMap<>();
        map.put("walk_id", key);
        map.put("latitude", latitude);
        map.put("longitude", longitude);

        if (pinType != null) {
            map.put("pin_type", pinType);
        }

        Call<?> call = retrofitApi.addLocation(map);

        call.enqueue(new DefaultCallback(listener));
    }

    public void updateLocation(double latitude, double longitude, RequestListener listener) {
        // Coordinates go straight to RetrofitApi.updateLocation, and the raw body goes to
        // onSuccess through DefaultCallback.
        Call<?> call = retrofitApi.updateLocation(latitude, longitude);
        call.enqueue(new DefaultCallback(listener));
    }

    @Override
    public Observable<ReviewsResponse> getWalkerReviews(int page, int perPage) {
        return retrofitApi.getWalkerReviews(page, perPage);
    }

    @Override
    public Observable<WalkerPastPaymentsResponse> getWalkerPastPayments(@NonNull String walkerId, @NonNull String earningStatusType) {
        return retrofitApi.getWalkerPastPayments(walkerId, earningStatusType);
    }

    @Override
    public Observable<WalkerPaymentSummaryResponse> getWalkerPaymentSummary(@NonNull String walkerId) {
        return retrofitApi.getWalkerPaymentSummary(walkerId);
    }

    @Override
    public void getWalkerJWTWithExpiration(String walkerId, String walkId, String type, WeakReference<RequestListener> requestListenerWeakReference) {
        // The callback is built before the request so it captures the listener current at call
        // time; results reach the listener only if the weak reference still holds it.
        WalkerJwtCallback walkerJwtCallback = new WalkerJwtCallback(requestListenerWeakReference.get(), requestListenerWeakReference);

        // The walk id is sent under the key "token" and the type under "service", alongside
        // walker_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("walker_id", walkerId);
        map.put("token", walkId);
        map.put("service", type);

        Call<?> call = retrofitApi.getWalkerDownloadJWT(map);
        call.enqueue(walkerJwtCallback);
    }

    @Override
    public Observable<UpdateNewProfileResponse> updateNewWalkerProfile(HashMap<String, Object> body) {
        return retrofitApi.updateNewWalkerProfile(body);
    }

    @Override
    public Observable<NewWalkerOptInResponse> changeOptInWalkerProfile(String optInType, boolean isOptIn) {
        // Builds a single-entry map keyed by the caller's opt-in type, so optInType "a" with true
        // sends {"a": true}; any key is accepted unchecked.
        HashMap<String, Boolean> map = new HashMap<>();
        map.put(optInType, isOptIn);
        return retrofitApi.changeOptInWalkerProfile(map);
    }

    public void getWalks(final RequestListener listener) {

        // onStart is called synchronously before the request is queued, so the listener always
        // sees it before onSuccess or onError.
        listener.onStart();

        Call<Walks> call = retrofitApi.getWalks();
        // WalksCallback returns before the schedule is built; onSuccess(null) comes later, after
        // contentManager has the schedule, and the listener must read it from contentManager.
        call.enqueue(new WalksCallback(listener, listener));
    }

    public void getWalkInProgress(RequestListener listener) {

        Call<?> call = retrofitApi.getWalkInProgress();
        call.enqueue(new DefaultCallback(listener));
    }

    public void login(String email, String password, final RequestListener listener) {

        // The device's current time zone from DateUtil is sent along with the credentials.
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("password", password);
        map.put("timezone", DateUtil.getCurrentTimeZone());

        listener.onStart();

        Call<Walker> call = retrofitApi.login(map);
        // LoginCallback calls sessionManager.login with the returned walker before onSuccess, so
        // listeners already see the signed-in session.
        call.enqueue(new LoginCallback(listener, listener));
    }

    public void getWalk(String key, RequestListener listener) {

        Call<Walk> call = retrofitApi.getWalk(key);
        call.enqueue(new DefaultCallback(listener));
    }

    public void writeWalkNotes(JSONArray array, final RequestListener listener) {

        // As in getWalks, onStart fires before the request is queued; the notes array goes with a
        // fixed true flag.
        listener.onStart();

        Call<Success> call = retrofitApi.writeWalkNote(array, true);
        call.enqueue(new DefaultCallback(listener));
    }

    public void getWalkNotes(@NonNull String walkId, RequestListener listener) {

        Call<?> call = retrofitApi.getWalkNotes(walkId, 0, 100);
        call.enqueue(new DefaultCallback(listener));
    }

    public void onDemandScheduleRequest(String address, String bypassLock, @NonNull final RequestListener listener) {

        // The source type is read on every call, so the request uses whatever value
        // persistentDataManager holds at that moment.
        String sourceType = persistentDataManager.getSourceTypeForRequestScheduleAndOptIn().getValue();
        Call<ScheduleRequest> call = retrofitApi.onDemandScheduleRequest(address, bypassLock, sourceType);
        // OnDemandScheduleCallback may call onSuccess for a body whose success flag is false, so
        // the listener must inspect the ScheduleRequest it receives.
        call.enqueue(new OnDemandScheduleCallback(listener, listener));
    }

    @NonNull
    @Override
    public Single<ScheduleDetails> getScheduleDetails(String walkId,
                                                 @Nullable String startDate,
                                                 @Nullable String endDate,
                                                 @Nullable String status) {
        // Uses the same source type lookup as onDemandScheduleRequest; the date and status filters
        // are nullable and passed through unchanged.
        String sourceType = persistentDataManager.getSourceTypeForRequestScheduleAndOptIn().getValue();
        Timber.d("getSchedule: " + walkId);
        return retrofitApi.getScheduleDetails(walkId, sourceType, startDate, endDate, status);
    }

    public void startWalk(String walkId, RequestListener listener) {
        // Listener overload of startWalk; the Single overload further down calls
        // RetrofitApi.startWalk instead of walkStarted.
        Call<Success> call = retrofitApi.walkStarted(walkId);
        call.enqueue(new DefaultCallback(listener));
    }

    @NonNull
    @Override
    public Observable<WalkerInstantPayResponse> getWalkerInstantPayout(@NonNull String walkerId) {
        // Returns the Observable unchanged; the caller subscribes and handles errors.
        return retrofitApi.getWalkerInstantPayout(walkerId);
    }

    @NonNull
    @Override
    public Observable<Response<Object>> requestWalkerInstantPayout(
            @NonNull String walkerId,
            @NonNull HashMap<String, Object> requestBody) {
        // The raw Response<Object> is returned so the caller can inspect the HTTP status itself.
        return retrofitApi.requestWalkerInstantPayout(walkerId, requestBody);
    }

    @NonNull
    @Override
    public Single<com.galtara.walker.model.Walk> getWalkInfo(@NonNull String walkId) {
        return retrofitApi.getWalkInfo(walkId);
    }

    @NonNull
    @Override
    public Observable<WalkerPaymentResponse> getWalkerPaymentById(@NonNull String walkerId,
                                                         int earningId) {
        // RetrofitApi takes the earning id first, so the parameters are passed in the reverse
        // order of this method's signature.
        return retrofitApi.getWalkerPaymentById(earningId, walkerId);
    }

    @NonNull
    @Override
    public Observable<WalkerPaymentResponse> getWalkerPayments(@NonNull String walkerId) {
        return retrofitApi.getWalkerPayments(walkerId);
    }

    @NonNull
    @Override
    public Call<WalkerYearlyPayoutSummaryResponse> getWalkerYearlyPayoutSummary(@NonNull String walkerId) {
        // Returns an unexecuted Retrofit Call; nothing is sent until the caller enqueues or
        // executes it, and the same holds for the other Call-returning methods below.
        return retrofitApi.getWalkerYearlyPayoutSummary(walkerId);
    }

    @NonNull
    @Override
    public Call<TaxDocumentResponse> getWalkerTaxDocument(@NonNull String walkerId, int year) {
        return retrofitApi.getWalkerTaxDocument(walkerId, year);
    }

    @NonNull
    @Override
    public Call<Success> sendWalkerTaxDocumentToWalkerEmail(@NonNull String walkerId, @NonNull TaxDocumentRequest taxDocumentRequest) {
        return retrofitApi.sendWalkerTaxDocumentToWalkerEmail(walkerId, taxDocumentRequest);
    }

    @NonNull
    @Override
    public Call<WalkerServiceStatusResponse> getWalkerServiceStatus(@NonNull String walkerId) {
        return retrofitApi.getWalkerServiceStatus(walkerId);
    }

    @NonNull
    @Override
    public Call<WalkerServiceStatusResponse> updateWalkerServiceStatus(@NonNull String walkerId,
                                                                       @NonNull WalkerServiceStatusRequest serviceStatusRequest) {
        return retrofitApi.updateWalkerServiceStatus(walkerId, serviceStatusRequest);
    }

    @NonNull
    @Override
    public Call<TrustedContactResponse> getWalkerTrustedContacts(@NonNull String walkerId) {
        return retrofitApi.getWalkerTrustedContacts(walkerId);
    }

    @NonNull
    @Override
    public Call<TrustedContactResponse> uploadWalkerTrustedContacts(@NonNull String walkerId, @NonNull TrustedContactRequest trustedContactRequest) {
        return retrofitApi.uploadWalkerTrustedContacts(walkerId, trustedContactRequest);
    }

    @NonNull
    @Override
    public Single<ProfileGalleryResponse> getGalleryPhotos(@NonNull String walkerId, @NonNull String contentFetchType) {
        // Returns the Single unchanged; the content fetch type string is passed through without
        // checking.
        return retrofitApi.getGalleryPhotos(walkerId, contentFetchType);
    }

    @NonNull
    @Override
    public Single<ProfileGalleryResponse> reorderGalleryPhotos(@NonNull Map<String, Object> body, @NonNull String walkerId) {
        return retrofitApi.reorderGalleryPhotos(body, walkerId);
    }

    @NonNull
    @Override
    public Single<Success> deleteGalleryPhotos(@NonNull GalleryDeleteRequest body, @NonNull String walkerId) {
        return retrofitApi.deleteGalleryPhotos(body, walkerId);
    }

    @NonNull
    @Override
    public Single<Walker> getWalkerInfo() {
        return retrofitApi.getWalkerInfo();
    }

    @NonNull
    @Override
    public Single<Success> startWalk(@NonNull String walkId) {
        // Single overload of startWalk that calls RetrofitApi.startWalk instead of walkStarted.
        return retrofitApi.startWalk(walkId);
    }

    @Override
    public void endWalk(String walkId, String content, final RequestListener listener) {

        // The completion content string is sent with the walk id, and the raw Success body goes to
        // onSuccess through DefaultCallback.
        Call<Success> call = retrofitApi.walkCompleted(walkId, content);
        call.enqueue(new DefaultCallback(listener));
    }

    @NonNull
    @Override
    public Observable<Success> walkEngaged(final String walkId,
                                  final String walkerId) {
        return retrofitApi.walkEngaged(walkId, walkerId);
    }

    public void uploadWalkSummary(Map<String, Object> map, RequestListener listener) {

        Call<?> call = retrofitApi.uploadWalkSummary(map);
        call.enqueue(new DefaultCallback(listener));
    }

    @Override
    public void getOwnerContactInfo(String ownerId, RequestListener listener) {

        Call<?> call = retrofitApi.getOwnerContactInfo(ownerId);
        call.enqueue(new DefaultCallback(listener));
    }

    @NonNull
    @Override
    public Single<ChatTokenResponse> getChatToken() {
        // Reads the id of the walker held by sessionManager, which needs a prior successful
        // getWalker or login; if no walker is stored, this dereference throws before any request
        // is built.
        return retrofitApi.getChatToken(sessionManager.getWalker().id);
    }

    @NonNull
    @Override
    public Single<ChatInboxResponse> getWalkerChatInbox() {
        // Same session requirement as getChatToken.
        return retrofitApi.getChatInbox(sessionManager.getWalker().id);
    }

    @NonNull
    @Override
    public Single<VideoCallRoomDetailResponse> getVideoCallRoomDetail(@NonNull String walkId, @NonNull String walkerId) {
        return retrofitApi.getVideoCallRoomDetail(walkId, walkerId);
    }

    @NonNull
    @Override
    public Single<StartChatResponse> startChat(@NonNull String walkerId, @NonNull String walkId, int ownerId) {
        // Three-argument overload that also sends the owner id; the two-argument one below passes
        // walk id first, then walker id.
        return retrofitApi.startChat(walkerId, walkId, ownerId);
    }

    @Override
    public Single<StartChatResponse> startChat(@NonNull String walkId, @NonNull String walkerId) {
        return retrofitApi.startChat(walkId, walkerId);
    }

    public void markInviteSent(MarkInvitesSentRequest markInvitesSentRequest, RequestListener listener) {

        Call<?> call = retrofitApi.markInviteSent(markInvitesSentRequest);
        call.enqueue(new DefaultCallback(listener));
    }

    public void getPayments(final RequestListener listener) {

        Call<Finance> call = retrofitApi.getPayments(1);
        // PaymentsCallback sorts the Finance, stores it in contentManager and calls
        // onSuccess(null), so the data must be read from contentManager afterwards.
        call.enqueue(new PaymentsCallback(listener, listener));
    }

    public void getWalkerInboxRequests(@NonNull final RequestListener listener) {

        Call<?> call = retrofitApi.getWalkerInboxRequests();
        call.enqueue(new DefaultCallback(listener));
    }

    public void postRebookingRequestViewed(int rebookId, RequestListener listener) {

        Call<Success> call = retrofitApi.postRebookingRequestViewed(rebookId);
        call.enqueue(new DefaultCallback(listener));
    }

    public void getBookingRequest(String walkerId, int requestId, RequestListener listener) {

        Call<?> call = retrofitApi.getBookingRequest(walkerId, requestId, walkerId);
        call.enqueue(new DefaultCallback(listener));
    }

    public void declineBookingRequest(int requestId, int ownerId, String walkerId, @Nullable String declinedBy, @NonNull final RequestListener listener) {

        Call<?> call = retrofitApi.declineBookingRequest(requestId, ownerId, requestId, walkerId, declinedBy);
        call.enqueue(new DefaultCallback(listener));
    }

    public void acceptBookingRequest(int requestId, int ownerId, int walkerId, @NonNull final RequestListener listener) {

        Call<?> call = retrofitApi.acceptBookingRequest(requestId, ownerId, walkerId);
        call.enqueue(new DefaultCallback(listener));
    }

    public void postBookingRequestViewed(int requestId, int ownerId, int walkerId, RequestListener listener) {

        Call<Success> call = retrofitApi.postBookingRequestViewed(requestId, ownerId, requestId);
        call.enqueue(new DefaultCallback(listener));
    }

    @Override
    public void getWalkEditRequest(int id, RequestListener listener) {
        // Calls onStart first, then WalkEditRequestCallback handles the reply in onResponse,
        // skipping the base HTTP status check.
        listener.onStart();
        Call<WalkEditRequest> call = retrofitApi.getEditWalkRequest(id);
        call.enqueue(new WalkEditRequestCallback(listener, listener));
    }

    @Override
    public void postAcceptWalkEditRequest(int requestId, Integer newWalkerId, RequestListener listener) {
        // newWalkerId may be null and is passed through; an error code of 6513 in the body is
        // reported as that int through onError.
        listener.onStart();
        Call<?> call = retrofitApi.postAcceptEditWalkRequest(requestId, newWalkerId);
        call.enqueue(new AcceptWalkEditCallback(listener, listener));
    }

    @Override
    public void postDeclineWalkEditRequest(int requestId, RequestListener listener) {
        listener.onStart();
        // An error code of 6519 in the body is reported as that int; other outcomes follow
        // processSuccessResponse.
        Call<?> call = retrofitApi.postDeclineEditWalkRequest(requestId);
        call.enqueue(new DeclineWalkEditCallback(listener, listener));
    }

    @Override
    public void postEditRequestViewed(int requestId, RequestListener listener) {
        Call<Success> call = retrofitApi.postEditRequestViewed(requestId);
        call.enqueue(new DefaultCallback(listener));
    }

    public void declineRebook(int rebookId, final RequestListener listener) {

        Call<?> call = retrofitApi.declineRebook(rebookId);
        call.enqueue(new DefaultCallback(listener));
    }

    public void acceptRebook(int rebookId, int ownerId, final RequestListener listener) {

        // Picks the RetrofitApi overload: ownerId 12 sends both ids, while 0 or any negative value
        // sends only the rebook id.
        Call<?> call;

        if (ownerId > 0) {
            call = retrofitApi.acceptRebook(rebookId, ownerId);
        } else {
            call = retrofitApi.acceptRebook(rebookId);
        }

        call.enqueue(new DefaultCallback(listener));
    }

    public void getRebookRequests(int rebookId, final RequestListener listener) {

        // onStart fires before the request is queued; this overload sends only the rebook id.
        listener.onStart();

        Call<?> call = retrofitApi.getRebookRequest(rebookId);
        call.enqueue(new DefaultCallback(listener));
    }

    public void getRebookRequests(int rebookId, String walkerId, double latitude, double longitude, final RequestListener listener) {

        listener.onStart();

        Call<?> call;

        // Coordinates are sent unless both are exactly zero: (0.0, 12.5) still sends them, while
        // (0.0, 0.0) falls back to the request without a location.
        if (latitude != 0 || longitude != 0) {
            call = retrofitApi.getRebookRequest(rebookId, walkerId, latitude, longitude);
        } else {
            call = retrofitApi.getRebookRequest(rebookId, walkerId);
        }

        call.enqueue(new DefaultCallback(listener));
    }

    public void submitSuggestion(String suggestion, RequestListener listener) {

        Call<Success> call = retrofitApi.submitSuggestion(suggestion);
        call.enqueue(new DefaultCallback(listener));
    }

    @NonNull
    @Override
    public Observable<StripeLoginLinkResponse> getStripeConnectUrl() {
        // Observable overload that calls getEarningStripeConnectUrl; the listener overload below
        // calls a different RetrofitApi method.
        return retrofitApi.getEarningStripeConnectUrl();
    }

    @Override
    public void getStripeConnectUrl(@NonNull final WeakReference<RequestListener> requestListenerReference) {

        // The callback reports through the weak reference and skips delivery if the listener has
        // been cleared by the time the response arrives.
        final Call<?> call = retrofitApi.getStripeConnectUrl();

        call.enqueue(new StripeConnectUrlCallback(requestListenerReference.get(), requestListenerReference));
    }

    @NonNull
    @Override
    public Single<LocalOwnerIntroResponse> getLocalOwnerIntro(@NonNull String walkerId, @Nullable Integer page, @Nullable Integer perPage) {
        return retrofitApi.getLocalOwnerIntro(walkerId, page, perPage);
    }

    @NonNull
    @Override
    public Single<RecommendationsInfoResponse> getRecommendationsInfo(@NonNull String walkerId, @NonNull Integer page, @NonNull Integer perPage) {
        return retrofitApi.getRecommendationsInfo(walkerId, page, perPage);
    }

    @NonNull
    @Override
    public Single<PreferredWalkerReferralResponse> getPreferredWalkerReferral(@NonNull String pwalkerCode) {
        return retrofitApi.getPreferredWalkerReferral(pwalkerCode);
    }

    @Override
    public void getReleaseChangeLog(@NonNull String versionCode, @NonNull String appKey, @NonNull RequestListener requestListener) {

        final Call<ReleaseChangeLogResponse> call = retrofitApi.getReleaseChangeLog(versionCode, appKey);
        // ReleaseChangeLogCallback reports success only when the release notes list is present and
        // not empty.
        call.enqueue(new ReleaseChangeLogCallback(requestListener, requestListener));
    }

    @Override
    public void getAccessInfo(@NonNull String walkId, @NonNull RequestListener requestListener) {
        // Despite the typed Call, DefaultCallback hands the raw HomeAccess body to onSuccess
        // without checking any success flag.
        Call<HomeAccess> call = retrofitApi.getHomeAccessDetails(walkId);
        call.enqueue(new DefaultCallback(requestListener));
    }

    @Override
    public void getWalkerInboxRequestsV2(int walkerId, RequestListener listener) {

        Call<?> call = retrofitApi.getWalkerInboxRequestsV2(walkerId, walkerId);
        call.enqueue(new DefaultCallback(listener));
    }

    @Override
    public void getCustomAddressLocation(RequestListener listener) {

        Call<CustomLocationsResponse> call = retrofitApi.getCustomAddressLocation();
        // CustomLocationsCallback requires the response's success flag; the two post methods below
        // apply the same rule to a Success body.
        call.enqueue(new CustomLocationsCallback(listener, listener));
    }

    @Override
    public void postCustomAddressLocation(Map<String, Object> body, RequestListener listener) {

        Call<Success> call = retrofitApi.postCustomAddressLocation(body);
        call.enqueue(new CustomAddressLocationCallback(listener, listener));
    }

    @Override
    public void postCustomAddressDeleteLocation(Map<String, Object> body, RequestListener listener) {

        Call<Success> call = retrofitApi.postCustomAddressDeleteLocation(body);
        call.enqueue(new CustomAddressDeleteCallback(listener, listener));
    }

    @Override
    public Single<OwnerHomeAccessResponse> getWalkerHomeAccess(@NonNull String walkerId) {
        return retrofitApi.getWalkerHomeAccess(walkerId);
    }

    @Override
    public void getReferralCode(String walkerId, RequestListener listener) {

        Call<?> call = retrofitApi.getReferralCode(walkerId);
        call.enqueue(new DefaultCallback(listener));
    }

    @Override
    public void resumeWalk(String walkId, RequestListener listener) {

        // Resuming fetches the walk's stored locations; the raw body goes to the listener through
        // DefaultCallback.
        Call<?> call = retrofitApi.getWalkLocations(walkId);
        call.enqueue(new DefaultCallback(listener));
    }

    @Override
    public void fetchServerDeployDetails(@NonNull String region, @NonNull WeakReference<RequestListener> requestListenerWeakReference) {
        // The request is sent only while the weak reference still holds a listener; otherwise only
        // an error is logged and no listener is ever called.
        if (requestListenerWeakReference.get() != null) {
            final Call<ServersDeployResponse> call = retrofitApi.getServerDeployDetails(region);
            call.enqueue(new ServerDeployDetailsCallback(requestListenerWeakReference.get(), requestListenerWeakReference));
        } else {
            Timber.e("requestListenerReference.get() should not be null");
        }
    }

    @NonNull
    @Override
    public Single<AllowedMethodForAuthResponse> fetchAllowedIdentificationMethodForAuth() {
        // The sign-in methods below return their Singles unchanged; their results and errors are
        // handled by the caller.
        return retrofitApi.fetchAllowedIdentificationMethodForAuth();
    }

    @NonNull
    @Override
    public Single<SignInCodeResponse> sendSignInCode(@NonNull SignInCodeRequest signInCodeRequest) {
        return retrofitApi.sendSignInCode(signInCodeRequest);
    }

    @NonNull
    @Override
    public Single<SignInSessionResponse> createSignInSession(@NonNull SignInSessionRequest signInSessionRequest) {
        return retrofitApi.createSignInSession(signInSessionRequest);
    }

    @NonNull
    @Override
    public Single<SignInSessionResponse> signInBy2FA(@NonNull SignInPasswordValidateRequest request) {
        return retrofitApi.signInBy2FA(request);
    }

    @NonNull
    @Override
    public Single<SignInValidateResponse> signInByCode(@NonNull SignInCodeValidateRequest signInCodeValidateRequest) {
        return retrofitApi.signInByCode(signInCodeValidateRequest);
    }

    @NonNull
    @Override
    public Single<SignInValidateResponse> signInByPassword(@NonNull SignInPasswordValidateRequest signInPasswordValidateRequest) {
        return retrofitApi.signInByPassword(signInPasswordValidateRequest);
    }

    @NonNull
    @Override
    public Single<RateWagExperienceResponse> rateWagExperience(@NonNull RateWagExperienceRequest rateWagExperienceRequest) {
        return retrofitApi.rateWagExperience(rateWagExperienceRequest);
    }

    @Override
    public void getStripeEarningPeriods(@NonNull String startDate, @NonNull String endDate, int limit, @NonNull final WeakReference<RequestListener> requestListenerWeakReference) {
        // StripeEarningPeriodsCallback reports onError with the errorBody when the body is null
        // and skips delivery once the listener is cleared.
        final Call<?> call = retrofitApi.getStripeEarningPeriods(startDate, endDate, limit);
        call.enqueue(new StripeEarningPeriodsCallback(requestListenerWeakReference.get(), requestListenerWeakReference));
    }

    @Override
    public void getStripeEarnings(@NonNull String specificPeriod, @NonNull String startDate, @NonNull String endDate, @NonNull final WeakReference<RequestListener> requestListenerWeakReference) {
        final Call<?> call = retrofitApi.getStripeEarnings(specificPeriod, startDate, endDate);
        call.enqueue(new StripeEarningsCallback(requestListenerWeakReference.get(), requestListenerWeakReference));
    }

    @Override
    public void checkIsNewUser(@NonNull WeakReference<RequestListener> requestListenerWeakReference) {
        final Call<?> call = retrofitApi.checkIsNewUser();
        // NewUserCheckCallback passes the raw body to the listener if it is still reachable.
        call.enqueue(new NewUserCheckCallback(requestListenerWeakReference.get(), requestListenerWeakReference));
    }

    /**
     * Base callback for every enqueued call. onResponse filters out null and unsuccessful
     * responses, then delegates to handleResponse, which subclasses override to read their own
     * body type. onFailure is shared by all subclasses because none override it with different
     * behavior.
     */
    class DefaultCallback implements Callback {

        /**
         * Strong reference to the listener used by onFailure, reportError and the base
         * handleResponse; subclasses keep their own copy for their handleResponse.
         */
        private RequestListener listener;

        DefaultCallback(RequestListener listener) {
            this.listener = listener;
        }

        /**
         * Reports an error when the body is null, the status is unsuccessful or an errorBody
         * exists. For example, HTTP 200 with an empty body gives "statusCode200: null". A null
         * response returns false without notifying the listener.
         */
        public boolean handleResponse(Response response) {
            if (response == null || response.body() == null
                    || !response.isSuccessful()
                    || response.errorBody() != null) {
                if (response != null) {
                    reportError(listener, response);
                }
                return false;
            }
            listener.onSuccess(response.body());

            return true;
        }

        /**
         * Called for transport failures or when the body cannot be converted. The request URL and
         * message are logged to Timber and NewRelicErrorLogger, then the Throwable goes to
         * onError.
         */
        @Override
        public void onFailure(Call call, Throwable t) {

            Timber.tag("XXXXX_RESULT_ERROR").i("onFailure: " + call);
            Timber.tag("XXXXX_RESULT_ERROR").i("call.request().url().url().toString(: " + call.request().url().url().toString());
            Timber.tag("XXXXX_RESULT_ERROR").i("throwable: " + t.getMessage());
            NewRelicErrorLogger.Companion.logError(FeatureLoggingSource.API_CLIENT_ON_FAILURE,
                    "RetrofitApiClient",
                    "onFailure",
                    call.request().url().url().toString(),
                    t.getMessage());

            listener.onError(t);
        }

        /**
         * Runs its checks in order: a null response is only logged; an unsuccessful status goes to
         * reportError; only then is handleResponse called. Subclasses that override onResponse
         * skip all three checks.
         */
        @Override
        public void onResponse(Call call, Response response) {

            Timber.tag("OKHTTPPP").d("URL: " + call.request().url());

            if (response == null) {
                Timber.tag("XXXXX_RESULT_ERROR").i("response == null");

                return;
            }
            if (!response.isSuccessful()) {
                Timber.tag("XXXXX_RESULT_ERROR").i("response.isSuccessful() == false");
                reportError(listener, response);
                return;
            }
            // The boolean only drives this log line; handleResponse has already notified the
            // listener either way.
            if (!handleResponse(response)) {
                Timber.tag("XXXXX_RESULT_ERROR").i("response not successfully handled");
            }
        }
    }

    /************************ ERROR HANDLING **********************************/

    private static void reportError(final RequestListener listener, Response response) {
        // Response failed, report the original code
        listener.onError("statusCode" + response.code() + ": " + response.errorBody());
    }

    /**
     * The cast requires the body to be a WalkEditRequest, which is assigned to Success; a null
     * body passes the cast and processSuccessResponse turns it into onError(new
     * Throwable("error")).
     */
    private static void processResponse(Response response, RequestListener listener) {
        Success success = (WalkEditRequest) response.body();
        processSuccessResponse(success, listener);
    }

    /**
     * Example: with errorCodeToDisplay 6513 and a body whose error_code is 6513, the listener gets
     * onError(6513); any other code falls through to the error-string and success-flag checks.
     */
    private static void processResponseWithErrorCode(Response response, int errorCodeToDisplay, RequestListener listener) {
        Success success = (Success) response.body();
        if (success == null) {
            listener.onError(new Throwable("error"));
        } else {
            if (success.error_code == errorCodeToDisplay) {
                listener.onError(success.error_code);
            } else {
                processSuccessResponse(success, listener);
            }
        }

    }

    /**
     * A non-empty error string takes priority over the flag, so a body with success true and error
     * "x" still ends in onError with a Throwable carrying "x".
     */
    private static void processSuccessResponse(Success success, RequestListener listener) {

        if (success == null) {
            listener.onError(new Throwable("error"));
        } else {
            if (!TextUtils.isEmpty(success.error)) {
                listener.onError(new Throwable(success.error));
            } else if (success.success) {
                listener.onSuccess(success);
            } else {
                listener.onError(new Throwable("error"));
            }
        }
    }

    // A failed schedule request with status 403 or error code 412/417 is still handed to the listener
    private boolean isScheduleSuccess(Response response, ScheduleRequest scheduleRequest) {
        // Only considered for a non-null body with success false on an HTTP success. For example,
        // status 403, or error code 412 or 417, is accepted; error code 500 is rejected.
        if (scheduleRequest != null && !scheduleRequest.success && response.isSuccessful()) {
            return scheduleRequest.status == 403
                    || scheduleRequest.errorCode == 412
                    || scheduleRequest.errorCode == 417;
        }
        return false;
    }

    /*----------------------RETROFIT CALLBACK IMPLEMENTATIONS-------------------------------------------------------*/

    private class WalkerCallback extends DefaultCallback {

        /**
         * The same listener as the one handed to super, kept here because DefaultCallback's field
         * is private; the other callbacks below use this pattern too.
         */
        private final RequestListener listener;

        public WalkerCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        /**
         * The walker is stored in sessionManager before onSuccess, so code reacting to the
         * callback already sees the new walker in the session.
         */
        @Override
        public boolean handleResponse(Response response) {
            // handleResponse is reached only after onResponse has confirmed an HTTP success, so
            // this covers a null body (error string) and a false success flag (onError(null)).
            Walker walker = (Walker) response.body();
            if (walker == null) {
                listener.onError("walker == null");
                Timber.tag("XXXXX_RESULT_ERROR").i("walker == null\n");
                return false;
            }
            if (walker.success) {
                sessionManager.setWalker(walker);
                listener.onSuccess(walker);
                return true;
            } else {
                listener.onError(null);
                Timber.tag("XXXXX_RESULT_ERROR").i(API_REQUEST_ERROR);
                return false;
            }
        }
    }

    /**
     * Handles the walk list. The schedule is built on a new thread, and the listener is called
     * back on the handler's thread once contentManager holds the schedule.
     */
    private class WalksCallback extends DefaultCallback {

        private final RequestListener listener;

        public WalksCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            super.onFailure(call, t);
        }

        @Override
        public boolean handleResponse(Response response) {
            // A null body gets the string error "schedule == null", unlike the null passed to
            // onError when the success flag is false.
            Walks schedule = (Walks) response.body();
            if (schedule == null) {
                listener.onError("schedule == null");
                Timber.tag("XXXXX_RESULT_ERROR").d("schedule == null");
                return false;
            }
            if (schedule.success) {
                // The schedule is built off the main thread; the listener is notified through the handler
                new Thread(() -> {
                    buildScheduleAndNotify(schedule, listener);
                }).start();

                // Returns true before the schedule exists; the actual success notification arrives
                // later through the handler.
                return true;
            } else {
                listener.onError(null);
                Timber.tag("XXXXX_RESULT_ERROR").i(API_REQUEST_ERROR);
                return false;
            }
        }

        /**
         * The listener arrives as varargs but notifySuccess reads only its first element, so
         * exactly one listener must be passed.
         */
        private void buildScheduleAndNotify(final Walks schedule, final RequestListener... listener) {

            contentManager.buildSchedule(schedule.walks);

            // Posting after buildSchedule returns ensures the listener runs only once the schedule
            // is complete, and on the Looper thread bound to the handler.
            handler.post(() -> notifySuccess(listener));
        }

        private void notifySuccess(RequestListener... listener) {
            // onSuccess receives null; callers read the built schedule from contentManager.
            listener[0].onSuccess(null);
        }
    }

    /**
     * Overrides onResponse, so an unsuccessful HTTP status is not filtered first: its body is null
     * and the listener gets a generic "error" Throwable, not the reportError message.
     */
    private class DeclineWalkEditCallback extends DefaultCallback {

        private final RequestListener listener;

        public DeclineWalkEditCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Error code 6519 in the body goes to onError as an int; everything else follows
            // processSuccessResponse.
            processResponseWithErrorCode(response, 6519, listener);
        }
    }

    /**
     * Same shape as DeclineWalkEditCallback, with 6513 as the error code passed to onError as an
     * int.
     */
    private class AcceptWalkEditCallback extends DefaultCallback {

        private final RequestListener listener;

        public AcceptWalkEditCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public void onResponse(Call call, Response response) {
            processResponseWithErrorCode(response, 6513, listener);
        }
    }

    /**
     * Bypasses handleResponse and the status check; processResponse expects a WalkEditRequest body
     * and reports it through processSuccessResponse.
     */
    private class WalkEditRequestCallback extends DefaultCallback {

        private final RequestListener listener;

        public WalkEditRequestCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public void onResponse(Call call, Response response) {
            processResponse(response, listener);
        }
    }

    /**
     * Accepts a normal success and also the specific failure statuses allowed by
     * isScheduleSuccess, giving the ScheduleRequest to onSuccess in both cases.
     */
    private class OnDemandScheduleCallback extends DefaultCallback {

        private final RequestListener listener;

        public OnDemandScheduleCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            ScheduleRequest scheduleRequest = (ScheduleRequest) response.body();
            // Example: an HTTP 200 body with success false and status 403 reaches onSuccess; the
            // same body with status 400 and error code 0 goes to onError(null).
            if ((scheduleRequest != null && scheduleRequest.success && response.isSuccessful())
                    || isScheduleSuccess(response, scheduleRequest)) {
                listener.onSuccess(scheduleRequest);
                // Both branches that reach here have a non-null body, so reading status and error
                // is only logging.
                Timber.d("onDemandScheduleRequest - with code " + scheduleRequest.status + " error = " + scheduleRequest.error);
                return true;
            } else {
                Timber.tag("XXXXX_RESULT_ERROR").i(API_REQUEST_ERROR);
                listener.onError(null);
                return false;
            }
        }
    }

    /**
     * Sorts and stores the Finance in contentManager before onSuccess(null); the sort runs before
     * storing so readers never see the unsorted list.
     */
    private class PaymentsCallback extends DefaultCallback {

        private final RequestListener listener;

        public PaymentsCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            Finance finance = (Finance) response.body();
            if (finance != null && finance.success) {
                finance.sort();
                contentManager.setFinance(finance);
                listener.onSuccess(null);
                return true;
            } else {
                Timber.tag("XXXXX_RESULT_ERROR").i(API_REQUEST_ERROR);
                listener.onError(null);
                return false;
            }
        }
    }

    /**
     * Requires success set, then hands the listener only walkReportCard.
     */
    private class ReportCardResubmissionCallback extends DefaultCallback {

        private final RequestListener listener;

        public ReportCardResubmissionCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            ReportCardResubmission success = (ReportCardResubmission) response.body();
            if (success != null && success.success) {
                listener.onSuccess(success.walkReportCard);
                return true;
            } else {
                Timber.tag("XXXXX_RESULT_ERROR").i(API_REQUEST_ERROR);
                listener.onError(null);
                return false;
            }
        }
    }

    /**
     * sessionManager.login runs before onSuccess, and an errorBody also counts as failure here.
     */
    private class LoginCallback extends DefaultCallback {

        private final RequestListener listener;

        public LoginCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            Walker walker = (Walker) response.body();
            if (walker != null && walker.success && response.errorBody() == null) {
                sessionManager.login(walker);
                listener.onSuccess(walker);
                return true;
            } else {
                listener.onError(null);
                Timber.tag("XXXXX_RESULT_ERROR").i(API_REQUEST_ERROR);
                return false;
            }
        }
    }

    /**
     * Listener delivery depends on the weak reference. A body with a live listener gives onSuccess
     * and true. A body whose listener is gone returns false with no call. A null body sends
     * errorBody to onError.
     */
    private class StripeEarningsCallback extends DefaultCallback {

        final WeakReference requestListenerWeakReference;

        public StripeEarningsCallback(RequestListener listener, WeakReference<RequestListener> weakReference) {
            super(listener);
            this.requestListenerWeakReference = weakReference;
        }

        @Override
        public boolean handleResponse(Response response) {

            // onResponse never passes null here, but the branch still reports "body is null" when
            // called directly.
            if (response != null) {

                if (response.body() != null) {
                    if (requestListenerWeakReference.get() != null) {
                        ((RequestListener) requestListenerWeakReference.get()).onSuccess(response.body());
                        return true;
                    }
                } else {
                    if (requestListenerWeakReference.get() != null) {
                        ((RequestListener) requestListenerWeakReference.get()).onError(response.errorBody());
                    }
                }
            } else {
                if (requestListenerWeakReference.get() != null) {
                    ((RequestListener) requestListenerWeakReference.get()).onError("body is null");
                }
            }
            return false;
        }
    }

    /**
     * Same branching as StripeEarningsCallback, applied to the earning periods response.
     */
    private class StripeEarningPeriodsCallback extends DefaultCallback {

        final WeakReference requestListenerWeakReference;

        public StripeEarningPeriodsCallback(RequestListener listener, WeakReference<RequestListener> weakReference) {
            super(listener);
            this.requestListenerWeakReference = weakReference;
        }

        @Override
        public boolean handleResponse(Response response) {

            if (response != null) {

                if (response.body() != null) {
                    if (requestListenerWeakReference.get() != null) {
                        ((RequestListener) requestListenerWeakReference.get()).onSuccess(response.body());
                        return true;
                    }
                } else {
                    if (requestListenerWeakReference.get() != null) {
                        ((RequestListener) requestListenerWeakReference.get()).onError(response.errorBody());
                    }
                }
            } else {
                if (requestListenerWeakReference.get() != null) {
                    ((RequestListener) requestListenerWeakReference.get()).onError("body is null");
                }
            }
            return false;
        }
    }

    /**
     * Unlike the earnings callbacks, it returns true once a body exists even if the listener has
     * already been cleared.
     */
    private class StripeConnectUrlCallback extends DefaultCallback {

        final WeakReference requestListenerWeakReference;

        public StripeConnectUrlCallback(RequestListener listener, WeakReference<RequestListener> weakReference) {
            super(listener);
            this.requestListenerWeakReference = weakReference;
        }

        @Override
        public boolean handleResponse(Response response) {
            // Any missing body or unsuccessful status yields the string "body null", not the
            // errorBody.
            if (response == null || response.body() == null || !response.isSuccessful()) {
                RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();

                if (requestListener != null) {
                    requestListener.onError("body null");
                }
                return false;
            }
            RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();
            if (requestListener != null) {
                requestListener.onSuccess(response.body());
            }
            return true;
        }
    }

    /**
     * Checks only for a non-empty successful response; the body's own fields are not inspected.
     */
    private class FeatureFlagsCallback extends DefaultCallback {

        private final RequestListener listener;

        public FeatureFlagsCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response == null || response.body() == null || !response.isSuccessful()) {
                listener.onError("body null");

                return false;
            }
            listener.onSuccess(response.body());

            return true;
        }
    }

    /**
     * Same checks as StripeConnectUrlCallback, reporting through the weak reference.
     */
    private class NewUserCheckCallback extends DefaultCallback {

        final WeakReference requestListenerWeakReference;

        public NewUserCheckCallback(RequestListener listener, WeakReference<RequestListener> weakReference) {
            super(listener);
            this.requestListenerWeakReference = weakReference;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response == null || response.body() == null || !response.isSuccessful()) {
                RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();

                if (requestListener != null) {
                    requestListener.onError("body null");
                }
                return false;
            }
            RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();
            if (requestListener != null) {
                requestListener.onSuccess(response.body());
            }
            return true;
        }
    }

    /**
     * A non-null ServersDeployResponse counts as success with no flag check; a missing body or
     * cleared listener ends in onError(null) only if the listener is still reachable.
     */
    private class ServerDeployDetailsCallback extends DefaultCallback {

        final WeakReference requestListenerWeakReference;

        public ServerDeployDetailsCallback(RequestListener listener, WeakReference<RequestListener> weakReference) {
            super(listener);
            this.requestListenerWeakReference = weakReference;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response != null) {
                ServersDeployResponse serversDeployResponse = (ServersDeployResponse) response.body();
                if (serversDeployResponse != null) {
                    RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();
                    if (requestListener != null) {
                        requestListener.onSuccess(serversDeployResponse);
                    }
                    return true;
                }
            }

            RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();
            if (requestListener != null) {
                requestListener.onError(null);
            }
            return false;
        }
    }

    /**
     * Requires the CustomLocationsResponse success flag; a missing body or false flag gives
     * onError(null).
     */
    private class CustomLocationsCallback extends DefaultCallback {

        private final RequestListener listener;

        public CustomLocationsCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response != null) {
                CustomLocationsResponse customLocationsResponse = (CustomLocationsResponse) response.body();
                if (customLocationsResponse != null && customLocationsResponse.success) {
                    listener.onSuccess(response.body());
                    return true;
                }
            }
            listener.onError(null);
            return false;
        }
    }

    /**
     * Delivers the Success body for a saved custom location when its flag is set, otherwise
     * onError(null).
     */
    private class CustomAddressLocationCallback extends DefaultCallback {

        private final RequestListener listener;

        public CustomAddressLocationCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response != null) {
                Success successResponse = (Success) response.body();
                if (successResponse != null && successResponse.success) {
                    listener.onSuccess(response.body());
                    return true;
                }
            }
            listener.onError(null);
            return false;
        }
    }

    /**
     * Same rule as CustomAddressLocationCallback for the delete request.
     */
    private class CustomAddressDeleteCallback extends DefaultCallback {

        private final RequestListener listener;

        public CustomAddressDeleteCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response != null) {
                Success successResponse = (Success) response.body();
                if (successResponse != null && successResponse.success) {
                    listener.onSuccess(response.body());
                    return true;
                }
            }
            listener.onError(null);
            return false;
        }
    }

    private class ResetPasswordCallback extends DefaultCallback {

        private final RequestListener listener;

        public ResetPasswordCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        /**
         * On success the listener receives the whole Response object, not the body. A null body
         * is reported through reportError.
         */
        @Override
        public boolean handleResponse(Response response) {
            Success success = (Success) response.body();
            if (success != null && success.success) {
                listener.onSuccess(response);
                return true;
            } else {
                // A body with success false passes its error string, which may be null, directly
                // to onError; only a missing body uses reportError's status message.
                if (success != null) {
                    listener.onError(success.error);
                    Timber.tag("XXXXX_RESULT_ERROR").i(success.error);
                } else {
                    Timber.tag("XXXXX_RESULT_ERROR").i(API_REQUEST_ERROR);
                    reportError(listener, response);
                }
                return false;
            }
        }
    }

    /**
     * Passes the WalkerBadgesResponse itself to onSuccess when its success flag is set.
     */
    private class WalkerBadgesCallback extends DefaultCallback {

        private final RequestListener listener;

        public WalkerBadgesCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            WalkerBadgesResponse badgesResponse = (WalkerBadgesResponse) response.body();

            if (badgesResponse != null && badgesResponse.success) {
                listener.onSuccess(badgesResponse);
                return true;
            } else {
                listener.onError(null);

                return false;
            }
        }
    }

    /**
     * Reports success only when the body carries a success flag and a non-empty list of release
     * notes.
     */
    private class ReleaseChangeLogCallback extends DefaultCallback {

        private final RequestListener listener;

        public ReleaseChangeLogCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response != null) {
                ReleaseChangeLogResponse releaseChangeLogResponse = (ReleaseChangeLogResponse) response.body();

                // A response with success set can still go to onError, because the release notes
                // must also be present and not empty.
                if (releaseChangeLogResponse != null && releaseChangeLogResponse.getSuccess() && releaseChangeLogResponse.getReleaseNotes() != null && !releaseChangeLogResponse.getReleaseNotes().isEmpty()) {
                    listener.onSuccess(releaseChangeLogResponse);
                    return true;
                }
            }
            listener.onError(null);

            return false;
        }
    }

    /**
     * Reports the raw body through the weak reference; a missing body or unsuccessful status sends
     * "body null" instead.
     */
    private class WalkerJwtCallback extends DefaultCallback {

        final WeakReference requestListenerWeakReference;

        public WalkerJwtCallback(RequestListener listener, WeakReference<RequestListener> weakReference) {
            super(listener);
            this.requestListenerWeakReference = weakReference;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response == null || response.body() == null || !response.isSuccessful()) {
                RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();

                if (requestListener != null) {
                    requestListener.onError("body null");
                }
                return false;
            }
            RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();

            if (requestListener != null) {
                requestListener.onSuccess(response.body());
            }
            return true;
        }
    }

    /**
     * Same checks and weak-reference delivery as WalkerJwtCallback, for the test push reply.
     */
    private class TestPushNotificationCallback extends DefaultCallback {

        final WeakReference requestListenerWeakReference;

        public TestPushNotificationCallback(RequestListener listener, WeakReference<RequestListener> weakReference) {
            super(listener);
            this.requestListenerWeakReference = weakReference;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response == null || response.body() == null || !response.isSuccessful()) {
                RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();

                if (requestListener != null) {
                    requestListener.onError("body null");
                }
                return false;
            }
            RequestListener requestListener = (RequestListener) requestListenerWeakReference.get();

            if (requestListener != null) {
                requestListener.onSuccess(response.body());
            }
            return true;
        }
    }

    private class CancelPendingWalkCallback extends DefaultCallback {

        private final RequestListener listener;

        public CancelPendingWalkCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            // A null body goes to onError((Throwable) null); a body whose success flag is false
            // falls through to the same call below.
            if (response != null && response.body() != null) {
                CancelPendingWalkResponse res = ((CancelPendingWalkResponse) response.body());

                if (res.success) {
                    listener.onSuccess(res);
                    return true;
                }
            } else {
                listener.onError((Throwable) null);
                return false;
            }
            listener.onError((Throwable) null);
            return false;
        }
    }

    /**
     * Passes the UpdateProfileResponse itself to the listener when getSuccess() is true.
     */
    private class UpdateWalkerProfileCallback extends DefaultCallback {

        private final RequestListener listener;

        public UpdateWalkerProfileCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response != null) {
                UpdateProfileResponse profileResponse = (UpdateProfileResponse) response.body();
                if (profileResponse != null && profileResponse.getSuccess()) {
                    listener.onSuccess(profileResponse);
                    return true;
                }
            }
            listener.onError(null);
            return false;
        }
    }

    /**
     * Reports the Success body and logs the outcome; a missing body or false flag gives
     * onError(null).
     */
    private class FcmDeviceTokenCallback extends DefaultCallback {

        private final RequestListener listener;

        public FcmDeviceTokenCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response != null) {
                Success success = (Success) response.body();
                if (success != null && success.success) {
                    listener.onSuccess(response.body());
                    Timber.d("fcm device token successfully sent to BE");
                    return true;
                }
            }
            Timber.d("fcm device token failed to sent to BE");
            listener.onError(null);
            return false;
        }
    }

    /**
     * Passes the ProfileEditsRootResponse when getSuccess() is true, otherwise onError(null).
     */
    private class ProfilePendingEditsCallback extends DefaultCallback {

        private final RequestListener listener;

        public ProfilePendingEditsCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response != null) {
                ProfileEditsRootResponse profileEditsRootResponse = (ProfileEditsRootResponse) response.body();
                if (profileEditsRootResponse != null && profileEditsRootResponse.getSuccess()) {
                    listener.onSuccess(profileEditsRootResponse);
                    return true;
                }
            }
            listener.onError(null);
            return false;
        }
    }

    private class SetWalkerAddressCallback extends DefaultCallback {

        private final RequestListener listener;

        public SetWalkerAddressCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            // On success the listener gets the Retrofit Response, as in ResetPasswordCallback, so
            // it must unwrap the body itself.
            Success success = (Success) response.body();
            if (success != null && success.success) {
                listener.onSuccess(response);
                return true;
            } else {
                listener.onError(success != null ? success.error : null);
                return false;
            }
        }
    }

    /**
     * Any non-null TosResponse on a successful status is treated as success; no flag inside the
     * body is checked.
     */
    private class LegalTosCallback extends DefaultCallback {

        private final RequestListener listener;

        public LegalTosCallback(RequestListener listener, RequestListener listener1) {
            super(listener);
            this.listener = listener1;
        }

        @Override
        public boolean handleResponse(Response response) {
            if (response != null && response.isSuccessful()) {
                TosResponse tosResponse = (TosResponse) response.body();
                if (tosResponse != null) {
                    listener.onSuccess(tosResponse);
                    return true;
                }
            }
            listener.onError(null);
            return false;
        }
    }

}
