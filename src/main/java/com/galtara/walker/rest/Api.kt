/*
 * Collects the relative request paths that the walker client uses to reach its backend services,
 * one compile-time string constant per endpoint, grouped roughly by feature under short heading
 * comments. Segments in braces are placeholders that the calling code must replace with real
 * values, and the placeholder names vary from constant to constant, so each call site has to use
 * the exact name spelled here. Some constants already carry a fixed query string, so every request
 * built from them sends those parameters too. The version segment (v1 through v7, or none) is part
 * of each string rather than added separately.
 */
package com.galtara.walker.rest

/**
 * Holds only const vals, with no state and no logic, so values can be inlined wherever they are
 * read and can serve as annotation arguments, which Kotlin allows only for compile-time constants.
 */
object Api {
    /**
     * The sign-in paths do not share one version; password sign-in and verification sit under v6
     * while code, two-factor, exchange and session sit under v5, so bumping the version of one
     * leaves the others untouched.
     */
    const val SIGN_IN_WITH_PASSWORD = "/api/v6/authentication/password"
    const val SIGN_IN_WITH_CODE = "/api/v5/authentication/code"
    const val SIGN_IN_WITH_2FA = "/api/v5/authentication/two-factor-password"
    const val SIGN_IN_WITH_CODE_VERIFY = "/api/v6/authentication/verify"
    const val GET_NEW_SESSION_TOKEN = "/api/v5/authentication/exchange"
    const val SIGN_IN_SESSION = "/api/v5/authentication/session"
    /**
     * {walker_id} is the placeholder name for the chat paths here; other groups name the same kind
     * of value {walkerIdentifier}, {identifier} or {walkerId}.
     */
    const val CHAT_INBOX = "/api/v4/chat/inbox/walker/{walker_id}"
    const val CHAT_TOKEN = "/api/v4/chat/auth-token/walker/{walker_id}"
    /**
     * Needs two substitutions, {walker_id} and {owner_id}, before the path is usable.
     */
    const val START_CHAT = "/api/v4/chat/channel/walker/{walker_id}/owner/{owner_id}"
    const val RESET_PASSWORD = "/api/v4/authentication/reset-password-email"
    const val APP_VERSION = "/api/walker/app-version"
    const val TERMS_OF_SERVICE = "/api/v4/walker/terms-of-service"
    const val UPDATE_LOCATION = "/v3/walker/update_location"
    const val WALKER_PROFILE_UPDATE = "/walker/profile/update"
    const val OWNER_CONTACT_INFO = "/walker/owner_contact_info"
    const val CHECK_NEW_STRIPE_USER = "/rest/v4/walker/stripe/connect"
    const val OWNER_HOME_ACCESS = "/walker/get_owner_home_access"
    /**
     * This path, PAYMENT_SESSIONS and STRIPE_PAYMENT_INTENT all take the same {sessionIdentifier}
     * value and differ only in the trailing segment.
     */
    const val DEDUCT_WAG_EARNINGS = "/api/v6/payment-sessions/{sessionIdentifier}/wag-earnings"
    const val PAYMENT_SESSIONS = "/api/v6/payment-sessions/{sessionIdentifier}"
    /**
     * Takes {walkerIdentifier} and {sessionType}, so one constant covers every session type the
     * caller passes in.
     */
    const val STRIPE_PAYMENT_SESSION = "/api/v6/walkers/{walkerIdentifier}/payment-sessions/{sessionType}"
    const val STRIPE_PAYMENT_INTENT = "/api/v6/payment-sessions/{sessionIdentifier}/stripe-payment-intent"
    const val VIDEO_CALL_ROOM_DETAIL = "/api/v4/video/auth-token/walker/{walker_id}/walk/{service_id}"
    const val CONTACT_METHOD_VERIFY = "/api/v6/contact-method-verification/verify"
    const val CONTACT_METHOD_SESSION = "/api/v6/contact-method-verification/session"
    const val CONTACT_METHOD = "/api/v6/walkers/{identifier}/contact-methods/{contactMethodType}"

