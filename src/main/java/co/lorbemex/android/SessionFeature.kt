/*
 * Session features with their string value; cobrowse is the only one.
 */
package co.lorbemex.android

internal enum class SessionFeature(val value: String) {
    COBROWSE("cobrowse");

    companion object
}
