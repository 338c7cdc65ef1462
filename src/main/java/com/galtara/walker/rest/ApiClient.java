/*
 * Declares the remote calls the walker app can make: account and sign-in, walks and live location,
 * booking, rebook and edit requests, payouts and tax documents, chat, gallery and profile, and
 * device and app settings. Each method returns its result in one of four styles, and callers
 * handle each differently: a RequestListener callback, a WeakReference to a RequestListener, an
 * RxJava Single or Observable, or a Retrofit Call. Several operations exist in two styles, such as
 * startWalk, addLocation and getStripeConnectUrl, so a caller can pick the listener form or the
 * reactive form. Ids are typed as String in some methods and int in others, so callers must
 * convert to match each signature.
 */
package com.galtara.walker.rest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.chatlibrary.model.ChatTokenResponse;
import com.galtara.walker.model.LiveWalkPeePooObject;
import com.galtara.walker.model.LocalOwnerIntroResponse;
import com.galtara.walker.model.NewWalkerOptInResponse;
import com.galtara.walker.model.NewWalkerProfileResponse;
import com.galtara.walker.model.PreferredWalkerReferralResponse;
import com.galtara.walker.model.RecommendationsInfoResponse;
import com.galtara.walker.model.ReportCardGuidelines;
import com.galtara.walker.model.ReviewsResponse;
import com.galtara.walker.model.StripeLoginLinkResponse;
import com.galtara.walker.model.Success;
import com.galtara.walker.model.TaxDocumentRequest;
import com.galtara.walker.model.TaxDocumentResponse;
import com.galtara.walker.model.UpdateNewProfileResponse;
import com.galtara.walker.model.VideoCallRoomDetailResponse;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.Walker;
import com.galtara.walker.model.WalkerInstantPayResponse;
import com.galtara.walker.model.WalkerPastPaymentsResponse;
import com.galtara.walker.model.WalkerPaymentResponse;
import com.galtara.walker.model.WalkerPaymentSummaryResponse;
import com.galtara.walker.model.WalkerYearlyPayoutSummaryResponse;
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
import com.galtara.walker.model.rateWag.RateWagExperienceRequest;
import com.galtara.walker.model.rateWag.RateWagExperienceResponse;
import com.galtara.walker.model.rateWag.RateWalkIssueResponse;
import com.galtara.walker.model.request.MarkInvitesSentRequest;
import com.galtara.walker.model.trusted_contact.TrustedContactRequest;
import com.galtara.walker.model.trusted_contact.TrustedContactResponse;
import com.galtara.walker.model.viewmodel.feedModel.ScheduleDetails;
import com.galtara.walker.model.walker_status.WalkerServiceStatusRequest;
import com.galtara.walker.model.walker_status.WalkerServiceStatusResponse;
import com.galtara.walker.model.walkerprofile.gallery.GalleryDeleteRequest;
import com.galtara.walker.model.walkerprofile.gallery.ProfileGalleryResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;

/**
 * Deprecation covers the whole interface, so any use of it is flagged, not just the separately
 * marked getWalker.
 */
@Deprecated
public interface ApiClient {

    /**
     * Email and password sign-in reported through a listener; the sendSignInCode and signInBy
     * methods further down take request objects and return Singles instead.
     */
    void login(String email,
               String password,
               RequestListener requestListener);

    @Deprecated
    void getWalker(RequestListener requestListener);

    /**
     * Emits the Walker once or an error through RxJava, in contrast to the listener-based
     * getWalker above.
     */
    @NonNull
    Single<Walker> getWalkerInfo();

    void setWalkerAddress(Map<String, Object> body, RequestListener requestListener);

    /**
     * The listener must be non-null here, while setWalkerAddress leaves its listener unmarked.
     */
    void updateWalkerProfile(Map<String, Object> body, @NonNull RequestListener requestListener);

    void getWalkerBadges(RequestListener requestListener);

    void getPayments(RequestListener requestListener);

    void profilePendingEdits(@NonNull RequestListener requestListener);

    void getCovers(RequestListener requestListener);

    /**
     * walkerId is a String here, although acceptBookingRequest, postBookingRequestViewed and
     * declineBookingRequest take it as an int, so callers convert between the two.
     */
    void getBookingRequest(String walkerId, int bookingRequestId, @NonNull RequestListener requestListener);

    void acceptBookingRequest(int walkerId,
                              int bookingRequestId,
                              int scheduleId,
                              @NonNull RequestListener requestListener);

