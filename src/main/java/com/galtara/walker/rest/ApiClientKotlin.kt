/*
 * Declares the backend calls the walker app makes, covering notes and ratings, booking and
 * schedule requests, availability, profile and media, custom services, payouts and payments, feed
 * filters, chat and contact verification. Every method is a suspend function, so it must be called
 * from a coroutine, and each returns a Retrofit Response. Callers must check isSuccessful or
 * code() before trusting body(), which is null on an error status. Some calls are linked only by
 * the types they share: a ContactVerificationToken returned by one call is an argument of
 * updateContactInfo, and a plain sessionId string keys the payment-session, payment-intent and
 * deduction calls.
 */
package com.galtara.walker.rest

import com.galtara.walker.chat.UpdatedLastReadyRequest
import com.galtara.walker.helper.PaginationManager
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
import retrofit2.http.Path

/**
 * Every member is abstract, so an implementation must override all of them. Kotlin does not let an
 * override redeclare the default arguments set on fetchAllowedCustomServiceAddOns, so those
 * defaults hold for every implementation.
 */
interface ApiClientKotlin {

    /**
     * The walker is passed as a WalkerIdentifier object here, while downvoteNote takes a plain
     * String, so callers must build an object only for upvotes. A Response<Unit> result means the
     * outcome is read from the status code alone.
     */
    suspend fun upvoteNote(
        noteId: String,
        walkerIdentifier: WalkerIdentifier,
    ): Response<Unit>

    suspend fun downvoteNote(
        noteId: String,
        walkerIdentifier: String,
    ): Response<Unit>

    suspend fun postCraigslistAd(
        walkerId: String,
    ): Response<Success>

    suspend fun verifyContactMethodCode(
        contactVerification: ContactVerification,
    ): Response<ContactVerificationToken>

    /**
     * Keyed by serviceId, the same key that deleteRatingResponse takes, so a response posted here
     * is addressed the same way when it is removed.
     */
    suspend fun postRatingResponse(
        serviceId: String,
        ratingResponseRequest: RatingResponseRequest,
    ): Response<RatingResponseResponse>

    /**
     * Response<Void> always has a null body, so only isSuccessful or code() shows whether the
     * delete went through.
     */
    suspend fun deleteRatingResponse(
        serviceId: String,
    ): Response<Void>

    suspend fun getOptOutServiceExtensionStatus(
        walkerId: String,
    ): Response<ServiceExtensionOptOutStatus>

    /**
     * Takes the same ServiceExtensionOptOutStatus type that getOptOutServiceExtensionStatus
     * returns, so a value that was read can be changed and sent back without any mapping.
     */
    suspend fun setOptOutServiceExtensionStatus(
        walkerId: String,
        serviceExtensionOptOutStatus: ServiceExtensionOptOutStatus,
    ): Response<Unit>

    suspend fun fetchServiceExtensions(
        walkId: String,
    ): Response<ServiceExtensionResponse>

    /**
     * The fetch is keyed by walkId, but an update needs both a serviceId and a serviceEditId. The
     * two id strings are adjacent and of the same type, so named arguments guard against swapping
     * them.
     */
    suspend fun updateServiceExtensions(
        serviceId: String,
        serviceEditId: String,
        serviceExtensionUpdateRequest: ServiceExtensionUpdateRequest,
    ): Response<Void>

    /**
     * The scope string is passed as given. The type does not restrict its values.
     */
    suspend fun getWalker(
        walkerId: String,
        scope: String,
    ): Response<WrapperV4WalkerResponse>

    /**
     * numMonthsAvailable is nullable here, while eta and notes must be non-null Strings. Callers
     * with nothing to send for those two must pass an empty string.
     */
    suspend fun scheduleRequest(
        scheduleId: String,
        walkerId: String,
        source: String,
        numMonthsAvailable: Int?,
        eta: String,
        notes: String,
    ): Response<ScheduleRequest>

