/*
 * Declares the HTTP endpoints the walker app calls, as a Retrofit service interface: each method's
 * annotation fixes the verb and route, and its parameters become query strings, path segments, a
 * header or a request body. Nothing is sent when a method is invoked; a request goes out only when
 * the returned Call is executed or enqueued, or the returned RxJava Single or Observable is
 * subscribed. Several routes are declared more than once, with different return types or parameter
 * sets, so callback-style and reactive callers can share one endpoint. Every path starts with a
 * slash except two, which resolve under the base URL's path instead.
 */
package com.galtara.walker.rest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.chatlibrary.model.ChatTokenResponse;
import com.galtara.walker.model.BookingRequestAccept;
import com.galtara.walker.model.CancelPendingWalkResponse;
import com.galtara.walker.model.ContactInfo;
import com.galtara.walker.model.Covers;
import com.galtara.walker.model.Finance;
import com.galtara.walker.model.HomeAccess;
import com.galtara.walker.model.IsNewUserResponse;
import com.galtara.walker.model.JwtTokenResponse;
import com.galtara.walker.model.LiveWalkPeePooObject;
import com.galtara.walker.model.LocalOwnerIntroResponse;
import com.galtara.walker.model.MarkInvitesSentResponse;
import com.galtara.walker.model.NewWalkerOptInResponse;
import com.galtara.walker.model.NewWalkerProfileResponse;
import com.galtara.walker.model.PreferredWalkerReferralResponse;
import com.galtara.walker.model.RebookAccept;
import com.galtara.walker.model.RebookDecline;
import com.galtara.walker.model.RebookRequest;
import com.galtara.walker.model.RecommendationsInfoResponse;
import com.galtara.walker.model.Referral;
import com.galtara.walker.model.ReportCardGuidelines;
import com.galtara.walker.model.ReportCardResubmission;
import com.galtara.walker.model.Resume;
import com.galtara.walker.model.ReviewsResponse;
import com.galtara.walker.model.ScheduleRequest;
import com.galtara.walker.model.ServersDeployResponse;
import com.galtara.walker.model.StripeEarningPeriodResponse;
import com.galtara.walker.model.StripeEarningsResponse;
import com.galtara.walker.model.StripeLoginLinkResponse;
import com.galtara.walker.model.Success;
import com.galtara.walker.model.TaxDocumentRequest;
import com.galtara.walker.model.TaxDocumentResponse;
import com.galtara.walker.model.UpdateNewProfileResponse;
import com.galtara.walker.model.VideoCallRoomDetailResponse;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.WalkEditRequest;
import com.galtara.walker.model.WalkInProgress;
import com.galtara.walker.model.WalkNotes;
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
import com.galtara.walker.model.login.Session;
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
import com.galtara.walker.model.viewmodel.feedModel.FeedResponse;
import com.galtara.walker.model.viewmodel.feedModel.ScheduleDetails;
import com.galtara.walker.model.viewmodel.feedModel.customLocations.CustomLocationsResponse;
import com.galtara.walker.model.walker_status.WalkerServiceStatusRequest;
import com.galtara.walker.model.walker_status.WalkerServiceStatusResponse;
import com.galtara.walker.model.walkerprofile.gallery.GalleryDeleteRequest;
import com.galtara.walker.model.walkerprofile.gallery.ProfileGalleryResponse;
import com.galtara.walker.model.walkerprofile.pending.edits.ProfileEditsRootResponse;
import com.galtara.walker.model.walkerprofile.update.profile.UpdateProfileResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.MultipartBody;

/**
 * Call results are single-use (clone one to send again), while Single and Observable results need
 * an RxJava call adapter on the Retrofit instance that creates this interface, and each new
 * subscription sends a fresh request.
 */
public interface RetrofitApi {
    @GET("/rest/v4/walker/stripe/connect")
    Call<IsNewUserResponse> checkIsNewUser();

    @GET("/walker/badges")
    Call<WalkerBadgesResponse> getWalkerBadges();

    /**
     * The whole map is converted into the request body by the Retrofit instance's converter, so
     * its keys must already match the server's field names; nothing here checks them.
     */
    @POST("/walker/set_address")
    Call<Success> setWalkerAddress(@Body Map<String, Object> body);