    // END SERVICE EARLY
    const val END_SERVICES_EARLY_REASONS = "/get_live_walk_cancellation_reasons/{walkId}"

    //RATE WAG EXPERIENCE
    const val RATE_WAG_EXPERIENCE_SUBMIT = "/walker/walk/rating"
    const val RATE_WAG_WALK_ISSUE = "/walker/walk/walk-issues"

    // BOOKING REQUEST
    const val BOOKING_REQUEST = "/api/v4/walker/{walker}/booking_request/{booking_request}?include_tip=1"
    const val BOOKING_REQUEST_ACCEPT = "api/v4/walker/{walker}/booking_request/{booking_request_id}/accept"
    const val BOOKING_REQUEST_DECLINE = "/api/v4/walker/{walker_id}/booking_request/{booking_request_id}/reject"

    // FEED FILTER SETTINGS
    const val FEED_FILTER_SETTINGS = "/api/v4/walker/setting"

    //SCHEDULE FEED
    const val FEED_SCHEDULES = "/v2/walker/feed?include_tip=1&booking_request=true"
    const val FEED_SCHEDULE_DETAILS = "/v2/walker/feed/{schedule_id}?include_tip=1"

    //EDIT REQUESTS
    const val EDIT_WALK_REQUEST = "/walker/walk_edit_request"
    const val ACCEPT_EDIT_WALK_REQUEST = "/walker/accept_walk_edit_request"
    const val DECLINE_EDIT_WALK_REQUEST = "/walker/decline_walk_edit_request"
    /**
     * The _scope=walker query is fixed, so any request built from this constant is always scoped
     * to the walker side.
     */
    const val GET_SERVICE_EXTENSIONS = "/api/v6/services/{walkIdentifier}/extensions?_scope=walker"
    const val EDIT_SERVICE_EXTENSIONS = "/api/v6/services/{serviceIdentifier}/edits/{serviceEditIdentifier}"
    /**
     * Holds exactly the same string as EDIT_SERVICE_EXTENSIONS, so changing one of them does not
     * change the other.
     */
    const val ACCEPT_OR_REJECT_EDIT_REQUESTS = "/api/v6/services/{serviceIdentifier}/edits/{serviceEditIdentifier}"
    const val BOOKING_EDIT_REQUESTS = "/api/v6/booking-requests/{identifier}/edits?_scope=walker"

    // FEED FILTER SETTING V2
    const val FEED_FILTER_SETTINGS_STATIC_LOCATIONS = "/api/v4/walker/static-location"
    const val FEED_FILTER_SETTINGS_STATIC_LOCATIONS_UPDATE = "/api/v4/walker/static-location/{id}"

    // EARNINGS
    const val EARNINGS_WALKER_PAYMENTS = "/api/v4/walker/payments"
    const val EARNINGS_WALKER_INSTANT_PAYOUT = "/api/v4/walker/instant_payout"
    /**
     * groups_as_array=true is fixed in the path, so every payouts request asks for that shape.
     */
    const val EARNINGS_WALKER_PAYOUTS = "/api/v4/walker/payouts?groups_as_array=true"
    const val EARNINGS_WALKER_PAYMENT_BY_ID = "/api/v4/walker/payouts/{payout_id}/payments"
    const val EARNINGS_WALKER_SUMMARY = "/api/v4/walker/earnings_summary"
    const val EARNINGS_BY_YEAR = "/api/v6/walkers/{walkerIdentifier}/earnings"
    /**
     * _disable_v4_wrapper=true appears on several v4 and unversioned paths in this object, such as
     * WALKS, WALKER_TRUSTED_CONTACT, WALKER_SERVICE_STATUS and WALKER_TAX_DOCUMENT; removing it
     * from one affects only that endpoint.
     */
    const val WALKER_YEARLY_PAYOUT_SUMMARY = "/api/v4/walker/yearly_payout_summary?_disable_v4_wrapper=true"
    const val GET_STRIPE_EARNINGS = "/rest/v4/walker/{walker_id}/payments"
    const val GET_STRIPE_EARNINGS_PERIODS = "/rest/v4/walker/{walker_id}/pay_periods"