    /**
     * Overloads the six-argument scheduleRequest. Kotlin picks this one whenever a single String
     * is passed.
     */
    suspend fun scheduleRequest(
        id: String,
    ): Response<ScheduleRequest>

    suspend fun getBookingEditRequests(
        bookingRequestId: String,
    ): Response<BaseV6Response<BookingRequestEditResponse>>

    /**
     * Uses the same serviceId and serviceEditId pair as updateServiceExtensions. The accept or
     * reject choice travels inside BookRequestUpdateRequest, and Response<Unit> leaves only the
     * status to check.
     */
    suspend fun acceptOrRejectEditRequest(
        serviceId: String,
        serviceEditId: String,
        bookRequestUpdateRequest: BookRequestUpdateRequest,
    ): Response<Unit>

    /**
     * Unlike the overloaded scheduleRequest, numMonthsAvailable is non-null here, so a caller
     * holding an Int? must resolve the null first.
     */
    suspend fun scheduleRequestWithAvailableMonths(
        scheduleId: String,
        numMonthsAvailable: Int,
    ): Response<ScheduleRequest>

    /**
     * Despite the get prefix, the result is Response<Void>, so its body is always null and only
     * the status carries information.
     */
    suspend fun getServicesModifiedUpdate(
        walkerId: String,
    ): Response<Void>

    suspend fun getWalkerServices(
        walkerId: String,
    ): Response<WalkerServicesResponse>

    suspend fun getPCGPro(
        walkerId: String,
    ): Response<PCGProResponse>

    suspend fun getDynamicPricing(
        walkerId: String,
    ): Response<DynamicPricingResponse>

    suspend fun postDynamicPricing(
        dynamicPricingRequest: DynamicPricingRequest,
    ): Response<DynamicPricingResponse>

    /**
     * walkerId comes second here but last in sendReportingQuestionnaires. Both take two String
     * ids, so positional calls can silently swap them.
     */
    suspend fun getReportingQuestionnaires(
        reportingId: String,
        walkerId: String,
    ): Response<ReportingQuestionnaireResponse>

    suspend fun sendReportingQuestionnaires(
        reportingId: String,
        reportingQuestionnaireAnswerRequest: ReportingQuestionnaireAnswerRequest,
        walkerId: String,
    ): Response<ReportingQuestionnaireAnswerResponse>

    suspend fun sendCoverReason(
        coverReason: CoverReasonRequest,
    ): Response<GeneralSuccessOnlyResponse>

    suspend fun getCurrentInstantPay(
        walkerId: String,
    ): Response<InstantPayResponse>

    /**
     * The second parameter is named instantPayResponse, but its type is InstantPayRequest. The
     * result is an InstantPayResponse, the same type getCurrentInstantPay returns.
     */
    suspend fun updateInstantPayAmount(
        walkerId: String,
        instantPayResponse: InstantPayRequest,
    ): Response<InstantPayResponse>

    /**
     * Both this call and acceptTermsOfService return TermsOfServiceResponse, so the acceptance
     * state is parsed the same way after a check and after an accept.
     */
    suspend fun hasAcceptedTermsOfService(
        walkerId: String,
    ): Response<TermsOfServiceResponse>

    suspend fun acceptTermsOfService(
        walkerId: String,
    ): Response<TermsOfServiceResponse>

    suspend fun postCoverRequest(
        coverRequest: CoverRequest,
    ): Response<CoverResponse>

    /**
     * Takes no arguments, so any walker context must come from outside this interface.
     */
    suspend fun orderPromoFlyer(): Response<Success>

    suspend fun walkerReferralLink(
        @Path("walker_id") walkerId: String,
    ): Response<WalkerReferralResponse>

    /**
     * The get, block and unblock calls share the walkerId and ownerId pair and all return
     * Response<Unit>. Whether an owner is blocked can therefore only be read from the status code.
     */
    suspend fun getBlockedPetParent(
        walkerId: String,
        ownerId: String,
    ): Response<Unit>

