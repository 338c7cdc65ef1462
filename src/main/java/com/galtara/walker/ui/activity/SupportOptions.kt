/*
 * Lists the support actions offered, each with the label shown for it.
 */
package com.galtara.walker.ui.activity

enum class SupportOptions(val cta: String) {
    OPEN_STRIPE_DASHBOARD("Open Stripe dashboard"),
    CONTACT_STRIPE_SUPPORT("Contact Stripe support"),
    CONTACT_WAG_SUPPORT("Contact Wag! support");
}