    /**
     * Each map entry becomes a query parameter, not a body field; Retrofit rejects a null map, key
     * or value with IllegalArgumentException when the request is built.
     */
    @POST("/walk/addlocation")
    Call<Walk.Info> addLocation(@QueryMap Map<String, Object> params);

    /**
     * Same route as the map overload, but the object travels as a converted request body and the
     * reply arrives as an Observable; Java picks the overload from the argument type.
     */
    @POST("/walk/addlocation")
    Observable<Walk.Info> addLocation(@Body LiveWalkPeePooObject params);

    @POST("/walker/unassign_schedule")
    Call<CancelPendingWalkResponse> cancelPendingWalk(@Query("schedule_id") int walkId);

    @POST("/walk/photo")
    @Multipart
    Call<Success> uploadPhoto(@Query("walk_id") String walkId, @Part MultipartBody.Part photo);

    @POST("/walk/walksummary")
    Call<Success> uploadWalkSummary(@QueryMap Map<String, Object> params);

    @POST("/walker/profile/update")
    Call<UpdateProfileResponse> updateWalkerProfile(@Body Map<String, Object> map);

    @PUT("/pet-care-provider/me/activation")
    Observable<NewWalkerOptInResponse> changeOptInWalkerProfile(@Body Map<String, Boolean> map);

    @POST("/walker/login")
    Call<Walker> login(@Body Map<String, Object> map);

    @GET("/walker/recent_covers_count")
    Call<Covers> getCovers();

    @GET("/walker/payments")
    Call<Finance> getPayments(@Query("include_bonuses") int includeBonuses);

    @GET("/walker/walks?_disable_v4_wrapper=true")
    Call<Walks> getWalks();

    @GET("/walker/owner_contact_info")
    Call<ContactInfo> getOwnerContactInfo(@Query("walk_id") String walk_id);

    @GET("/walk/location")
    Call<Resume> getWalkLocations(@Query("walk_id") String walk_id);

    @GET("/walker/walkinprogress")
    Call<WalkInProgress> getWalkInProgress();

    @GET("/walker/release_notes")
    Call<ReleaseChangeLogResponse> getReleaseChangeLog(@Query("os_type_id") String deviceType, @Query("app_version") String appVersion);

    /**
     * Retrofit skips null query values, so a null reason leaves reason_walk_ended_early out of the
     * URL entirely rather than sending an empty value.
     */
    @POST("/walker/walkcompleted")
    Call<Success> walkCompleted(@Query("walk_id") String walk_id, @Query("reason_walk_ended_early") String reason_walk_ended_early);

    @POST("/walker/walkengaged")
    Observable<Success> walkEngaged(@Query("walk_id") String walk_id, @Query("eta") String eta);

    @GET("/walker/profile")
    Call<ProfileEditsRootResponse> profilePendingEdits();

    @GET("/walker/walk_edit_request")
    Call<WalkEditRequest> getEditWalkRequest(@Query("request_id") int request_id);

    /**
     * Integer rather than int, so null omits start_hour; with request 5 and hour 9 the query reads
     * request_id=5&start_hour=9.
     */
    @POST("/walker/accept_walk_edit_request")
    Call<Success> postAcceptEditWalkRequest(@Query("request_id") int request_id, @Query("start_hour") Integer start_hour);

    @POST("/walker/decline_walk_edit_request")
    Call<Success> postDeclineEditWalkRequest(@Query("request_id") int request_id);

    @POST("/walker/submit_suggestion")
    Call<Success> submitSuggestion(@Query("suggestion") String suggestion);

    @POST("/walker/add-device")
    Call<Success> addDevice(@Body FCMDeviceTokenRequest request);

    /**
     * The boolean is written into the query as the text true or false.
     */
    @POST("/api/walker/app-version")
    Call<Success> appVersion(@Query("app_version") String app_version, @Query("device") String device, @Query("os_version") String os_version, @Query("os_notifs_enabled") boolean os_notifs_enabled);

    /**
     * Retrofit URL-encodes path values by default, so a userId containing a slash becomes %2F
     * inside one segment rather than adding a segment.
     */
    @GET("/walker/ambassador_codes/{userId}")
    Call<Referral> getReferralCode(@Path("userId") String userId);

    /**
     * With no leading slash this route resolves under the base URL's path, unlike the absolute
     * routes around it.
     */
    @POST("walker/test-push")
    Call<Success> postTestPushNotification(@Body FCMDeviceTokenRequest request);

