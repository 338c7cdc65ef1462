/*
 * Implements ApiClientKotlin by forwarding every suspend call to the injected RetrofitApiKotlin
 * and handing back its Retrofit Response untouched. Callers therefore read the HTTP status and
 * body themselves, while transport failures surface as exceptions from the suspending call. Most
 * methods pass their arguments through in the same order. A few shape the call first: they read a
 * stored source value, build a request body or map from an id, unpack a PaginationManager, or add
 * fixed arguments. The class keeps no mutable state of its own, so it imposes no call order, apart
 * from the contact-verification token that one method returns and another accepts.
 */
package com.galtara.walker.rest

import com.galtara.walker.chat.UpdatedLastReadyRequest
import com.galtara.walker.helper.ContentManager
import com.galtara.walker.helper.PaginationManager
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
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

import javax.inject.Inject

import retrofit2.Response

import okhttp3.RequestBody
import okhttp3.ResponseBody

class RetrofitApiClientKotlin @Inject constructor(
  private val contentManager: ContentManager,
  private val retrofitApiKotlin: RetrofitApiKotlin,
  private val sessionManager: SessionManager,
  private val persistentDataManager: PersistentDataManager,
) : ApiClientKotlin {
    /**
     * One of two overloads that share a name and return type. Kotlin picks between them at compile
     * time from the static type of the second argument, here SettingsRequest.
     */
    override suspend fun feedPostFilterSettings(
        walkerId: String,
        settingsRequest: SettingsRequest
    ): Response<SettingsResponse> {
        return retrofitApiKotlin.feedPostFilterSettings(walkerId, settingsRequest)
    }

    /**
     * Chosen when the caller passes a SettingsServicesFilterRequest. It reaches the same-named
     * RetrofitApiKotlin overload, which is likewise resolved by argument type, so the two request
     * shapes never mix.
     */
    override suspend fun feedPostFilterSettings(
        walkerId: String,
        settingsServicesFilterRequest: SettingsServicesFilterRequest
    ): Response<SettingsResponse> {
        return retrofitApiKotlin.feedPostFilterSettings(walkerId, settingsServicesFilterRequest)
    }

    /**
     * Unlike the six-argument overload, the caller supplies only the schedule id, and the source
     * value is read from persistent storage.
     */
    override suspend fun scheduleRequest(id: String): Response<ScheduleRequest> {
      // Read fresh on every call through .value, so a source stored just before the request is the
      // one sent. It is typed String?, and a null passes through unchanged rather than being
      // replaced.
      val source: String? = persistentDataManager.sourceTypeForRequestScheduleAndOptIn.value
      return retrofitApiKotlin.scheduleRequest(id, source)
    }

    /**
     * The caller supplies every field here, including source, so persistent storage is not
     * consulted. numMonthsAvailable is the only nullable argument, while eta and notes must be
     * non-null strings, even if empty.
     */
    override suspend fun scheduleRequest(
      scheduleId: String,
      walkerId: String,
      source: String,
      numMonthsAvailable: Int?,
      eta: String,
      notes: String
    ): Response<ScheduleRequest> {
      // Arguments are forwarded positionally in declaration order. Reordering parameters on either
      // side would silently swap the two same-typed ids or the three strings without a compile
      // error.
      return retrofitApiKotlin.scheduleRequest(scheduleId, walkerId, source, numMonthsAvailable, eta, notes)
    }

    /**
     * The body type is Unit, so the outcome is judged from the response status alone. serviceId
     * and serviceEditId are both Strings, and swapping them at the call site would still compile.
     */
    override suspend fun acceptOrRejectEditRequest(serviceId: String, serviceEditId: String, bookRequestUpdateRequest: BookRequestUpdateRequest): Response<Unit> {
        return retrofitApiKotlin.acceptOrRejectEditRequest(serviceId, serviceEditId, bookRequestUpdateRequest)
    }

    override suspend fun acceptTermsOfService(walkerId: String): Response<TermsOfServiceResponse> {
        // A new empty HashMap is created on each call and sent alongside walkerId, so the caller
        // has nothing to supply beyond the id.
        return retrofitApiKotlin.acceptTermsOfService(HashMap(), walkerId)
    }

    override suspend fun addOfferedCustomServices(
        walkerId: String,
        addCustomServiceRequest: AddCustomServiceRequest
    ): Response<AddOfferedCustomServiceResponse> {
        return retrofitApiKotlin.addOfferedCustomServices(walkerId, addCustomServiceRequest)
    }

    override suspend fun addOfferedCustomServicesAddons(
        walkerId: String,
        addCustomServiceAddonsRequest: AddCustomServiceAddonsRequest
    ): Response<AddOfferedCustomServiceAddonsResponse> {
        return retrofitApiKotlin.addOfferedCustomServicesAddons(walkerId, addCustomServiceAddonsRequest)
    }

    /**
     * Only the two ids come from the caller. The request object sent to the server is built here.
     */
    override suspend fun blockPetParent(walkerId: String, ownerId: String):  Response<Unit> {
      // walkerId is used twice: once as a path-level argument and once inside the
      // BlockPetParentRequest body. For walker "w1", the call becomes blockPetParent("w1",
      // ownerId, BlockPetParentRequest("w1")).
      return retrofitApiKotlin.blockPetParent(walkerId, ownerId, BlockPetParentRequest(walkerId))
    }

    override suspend fun checkForStripeConnectErrors(walkerId: String): Response<StripeConnectStatusResponse> {
        return retrofitApiKotlin.checkForStripeConnectErrors(walkerId)
    }

    override suspend fun checkForceUpgrade(): Response<ForceUpgradeResponse> {
        return retrofitApiKotlin.checkForceUpgrade()
    }

    override suspend fun deductFromEarning(sessionId: String): Response<Unit> {
        return retrofitApiKotlin.deductFromEarning(sessionId)
    }

    /**
     * Returns Response<Void>, so there is no parsed body and success must be read from the status.
     * The sibling add-on delete at 180 uses Unit instead, so callers handle the two differently
     * typed results.
     */
    override suspend fun deleteOfferedCustomServices(customServiceId: String): Response<Void> {
        return retrofitApiKotlin.deleteOfferedCustomServices(customServiceId)
    }

    override suspend fun deleteOfferedCustomServicesAddons(customServiceAddonsId: String): Response<Unit> {
        return retrofitApiKotlin.deleteOfferedCustomServicesAddons(customServiceAddonsId)
    }

    /**
     * Keyed by serviceId, the same id that postRatingResponse takes. The Void body means only the
     * status reports whether the response was removed.
     */
    override suspend fun deleteRatingResponse(serviceId: String): Response<Void> {
        return retrofitApiKotlin.deleteRatingResponse(serviceId)
    }

    /**
     * The AccountDeletionResponse is returned unchanged. Any local session clean-up after deletion
     * is left to the caller, because sessionManager is not touched here.
     */
    override suspend fun deleteWalkerAccount(walkerId: String): Response<AccountDeletionResponse> {
        return retrofitApiKotlin.deleteWalkerAccount(walkerId)
    }

    /**
     * Takes the walker identifier as a plain String, whereas upvoteNote at 563 takes a
     * WalkerIdentifier object. Callers must therefore build different argument types for the two
     * votes.
     */
    override suspend fun downvoteNote(noteId: String, walkerIdentifier: String): Response<Unit> {
        return retrofitApiKotlin.downvoteNote(noteId, walkerIdentifier)
    }

    /**
     * Needs both the saved location's id and walkerId. The result type Success differs from the
     * PostResponse and PutResponse types returned by the create and edit calls.
     */
    override suspend fun feedDeleteSavedLocations(id: String, walkerId: String): Response<Success> {
        return retrofitApiKotlin.feedDeleteSavedLocations(id, walkerId)
    }

    /**
     * Reuses StaticLocationPostRequest, the same body type as creation at 216. Only the extra id
     * argument distinguishes an edit from an add, and the result comes back as
     * StaticLocationPutResponse.
     */
    override suspend fun feedEditSavedLocations(
        id: String,
        walkerId: String,
        staticLocationPostRequest: StaticLocationPostRequest
    ): Response<StaticLocationPutResponse> {
        return retrofitApiKotlin.feedEditSavedLocations(id, walkerId, staticLocationPostRequest)
    }

    override suspend fun feedGetFilterSettings(walkerId: String): Response<SettingsResponse> {
        return retrofitApiKotlin.feedGetFilterSettings(walkerId)
    }

    /**
     * Fetches the saved locations list that the create, edit and delete calls around it modify. It
     * takes only walkerId.
     */
    override suspend fun feedGetFiltersSavedLocations(walkerId: String): Response<StaticLocationsResponse> {
        return retrofitApiKotlin.feedGetFiltersSavedLocations(walkerId)
    }

    override suspend fun feedPostFiltersSavedLocations(
        walkerId: String,
        staticLocationPostRequest: StaticLocationPostRequest
    ): Response<StaticLocationPostResponse> {
        return retrofitApiKotlin.feedPostFiltersSavedLocations(walkerId, staticLocationPostRequest)
    }

    /**
     * Both arguments are nullable and passed through as they are, so a caller may omit either one
     * without this layer substituting a default.
     */
    override suspend fun fetchAllowedCustomServiceAddOns(
        allowedCustomAddOns: String?,
        serviceType: String?
    ): Response<AllowedCustomAddOnsResponse> {
        return retrofitApiKotlin.fetchAllowedCustomServiceAddOns(allowedCustomAddOns, serviceType)
    }

    /**
     * Expression-bodied, but it behaves exactly like the block-bodied forwards: a direct call with
     * no arguments.
     */
    override suspend fun fetchAllowedCustomServices(): Response<AllowedCustomServiceResponse>
    = retrofitApiKotlin.fetchAllowedCustomServices()

    override suspend fun fetchOfferedCustomServices(walkerId: String): Response<OfferedCustomServiceResponse> {
        return retrofitApiKotlin.fetchOfferedCustomServices(walkerId)
    }

    override suspend fun fetchOfferedCustomServicesAddons(walkerId: String): Response<OfferedCustomAddOnsResponse> {
        return retrofitApiKotlin.fetchOfferedCustomServicesAddons(walkerId)
    }

    /**
     * Keyed by walkId, whereas updateServiceExtensions at 532 is keyed by serviceId and
     * serviceEditId, so the caller must hold both kinds of id.
     */
    override suspend fun fetchServiceExtensions(walkId: String): Response<ServiceExtensionResponse> {
        return retrofitApiKotlin.fetchServiceExtensions(walkId)
    }

    /**
     * The Unit body means the answer to whether the parent is blocked has to be inferred from the
     * response status.
     */
    override suspend fun getBlockedPetParent(walkerId: String, ownerId: String): Response<Unit> {
        return retrofitApiKotlin.getBlockedPetParent(walkerId, ownerId)
    }

    /**
     * The payload is wrapped in BaseV6Response, so callers unwrap that envelope to reach the
     * BookingRequestEditResponse items.
     */
    override suspend fun getBookingEditRequests(bookingRequestId: String): Response<BaseV6Response<BookingRequestEditResponse>> {
        return retrofitApiKotlin.getBookingEditRequests(bookingRequestId)
    }

    /**
     * Paging is entirely caller-controlled here: perPage and page are passed in that order with no
     * defaults or bounds checks, so zero or negative values reach the server as given.
     */
    override suspend fun getBookingRequestRejectionReasons(perPage: Int, page: Int): Response<BaseV6Response<RejectionReason>> {
        return retrofitApiKotlin.getBookingRequestRejectionReasons(perPage, page)
    }

    override suspend fun getContactInfo(
        walkerId: String,
        contactMethodType: String
    ): Response<ContactMethod> {
        return retrofitApiKotlin.getContactInfo(walkerId, contactMethodType)
    }

    override suspend fun getConversation(
        userId: String,
        conversationId: String
    ): Response<ConversationBackendResponse> {
        return retrofitApiKotlin.getConversation(userId, conversationId)
    }

    override suspend fun getConversations(
        userId: String,
        paginationManager: PaginationManager,
        unread: Int?,
        active: Int?,
        lastMessageTime: String
    ): Response<ConversationsResponse> {
        // The PaginationManager is unpacked at the moment of the call, so the page sent is
        // whatever the manager holds then. Advancing the page between requests is the caller's
        // job. unread and active are Int? and forwarded even when null. lastMessageTime is a
        // non-null String.
        return retrofitApiKotlin.getConversations(userId, paginationManager.perPage, paginationManager.page, unread, active, lastMessageTime)
    }

    /**
     * A parameterless fetch written as an expression body. It has the same behaviour as the
     * block-bodied forwards.
     */
    override suspend fun getCoverReasons(): Response<CoverReasons>
    = retrofitApiKotlin.getCoverReasons()

    override suspend fun getCurrentInstantPay(walkerId: String): Response<InstantPayResponse> {
        return retrofitApiKotlin.getCurrentInstantPay(walkerId)
    }

    override suspend fun getDynamicPricing(walkerId: String): Response<DynamicPricingResponse> {
        return retrofitApiKotlin.getDynamicPricing(walkerId)
    }

    override suspend fun getEarningsByYear(walkerId: String): Response<AnnualEarningResponse> {
        return retrofitApiKotlin.getEarningsByYear(walkerId)
    }

    override suspend fun getEndServiceEarlyReasons(walkId: String): Response<EndServiceEarlyReasonsResponse> {
        return retrofitApiKotlin.getEndServiceEarlyReasons(walkId)
    }

    override suspend fun getFeedData(): Response<FeedResponse> {
        return retrofitApiKotlin.getFeedData()
    }

    /**
     * Returns a MediaUploadUrlResponse. Note that uploadMedia at 555 receives its upload URL as an
     * explicit String argument, not from any stored state.
     */
    override suspend fun getMediaUploadUrl(
        mediaUploadUrlRequest: MediaUploadUrlRequest
    ): Response<MediaUploadUrlResponse> {
        return retrofitApiKotlin.getMediaUploadUrl(mediaUploadUrlRequest)
    }

    override suspend fun getNotesFromCaregiver(
        ownerId: String,
        walkerIdentifier: String
    ): Response<NotesFromCaregiverResponse> {
        return retrofitApiKotlin.getNotesFromCaregiver(ownerId, walkerIdentifier)
    }

    /**
     * Reads the opt-out flag that setOptOutServiceExtensionStatus at 486 writes, and both take the
     * same ServiceExtensionOptOutStatus type.
     */
    override suspend fun getOptOutServiceExtensionStatus(walkerId: String): Response<ServiceExtensionOptOutStatus> {
        return retrofitApiKotlin.getOptOutServiceExtensionStatus(walkerId)
    }

    override suspend fun getPCGPro(walkerId: String): Response<PCGProResponse> {
        return retrofitApiKotlin.getPCGPro(walkerId)
    }

    /**
     * The caller gives only walkerId. The other two arguments are fixed here.
     */
    override suspend fun getPayToPromotePaymentAmounts(walkerId: String): Response<BaseV6Response<PayToPromotePaymentItemsResponse>> {
        // Passes the constants 1 and 250, in that order, after walkerId, so every caller receives
        // the same fixed request and cannot vary it. The result arrives inside a BaseV6Response
        // envelope.
        return retrofitApiKotlin.getPayToPromotePaymentAmounts(walkerId, 1, 250)
    }

    override suspend fun getPayToPromoteStatus(walkerId: String): Response<PayToPromoteResponse> {
        return retrofitApiKotlin.getPayToPromoteStatus(walkerId)
    }

    override suspend fun getPaymentSession(sessionId: String): Response<PaymentSessionResponse> {
        return retrofitApiKotlin.getPaymentSession(sessionId)
    }

    override suspend fun getReportingQuestionnaires(
        reportingId: String,
        walkerId: String
    ): Response<ReportingQuestionnaireResponse> {
        return retrofitApiKotlin.getReportingQuestionnaires(reportingId, walkerId)
    }

    /**
     * Despite the get prefix, the result is Response<Void>. Callers learn only the status and get
     * no parsed body.
     */
    override suspend fun getServicesModifiedUpdate(walkerId: String): Response<Void> {
        return retrofitApiKotlin.getServicesModifiedUpdate(walkerId)
    }

    override suspend fun getStripeDashboardUrl(walkerId: String): Response<StripeIssueDashboardResponse> {
        return retrofitApiKotlin.getStripeDashboardUrl(walkerId)
    }

    /**
     * Keyed by sessionId, like getPaymentSession at 333 and deductFromEarning at 172, so one
     * session id can drive all three calls.
     */
    override suspend fun getStripePaymentIntent(sessionId: String): Response<StripePaymentIntentResponse> {
        return retrofitApiKotlin.getStripePaymentIntent(sessionId)
    }

    /**
     * The variant without a plan. getStripePaymentSessionWithPlanIdentifier at 363 adds a
     * PlanIdentifier and returns the same PaymentSessionResponse type.
     */
    override suspend fun getStripePaymentSession(
        walkerId: String,
        sessionType: String
    ): Response<PaymentSessionResponse> {
        return retrofitApiKotlin.getStripePaymentSession(walkerId, sessionType)
    }

    override suspend fun getStripePaymentSessionWithPlanIdentifier(
        walkerId: String,
        sessionType: String,
        planIdentifier: PlanIdentifier
    ): Response<PaymentSessionResponse> {
        return retrofitApiKotlin.getStripePaymentSessionWithPlanIdentifier(walkerId, sessionType, planIdentifier)
    }

    /**
     * Returns ProfileUpdateResponse, the same type that updateWalkerProfile at 544 returns, so one
     * model serves both the read and the write.
     */
    override suspend fun getV6WalkerProfile(walkerId: String): Response<ProfileUpdateResponse> {
        return retrofitApiKotlin.getV6WalkerProfile(walkerId)
    }

    override suspend fun getWagProStatus(walkerId: String): Response<WalkerProResponse> {
        return retrofitApiKotlin.getWagProStatus(walkerId)
    }

    /**
     * The whole WalkInfo object is forwarded as the single argument, in expression-body form.
     */
    override suspend fun getWalk(walkInfo: WalkInfo): Response<Walk>
    = retrofitApiKotlin.getWalk(walkInfo)

    /**
     * scope is forwarded verbatim. Whatever string the caller gives decides what the server
     * includes in the wrapped walker response.
     */
    override suspend fun getWalker(walkerId: String, scope: String): Response<WrapperV4WalkerResponse> {
      return retrofitApiKotlin.getWalker(walkerId, scope)
    }

    /**
     * The list of service categories is passed as given, so an empty list is forwarded unchanged.
     * The dates are plain Strings with no format check at this layer.
     */
    override suspend fun getWalkerAvailability(
        walkerUuid: String,
        startDate: String,
        endDate: String,
        anyOfServiceCategories: List<String>
    ): Response<BaseV6Response<AvailabilityResponse>> {
        return retrofitApiKotlin.getWalkerAvailability(walkerUuid, startDate, endDate, anyOfServiceCategories)
    }

    override suspend fun getWalkerReportCard(walkerId: String): Response<ReportCardSubmittedResponse> {
        return retrofitApiKotlin.getWalkerReportCard(walkerId)
    }

    override suspend fun getWalkerServices(walkerId: String): Response<WalkerServicesResponse> {
        return retrofitApiKotlin.getWalkerServices(walkerId)
    }

    /**
     * A parameterless expression-bodied fetch of the Walks collection.
     */
    override suspend fun getWalks(): Response<Walks>
    = retrofitApiKotlin.getWalks()

    /**
     * Pairs with acceptTermsOfService at 142, and both return TermsOfServiceResponse.
     */
    override suspend fun hasAcceptedTermsOfService(walkerId: String): Response<TermsOfServiceResponse> {
        return retrofitApiKotlin.hasAcceptedTermsOfService(walkerId)
    }

    override suspend fun orderPromoFlyer(): Response<Success> {
        return retrofitApiKotlin.orderPromoFlyer()
    }

    override suspend fun patchOfferedCustomServices(
        customServiceId: String,
        editCustomServiceRequest: EditCustomServiceRequest
    ): Response<EditOfferedCustomServicePatchResponse> {
        return retrofitApiKotlin.patchOfferedCustomServices(customServiceId, editCustomServiceRequest)
    }

    override suspend fun patchOfferedCustomServicesAddons(
        customServiceAddonsId: String,
        editCustomServiceAddonsRequest: EditCustomServiceAddonsRequest
    ): Response<EditCustomServiceAddonsResponse> {
        return retrofitApiKotlin.patchOfferedCustomServicesAddons(customServiceAddonsId, editCustomServiceAddonsRequest)
    }

    override suspend fun postCoverRequest(coverRequest: CoverRequest): Response<CoverResponse> {
        return retrofitApiKotlin.postCoverRequest(coverRequest)
    }

    /**
     * The caller supplies only walkerId, and the request map is built here.
     */
    override suspend fun postCraigslistAd(walkerId: String): Response<Success> {

        // A new map is created per call, so no entries leak between requests.
        val map = HashMap<String, String>()
        // The map holds exactly one entry, under the key "id". For walker "w1", the call sends
        // {"id": "w1"}.
        map["id"] = walkerId
        return retrofitApiKotlin.postCraigslistAd(map)
    }


    override suspend fun postDynamicPricing(dynamicPricingRequest: DynamicPricingRequest): Response<DynamicPricingResponse> {
        return retrofitApiKotlin.postDynamicPricing(dynamicPricingRequest)
    }

    /**
     * Takes the same PostPhotoDataRequest type as postProfileGalleryData at 448 but calls a
     * different endpoint method. Both return the raw ResponseBody for the caller to read.
     */
    override suspend fun postPhotoData(postPhotoDataRequest: PostPhotoDataRequest): Response<ResponseBody> {
        return retrofitApiKotlin.postPhotoData(postPhotoDataRequest)
    }

    override suspend fun postProfileGalleryData(postPhotoDataRequest: PostPhotoDataRequest): Response<ResponseBody> {
        return retrofitApiKotlin.postProfileGalleryData(postPhotoDataRequest)
    }

    /**
     * Creates a rating response on the same serviceId that deleteRatingResponse at 184 removes.
     */
    override suspend fun postRatingResponse(
        serviceId: String,
        ratingResponseRequest: RatingResponseRequest
    ): Response<RatingResponseResponse> {
        return retrofitApiKotlin.postRatingResponse(serviceId, ratingResponseRequest)
    }

    override suspend fun postVideoData(postVideoDataRequest: PostVideoDataRequest): Response<ResponseBody> {
        return retrofitApiKotlin.postVideoData(postVideoDataRequest)
    }

    /**
     * The Unit body means success is read from the status only. walkerUuid is named the same way
     * as in getWalkerAvailability.
     */
    override suspend fun postWalkerAvailability(walkerUuid: String, availability: AvailabilityRequest): Response<Unit> {
        return retrofitApiKotlin.postWalkerAvailability(walkerUuid, availability)
    }

    /**
     * Here numMonthsAvailable is a non-null Int, unlike the nullable parameter of the six-argument
     * scheduleRequest at 127.
     */
    override suspend fun scheduleRequestWithAvailableMonths(
        scheduleId: String,
        numMonthsAvailable: Int
    ): Response<ScheduleRequest> {
        return retrofitApiKotlin.scheduleRequestWithAvailableMonths(scheduleId, numMonthsAvailable)
    }

    override suspend fun sendCoverReason(coverReason: CoverReasonRequest): Response<GeneralSuccessOnlyResponse> {
        return retrofitApiKotlin.sendCoverReason(coverReason)
    }

    /**
     * walkerId comes last in both this signature and the forwarded call, after the answer body.
     * This differs from getReportingQuestionnaires, which takes reportingId then walkerId.
     */
    override suspend fun sendReportingQuestionnaires(
        reportingId: String,
        reportingQuestionnaireAnswerRequest: ReportingQuestionnaireAnswerRequest,
        walkerId: String
    ): Response<ReportingQuestionnaireAnswerResponse> {
        return retrofitApiKotlin.sendReportingQuestionnaires(reportingId, reportingQuestionnaireAnswerRequest, walkerId)
    }

    override suspend fun setOptOutServiceExtensionStatus(
        walkerId: String,
        serviceExtensionOptOutStatus: ServiceExtensionOptOutStatus
    ): Response<Unit> {
        return retrofitApiKotlin.setOptOutServiceExtensionStatus(walkerId, serviceExtensionOptOutStatus)
    }

    /**
     * Returns a ContactVerificationToken, the same type that verifyContactMethodCode at 570
     * returns and updateContactInfo at 505 accepts.
     */
    override suspend fun startContactVerificationSession(contactMethod: ContactMethod): Response<ContactVerificationToken> {
        return retrofitApiKotlin.startContactVerificationSession(contactMethod)
    }

    override suspend fun unblockPetParent(walkerId: String, ownerId: String): Response<Unit> {
        return retrofitApiKotlin.unblockPetParent(walkerId, ownerId)
    }

    override suspend fun unflagWalker(walkerId: String): Response<ResponseBody> {
        return retrofitApiKotlin.unflagWalker(walkerId)
    }

    /**
     * Needs a ContactVerificationToken, a type produced only by the two verification calls in this
     * class. It returns the updated ContactMethod, the same type that getContactInfo returns.
     */
    override suspend fun updateContactInfo(
        walkerId: String,
        contactMethodType: String,
        contactVerificationToken: ContactVerificationToken
    ): Response<ContactMethod> {
        return retrofitApiKotlin.updateContactInfo(walkerId, contactMethodType, contactVerificationToken)
    }

    /**
     * Takes both userId and conversationId, in the same order as getConversation.
     */
    override suspend fun updateConversationTimestamp(
        userId: String,
        conversationId: String,
        updatedLastReadyRequest: UpdatedLastReadyRequest
    ): Response<UpdatedConversationTimeStampResponse> {
        return retrofitApiKotlin.updateConversationTimestamp(userId, conversationId, updatedLastReadyRequest)
    }

    /**
     * The argument named instantPayResponse is typed InstantPayRequest, and it is forwarded
     * unchanged as the body.
     */
    override suspend fun updateInstantPayAmount(
        walkerId: String,
        instantPayResponse: InstantPayRequest
    ): Response<InstantPayResponse> {
        return retrofitApiKotlin.updateInstantPayAmount(walkerId, instantPayResponse)
    }

    override suspend fun updatePayToPromoteStatus(walkerId: String): Response<PayToPromoteResponse> {
        return retrofitApiKotlin.updatePayToPromoteStatus(walkerId)
    }

    /**
     * Returns Response<Void>, so a successful update is recognised only from the status.
     */
    override suspend fun updateServiceExtensions(
        serviceId: String,
        serviceEditId: String,
        serviceExtensionUpdateRequest: ServiceExtensionUpdateRequest
    ): Response<Void> {
        return retrofitApiKotlin.updateServiceExtensions(serviceId, serviceEditId, serviceExtensionUpdateRequest)
    }

    override suspend fun updateWalkerAddress(walkerId: String, addressUpdateRequest: AddressUpdateRequest): Response<AddressUpdateResponse> {
        return retrofitApiKotlin.updateWalkerAddress(walkerId, addressUpdateRequest)
    }

    override suspend fun updateWalkerProfile(walkerId: String, profileUpdateRequest: ProfileUpdateRequest): Response<ProfileUpdateResponse> {
        return retrofitApiKotlin.updateWalkerProfile(walkerId, profileUpdateRequest)
    }

    /**
     * The request body comes before walkerId here, the reverse of most methods in this class, and
     * that order is kept in the forwarded call.
     */
    override suspend fun updateWalkerProfilePhotoData(
        updateUserProfilePhotoDataRequest: UpdateUserProfilePhotoDataRequest,
        walkerId: String
    ): Response<UpdateUserProfilePhotoResponse> {
        return retrofitApiKotlin.updateWalkerProfilePhotoData(updateUserProfilePhotoDataRequest, walkerId)
    }

    /**
     * contentType and uploadUrl are both Strings, so swapping them compiles. The file body is
     * passed without being read or copied here.
     */
    override suspend fun uploadMedia(
        contentType: String,
        uploadUrl: String,
        file: RequestBody
    ): Response<ResponseBody> {
        return retrofitApiKotlin.uploadMedia(contentType, uploadUrl, file)
    }

    /**
     * Takes a WalkerIdentifier object rather than the String used by downvoteNote.
     */
    override suspend fun upvoteNote(
        noteId: String,
        walkerIdentifier: WalkerIdentifier
    ): Response<Unit> {
        return retrofitApiKotlin.upvoteNote(noteId, walkerIdentifier)
    }

    override suspend fun verifyContactMethodCode(contactVerification: ContactVerification): Response<ContactVerificationToken> {
        return retrofitApiKotlin.verifyContactMethodCode(contactVerification)
    }

    /**
     * A single-id forward whose WalkerReferralResponse is returned as received.
     */
    override suspend fun walkerReferralLink(
        walkerId: String
    ): Response<WalkerReferralResponse> {
        return retrofitApiKotlin.walkerReferralLink(walkerId)
    }

}