    suspend fun blockPetParent(
        walkerId: String,
        ownerId: String,
    ): Response<Unit>

    suspend fun unblockPetParent(
        walkerId: String,
        ownerId: String,
    ): Response<Unit>

    /**
     * Returns a raw OkHttp ResponseBody. It must be closed after reading, or the connection is not
     * released; the same holds for the media and photo calls below.
     */
    suspend fun unflagWalker(
        walkerId: String,
    ): Response<ResponseBody>

    suspend fun postWalkerAvailability(
        walkerUuid: String,
        availability: AvailabilityRequest,
    ): Response<Unit>

    /**
     * startDate and endDate are plain Strings, so their format is not checked by the type.
     * anyOfServiceCategories may be empty as far as the signature goes.
     */
    suspend fun getWalkerAvailability(
        walkerUuid: String,
        startDate: String,
        endDate: String,
        anyOfServiceCategories: List<String>,
    ): Response<BaseV6Response<AvailabilityResponse>>

    suspend fun updateWalkerAddress(
        walkerId: String,
        addressUpdateRequest: AddressUpdateRequest,
    ): Response<AddressUpdateResponse>

    suspend fun deleteWalkerAccount(
        walkerId: String,
    ): Response<AccountDeletionResponse>

    suspend fun updateWalkerProfile(
        walkerId: String,
        profileUpdateRequest: ProfileUpdateRequest,
    ): Response<ProfileUpdateResponse>

    suspend fun getMediaUploadUrl(
        mediaUploadUrlRequest: MediaUploadUrlRequest,
    ): Response<MediaUploadUrlResponse>

    /**
     * The content type is passed separately from the RequestBody, even though a RequestBody can
     * carry its own media type. uploadUrl is a full String rather than a path id.
     */
    suspend fun uploadMedia(
        contentType: String,
        uploadUrl: String,
        file: RequestBody
    ): Response<ResponseBody>

    /**
     * Takes the same PostPhotoDataRequest as postPhotoData. The two calls differ only in the
     * method chosen.
     */
    suspend fun postProfileGalleryData(
        postPhotoDataRequest: PostPhotoDataRequest,
    ): Response<ResponseBody>

    suspend fun postPhotoData(
        postPhotoDataRequest: PostPhotoDataRequest,
    ): Response<ResponseBody>

    suspend fun postVideoData(
        postVideoDataRequest: PostVideoDataRequest,
    ): Response<ResponseBody>

    suspend fun fetchOfferedCustomServices(
        walkerId: String,
    ): Response<OfferedCustomServiceResponse>

    suspend fun fetchOfferedCustomServicesAddons(
        walkerId: String,
    ): Response<OfferedCustomAddOnsResponse>

    /**
     * The request comes before walkerId here, the reverse of updateWalkerProfile's order.
     */
    suspend fun updateWalkerProfilePhotoData(
        updateUserProfilePhotoDataRequest: UpdateUserProfilePhotoDataRequest,
        walkerId: String,
    ): Response<UpdateUserProfilePhotoResponse>

    suspend fun fetchAllowedCustomServices(): Response<AllowedCustomServiceResponse>

    /**
     * Both filters default to null, so callers may call fetchAllowedCustomServiceAddOns() with no
     * arguments or set only one filter by name.
     */
    suspend fun fetchAllowedCustomServiceAddOns(
        allowedCustomAddOns: String? = null,
        serviceType: String? = null,
    ): Response<AllowedCustomAddOnsResponse>

    /**
     * Creation is keyed by walkerId, while the patch and delete calls below are keyed by
     * customServiceId or customServiceAddonsId.
     */
    suspend fun addOfferedCustomServices(
        walkerId: String,
        addCustomServiceRequest: AddCustomServiceRequest,
    ): Response<AddOfferedCustomServiceResponse>