    void postBookingRequestViewed(int walkerId,
                              int bookingRequestId,
                              int scheduleId,
                              RequestListener requestListener);

    /**
     * Only declineMessage is marked nullable, so a decline without free text passes null there
     * while declineReason is still supplied.
     */
    void declineBookingRequest(int walkerId,
                               int declineRequestId,
                               String declineReason,
                               @Nullable String declineMessage,
                               @NonNull RequestListener requestListener);

    /**
     * Takes the walker id explicitly, whereas getWalkerInboxRequests below takes only the
     * listener.
     */
    void getWalkerInboxRequestsV2(int walkerId, RequestListener requestListener);

    void getWalkerInboxRequests(@NonNull RequestListener requestListener);

    void getWalkInProgress(RequestListener requestListener);

    /**
     * Non-null Observable of Success; the status is a free String with no fixed set in the
     * signature.
     */
    @NonNull Observable<Success> walkEngaged(String walkId, String status);

    void startWalk(String walkId, RequestListener requestListener);

    void resumeWalk(String walkId, RequestListener requestListener);

    /**
     * Reactive overload of startWalk that requires a non-null walk id and emits a single Success
     * or an error.
     */
    Single<Success> startWalk(@NonNull String walkId);

    /**
     * Reactive form takes a whole LiveWalkPeePooObject and emits Walk.Info, while the listener
     * overload below takes coordinates as doubles and accuracy as a String.
     */
    @NonNull Observable<Walk.Info> addLocation(@NonNull LiveWalkPeePooObject locationRequest);

    void addLocation(String walkerId, double lat, double lng,
                     String accuracy, RequestListener requestListener);

    void getWalk(String walkId, RequestListener requestListener);

    /**
     * Single counterpart of getWalk; the walk id must be non-null here but is unmarked in the
     * listener form.
     */
    Single<Walk> getWalkInfo(@NonNull String walkId);

    void getWalkEditRequest(int walkEditRequestId, RequestListener requestListener);

    /**
     * scheduleId is a boxed Integer, so null can be passed, unlike the int edit request id.
     */
    void postAcceptWalkEditRequest(int walkEditRequestId, Integer scheduleId, RequestListener requestListener);

    void postDeclineWalkEditRequest(int walkEditRequestId, RequestListener requestListener);

    void postEditRequestViewed(int walkEditRequestId, RequestListener requestListener);

    void endWalk(String walkId, String walkerStatus, RequestListener requestListener);

    void getAccessInfo(@NonNull String walkId, @NonNull RequestListener requestListener);

    void getWalkNotes(@NonNull String walkId, RequestListener requestListener);

    /**
     * Unlike getWalkNotes, takes no walk id; only the JSONArray is passed along with the listener.
     */
    void writeWalkNotes(JSONArray body, RequestListener requestListener);

    void getOwnerContactInfo(String walkId, RequestListener requestListener);

    Observable<RateWalkIssueResponse> getRateWagIssue();

    Observable<ReportCardGuidelines> getReportCardGuidelines();

    Observable<ReportCardGuidelines> getSittingGuidelines();

    void getReportCardResubmission(String walkId, RequestListener requestListener);

    /**
     * Both ids are Strings here, while unassignSchedule below takes the schedule id as an int.
     */
    void onDemandScheduleRequest(String walkId, String scheduleId, RequestListener requestListener);

    void unassignSchedule(int scheduleId, RequestListener requestListener);

    /**
     * Takes no walker id, unlike the listener overload of addLocation, which takes one.
     */
    void updateLocation(double lat, double lng, RequestListener requestListener);

    void getWalks(RequestListener requestListener);

    void getRebookRequests(int walkerId, @NonNull RequestListener requestListener);

    /**
     * Narrower overload that adds a schedule id and a latitude and longitude to the walker id.
     */
    void getRebookRequests(int walkerId, String scheduleId,
                           double lat, double lng,
                           RequestListener requestListener);

    void acceptRebook(int walkerId, int rebookId,
                      @NonNull RequestListener requestListener);

    void postRebookingRequestViewed(int rebookId,
                                    RequestListener requestListener);

    void declineRebook(int rebookId, RequestListener requestListener);

    /**
     * Returns an unexecuted Retrofit Call: nothing is sent until execute() or enqueue(), and one
     * Call can run only once, so a retry needs clone().
     */
    @NonNull Call<TrustedContactResponse> uploadWalkerTrustedContacts(@NonNull String walkerId,
                                                                      @NonNull TrustedContactRequest body);

