/*
 * Send button styling; visibility defaults to true while the image and text colour default to
 * null.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class SendButtonStyle(
    var visible: Boolean = true,
    var image: String? = null,
    var textColor: String? = null
) : Serializable