    @GET
    Call<ServersDeployResponse> getServerDeployDetails(@Url String url);

    @POST("/walker/walkstarted")
    Call<Success> walkStarted(@Query("walk_id") String walk_id);

    @POST("/walker/walkstarted")
    Single<Success> startWalk(@Query("walk_id") @NonNull String scheduleId);

    @GET("/walker/get_owner_home_access")
    Call<HomeAccess> getHomeAccessDetails(@Query("walk_id") String walkId);

    /**
     * Same route as getHomeAccessDetails, but the reply is parsed into a different model, so both
     * model classes must stay compatible with one response shape.
     */
    @GET("/walker/get_owner_home_access")
    Single<OwnerHomeAccessResponse> getWalkerHomeAccess(@Query("walk_id") String walkId);

    @GET("/api/walker/full")
    Call<Walker> getWalker();

    @GET("/api/walker/full")
    @NonNull
    Single<Walker> getWalkerInfo();

    /**
     * getWalkInfo posts to the same route and returns a Single; this form remains for Call-based
     * callers.
     */
    @Deprecated
    @POST("/walker/getwalk")
    Call<Walk> getWalk(@Query("walk_id") String scheduleId);

    @POST("/walker/getwalk")
    Single<Walk> getWalkInfo(@Query("walk_id") @NonNull String scheduleId);

    /**
     * The JSONArray is sent as a query value, converted to its string form and URL-encoded, so a
     * large batch of notes lengthens the URL rather than a request body.
     */
    @POST("/api/walk-notes/batch-create")
    Call<Success> writeWalkNote(@Query("notes") JSONArray walkNotes, @Query("id_is_walker_id_for_auth") boolean idIsWalkerIdForAuth);

    /**
     * Offset and limit are primitive ints and always appear, e.g. owner_id=7&offset=0&limit=20.
     */
    @GET("/api/walk-notes")
    Call<WalkNotes> getWalkNotes(@Query("owner_id") @NonNull String ownerId, @Query("offset") int offset, @Query("limit") int limit);

    @POST("/inbox/walker/viewed/edit")
    Call<Success> postEditRequestViewed(@Query("request_id") int requestId);

    @POST("/inbox/walker/viewed/rebooking")
    Call<Success> postRebookingRequestViewed(@Query("request_id") int requestId);

    @POST("/walker/auth/jwt")
    Call<JwtTokenResponse> getWalkerDownloadJWT(@Body HashMap<String, Object> payload);

    @GET("/rest/v4/walker/stripe/login_link")
    Call<StripeLoginLinkResponse> getStripeConnectUrl();

    /**
     * Same route as getStripeConnectUrl, returned as an Observable for reactive callers.
     */
    @GET("/rest/v4/walker/stripe/login_link")
    Observable<StripeLoginLinkResponse> getEarningStripeConnectUrl();

    @GET("/rest/v4/walker/{walker_id}/payments")
    Call<StripeEarningsResponse> getStripeEarnings(@Path("walker_id") String walkerId, @Query("start_date") String startDate, @Query("end_date") String endDate);

    /**
     * Count is a primitive int and is always sent, alongside the end date string; this interface
     * checks neither value.
     */
    @GET("/rest/v4/walker/{walker_id}/pay_periods")
    Call<StripeEarningPeriodResponse> getStripeEarningPeriods(@Path("walker_id") String walker_id, @Query("end_date") String end_date, @Query("count") int count);

    @GET("/api/v4/chat/auth-token/walker/{walker_id}")
    Single<ChatTokenResponse> getChatToken(@Path("walker_id") String walkerId);

    @GET("/api/v4/chat/inbox/walker/{walker_id}")
    Single<ChatInboxResponse> getChatInbox(@Path("walker_id") String walkerId);

    @GET("/api/v4/chat/channel/walker/{walker_id}/owner/{owner_id}")
    Single<StartChatResponse> startChat(@Path("walker_id") String walker_id, @Path("owner_id") String owner_id);

    /**
     * Differs from the two-argument overload only by appending walk_type_id; the two-argument form
     * sends no walk type at all.
     */
    @GET("/api/v4/chat/channel/walker/{walker_id}/owner/{owner_id}")
    Single<StartChatResponse> startChat(@Path("walker_id") String walker_id, @Path("owner_id") String owner_id, @Query("walk_type_id") int walkTypeId);

