/*
 * Declares the walker app's HTTP endpoints as a Retrofit service interface; Retrofit generates a
 * proxy whose suspend functions perform each request and resume with a retrofit2 Response. Because
 * every method returns Response rather than a bare body, HTTP error codes do not throw: callers
 * must check isSuccessful or code before reading body, while network and conversion failures still
 * throw. The interface holds no state; base URL, JSON conversion and shared headers come from the
 * Retrofit instance that creates it. Paths span unversioned, v2, v4, v5, v6 and v7 routes, and
 * several resources are reached through paired methods that share one path with different HTTP
 * verbs.
 */
package com.galtara.walker.rest

import com.galtara.walker.chat.UpdatedLastReadyRequest
import com.galtara.walker.model.AccountDeletionResponse
import com.galtara.walker.model.AddressUpdateRequest
import com.galtara.walker.model.AddressUpdateResponse
import com.galtara.walker.model.AnnualEarningResponse
import com.galtara.walker.model.AvailabilityRequest
import com.galtara.walker.model.AvailabilityResponse
import com.galtara.walker.model.BaseV6Response
import com.galtara.walker.model.BookRequestUpdateRequest
import com.galtara.walker.model.BookingRequestEditResponse
import com.galtara.walker.model.ContactMethod
import com.galtara.walker.model.ContactVerification
import com.galtara.walker.model.ContactVerificationToken
import com.galtara.walker.model.EndServiceEarlyReasonsResponse
import com.galtara.walker.model.InstantPayRequest
import com.galtara.walker.model.InstantPayResponse
import com.galtara.walker.model.PayToPromotePaymentItemsResponse
import com.galtara.walker.model.PayToPromoteResponse
import com.galtara.walker.model.ProfileUpdateRequest
import com.galtara.walker.model.ProfileUpdateResponse
import com.galtara.walker.model.RatingResponseRequest
import com.galtara.walker.model.RatingResponseResponse
import com.galtara.walker.model.RejectionReason
import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.model.StripeConnectStatusResponse
import com.galtara.walker.model.StripeIssueDashboardResponse
import com.galtara.walker.model.Success
import com.galtara.walker.model.Walk
import com.galtara.walker.model.WalkerIdentifier
import com.galtara.walker.model.WalkerServicesResponse
import com.galtara.walker.model.Walks
import com.galtara.walker.model.block.pet.parent.BlockPetParentRequest
import com.galtara.walker.model.caregiver.notes.NotesFromCaregiverResponse
import com.galtara.walker.model.caregiver.pro.PCGProResponse
import com.galtara.walker.model.chat.ConversationBackendResponse
import com.galtara.walker.model.chat.ConversationsResponse
import com.galtara.walker.model.chat.UpdatedConversationTimeStampResponse
import com.galtara.walker.model.dynamicpricing.DynamicPricingRequest
import com.galtara.walker.model.dynamicpricing.DynamicPricingResponse
import com.galtara.walker.model.forceupgrade.ForceUpgradeResponse
import com.galtara.walker.model.referral.WalkerReferralResponse
import com.galtara.walker.model.report.card.ReportCardSubmittedResponse
import com.galtara.walker.model.reporting.ReportingQuestionnaireAnswerRequest
import com.galtara.walker.model.reporting.ReportingQuestionnaireAnswerResponse
import com.galtara.walker.model.reporting.ReportingQuestionnaireResponse
import com.galtara.walker.model.request.CoverReasonRequest
import com.galtara.walker.model.request.CoverReasons
import com.galtara.walker.model.request.CoverRequest
import com.galtara.walker.model.request.CoverResponse
import com.galtara.walker.model.request.GeneralSuccessOnlyResponse
import com.galtara.walker.model.request.WalkInfo
import com.galtara.walker.model.serviceextension.ServiceExtensionOptOutStatus
import com.galtara.walker.model.serviceextension.ServiceExtensionResponse
import com.galtara.walker.model.serviceextension.ServiceExtensionUpdateRequest
import com.galtara.walker.model.specialty.services.AddOfferedCustomServiceAddonsResponse
import com.galtara.walker.model.specialty.services.AddOfferedCustomServiceResponse
import com.galtara.walker.model.specialty.services.AllowedCustomAddOnsResponse
import com.galtara.walker.model.specialty.services.AllowedCustomServiceResponse
import com.galtara.walker.model.specialty.services.EditCustomServiceAddonsResponse
import com.galtara.walker.model.specialty.services.EditOfferedCustomServicePatchResponse
import com.galtara.walker.model.specialty.services.OfferedCustomAddOnsResponse
import com.galtara.walker.model.specialty.services.OfferedCustomServiceResponse
import com.galtara.walker.model.specialty.services.request.AddCustomServiceAddonsRequest
import com.galtara.walker.model.specialty.services.request.AddCustomServiceRequest
import com.galtara.walker.model.specialty.services.request.EditCustomServiceAddonsRequest
import com.galtara.walker.model.specialty.services.request.EditCustomServiceRequest
import com.galtara.walker.model.stripe.PaymentSessionResponse
import com.galtara.walker.model.stripe.PlanIdentifier
import com.galtara.walker.model.stripe.StripePaymentIntentResponse
import com.galtara.walker.model.stripe.WalkerProResponse
import com.galtara.walker.model.termsofservice.TermsOfServiceResponse
import com.galtara.walker.model.viewmodel.feedModel.FeedResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.SettingsRequest
import com.galtara.walker.model.viewmodel.feedModel.settings.SettingsResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.SettingsServicesFilterRequest
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationPostRequest
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationPostResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationPutResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationsResponse
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadUrlRequest
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadUrlResponse
import com.galtara.walker.model.viewmodel.mediaupload.PostPhotoDataRequest
import com.galtara.walker.model.viewmodel.mediaupload.PostVideoDataRequest
import com.galtara.walker.model.viewmodel.mediaupload.UpdateUserProfilePhotoDataRequest
import com.galtara.walker.model.walker_status.WrapperV4WalkerResponse
import com.galtara.walker.model.walkerprofile.pending.edits.UpdateUserProfilePhotoResponse

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Interface for Retrofit calls using coroutines.
 */