    @NonNull
    Call<TrustedContactResponse> getWalkerTrustedContacts(@NonNull String walkerId);

    /**
     * taxYear is a plain int, so the year must be chosen by the caller.
     */
    @NonNull Call<TaxDocumentResponse> getWalkerTaxDocument(@NonNull String walkerId,
                                                            int taxYear);

    Single<PreferredWalkerReferralResponse> getPreferredWalkerReferral(@NonNull String walkerId);

    Single<RateWagExperienceResponse> rateWagExperience(@Body RateWagExperienceRequest payload);

    /**
     * The listener is held through a WeakReference, which does not keep it reachable; it may be
     * cleared before a result arrives, so callers that need the callback must hold their own
     * strong reference.
     */
    void postTestPushNotification(@NonNull WeakReference<RequestListener> requestListener, @NonNull String token);

    void addDevice(String deviceToken, RequestListener requestListener);

    void checkIsNewUser(@NonNull WeakReference<RequestListener> requestListener);

    Single<ChatTokenResponse> getChatToken();

    Single<ChatInboxResponse> getWalkerChatInbox();

    Single<StartChatResponse> startChat(@NonNull String walkerId, @NonNull String ownerId);

    /**
     * Overload that adds a walk id to the walker and owner pair; the two-argument form omits it.
     */
    Single<StartChatResponse> startChat(@NonNull String walkerId, @NonNull String ownerId, int walkId);

    /**
     * Paging is optional here since both Integers may be null, unlike getRecommendationsInfo,
     * where both are required.
     */
    @NonNull
    Single<LocalOwnerIntroResponse> getLocalOwnerIntro(@NonNull String walkerId,
                                                  @Nullable Integer pageIndex,
                                                  @Nullable Integer pageSize);

    @NonNull
    Single<RecommendationsInfoResponse> getRecommendationsInfo(@NonNull String walkerId,
                                                          @NonNull Integer pageIndex,
                                                          @NonNull Integer pageSize);

    /**
     * The typed delete request is paired with the walker id; both must be non-null.
     */
    @NonNull
    Single<Success> deleteGalleryPhotos(@Body @NonNull GalleryDeleteRequest galleryDeleteRequest,
                                   @NonNull String walkerId);

    @NonNull
    Single<ProfileGalleryResponse> getGalleryPhotos(@NonNull String galleryId,
                                               @NonNull String walkerId);

    /**
     * The reorder body is an untyped map, so its keys and values are not checked by the signature.
     */
    @NonNull
    Single<ProfileGalleryResponse> reorderGalleryPhotos(@Body @NonNull Map<String, Object> body,
                                                   @NonNull String walkerId);

    /**
     * Only walkerId is required; the date range and status are nullable Strings whose format the
     * signature does not fix.
     */
    Single<ScheduleDetails> getScheduleDetails(String walkerId,
                                          @Nullable String startDate,
                                          @Nullable String endDate,
                                          @Nullable String status);

    void getCustomAddressLocation(RequestListener requestListener);

    void postCustomAddressLocation(@Body Map<String, Object> body, RequestListener requestListener);

    void postCustomAddressDeleteLocation(@Body Map<String, Object> body, RequestListener requestListener);

    /**
     * Takes a concrete HashMap, whereas updateWalkerProfile accepts any Map.
     */
    Observable<UpdateNewProfileResponse> updateNewWalkerProfile(HashMap<String, Object> body);

    Observable<NewWalkerProfileResponse> getWalkerProfile();

    Observable<WalkerPaymentResponse> getWalkerPayments(@NonNull String walkerId);

    /**
     * Same result type as getWalkerPayments, narrowed by an int payment id.
     */
    Observable<WalkerPaymentResponse> getWalkerPaymentById(@NonNull String walkerId, int paymentId);

    Observable<WalkerPaymentSummaryResponse> getWalkerPaymentSummary(@NonNull String walkerId);

    Observable<WalkerInstantPayResponse> getWalkerInstantPayout(@NonNull String walkerId);


    /**
     * The payout week is passed as a String, not a date type, so the caller formats it.
     */
    Observable<WalkerPastPaymentsResponse> getWalkerPastPayments(@NonNull String walkerId,
                                                        @NonNull String payoutWeekFriday);

    /**
     * Emits a raw Retrofit Response rather than a parsed model, so callers can read the status
     * code and error body themselves.
     */
    Observable<Response<Object>> requestWalkerInstantPayout(@NonNull String walkerId,
                                            @NonNull HashMap<String, Object> instantPayoutRequest);