    @GET("/walker/get_rebooking_request")
    Call<RebookRequest> getRebookRequest(@Query("request_id") int requestId);

    @GET("/walker/get_rebooking_request")
    Call<RebookRequest> getRebookRequest(@Query("request_id") int requestId, @Query("location_type") String locationType);

    /**
     * Retrofit treats each overload as its own method, so callers choose the parameter set by
     * argument count; latitude and longitude are primitive doubles, always sent in this form.
     */
    @GET("/walker/get_rebooking_request")
    Call<RebookRequest> getRebookRequest(@Query("request_id") int requestId, @Query("location_type") String locationType, @Query("latitude") double latitude, @Query("longitude") double longitude);

    @POST("/walker/accept_rebooking_request")
    Call<RebookAccept> acceptRebook(@Query("request_id") int requestId);

    /**
     * Unlike postAcceptEditWalkRequest, start_hour here is a primitive int, so this overload
     * always sends it; the one-argument overload omits it.
     */
    @POST("/walker/accept_rebooking_request")
    Call<RebookAccept> acceptRebook(@Query("request_id") int requestId, @Query("start_hour") int startHour);

    @POST("/walker/decline_rebooking_request")
    Call<RebookDecline> declineRebook(@Query("request_id") int requestId);

    @GET("/walk/get_report_card_resubmission_info")
    Call<ReportCardResubmission> getReportCardResubmission(@Query("walk_id") String walkId);

    @POST("/v3/walker/update_location")
    Call<Success> updateLocation(@Query("latitude") double lat, @Query("longitude") double lng);


    @GET("/walker/walk/walk-issues")
    Observable<RateWalkIssueResponse> getRateWagIssue();

    @POST("/walker/walk/rating")
    Single<RateWagExperienceResponse> rateWagExperience(@Body RateWagExperienceRequest params);

    @GET("/api/v4/walker/{walker_id}/preferred-referral-link")
    Single<PreferredWalkerReferralResponse> getPreferredWalkerReferral(@Path("walker_id") String walkerId);

    /**
     * Passing null for limit or distanceMiles drops that parameter from the query, e.g. limit 10
     * with null distance yields only limit=10.
     */
    @GET("/api/v4/walker/{walker_id}/wag-intro/owners")
    Single<LocalOwnerIntroResponse> getLocalOwnerIntro(@Path("walker_id") String walkerId, @Nullable @Query("limit") Integer limit, @Nullable @Query("distance_miles") Integer distanceMiles);

    @GET("/pet-care-provider/me/recommendations")
    Single<RecommendationsInfoResponse> getRecommendationsInfo(@Query("walker_id") String walkerId, @Nullable @Query("limit") Integer limit, @Nullable @Query("offset") Integer offset);

    @POST("/walker/mark-invites-sent")
    Call<MarkInvitesSentResponse> markInviteSent(@Body MarkInvitesSentRequest markInvitesSentRequest);

    @GET("/walker/report-card-guidelines")
    Observable<ReportCardGuidelines> getReportCardGuideline();

    @GET("/walker/sitting-guidelines")
    Observable<ReportCardGuidelines> getSittingGuideline();

    @POST("/api/v4/walker/agreements/terms_of_service_complete")
    Call<TosResponse> postLegalTos(@Body Map<String, Object> body);

    @POST("/walker/custom_feed_locations/add")
    Call<Success> postCustomAddressLocation(@Body Map<String, Object> body);

    @POST("/walker/custom_feed_locations/delete")
    Call<Success> postCustomAddressDeleteLocation(@Body Map<String, Object> body);

    @GET("/walker/custom_feed_locations")
    Call<CustomLocationsResponse> getCustomAddressLocation();

    /**
     * Source and eta are dropped when null; schedule_id is always present.
     */
    @POST("/api/schedules/request")
    Call<ScheduleRequest> onDemandScheduleRequest(@Query("schedule_id") @NonNull String scheduleId, @Nullable @Query("eta") String eta, @Nullable @Query("source") String source);

    @GET("/v2/walker/feed?include_tip=1&booking_request=true")
    Call<FeedResponse> getFeedData();

    @GET("/api/v4/walker/{walker}/booking_request/{booking_request}?include_tip=1")
    Call<RebookRequest.BookingRequestData> getBookingRequest(@Path("walker") String walkerId, @Path("booking_request") int bookingRequestId, @Query("id") String id);

