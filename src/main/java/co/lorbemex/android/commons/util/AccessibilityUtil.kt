/*
 * Shared accessibility helpers kept in one singleton. The role, heading, text and action helpers
 * all go through updateAccessibilityInfo. It installs an AccessibilityDelegateCompat on the view,
 * so the chosen AccessibilityRequestType edit is applied each time the framework builds that
 * view's node info, not at call time. Spoken announcements go through
 * invokeTalkbackAnnouncementEvent, and invokeAnnouncementOnce limits them by adapter position
 * using announcementMap, which lasts until clearAnnouncementMap. addChatUserRole combines both
 * paths: it builds a description, may strip click actions, and announces once. The click flags are
 * plain global mutable state shared by all callers.
 */
package co.lorbemex.android.commons.util

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import com.google.android.material.button.MaterialButton

import java.util.concurrent.TimeUnit

object AccessibilityUtil {

    /**
     * Converting milliseconds to milliseconds leaves 900. It is a val, not a const, because the
     * value comes from a function call.
     */
    val ACCESSIBILITY_WAIT_TIMER = TimeUnit.MILLISECONDS.toMillis(900)
    const val BUTTON_ROLE = "Button"
    const val IMAGE_ROLE = "Image"

    /**
     * The setter is renamed because the generated setBackButtonClicked(Boolean) would have the
     * same JVM signature as the explicit function below. For the same reason the getter-like
     * function is renamed checkBackButtonClicked.
     */
    @set:JvmName("assignBackButtonClicked")
    var isBackButtonClicked = false
    var isCountryCodeClicked = false
    var isPsaActionClicked = false
    /**
     * Renamed for the same reason: the generated setter would clash with setIgnoreNextButtonFocus
     * below.
     */
    @set:JvmName("assignIgnoreNextButtonFocus")
    var ignoreNextButtonFocus = false

    @JvmName("checkBackButtonClicked")
    fun isBackButtonClicked(): Boolean = isBackButtonClicked

    fun setBackButtonClicked(clicked: Boolean) {
        isBackButtonClicked = clicked
    }

    fun setIgnoreNextButtonFocus(ignore: Boolean) {
        ignoreNextButtonFocus = ignore
    }

    /**
     * Keyed by adapter position. Only true is ever stored, so what counts is whether a key is
     * present. The map keeps growing until clearAnnouncementMap is called.
     */
    private val announcementMap = HashMap<Int, Boolean>()

    // Labels used by a custom picker view.
    const val CUSTOM_PICKER_VIEW_ROLE = "picker item adjustable"
    const val CUSTOM_PICKER_VIEW_ACTION = "use two fingers to swipe up or down to adjust"

    /**
     * Each value selects one branch of the when in updateAccessibilityInfo.
     */
    enum class AccessibilityRequestType {
        ADD_BUTTON_ROLE,
        ADD_IMAGE_ROLE,
        ADD_ACTION,
        IGNORE_ACTION,
        OVERRIDE_TEXT,
        SET_VIEW_AS_HEADING,
        CHANGE_CLICK_ACTION_LABEL,
        ADD_BUTTON_ROLE_TO_TOGGLE_BUTTON,
        UPDATE_ROLE_DESCRIPTION
    }