    /**
     * isOptIn is a primitive boolean, so the caller always states the choice explicitly.
     */
    Observable<NewWalkerOptInResponse> changeOptInWalkerProfile(String walkerId,
                                                       boolean isOptIn);

    @NonNull Call<Success> sendWalkerTaxDocumentToWalkerEmail(@NonNull String walkerId, @NonNull TaxDocumentRequest request);

    @NonNull
    Call<WalkerYearlyPayoutSummaryResponse> getWalkerYearlyPayoutSummary(@NonNull String walkerId);

    Single<OwnerHomeAccessResponse> getWalkerHomeAccess(@NonNull String walkId);

    /**
     * Paged by two ints and takes no walker id, unlike most walker lookups here.
     */
    Observable<ReviewsResponse> getWalkerReviews(int page, int size);

    void getReleaseChangeLog(@NonNull String platform, @NonNull String version, @NonNull RequestListener requestListener);

    void legalTos(Map<String, Object> body, @NonNull RequestListener requestListener);

    void appVersion(String walkerId, String platform,
                    String deviceVersion, boolean optedIn,
                    RequestListener requestListener);

    void submitSuggestion(String suggestion,
                          RequestListener requestListener);

    void getReferralCode(String walkerId, RequestListener requestListener);

    void markInviteSent(MarkInvitesSentRequest markInvitesSentRequest,
                        RequestListener requestListener);

    void resetPassword(Map<String, Object> body, RequestListener requestListener);

    /**
     * shouldForceRefresh is a nullable Boolean, so callers have three states to pass: true, false
     * or null.
     */
    void getFeatureFlags(@NonNull String walkerId, @Nullable Boolean shouldForceRefresh, @NonNull RequestListener requestListener);

    void uploadWalkSummary(Map<String, Object> body, RequestListener requestListener);

    /**
     * Code-based sign-in step; returns a non-null Single of SignInCodeResponse.
     */
    @NonNull
    Single<SignInCodeResponse> sendSignInCode(SignInCodeRequest request);

    @NonNull
    Single<AllowedMethodForAuthResponse> fetchAllowedIdentificationMethodForAuth();

    void fetchServerDeployDetails(@NonNull String releaseVersion,
                                  @NonNull WeakReference<RequestListener> requestListener);

    @NonNull Single<SignInValidateResponse> signInByCode(SignInCodeValidateRequest request);

    @NonNull Single<SignInValidateResponse> signInByPassword(SignInPasswordValidateRequest request);

    /**
     * Takes the same request type as signInByPassword but emits a session response instead of a
     * validate response.
     */
    @NonNull Single<SignInSessionResponse> signInBy2FA(SignInPasswordValidateRequest request);

    @NonNull
    Single<SignInSessionResponse> createSignInSession(SignInSessionRequest request);

    @NonNull
    Observable<StripeLoginLinkResponse> getStripeConnectUrl();

    /**
     * Listener form of getStripeConnectUrl, holding the listener only weakly.
     */
    void getStripeConnectUrl(@NonNull WeakReference<RequestListener> requestListener);

    /**
     * stripeAssociatedId may be null while the walker id and listener may not; the tax year is an
     * int.
     */
    void getStripeEarningPeriods(@NonNull String walkerId, @Nullable String stripeAssociatedId, int taxYear, @NonNull WeakReference<RequestListener> requestListenerWeakReference);

    void getStripeEarnings(@NonNull String walkerId, @NonNull String startDate,
                           @NonNull String endDate, @NonNull WeakReference<RequestListener> requestListenerWeakReference);

    @NonNull
    Single<VideoCallRoomDetailResponse> getVideoCallRoomDetail(@NonNull String roomId,
                                                          @NonNull String walkerId);

    /**
     * Both service status methods return unexecuted Calls, run with execute() or enqueue().
     */
    @NonNull
    Call<WalkerServiceStatusResponse> getWalkerServiceStatus(@NonNull String walkerId);

    @NonNull
    Call<WalkerServiceStatusResponse> updateWalkerServiceStatus(@NonNull String walkerId,
                                                                @NonNull WalkerServiceStatusRequest request);

    /**
     * The expiration is passed as a String of epoch time, not a number, and the listener is held
     * weakly.
     */
    void getWalkerJWTWithExpiration(String walkerId,
                                    String sessionId,
                                    String jwtExpirationInEpochTime,
                                    WeakReference<RequestListener> requestListener);
}