interface RetrofitApiKotlin {

    @GET("/walker/walks?_disable_v4_wrapper=true")
    suspend fun getWalks(): Response<Walks>

    /**
     * Shares its path with getDynamicPricing, but sends no walker_id query; the walker is
     * identified, if at all, only through the request body.
     */
    @POST("/api/v4/walker/pricing_settings/default")
    suspend fun postDynamicPricing(@Body dynamicPricingRequest: DynamicPricingRequest): Response<DynamicPricingResponse>

    /**
     * Read counterpart of postDynamicPricing; the walker is named by the walker_id query
     * parameter.
     */
    @GET("/api/v4/walker/pricing_settings/default")
    suspend fun getDynamicPricing(@Query("walker_id") walkerId: String): Response<DynamicPricingResponse>

    /**
     * Unlike the surrounding paths this one has no leading slash, so Retrofit resolves it relative
     * to the base URL: if the base URL ends in a path segment such as /x/, the request goes to
     * /x/api/v4/walkers/{id}, whereas slash-prefixed paths go straight to /api/... The scope
     * argument is required here and has no default.
     */
    @GET("api/v4/walkers/{walkerId}")
    suspend fun getWalker(@Path("walkerId") walkerId: String, @Query("_scope") scope: String): Response<WrapperV4WalkerResponse>

    /**
     * The identifier segment is the id of an existing offered add-on. The scope default is a
     * Kotlin default argument, so it is filled in at the call site and Retrofit still receives
     * _scope=walker when a caller omits it.
     */
    @PATCH("/api/v6/offered-custom-addons/{identifier}")
    suspend fun patchOfferedCustomServicesAddons(
        @Path("identifier")
        customServiceAddonsId: String,
        @Body
        editCustomServiceAddonsRequest: EditCustomServiceAddonsRequest,
        @Query("_scope")
        scope: String = "walker"
    ): Response<EditCustomServiceAddonsResponse>

    /**
     * Returning raw ResponseBody skips the converter; the caller owns the body and must consume or
     * close it so the underlying connection is released.
     */
    @POST("/walk/photo")
    suspend fun postPhotoData(@Body postPhotoDataRequest: PostPhotoDataRequest): Response<ResponseBody>

    /**
     * Sends the video request to the addlocation path, not to a video-specific route, and returns
     * the reply unparsed like postPhotoData.
     */
    @POST("/walk/addlocation")
    suspend fun postVideoData(@Body postVideoDataRequest: PostVideoDataRequest): Response<ResponseBody>

    /**
     * Reuses PostPhotoDataRequest for the profile gallery, so one request type serves both walk
     * photos and gallery photos.
     */
    @POST("/pet-care-provider/me/gallery")
    suspend fun postProfileGalleryData(@Body postPhotoDataRequest: PostPhotoDataRequest): Response<ResponseBody>

    /**
     * The body comes before the path argument; Retrofit binds by annotation, not by position, so
     * the order has no effect on the URL.
     */
    @PUT("/api/v6/walkers/{walker_id}/image")
    suspend fun updateWalkerProfilePhotoData(@Body updateUserProfilePhotoDataRequest: UpdateUserProfilePhotoDataRequest, @Path("walker_id") walkerId: String): Response<UpdateUserProfilePhotoResponse>