    /**
     * Installs an accessibility delegate that hands the node info to the callback.
     */
    private fun getAccessibilityInfo(
            view: View,
            accessibilityType: AccessibilityRequestType,
            callback: (View, AccessibilityNodeInfoCompat?, AccessibilityRequestType) -> Unit) {
        // A view holds a single accessibility delegate, so a later helper call on the same view
        // replaces the edit installed by an earlier one.
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // The super call comes first so the default text and actions are filled in before
                // the callback edits them. ADD_BUTTON_ROLE_TO_TOGGLE_BUTTON depends on this
                // because it reads nodeInfo.text.
                super.onInitializeAccessibilityNodeInfo(host, info)
                callback(host, info, accessibilityType)
            }
        })
    }

    private fun messageEndsWithPeriod(message: String): Boolean {
        return message.isNotEmpty() && message.last() == '.'
    }

    /**
     * setText is captured by the lambda and read on every node info request.
     */
    private fun updateAccessibilityInfo(
            view: View,
            accessibilityType: AccessibilityRequestType,
            setText: String? = null) =
            getAccessibilityInfo(view, accessibilityType) { host, nodeInfo, type ->
                when (type) {
                    AccessibilityRequestType.ADD_BUTTON_ROLE -> {
                        nodeInfo?.roleDescription = BUTTON_ROLE
                    }
                    AccessibilityRequestType.ADD_IMAGE_ROLE -> {
                        nodeInfo?.roleDescription = IMAGE_ROLE
                    }
                    AccessibilityRequestType.SET_VIEW_AS_HEADING -> {
                        nodeInfo?.isHeading = true
                    }
                    AccessibilityRequestType.ADD_ACTION -> {
                        // setText only acts as a switch here. The role set is always BUTTON_ROLE,
                        // and a null or empty setText (as passed by addChatUserRole) leaves the
                        // role unchanged.
                        if (setText.isNullOrEmpty().not())
                            nodeInfo?.roleDescription = BUTTON_ROLE
                        nodeInfo?.addAction(AccessibilityActionCompat.ACTION_CLICK)
                        nodeInfo?.isClickable = true
                        // This also changes the real view's clickable flag, not just the node
                        // info, each time node info is built.
                        host.isClickable = true
                    }
                    AccessibilityRequestType.IGNORE_ACTION -> {
                        if (setText.isNullOrEmpty().not())
                            nodeInfo?.roleDescription = BUTTON_ROLE
                        // Both click and long-click are removed, so accessibility services offer
                        // no activation for the view.
                        nodeInfo?.removeAction(AccessibilityActionCompat.ACTION_CLICK)
                        nodeInfo?.removeAction(AccessibilityActionCompat.ACTION_LONG_CLICK)
                        nodeInfo?.isClickable = false
                        host.isClickable = false
                        nodeInfo?.isLongClickable = false
                    }
                    AccessibilityRequestType.OVERRIDE_TEXT -> {
                        // A null or empty setText keeps the text the framework filled in.
                        if (setText.isNullOrEmpty().not())
                            nodeInfo?.text = setText
                    }
                    // The click action is added with setText as its spoken label.
                    AccessibilityRequestType.CHANGE_CLICK_ACTION_LABEL -> {
                        // changing the click action label.
                        nodeInfo?.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, setText))
                    }
                    // stateDescription copies the text filled in by super, so the toggle's current
                    // caption is read as its state.
                    AccessibilityRequestType.ADD_BUTTON_ROLE_TO_TOGGLE_BUTTON -> {
                        // adding both state & role description to the view.
                        nodeInfo?.stateDescription = nodeInfo?.text
                        nodeInfo?.roleDescription = BUTTON_ROLE
                        // changing the click action label.
                        nodeInfo?.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, setText))
                    }
                    // The only caller, updateRoleDescription, always passes non-null text.
                    AccessibilityRequestType.UPDATE_ROLE_DESCRIPTION -> {
                        //Updates only role description of given view.
                        nodeInfo?.roleDescription = setText
                    }
                }
            }

    /**
     * Used by addChatUserRole for image and video items.
     */
    private fun updateRoleDescription(view: View, text: String) {
        updateAccessibilityInfo(view, AccessibilityRequestType.UPDATE_ROLE_DESCRIPTION, text)
    }

    fun addButtonRole(view: View) {
        updateAccessibilityInfo(view, AccessibilityRequestType.ADD_BUTTON_ROLE)
    }

    fun addButtonRoleToToggleButton(button: MaterialButton, actionText: String) {
        updateAccessibilityInfo(button, AccessibilityRequestType.ADD_BUTTON_ROLE_TO_TOGGLE_BUTTON, actionText)
    }

    /**
     * Sets the accessibility description of an individual chat message from its user role, type,
     * message text, resend label and timestamp, and announces it once per adapter position.
     */
    fun addChatUserRole(userRole: String,
                        mainContainer: View,
                        message: TextView? = null,
                        timestamp: TextView,
                        resend: TextView? = null,
                        documentType: String = "",
                        videoType: String = "",
                        imageType: String = "",
                        isImage: Boolean = false,
                        isVideo: Boolean = false,
                        isDocument: Boolean = false,
                        isClickable: Boolean = false,
                        adapterPosition: Int) {
        // If the item is not clickable, remove its click actions
        if (!isClickable) {
            // Passes a null role so IGNORE_ACTION strips the actions without adding the Button
            // role.
            updateAccessibilityAction(mainContainer, true, null)
        }

        // Hidden timestamp or resend views add nothing to the text. The local resend below shadows
        // the parameter as a CharSequence.
        val chatThreadTimestamp: CharSequence = if (timestamp.visibility == View.VISIBLE) timestamp.text else ""
        val resend: CharSequence = if (resend != null && resend.visibility == View.VISIBLE) resend.text else ""
        // The starting documentType is always overwritten. Priority is image, then document, then
        // video, otherwise empty. For example, isImage and isVideo both true gives imageType.
        var chatThreadType: String = documentType
        if (isImage) chatThreadType = imageType else if (isDocument) chatThreadType = documentType
        else if (isVideo) chatThreadType = videoType else chatThreadType = ""
        var chatMessage: String = ""
        if (message != null)
            // "Hi" becomes "Hi." and "Done." is unchanged. A null message stays empty, and an
            // empty text becomes ".".
            chatMessage = if (messageEndsWithPeriod(message.text.toString())) message.text.toString()
            else message.text.toString() +"."
        // Image and video items keep only the user role as content description, and the rest goes
        // into the role description. Empty parts leave double spaces, e.g. "Me  Hi.  10:02".
        if(isImage || isVideo) {
            mainContainer.contentDescription = "$userRole"
            updateRoleDescription(mainContainer, "$chatThreadType $chatMessage $resend $chatThreadTimestamp")
        } else
            mainContainer.contentDescription = "$userRole $chatThreadType $chatMessage $resend $chatThreadTimestamp"
        val manager =
                mainContainer.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The full combined text is announced whatever the item type, but only on the first call
        // for this position.
        invokeAnnouncementOnce(manager, adapterPosition, "$userRole $chatThreadType $chatMessage $resend $chatThreadTimestamp")
    }

    fun addImageRole(view: View) {
        updateAccessibilityInfo(view, AccessibilityRequestType.ADD_IMAGE_ROLE)
    }

    fun changeAccessibilityClickDescription(view: View, actionText: String) {
        updateAccessibilityInfo(view, AccessibilityRequestType.CHANGE_CLICK_ACTION_LABEL, actionText)
    }

    /**
     * Forgets which adapter positions have already been announced.
     */
    fun clearAnnouncementMap() {
        // After clearing, every position can be announced again.
        announcementMap.clear()
    }

    /**
     * Sends an announcement only once per adapter position.
     *
     * @param accessibilityManager Global system service.(ACCESSIBILITY_SERVICE)
     * @param announcement Accessibility text.
     * @param adapterPosition Adapter position from the list view. Used to cap announcements.
     */
    fun invokeAnnouncementOnce(accessibilityManager: AccessibilityManager, adapterPosition: Int, announcement: String) {
        // The position is marked even when accessibility is off and nothing was sent, so it will
        // not announce later until the map is cleared.
        if (announcementMap.get(adapterPosition) == null) {
            invokeTalkbackAnnouncementEvent(accessibilityManager, announcement)
            announcementMap.put(adapterPosition, true)
        }
    }

    fun invokeTalkbackAnnouncementEvent(accessibilityManager: AccessibilityManager, announcement: String) {
        if (accessibilityManager.isEnabled) {
            // TYPE_ANNOUNCEMENT carries its text to the speech service without moving focus.
            val announcementEvent = AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            announcementEvent.text.add(announcement)
            accessibilityManager.sendAccessibilityEvent(announcementEvent)
        }
    }

    fun overrideContentDescription(view: View, text: String) {
        updateAccessibilityInfo(view, AccessibilityRequestType.OVERRIDE_TEXT, text)
    }

    /**
     * Marks the view as a heading for accessibility services.
     */
    fun setHeading(view: View) {
        updateAccessibilityInfo(view, AccessibilityRequestType.SET_VIEW_AS_HEADING)
    }

    /**
     * Sends a focus event from the decor view when accessibility is enabled.
     *
     * @param accessibilityManager Global system service. (ACCESSIBILITY_SERVICE)
     * @param decorView Main base of the container.
     */
    fun setupInitialFocus(accessibilityManager: AccessibilityManager, decorView: View) {
        // Nothing is sent when no accessibility service is enabled.
        if (accessibilityManager.isEnabled) {
            decorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * The default BUTTON_ROLE makes either branch set the Button role. Passing null or an empty
     * string skips the role.
     */
    fun updateAccessibilityAction(view: View, ignoreAction: Boolean, roleDescription: String? = BUTTON_ROLE) {
        if (ignoreAction) updateAccessibilityInfo(view, AccessibilityRequestType.IGNORE_ACTION, roleDescription)
        else updateAccessibilityInfo(view, AccessibilityRequestType.ADD_ACTION, roleDescription)
    }
}
