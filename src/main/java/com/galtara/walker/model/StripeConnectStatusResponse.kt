/*
 * Holds the state of a Stripe Connect payout account. Every field is nullable, so callers must
 * handle any value being absent.
 */
package com.galtara.walker.model

data class StripeConnectStatusResponse(
    val stripeAccountId: String?,
    val setupCompletedAt: String?,

    val usedPayable: Boolean?,

    val mustSetup: Boolean?,
    val mustMigrate: Boolean?,
    val stripeAccountExists: Boolean?,
    val stripePayoutsEnabled: Boolean?,
    val externalAccountCount: Int?,
    val stripeConnectSetupStatus: String?,

    val accountDisabledReason: String?,

    val suggestedAccountDisabledResolution: String?
)