    /**
     * Another route without a leading slash, so it resolves under the base URL's path; the integer
     * walker id fills the {walker} segment.
     */
    @POST("api/v4/walker/{walker}/booking_request/{booking_request_id}/accept")
    Call<BookingRequestAccept> acceptBookingRequest(@Path("walker") int walker_id, @Path("booking_request_id") int booking_request_id, @Query("start_hour") int start_hour);

    /**
     * Rejection reason and detail are plain Strings; a null one is simply omitted from the query.
     */
    @POST("/api/v4/walker/{walker_id}/booking_request/{booking_request_id}/reject")
    Call<BookingRequestAccept.BookingRequestDecline> declineBookingRequest(@Path("walker_id") int walker_id, @Path("booking_request_id") int booking_request_id, @Query("id") int id, @Query("rejection_reason") String rejection_reason, @Query("rejection_detail") String rejection_detail);

    @POST("/api/v4/walker/{walker_id}/booking_request/{booking_request_id}/viewed")
    Call<Success> postBookingRequestViewed(@Path("walker_id") int walker_id, @Path("booking_request_id") int booking_request_id, @Query("id") int id);

    @PATCH("/api/v4/walker/service_status?_disable_v4_wrapper=true")
    Call<WalkerServiceStatusResponse> updateWalkerServiceStatus(@Query("id") @NonNull String walkerId, @Body WalkerServiceStatusRequest request);

    @GET("/api/v4/walker/service_status?_disable_v4_wrapper=true")
    Call<WalkerServiceStatusResponse> getWalkerServiceStatus(@Query("id") @NonNull String walkerId);

    @GET("/api/v4/walker/payouts?groups_as_array=true")
    Observable<WalkerPastPaymentsResponse> getWalkerPastPayments(@Query("group_by") @NonNull String groupBy, @Query("id") @NonNull String walkerId);

    @GET("/api/v4/walker/instant_payout")
    Observable<WalkerInstantPayResponse> getWalkerInstantPayout(@Query("id") @NonNull String walkerId);

    /**
     * Wrapping in Response means a non-2xx reply still reaches onNext, carrying its status code
     * and error body; only network or conversion failures reach onError.
     */
    @POST("/api/v4/walker/instant_payout")
    Observable<Response<Object>> requestWalkerInstantPayout(@Query("id") @NonNull String walkerId, @Body HashMap<String, Object> amountToSubtract);

    @GET("/api/v4/walker/earnings_summary")
    Observable<WalkerPaymentSummaryResponse> getWalkerPaymentSummary(@Query("id") @NonNull String walkerId);

    /**
     * The payout_id segment is filled from the argument named paymentId.
     */
    @GET("/api/v4/walker/payouts/{payout_id}/payments")
    Observable<WalkerPaymentResponse> getWalkerPaymentById(@Path("payout_id") int paymentId, @Query("id") @NonNull String walkerId);

    @GET("/api/v4/walker/payments")
    Observable<WalkerPaymentResponse> getWalkerPayments(@Query("id") @NonNull String walkerId);

    @GET("/api/v4/walker/yearly_payout_summary?_disable_v4_wrapper=true")
    Call<WalkerYearlyPayoutSummaryResponse> getWalkerYearlyPayoutSummary(@Query("id") @NonNull String walkerId);

    @GET("/api/v4/walker/tax_documents?_disable_v4_wrapper=true")
    Call<TaxDocumentResponse> getWalkerTaxDocument(@Query("id") @NonNull String walkerId, @Query("year") int year);

    @POST("/api/v4/walker/tax_documents?_disable_v4_wrapper=true")
    Call<Success> sendWalkerTaxDocumentToWalkerEmail(@Query("id") @NonNull String walkerId, @Body @NonNull TaxDocumentRequest taxDocument);

    @GET("/walker/{walker_id}/contacts/trusted?_disable_v4_wrapper=true")
    Call<TrustedContactResponse> getWalkerTrustedContacts(@Path("walker_id") @NonNull String walkerId);

    @PUT("/walker/{walker_id}/contacts/trusted?_disable_v4_wrapper=true")
    Call<TrustedContactResponse> uploadWalkerTrustedContacts(@Path("walker_id") @NonNull String walkerId, @Body @NonNull TrustedContactRequest body);

