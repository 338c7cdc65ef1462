/*
 * Names the ways a contact can be deflected, with NONE meaning no deflection.
 */
package co.lorbemex.android

enum class DeflectionType {
    NONE,
    PHONE,
    VOICEMAIL,
    SCHEDULED_CALL,
    EMAIL
}