    /**
     * Overloaded with the feedPostFilterSettings below on the same PUT path; Kotlin picks the
     * overload by the body argument's type, SettingsRequest here versus
     * SettingsServicesFilterRequest.
     */
    @PUT("/api/v4/walker/setting")
    suspend fun feedPostFilterSettings(@Query("walker_id") walkerId: String, @Body settingsRequest: SettingsRequest): Response<SettingsResponse>

    /**
     * Retrofit requires HEAD methods to declare Void, so only the status code and response headers
     * are usable; body() is always null.
     */
    @HEAD("/api/v6/walkers/{walkerIdentifier}/services")
    suspend fun getServicesModifiedUpdate(@Path("walkerIdentifier") walkerId: String): Response<Void>

    /**
     * Read counterpart of the two feedPostFilterSettings overloads, returning the same
     * SettingsResponse type.
     */
    @GET("/api/v4/walker/setting")
    suspend fun feedGetFilterSettings(@Query("walker_id") walkerId: String): Response<SettingsResponse>

    /**
     * Second overload on the shared settings path; it sends only the services filter shape and
     * yields the same SettingsResponse.
     */
    @PUT("/api/v4/walker/setting")
    suspend fun feedPostFilterSettings(@Query("walker_id") walkerId: String, @Body settingsServicesFilterRequest: SettingsServicesFilterRequest): Response<SettingsResponse>

    /**
     * Lists saved locations; the edit, delete and create calls below use the same base path and
     * all pass walker_id as a query parameter.
     */
    @GET("/api/v4/walker/static-location")
    suspend fun feedGetFiltersSavedLocations(@Query("walker_id") walkerId: String): Response<StaticLocationsResponse>

    /**
     * Replaces one saved location addressed by id, reusing the create request type as the body.
     */
    @PUT("/api/v4/walker/static-location/{id}")
    suspend fun feedEditSavedLocations(
        @Path("id") id: String,
        @Query("walker_id") walkerId: String,
        @Body staticLocationPostRequest: StaticLocationPostRequest
    ): Response<StaticLocationPutResponse>

    /**
     * Deleting needs both the location id in the path and the walker_id query.
     */
    @DELETE("/api/v4/walker/static-location/{id}")
    suspend fun feedDeleteSavedLocations(@Path("id") id: String, @Query("walker_id") walkerId: String): Response<Success>

    /**
     * Creates a saved location; its response type differs from the PUT's even though both send
     * StaticLocationPostRequest.
     */
    @POST("/api/v4/walker/static-location")
    suspend fun feedPostFiltersSavedLocations(
        @Query("walker_id") walkerId: String,
        @Body staticLocationPostRequest: StaticLocationPostRequest
    ): Response<StaticLocationPostResponse>

    /**
     * Takes no arguments; include_tip=1 and booking_request=true are fixed in the path and go out
     * on every feed request.
     */
    @GET("/v2/walker/feed?include_tip=1&booking_request=true")
    suspend fun getFeedData(): Response<FeedResponse>

    /**
     * The walker is sent under the query key id, not walker_id, and the fixed _disable_v4_wrapper
     * flag is kept in the path.
     */
    @GET("/api/v4/walker/reporting-questionnaire/{reporting_id}?_disable_v4_wrapper=true")
    suspend fun getReportingQuestionnaires(@Path("reporting_id") reportingId: String, @Query("id") walkerId: String): Response<ReportingQuestionnaireResponse>

    /**
     * Removing an upvote uses DELETE on the same resource that upvoteNote PUTs to; the walker goes
     * in the query because this method sends no body. With Response<Unit> Retrofit discards the
     * body, so the status code is the only result.
     */
    @DELETE("/api/v6/walk-notes/{walkNoteIdentifier}/upvote")
    suspend fun downvoteNote(@Path("walkNoteIdentifier") noteId: String, @Query("walkerIdentifier") walkerIdentifier: String): Response<Unit>

    /**
     * Unlike downvoteNote, the walker identity travels as a WalkerIdentifier JSON body rather than
     * a query parameter.
     */
    @PUT("/api/v6/walk-notes/{walkNoteIdentifier}/upvote")
    suspend fun upvoteNote(@Path("walkNoteIdentifier") noteId: String, @Body walkerIdentifier: WalkerIdentifier): Response<Unit>

    /**
     * The walker id fills the identifier segment of the business subresource.
     */
    @GET("/api/v6/walkers/{identifier}/business")
    suspend fun getWagProStatus(@Path("identifier") walkerId: String): Response<WalkerProResponse>

    /**
     * Whatever is passed as walkerId lands in the {walkId} segment, so the value must identify the
     * live walk named in the path.
     */
    @GET("/get_live_walk_cancellation_reasons/{walkId}")
    suspend fun getEndServiceEarlyReasons(@Path("walkId") walkerId: String): Response<EndServiceEarlyReasonsResponse>