    // DYNAMIC PRICING
    const val DYNAMIC_PRICING = "/api/v4/walker/pricing_settings/default"

    // REBOOKING
    const val REBOOKING_REQUEST = "/walker/get_rebooking_request"
    const val REBOOKING_ACCEPT = "/walker/accept_rebooking_request"
    const val REBOOKING_DECLINE = "/walker/decline_rebooking_request"
    const val REBOOKING_REQUEST_VIEWED = "/inbox/walker/viewed/rebooking"

    // FORCE UPGRADE
    const val GET_FORCE_UPGRADE = "/api/v5/_operations/supported_app_versions/android/walker"

    /**
     * This block has no version segment and no placeholders, so the walker these calls act on is
     * not identified in the path.
     */
    const val WALKER = "/api/walker/full"
    const val WALKS = "/walker/walks?_disable_v4_wrapper=true"
    const val PHOTO = "/walk/photo"
    const val LOGIN = "/walker/login"
    const val ADD_DEVICE = "/walker/add-device"
    const val SET_ADDRESS = "/walker/set_address"
    const val GET_WALK = "/walker/getwalk"
    const val WALK_SUMMARY = "/walk/walksummary"
    const val WALK_STARTED = "/walker/walkstarted"
    const val WALK_IN_PROGRESS = "/walker/walkinprogress"
    const val PAYMENTS = "/walker/payments"
    const val COVERS = "/walker/recent_covers_count"
    const val CANCEL_PENDING_WALK = "/walker/unassign_schedule"
    const val FEED_CUSTOM_LOCATION = "/walker/custom_feed_locations"
    const val FEED_CUSTOM_LOCATION_ADD_ADDRESS = "/walker/custom_feed_locations/add"
    const val FEED_CUSTOM_LOCATION_DELETE_ADDRESS = "/walker/custom_feed_locations/delete"
    const val LOCATION = "/walk/location"
    const val ADD_LOCATION = "/walk/addlocation"
    const val REPORT_CARD_RESUBMISSION = "/walk/get_report_card_resubmission_info"
    const val WALK_COMPLETED = "/walker/walkcompleted"
    const val WALK_ENGAGED = "/walker/walkengaged"
    const val COVER_REQUEST = "/walker/cover_request"
    const val COVER_REQUEST_REASONS = "/walker/cover_request/reason"
    const val WALK_NOTES_BATCH = "/api/walk-notes/batch-create"
    const val WALKER_TEST_PUSH = "walker/test-push"
    const val WALKER_LEGAL_TOS = "/api/v4/walker/agreements/terms_of_service_complete"

    // PCG
    const val EDIT_REQUEST_VIEWED = "/inbox/walker/viewed/edit"
    const val INSTANT_PAY_TRIGGER = "/api/v6/walkers/{walkerIdentifier}/settings/instant-pay-trigger"
    const val GET_PCG_PRO = "/api/v6/walkers/{walkerIdentifier}/settings/pet-caregiver-pro"

    const val OFFERED_CUSTOM_SERVICES = "/api/v6/walkers/{walkerIdentifier}/offered-custom-services"
    /**
     * OFFERED_CUSTOM_SERVICES_EDIT_DELETE and OFFERED_CUSTOM_SERVICES_EDIT_PATCH are the same
     * string with an {identifier} placeholder; they are distinct constants by name only.
     */
    const val OFFERED_CUSTOM_SERVICES_EDIT_DELETE = "/api/v6/offered-custom-services/{identifier}"
    const val OFFERED_CUSTOM_SERVICES_EDIT_PATCH = "/api/v6/offered-custom-services/{identifier}"
    const val ALLOWED_CUSTOM_SERVICES = "/api/v6/allowed-custom-services"