    suspend fun addOfferedCustomServicesAddons(
        walkerId: String,
        addCustomServiceAddonsRequest: AddCustomServiceAddonsRequest,
    ): Response<AddOfferedCustomServiceAddonsResponse>

    suspend fun patchOfferedCustomServices(
        customServiceId: String,
        editCustomServiceRequest: EditCustomServiceRequest,
    ): Response<EditOfferedCustomServicePatchResponse>

    suspend fun patchOfferedCustomServicesAddons(
        customServiceAddonsId: String,
        editCustomServiceAddonsRequest: EditCustomServiceAddonsRequest,
    ): Response<EditCustomServiceAddonsResponse>

    /**
     * Deleting a service returns Response<Void>, while deleting an add-on returns Response<Unit>.
     * Neither result carries a body value, so success is read from the status.
     */
    suspend fun deleteOfferedCustomServices(
        customServiceId: String,
    ): Response<Void>

    suspend fun deleteOfferedCustomServicesAddons(
        customServiceAddonsId: String,
    ): Response<Unit>

    /**
     * walkerIdentifier is a String here, like in downvoteNote and unlike the WalkerIdentifier
     * object in upvoteNote.
     */
    suspend fun getNotesFromCaregiver(
        ownerId: String,
        walkerIdentifier: String,
    ): Response<NotesFromCaregiverResponse>

    suspend fun getWalkerReportCard(
        walkerId: String,
    ): Response<ReportCardSubmittedResponse>

    suspend fun getStripeDashboardUrl(
        walkerId: String,
    ): Response<StripeIssueDashboardResponse>

    suspend fun getPayToPromotePaymentAmounts(
        walkerId: String,
    ): Response<BaseV6Response<PayToPromotePaymentItemsResponse>>

    suspend fun getPayToPromoteStatus(
        walkerId: String,
    ): Response<PayToPromoteResponse>

    /**
     * Takes only walkerId and returns the same PayToPromoteResponse as getPayToPromoteStatus, so
     * the new state can be read from the reply.
     */
    suspend fun updatePayToPromoteStatus(
        walkerId: String,
    ): Response<PayToPromoteResponse>

    /**
     * sessionId keys this call, deductFromEarning and getPaymentSession alike. Nothing in the
     * types ties it to the session that getStripePaymentSession returned.
     */
    suspend fun getStripePaymentIntent(
        sessionId: String,
    ): Response<StripePaymentIntentResponse>

    suspend fun deductFromEarning(
        sessionId: String,
    ): Response<Unit>

    suspend fun getEarningsByYear(
        walkerId: String,
    ): Response<AnnualEarningResponse>

    suspend fun getFeedData(): Response<FeedResponse>

    suspend fun checkForStripeConnectErrors(
        walkerId: String,
    ): Response<StripeConnectStatusResponse>

    /**
     * perPage and page are plain Ints with no bounds in the signature. The results come wrapped in
     * BaseV6Response.
     */
    suspend fun getBookingRequestRejectionReasons(
        perPage: Int,
        page: Int,
    ): Response<BaseV6Response<RejectionReason>>

    suspend fun getStripePaymentSession(
        walkerId: String,
        sessionType: String,
    ): Response<PaymentSessionResponse>

    /**
     * Same as getStripePaymentSession, with an added PlanIdentifier. Both return
     * PaymentSessionResponse, so one handler serves both calls.
     */
    suspend fun getStripePaymentSessionWithPlanIdentifier(
        walkerId: String,
        sessionType: String,
        planIdentifier: PlanIdentifier,
    ): Response<PaymentSessionResponse>

    suspend fun getPaymentSession(
        sessionId: String,
    ): Response<PaymentSessionResponse>

    /**
     * All lookup data travels in a single WalkInfo object rather than in separate id arguments.
     */
    suspend fun getWalk(
        walkInfo: WalkInfo,
    ): Response<Walk>

    suspend fun getWalks(): Response<Walks>