    /**
     * Both page and perPage are required Ints and appear as query parameters; the list comes
     * wrapped in BaseV6Response.
     */
    @GET("/api/v6/walkers/{walkerIdentifier}/sponsored-listing-options")
    suspend fun getPayToPromotePaymentAmounts(
        @Path("walkerIdentifier") walkerId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ) : Response<BaseV6Response<PayToPromotePaymentItemsResponse>>

    /**
     * Same reporting_id path and id query key as getReportingQuestionnaires, but this URL carries
     * no _disable_v4_wrapper flag.
     */
    @POST("/api/v4/walker/reporting-questionnaire/{reporting_id}")
    suspend fun sendReportingQuestionnaires(
        @Path("reporting_id") reportingId: String,
        @Body reportingQuestionnaireAnswerRequest: ReportingQuestionnaireAnswerRequest,
        @Query("id") walkerId: String
    ): Response<ReportingQuestionnaireAnswerResponse>

    /**
     * GET, PUT and DELETE on this one walker/owner pair read, create and remove a block. All three
     * return Response<Unit>, so the block state has to be read from the status code alone.
     */
    @GET("/api/v6/walkers/{walkerIdentifier}/blocked-owners/{ownerIdentifier}")
    suspend fun getBlockedPetParent(@Path("walkerIdentifier") walkerId: String, @Path("ownerIdentifier") ownerId: String): Response<Unit>

    /**
     * The walker id appears twice: in the path and again inside the BlockPetParentRequest body.
     */
    @PUT("/api/v6/walkers/{walkerIdentifier}/blocked-owners/{ownerIdentifier}")
    suspend fun blockPetParent(@Path("walkerIdentifier") walkerId: String, @Path("ownerIdentifier") ownerId: String, @Body walkerIdentifier: BlockPetParentRequest): Response<Unit>

    /**
     * Has no body; the path alone names the block to remove.
     */
    @DELETE("/api/v6/walkers/{walkerIdentifier}/blocked-owners/{ownerIdentifier}")
    suspend fun unblockPetParent(@Path("walkerIdentifier") walkerId: String, @Path("ownerIdentifier") ownerId: String): Response<Unit>

    @PUT
    suspend fun uploadMedia(@Header("Content-Type") contentType: String, @Url uploadUrl: String, @Body file: RequestBody): Response<ResponseBody>

    /**
     * Asks the server to create a media upload URL; the request and response types describe what
     * is being uploaded and where.
     */
    @POST("/api/v6/_operations/create-media-upload-url")
    suspend fun getMediaUploadUrl(@Body mediaUploadUrlRequest: MediaUploadUrlRequest): Response<MediaUploadUrlResponse>

    /**
     * GET reads and PUT updates the sponsored listing at the same path; both return
     * PayToPromoteResponse.
     */
    @GET("/api/v6/walkers/{walkerIdentifier}/sponsored-listing")
    suspend fun getPayToPromoteStatus(@Path("walkerIdentifier") walkerId: String): Response<PayToPromoteResponse>

    /**
     * Sends no body, so the update is driven entirely by the walker id in the path.
     */
    @PUT("/api/v6/walkers/{walkerIdentifier}/sponsored-listing")
    suspend fun updatePayToPromoteStatus(@Path("walkerIdentifier") walkerId: String): Response<PayToPromoteResponse>

    /**
     * Read side of updateWalkerProfile; both use the same path and ProfileUpdateResponse.
     */
    @GET("/api/v6/walkers/{identifier}")
    suspend fun getV6WalkerProfile(@Path("identifier") walkerId: String): Response<ProfileUpdateResponse>

    /**
     * PATCH sends only what ProfileUpdateRequest serializes and returns the resulting profile in
     * the same shape as getV6WalkerProfile.
     */
    @PATCH("/api/v6/walkers/{identifier}")
    suspend fun updateWalkerProfile(
        @Path("identifier") walkerId: String,
        @Body profileUpdateRequest: ProfileUpdateRequest
    ): Response<ProfileUpdateResponse>

    /**
     * The address has its own subresource with PUT, separate from the profile PATCH above.
     */
    @PUT("/api/v6/walkers/{identifier}/address")
    suspend fun updateWalkerAddress(
        @Path("identifier") walkerId: String,
        @Body addressUpdateRequest: AddressUpdateRequest
    ): Response<AddressUpdateResponse>

    /**
     * Fetches a single walk by POSTing a WalkInfo body rather than putting an id in the URL.
     */
    @POST("/walker/getwalk")
    suspend fun getWalk(@Body walkInfo: WalkInfo): Response<Walk>

    @GET("/api/v6/walkers/{walkerIdentifier}/earnings")
    suspend fun getEarningsByYear(@Path("walkerIdentifier") walkerId: String): Response<AnnualEarningResponse>

    /**
     * Takes no arguments; the server has to identify the walker from credentials the Retrofit
     * client attaches.
     */
    @POST("/walker/request-promo-flyer")
    suspend fun orderPromoFlyer(): Response<Success>

