/*
 * Serializable chat header style; each property is nullable and defaults to null, nesting font and
 * divider styles.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class ChatHeaderStyle(
    var textContent: String? = null,
    var font: FontStyle? = null,
    var messageTrayVisible: Boolean? = null,
    var agentIconVisible: Boolean? = null,
    var divider: DividerStyle? = null
) : Serializable