    suspend fun checkForceUpgrade(): Response<ForceUpgradeResponse>

    /**
     * Returns ProfileUpdateResponse, the same type updateWalkerProfile returns, so a profile read
     * and a profile write are parsed alike.
     */
    suspend fun getV6WalkerProfile(
        walkerId: String,
    ): Response<ProfileUpdateResponse>

    suspend fun getWagProStatus(
        walkerId: String,
    ): Response<WalkerProResponse>

    suspend fun getEndServiceEarlyReasons(
        walkId: String,
    ): Response<EndServiceEarlyReasonsResponse>

    suspend fun feedGetFiltersSavedLocations(
        walkerId: String
    ): Response<StaticLocationsResponse>

    /**
     * The post and edit calls both take a StaticLocationPostRequest, but editing returns
     * StaticLocationPutResponse.
     */
    suspend fun feedPostFiltersSavedLocations(
        walkerId: String,
        staticLocationPostRequest: StaticLocationPostRequest,
    ): Response<StaticLocationPostResponse>

    /**
     * The location id comes before walkerId in both delete and edit. Both are Strings, so an
     * argument order mistake compiles.
     */
    suspend fun feedDeleteSavedLocations(
        id: String,
        walkerId: String,
    ): Response<Success>

    suspend fun feedEditSavedLocations(
        id: String,
        walkerId: String,
        staticLocationPostRequest: StaticLocationPostRequest,
    ): Response<StaticLocationPutResponse>

    suspend fun feedGetFilterSettings(
        walkerId: String
    ): Response<SettingsResponse>

    /**
     * Overloaded by request type. The compiler picks the SettingsRequest or the
     * SettingsServicesFilterRequest version from the argument's static type, and both return
     * SettingsResponse.
     */
    suspend fun feedPostFilterSettings(
        walkerId: String,
        settingsRequest: SettingsRequest,
    ): Response<SettingsResponse>

    suspend fun feedPostFilterSettings(
        walkerId: String,
        settingsServicesFilterRequest: SettingsServicesFilterRequest,
    ): Response<SettingsResponse>

    /**
     * contactMethodType is a free String, and it is taken by both this call and updateContactInfo.
     */
    suspend fun getContactInfo(
        walkerId: String,
        contactMethodType: String,
    ): Response<ContactMethod>

    suspend fun getConversation(
        userId: String,
        conversationId: String,
    ): Response<ConversationBackendResponse>

    /**
     * unread and active are nullable Ints, so either can be left unset. Paging state comes from
     * the PaginationManager the caller passes in.
     */
    suspend fun getConversations(
        userId: String,
        paginationManager: PaginationManager,
        unread: Int?,
        active: Int?,
        lastMessageTime: String,
    ): Response<ConversationsResponse>

    /**
     * Shares the userId and conversationId pair with getConversation, and the new timestamp
     * travels in UpdatedLastReadyRequest.
     */
    suspend fun updateConversationTimestamp(
        userId: String,
        conversationId: String,
        updatedLastReadyRequest: UpdatedLastReadyRequest,
    ): Response<UpdatedConversationTimeStampResponse>

    /**
     * Returns a ContactVerificationToken, the same type verifyContactMethodCode returns and
     * updateContactInfo takes. That shared type is what joins the three verification calls.
     */
    suspend fun startContactVerificationSession(
        contactMethod: ContactMethod,
    ): Response<ContactVerificationToken>

    /**
     * Requires a ContactVerificationToken, so a caller must first obtain one from
     * startContactVerificationSession or verifyContactMethodCode.
     */
    suspend fun updateContactInfo(
        walkerId: String,
        contactMethodType: String,
        contactVerificationToken: ContactVerificationToken,
    ): Response<ContactMethod>

    /**
     * Takes no arguments and returns CoverReasons, which sits in the same request package as the
     * CoverReasonRequest sent by sendCoverReason.
     */
    suspend fun getCoverReasons(): Response<CoverReasons>

}