    /**
     * GET and POST share this path: the GET lists cover reasons and sendCoverReason posts one
     * back.
     */
    @GET("/walker/cover_request/reason")
    suspend fun getCoverReasons(): Response<CoverReasons>

    /**
     * Posts the cover request itself; reasons are sent separately through sendCoverReason.
     */
    @POST("/walker/cover_request")
    suspend fun postCoverRequest(@Body coverRequest: CoverRequest): Response<CoverResponse>

    @POST("/walker/cover_request/reason")
    suspend fun sendCoverReason(@Body coverReason: CoverReasonRequest): Response<GeneralSuccessOnlyResponse>

    /**
     * DELETE on the walker resource itself, returning an AccountDeletionResponse body rather than
     * an empty one.
     */
    @DELETE("/api/v6/walkers/{identifier}")
    suspend fun deleteWalkerAccount(@Path("identifier") walkerId: String): Response<AccountDeletionResponse>

    /**
     * The map is serialized by the client's converter as the body; the walker goes under the query
     * key id, the same key hasAcceptedTermsOfService uses.
     */
    @POST("/api/v4/walker/terms-of-service")
    suspend fun acceptTermsOfService(@Body params: HashMap<String, String>, @Query(value = "id") walkerId: String): Response<TermsOfServiceResponse>

    /**
     * Read counterpart that reports acceptance through the same TermsOfServiceResponse type.
     */
    @GET("/api/v4/walker/terms-of-service")
    suspend fun hasAcceptedTermsOfService(@Query(value = "id") walkerId: String): Response<TermsOfServiceResponse>
    /**
     * _scope=walker is fixed in the path. Retrofit expands the list into one
     * anyOfServiceCategories[] parameter per element, so a list of a and b sends the key twice and
     * an empty list sends none. Reads go to v7 while postWalkerAvailability writes to v6.
     */
    @GET("/api/v7/walkers/{walkerIdentifier}/availability?_scope=walker")

    suspend fun getWalkerAvailability(
        @Path("walkerIdentifier") walkerUuid: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("anyOfServiceCategories[]") anyOfServiceCategories: List<String>
    ): Response<BaseV6Response<AvailabilityResponse>>

    @POST("/api/schedules/request")
    suspend fun scheduleRequest(@Query("schedule_id") id: String, @Query("source") source: String?): Response<ScheduleRequest>

    /**
     * Differs from the first overload only by a required num_months_available value and has no
     * source parameter.
     */
    @POST("/api/schedules/request")
    suspend fun scheduleRequestWithAvailableMonths(
        @Query("schedule_id") id: String,
        @Query("num_months_available") numMonthsAvailable: Int
    ): Response<ScheduleRequest>
    /**
     * Overloads scheduleRequest by arity. numMonthsAvailable is omitted from the URL when null,
     * while eta and note are non-null and are always sent, even when empty.
     */
    @POST("/api/schedules/request")
    suspend fun scheduleRequest(
        @Query("schedule_id") scheduleId: String,
        @Query("walker_id") walkerId: String,
        @Query("source") source: String,
        @Query("num_months_available") numMonthsAvailable: Int?,
        @Query("eta") eta: String,
        @Query("note") notes: String
    ): Response<ScheduleRequest>

    /**
     * The map becomes the JSON body through the converter, so its keys must match what the
     * endpoint expects.
     */
    @POST("/api/v4/pet-care-provider/me/craiglist-self-promotion")
    suspend fun postCraigslistAd(@Body requestMap: Map<String, String>): Response<Success>

    /**
     * GET and PUT on the instant-pay trigger setting; the PUT body type is InstantPayRequest even
     * though its parameter is named instantPayResponse.
     */
    @GET("/api/v6/walkers/{walkerIdentifier}/settings/instant-pay-trigger")
    suspend fun getCurrentInstantPay(@Path("walkerIdentifier") walkerId: String): Response<InstantPayResponse>

    /**
     * Writes availability through v6 POST with a Unit result, so success shows only in the status
     * code.
     */
    @POST("/api/v6/walkers/{walkerIdentifier}/availability")
    suspend fun postWalkerAvailability(
        @Path("walkerIdentifier") walkerUuid: String,
        @Body availabilityRequest: AvailabilityRequest
    ): Response<Unit>

    @PUT("/api/v6/walkers/{walkerIdentifier}/settings/instant-pay-trigger")
    suspend fun updateInstantPayAmount(
        @Path("walkerIdentifier") walkerId: String,
        @Body instantPayResponse: InstantPayRequest
    ): Response<InstantPayResponse>

