/*
 * Named lowercase action phrases, kept in one object so every call site that reports a problem
 * with an action uses the same wording for it. Most values are short verb phrases, not full
 * sentences.
 */
package com.galtara.walker.util

/**
 * Every member is a const val, so its text is inlined where it is used; changing a phrase means
 * rebuilding the callers.
 */
object ErrorContextUtil {
    const val ACCEPT_SERVICE_REQUEST = "accept service request"
    const val DECLINE_SERVICE_REQUEST = "decline service request"
    const val BLOCK_PET_PARENT = "block the Pet Parent"
    const val DYNAMIC_PRICING = "show your pricing"
    const val DYNAMIC_PRICING_UPDATE = "update your pricing"
    const val AVAILABLE_SERVICE_FILTERS = "process your service filter"
    const val INITIATE_CHAT = "initiate chat"
    const val EDIT_CUSTOM_SERVICE = "update your service"
    const val GET_PAYMENT_INFO = "retrieve payment info"
    const val UNFLAG_WALKER = "unflagging your account"
    const val CRAIGSLIST_AD = "generate your ad"
    const val REPORT_CARD = "submit your report card"
    const val SERVICE_EXTENSION = "extend your service"
    const val RATE_WAG = "process your submission"
    const val START_WALK = "start walk"
    const val END_WALK = "end walk"
    const val UPDATE_PROFILE_ADDRESS = "update your address"
    const val GET_WALK_INFO = "retrieve walk info"
    const val LOAD_COVER_INFO = "load cover info"
    const val RESUME_WALK = "resume walk"
    const val UPLOAD_PHOTO = "upload your photo"
    const val GET_PAST_SERVICE = "retrieve your services"
    const val SUBMIT_WALK_NOTES = "submit walk notes"
    const val REQUEST_SCHEDULE = "request schedule"
    const val LOGIN_TO_YOUR_ACCOUNT = "authenticate your account"
}