    const val OFFERED_CUSTOM_SERVICES_ADD_ONS = "/api/v6/walkers/{walkerIdentifier}/offered-custom-addons"
    const val ALLOWED_CUSTOM_SERVICES_ADD_ONS = "/api/v6/allowed-custom-addons"
    /**
     * Same value as OFFERED_CUSTOM_SERVICES, and the add-on edit POST constant below matches
     * OFFERED_CUSTOM_SERVICES_ADD_ONS in the same way.
     */
    const val OFFERED_CUSTOM_SERVICES_EDIT_POST = "/api/v6/walkers/{walkerIdentifier}/offered-custom-services"
    const val OFFERED_CUSTOM_SERVICES_ADD_ONS_EDIT_POST = "/api/v6/walkers/{walkerIdentifier}/offered-custom-addons"
    /**
     * The add-on DELETE and PATCH constants share one string, mirroring the custom service pair
     * above.
     */
    const val OFFERED_CUSTOM_SERVICES_ADD_ONS_EDIT_DELETE = "/api/v6/offered-custom-addons/{identifier}"
    const val OFFERED_CUSTOM_SERVICES_ADD_ONS_EDIT_PATCH = "/api/v6/offered-custom-addons/{identifier}"
    const val SERVICES_HEAD = "/api/v6/walkers/{walkerIdentifier}/services"

    // REPORT CARD
    const val WALK_NOTES = "/api/walk-notes"
    const val WALKER_V6_SERVICES = "/api/v6/walkers/{identifier}/services"
    const val WALKER_V6_SERVICES_REPORT_CARD = "/api/v6/services/{identifier}/report-card"

    // walker availability
    const val WALKER_AVAILABILITY = "/api/v7/walkers/{walkerIdentifier}/availability?_scope=walker"
    const val WALKER_AVAILABILITY_V6 = "/api/v6/walkers/{walkerIdentifier}/availability"

    //Trusted Contacts
    const val WALKER_TRUSTED_CONTACT = "/walker/{walker_id}/contacts/trusted?_disable_v4_wrapper=true"

    //WALK NOTES FROM PCG
    const val NOTES_FROM_CAREGIVER = "/api/v6/owner/{ownerIdentifier}/walk-notes"
    const val NOTES_FROM_CAREGIVER_VOTE = "/api/v6/walk-notes/{walkNoteIdentifier}/upvote"

    // SPONSORED LISTINGS
    const val SPONSORED_LISTING = "/api/v6/walkers/{walkerIdentifier}/sponsored-listing"
    const val SPONSORED_LISTING_OPTIONS = "/api/v6/walkers/{walkerIdentifier}/sponsored-listing-options"

    // WALKER PROFILE
    const val WALKER_V_SIX_ADDRESS = "/api/v6/walkers/{identifier}/address"
    const val WALKER_V_SIX = "/api/v6/walkers/{identifier}"

    // Sitting Guidelines
    const val SITTING_GUIDELINES = "/walker/sitting-guidelines"

    // Report Card Guidelines
    const val REPORT_CARD_GUIDELINES = "/walker/report-card-guidelines"

    // Preferred Walker Referral Link
    const val PREFERRED_WALKER_REFERRAL = "/api/v4/walker/{walker_id}/preferred-referral-link"

    // User Reporting Questionnaire
    const val GET_REPORTING_QUESTIONNAIRE = "/api/v4/walker/reporting-questionnaire/{reporting_id}?_disable_v4_wrapper=true"
    const val POST_REPORTING_QUESTION = "/api/v4/walker/reporting-questionnaire/{reporting_id}"

    // WALKER Booking request v2
    const val WALKER_INBOX_REQUESTS_V2 = "/api/v4/walker/{id}/inbox/requests"
    const val WALKER_INBOX_REQUESTS = "/inbox/requests/walker"

    // flags
    const val FEATURE_FLAGS = "/rest/v1/walker/{walker_id}/features"

    // Account flag
    const val UNFLAG_WALKER = "/api/v6/walkers/{walkerIdentifier}/account-flag"

    const val WALKER_SERVICE_STATUS = "/api/v4/walker/service_status?_disable_v4_wrapper=true"
    const val WALKER_TAX_DOCUMENT = "/api/v4/walker/tax_documents?_disable_v4_wrapper=true"
    const val SCHEDULES_REQUEST = "/api/schedules/request"

    const val MARK_INVITES_SENT = "/walker/mark-invites-sent"