    /**
     * Defaults send _scope=walker, state=completed and perPage=50 as strings; there is no page
     * parameter, so each call requests a single page of at most fifty services.
     */
    @GET("/api/v6/walkers/{identifier}/services")
    suspend fun getWalkerServices(
        @Path("identifier") walkerId: String,
        @Query("_scope") scope: String = "walker",
        @Query("state") state: String = "completed",
        @Query("perPage") perPage: String = "50"
    ): Response<WalkerServicesResponse>

    /**
     * The path segment sits under /services, so the value passed as walkerId is used as a service
     * identifier.
     */
    @GET("/api/v6/services/{identifier}/report-card")
    suspend fun getWalkerReportCard(@Path("identifier") walkerId: String): Response<ReportCardSubmittedResponse>

    /**
     * Takes no arguments; platform and app type are fixed in the path.
     */
    @GET("/api/v5/_operations/supported_app_versions/android/walker")
    suspend fun checkForceUpgrade(): Response<ForceUpgradeResponse>

    @GET("/api/v6/walkers/{walkerIdentifier}/settings/pet-caregiver-pro")
    suspend fun getPCGPro(@Path("walkerIdentifier") walkerId: String): Response<PCGProResponse>

    /**
     * Creates an offered custom service for the walker in the path; the edit and delete calls
     * below address it by its own identifier without a walker segment.
     */
    @POST("/api/v6/walkers/{walkerIdentifier}/offered-custom-services")
    suspend fun addOfferedCustomServices(
        @Path("walkerIdentifier") walkerId: String,
        @Body
        addCustomServiceRequest: AddCustomServiceRequest,
        @Query("_scope")
        scope: String = "walker"
    ): Response<AddOfferedCustomServiceResponse>

    /**
     * Returns Void, so body() is always null and only the status code tells whether the delete
     * succeeded.
     */
    @DELETE("/api/v6/offered-custom-services/{identifier}")
    suspend fun deleteOfferedCustomServices(
        @Path("identifier")
        customServiceId: String,
        @Query("_scope")
        scope: String = "walker"
    ): Response<Void>

    /**
     * Edits one offered custom service by its identifier, with the same defaulted walker scope as
     * the other custom service calls.
     */
    @PATCH("/api/v6/offered-custom-services/{identifier}")
    suspend fun patchOfferedCustomServices(
        @Path("identifier")
        customServiceId: String,
        @Body
        editCustomServiceRequest: EditCustomServiceRequest,
        @Query("_scope")
        scope: String = "walker"
    ): Response<EditOfferedCustomServicePatchResponse>

    /**
     * Lists the walker's offered custom services; fetchAllowedCustomServices returns the catalogue
     * they are chosen from.
     */
    @GET("/api/v6/walkers/{walkerIdentifier}/offered-custom-services")
    suspend fun fetchOfferedCustomServices(
        @Path("walkerIdentifier") walkerId: String,
        @Query("_scope")
        scope: String = "walker"
    ): Response<OfferedCustomServiceResponse>

    /**
     * Takes no parameters, so the allowed list does not depend on the walker.
     */
    @GET("/api/v6/allowed-custom-services")
    suspend fun fetchAllowedCustomServices(): Response<AllowedCustomServiceResponse>

    /**
     * Add-on counterpart of addOfferedCustomServices: created under the walker path, then patched
     * or deleted by add-on identifier.
     */
    @POST("/api/v6/walkers/{walkerIdentifier}/offered-custom-addons")
    suspend fun addOfferedCustomServicesAddons(
        @Path("walkerIdentifier") walkerId: String,
        @Body
        addCustomServiceAddonsRequest: AddCustomServiceAddonsRequest,
        @Query("_scope")
        scope: String = "walker"
    ): Response<AddOfferedCustomServiceAddonsResponse>

    /**
     * Returns Unit rather than the Void used by deleteOfferedCustomServices; both leave the status
     * code as the only result.
     */
    @DELETE("/api/v6/offered-custom-addons/{identifier}")
    suspend fun deleteOfferedCustomServicesAddons(
        @Path("identifier")
        customServiceAddonsId: String,
        @Query("_scope")
        scope: String = "walker"
    ): Response<Unit>

    /**
     * Lists the walker's offered add-ons with the same defaulted scope.
     */
    @GET("/api/v6/walkers/{walkerIdentifier}/offered-custom-addons")
    suspend fun fetchOfferedCustomServicesAddons(
        @Path(
            "walkerIdentifier"
        ) walkerId: String,
        @Query("_scope")
        scope: String = "walker"
    ): Response<OfferedCustomAddOnsResponse>

    /**
     * Both filters default to null and Retrofit omits null query values, so calling with no
     * arguments sends no filter at all; either one can be given alone.
     */
    @GET("/api/v6/allowed-custom-addons")
    suspend fun fetchAllowedCustomServiceAddOns(
        @Query("allowedCustomService") allowedCustomAddOns: String? = null,
        @Query("serviceType") serviceType: String? = null
    ): Response<AllowedCustomAddOnsResponse>