    /**
     * The same walker number is expected twice, once in the {id} path segment and once as the id
     * query parameter; nothing here ties the two together.
     */
    @GET("/api/v4/walker/{id}/inbox/requests")
    Call<RebookRequest> getWalkerInboxRequestsV2(@Path("id") int walker_id, @Query("id") int id);

    @GET("/inbox/requests/walker")
    Call<RebookRequest> getWalkerInboxRequests();

    @GET("/api/v4/video/auth-token/walker/{walker_id}/walk/{service_id}")
    Single<VideoCallRoomDetailResponse> getVideoCallRoomDetail(
            @Path("walker_id") @NonNull String walkerId,
            @Path("service_id") @NonNull String serviceId
    );

    @GET("/pet-care-provider/me/profile")
    Observable<NewWalkerProfileResponse> getWalkerProfile();

    @GET("/pet-care-provider/me/reviews")
    Observable<ReviewsResponse> getWalkerReviews(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Latitude and longitude are passed as Strings, so callers format the numbers themselves; each
     * null optional is left out of the query.
     */
    @GET("/v2/walker/feed/{schedule_id}?include_tip=1")
    Single<ScheduleDetails> getScheduleDetails(
            @Path("schedule_id") String scheduleId,
            @Nullable @Query("source") String source,
            @Nullable @Query("latitude") String latitude,
            @Nullable @Query("longitude") String longitude,
            @Nullable @Query("location_type") String locationType
    );

    @PUT("/pet-care-provider/me/profile")
    Observable<UpdateNewProfileResponse> updateNewWalkerProfile(@Body Map<String, Object> params);

    /**
     * Limit is typed as a String, so it is sent exactly as the caller writes it.
     */
    @GET("/pet-care-provider/me/gallery")
    Single<ProfileGalleryResponse> getGalleryPhotos(
            @Query("walker_id") String walkerId,
            @Query("limit") String limit
    );

    /**
     * Parameter order does not matter to Retrofit: the map goes in the POST body and walker_id in
     * the query.
     */
    @POST("/pet-care-provider/me/gallery/order")
    Single<ProfileGalleryResponse> reorderGalleryPhotos(
            @Body Map<String, Object> photoList,
            @Query("walker_id") String walkerId
    );

    @HTTP(method = "DELETE", path = "/pet-care-provider/me/gallery", hasBody = true)
    Single<Success> deleteGalleryPhotos(
            @Body GalleryDeleteRequest deleteRequest,
            @Query("walker_id") String walkerId
    );

    /**
     * Takes the same SignInPasswordValidateRequest type as signInByPassword, but posts it to the
     * two-factor route and returns a SignInSessionResponse instead.
     */
    @POST("/api/v5/authentication/two-factor-password")
    Single<SignInSessionResponse> signInBy2FA(@Body SignInPasswordValidateRequest validateRequest);

    @GET("/api/v5/authentication/session")
    Single<AllowedMethodForAuthResponse> fetchAllowedIdentificationMethodForAuth();

    @POST("/api/v5/authentication/session")
    Single<SignInSessionResponse> createSignInSession(@Body SignInSessionRequest signInRequest);

    @POST("/api/v6/authentication/password")
    Single<SignInValidateResponse> signInByPassword(@Body SignInPasswordValidateRequest signInRequest);

    @POST("/api/v5/authentication/code")
    Single<SignInCodeResponse> sendSignInCode(@Body SignInCodeRequest signInRequest);

    @POST("/api/v6/authentication/verify")
    Single<SignInValidateResponse> signInByCode(@Body SignInCodeValidateRequest validateRequest);

    @POST("/api/v4/authentication/reset-password-email")
    Call<Success> resetPassword(@Body Map<String, Object> body);

    /**
     * The jwt string becomes the Authorization header verbatim, so any scheme prefix the server
     * expects must already be part of it.
     */
    @GET("/api/v5/authentication/exchange")
    Call<Session> generateFreshSessionToken(@Header("Authorization") String jwt);

    /**
     * A null flush drops flush_cache from the query; the reply body is converted into a map of
     * names to booleans.
     */
    @GET("/rest/v1/walker/{walker_id}/features")
    Call<HashMap<String, Boolean>> getFeatureFlagsWithFlush(@Path("walker_id") String walkerId, @Query("flush_cache") Boolean flush);
}