    //New PCG onboarding
    const val RECOMMEND_INFO = "/pet-care-provider/me/recommendations"
    const val NEW_WALKER_OPT_IN = "/pet-care-provider/me/activation"
    const val NEW_WALKER_PROFILE = "/pet-care-provider/me/profile"
    const val NEW_WALKER_REVIEWS = "/pet-care-provider/me/reviews"
    const val NEW_WALKER_PROFILE_GALLERY = "/pet-care-provider/me/gallery"
    const val NEW_WALKER_PROFILE_GALLERY_REORDER = "/pet-care-provider/me/gallery/order"
    const val CRAIGSLIST_PROMO_ADD = "/api/v4/pet-care-provider/me/craiglist-self-promotion"

    const val PCG_REFERRAL_LINK = "/api/v6/walkers/{walker_id}/walker_referral_link"
    const val GET_LOCAL_OWNER_INTRO = "/api/v4/walker/{walker_id}/wag-intro/owners"

    //Release Change Log
    const val RELEASE_CHANGE_LOG = "/walker/release_notes"
    //Get Walker
    const val WALKER_BY_ID = "api/v4/walkers/{walkerId}"

    //PROFILE PROMO FLYER
    const val PROMO_FLYER = "/walker/request-promo-flyer"

    //BADGES
    const val WALKER_BADGES = "/walker/badges"

    //Stripe Connect
    const val STRIPE_CONNECT = "/api/v6/walkers/{identifier}/stripe-connect"
    /**
     * No placeholder, unlike STRIPE_CONNECT and STRIPE_DASHBOARD, which both need {identifier}.
     */
    const val GET_STRIPE_CONNECT_LINK = "/rest/v4/walker/stripe/login_link"
    const val STRIPE_DASHBOARD = "/api/v6/walkers/{identifier}/stripe-connect/dashboard-link"

    //Profile
    const val WALKER_PROFILE_PHOTO = "/api/v6/walkers/{walker_id}/image"
    const val WALKER_PROFILE_PENDING_EDITS = "/walker/profile"
    /**
     * Same string as WALKER_V_SIX.
     */
    const val DELETE_WALKER_ACCOUNT = "/api/v6/walkers/{identifier}"
    const val BUSINESS_PRO = "/api/v6/walkers/{identifier}/business"

    //CHAT MESSAGES
    const val CONVERSATIONS = "/api/v6/walkers/{userId}/conversations"
    const val CONVERSATION = "/api/v6/walkers/{userId}/conversations/{conversationId}"
    /**
     * Has no placeholders, so the same path serves every upload URL request.
     */
    const val MEDIA_UPLOAD_URL = "/api/v6/_operations/create-media-upload-url"

    // Service extension opt out api
    const val OPT_OUT_SERVICE_EXTENSIONS = "/api/v6/walkers/{identifier}/settings/is-service-extension-offer-enabled"

    // REFERRALS
    const val REFERRALS = "/walker/ambassador_codes/{userId}"

    // Jwt Endpoint for Walker Document Download
    const val JWT_WALKER_DONWLOAD_ENDPOINT = "/walker/auth/jwt"

    //PET PARENT MATCH NOTES
    const val PET_PARENT_MATCH_NOTES = "/api/v6/schedules/{identifier}/opt-ins/{walkerIdentifier}/note"

    //PET PARENT BLOCK
    const val BLOCK_PET_PARENT = "/api/v6/walkers/{walkerIdentifier}/blocked-owners/{ownerIdentifier}"

    //RATING RESPONSE
    const val RATING_RESPONSE = "/api/v6/services/{identifier}/rating-response"

    /**
     * Uses the {walker_id} and {booking_request_id} names, matching the decline path rather than
     * the booking request path.
     */
    const val BOOKING_REQUEST_VIEWED = "/api/v4/walker/{walker_id}/booking_request/{booking_request_id}/viewed"
    const val BOOKING_REQUEST_REJECTION_REASONS = "/api/v6/booking-request-rejection-reasons"

    const val SUBMIT_SUGGESTIONS = "/walker/submit_suggestion"

    //OWNER HOME ACCESS
    const val GET_OWNER_HOME_ACCESS = "/walker/get_owner_home_access"

}