    /**
     * Shares its PUT path with acceptOrRejectEditRequest; the body type differs and this one
     * returns Void, so body() is null.
     */
    @PUT("/api/v6/services/{serviceIdentifier}/edits/{serviceEditIdentifier}")
    suspend fun updateServiceExtensions(
        @Path("serviceIdentifier") serviceId: String,
        @Path("serviceEditIdentifier") serviceEditId: String,
        @Body
        serviceExtensionUpdateRequest: ServiceExtensionUpdateRequest
    ): Response<Void>

    /**
     * Reads the walker's payment-account status; getStripeDashboardUrl fetches the related
     * dashboard link from a child path.
     */
    @GET("/api/v6/walkers/{identifier}/stripe-connect")
    suspend fun checkForStripeConnectErrors(@Path("identifier") walkerId: String): Response<StripeConnectStatusResponse>

    @GET("/api/v6/walkers/{identifier}/stripe-connect/dashboard-link")
    suspend fun getStripeDashboardUrl(@Path("identifier") walkerId: String): Response<StripeIssueDashboardResponse>

    /**
     * _scope=walker is fixed in the path and the walk identifier fills the services segment.
     */
    @GET("/api/v6/services/{walkIdentifier}/extensions?_scope=walker")
    suspend fun fetchServiceExtensions(@Path("walkIdentifier") walkId: String): Response<ServiceExtensionResponse>

    /**
     * Edits are listed for a booking request rather than a service, wrapped in BaseV6Response with
     * a fixed walker scope.
     */
    @GET("/api/v6/booking-requests/{identifier}/edits?_scope=walker")
    suspend fun getBookingEditRequests(@Path("identifier") bookingRequestId: String): Response<BaseV6Response<BookingRequestEditResponse>>

    /**
     * Both paging values are required; query parameters appear in declaration order, perPage
     * before page.
     */
    @GET("/api/v6/booking-request-rejection-reasons")
    suspend fun getBookingRequestRejectionReasons(
        @Query("perPage") perPage: Int,
        @Query("page") page: Int
    ): Response<BaseV6Response<RejectionReason>>

    /**
     * Same resource as updateServiceExtensions with a BookRequestUpdateRequest body; success is
     * read from the status code only.
     */
    @PUT("/api/v6/services/{serviceIdentifier}/edits/{serviceEditIdentifier}")
    suspend fun acceptOrRejectEditRequest(
        @Path("serviceIdentifier") serviceId: String,
        @Path("serviceEditIdentifier") serviceEditId: String,
        @Body bookRequestUpdateRequest: BookRequestUpdateRequest
    ): Response<Unit>

    /**
     * The same ServiceExtensionOptOutStatus type is returned here and sent by
     * setOptOutServiceExtensionStatus, so a read value can be changed and written back.
     */
    @GET("/api/v6/walkers/{identifier}/settings/is-service-extension-offer-enabled")
    suspend fun getOptOutServiceExtensionStatus(@Path("identifier") walkerId: String): Response<ServiceExtensionOptOutStatus>

    /**
     * Writes the opt-out flag; the Unit result leaves only the status code.
     */
    @PUT("/api/v6/walkers/{identifier}/settings/is-service-extension-offer-enabled")
    suspend fun setOptOutServiceExtensionStatus(
        @Path(
            "identifier"
        ) walkerId: String, @Body serviceExtensionOptOutStatus: ServiceExtensionOptOutStatus
    ): Response<Unit>

    /**
     * PUT with no body; the session identifier alone selects what the earnings deduction applies
     * to.
     */
    @PUT("/api/v6/payment-sessions/{sessionIdentifier}/wag-earnings")
    suspend fun deductFromEarning(@Path("sessionIdentifier") sessionId: String): Response<Unit>

    /**
     * Reads a payment session, typically one created by the session POSTs below.
     */
    @GET("/api/v6/payment-sessions/{sessionIdentifier}")
    suspend fun getPaymentSession(@Path("sessionIdentifier") sessionId: String): Response<PaymentSessionResponse>

    /**
     * Shares its POST path with getStripePaymentSession; this variant adds a PlanIdentifier body.
     * sessionType is a free string placed in the path.
     */
    @POST("/api/v6/walkers/{walkerIdentifier}/payment-sessions/{sessionType}")
    suspend fun getStripePaymentSessionWithPlanIdentifier(
        @Path("walkerIdentifier") walkerId: String,
        @Path("sessionType") sessionType: String,
        @Body planIdentifier: PlanIdentifier
    ): Response<PaymentSessionResponse>

    /**
     * Bodyless variant of the session POST, for session types that need no plan.
     */
    @POST("/api/v6/walkers/{walkerIdentifier}/payment-sessions/{sessionType}")
    suspend fun getStripePaymentSession(
        @Path("walkerIdentifier") walkerId: String,
        @Path("sessionType") sessionType: String
    ): Response<PaymentSessionResponse>

    /**
     * Reads the payment intent belonging to a session, keyed only by the session identifier.
     */
    @GET("/api/v6/payment-sessions/{sessionIdentifier}/stripe-payment-intent")
    suspend fun getStripePaymentIntent(@Path("sessionIdentifier") sessionId: String): Response<StripePaymentIntentResponse>

    /**
     * page and perPage are strings defaulting to 1 and 50, so a caller that passes neither gets
     * the first fifty notes.
     */
    @GET("/api/v6/owner/{ownerIdentifier}/walk-notes")
    suspend fun getNotesFromCaregiver(
        @Path("ownerIdentifier") ownerId: String,
        @Query("walkerIdentifier") walkerIdentifier: String,
        @Query("page") page: String = "1",
        @Query("perPage") perPage: String = "50"
    ): Response<NotesFromCaregiverResponse>

    /**
     * Starts contact verification; the returned ContactVerificationToken is the type that
     * verifyContactMethodCode returns and updateContactInfo requires.
     */
    @POST("/api/v6/contact-method-verification/session")
    suspend fun startContactVerificationSession(@Body contactMethod: ContactMethod): Response<ContactVerificationToken>

    /**
     * Exchanges a ContactVerification for a token of the same type the session start returned.
     */
    @POST("/api/v6/contact-method-verification/verify")
    suspend fun verifyContactMethodCode(@Body contactVerification: ContactVerification): Response<ContactVerificationToken>

    /**
     * Needs a ContactVerificationToken body, so the verification calls above come first; the
     * contact method type is a free string in the path.
     */
    @PUT("/api/v6/walkers/{identifier}/contact-methods/{contactMethodType}")
    suspend fun updateContactInfo(
        @Path(
            "identifier") walkerId: String,
        @Path("contactMethodType") contactMethodType: String,
        @Body contactVerificationToken: ContactVerificationToken
    ): Response<ContactMethod>

    /**
     * Reads one contact method by type, returning the same ContactMethod shape the update returns.
     */
    @GET("/api/v6/walkers/{identifier}/contact-methods/{contactMethodType}")
    suspend fun getContactInfo(
        @Path("identifier") walkerId: String,
        @Path("contactMethodType") contactMethodType: String
    ): Response<ContactMethod>

    /**
     * perPage, page and lastMessageTime are required and always sent; unread and active are
     * nullable and dropped from the query when null.
     */
    @GET("/api/v6/walkers/{userId}/conversations")
    suspend fun getConversations(
        @Path("userId") userId: String,
        @Query("perPage") perPage: Int,
        @Query("page")
        page: Int,
        @Query("unread")
        unread: Int?,
        @Query("active") active: Int?,
        @Query("lastMessageTime") lastMessageTime: String,
    ): Response<ConversationsResponse>

    /**
     * Loads a single conversation for the user in the path.
     */
    @GET("/api/v6/walkers/{userId}/conversations/{conversationId}")
    suspend fun getConversation(
        @Path(
            "userId"
        ) userId: String, @Path("conversationId") conversationId: String
    ): Response<ConversationBackendResponse>

    /**
     * PATCHes the conversation with an UpdatedLastReadyRequest and returns the updated timestamp
     * response.
     */
    @PATCH("/api/v6/walkers/{userId}/conversations/{conversationId}")
    suspend fun updateConversationTimestamp(
        @Path("userId") userId: String,
        @Path("conversationId") conversationId: String,
        @Body updatedLastReadyRequest: UpdatedLastReadyRequest
    ): Response<UpdatedConversationTimeStampResponse>

    /**
     * PUT creates or replaces the response to a service's rating; deleteRatingResponse removes it
     * from the same path.
     */
    @PUT("/api/v6/services/{identifier}/rating-response")
    suspend fun postRatingResponse(@Path("identifier") serviceId: String, @Body ratingResponseRequest: RatingResponseRequest): Response<RatingResponseResponse>

    /**
     * Void result: body() is null, so only the status code shows the outcome.
     */
    @DELETE("/api/v6/services/{identifier}/rating-response")
    suspend fun deleteRatingResponse(@Path("identifier") serviceId: String): Response<Void>

    /**
     * Returns raw ResponseBody, which the caller must consume or close.
     */
    @DELETE("/api/v6/walkers/{walkerIdentifier}/account-flag")
    suspend fun unflagWalker(@Path("walkerIdentifier") walkerId: String): Response<ResponseBody>

    /**
     * The path placeholder uses walker_id, like updateWalkerProfilePhotoData, rather than the
     * walkerIdentifier or identifier names used elsewhere.
     */
    @GET("/api/v6/walkers/{walker_id}/walker_referral_link")
    suspend fun walkerReferralLink(@Path("walker_id") walkerId: String): Response<WalkerReferralResponse>
}
