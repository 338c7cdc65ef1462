/*
 * Shows a non-cancelable dialog that offers other contact channels to a waiting caller, plus a
 * stay-on-hold button. onCreate reads the menu id and deflection data from the arguments and
 * builds a ChannelMenuPresenter with this fragment as its view. onCreateDialog styles four channel
 * rows, hides them and records their views in channelViews, keyed by row view id. On each resume
 * the presenter's showMenu runs, and showInput reveals the row whose id equals the given menuId. A
 * click goes back through controller.view, which closes the dialog and posts a fragment result
 * under the request key from the arguments.
 */
package co.lorbemex.android.app.call.deflection

import android.app.Activity
import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import co.lorbemex.android.R
import co.lorbemex.android.ChoiceDialog
import co.lorbemex.android.ChannelMenuPresenter
import co.lorbemex.android.DeflectionType
import co.lorbemex.android.AppLogger
import co.lorbemex.android.DismissableFragment
import co.lorbemex.android.data.model.CallDeflection
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.DesignUtil

internal class CallDeflectionDialogFragment @Keep constructor() :
    DismissableFragment(), ChoiceDialog {

    /**
     * Stays null when onCreate returns early, and every handler below then does nothing.
     */
    private var controller: ChannelMenuPresenter? = null
    /**
     * Filled by styleChannel and read by showInput, so a row can only be revealed after
     * onCreateDialog has styled it.
     */
    private val channelViews = SparseArray<ChannelViews>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = activity?.applicationContext ?: return

        val arguments = this.arguments
        // Without arguments there is no menu to load, so the dialog closes itself at once.
        if (arguments == null) {
            AppLogger.logWarningMessage("CallDeflectionDialogFragment must have an argument")
            dismiss()
            return
        }
        // Int.MIN_VALUE is the default when the key is absent.
        val menuId = arguments.getInt("args_menu_id", Int.MIN_VALUE)
        val deflections = arguments.getParcelable<CallDeflection>("args_deflections")
        controller = ChannelMenuPresenter(applicationContext, menuId, deflections, this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = newDialogBuilder()
        builder.layoutResId = R.layout.ujet_dialog_call_deflection
        val titledBuilder = builder.withTitle(R.string.ujet_call_delay_deflection_title)
        titledBuilder.titleGravity = Gravity.CENTER
        // cancelable(false) keeps back-press and outside taps from closing the dialog, so it
        // closes only through close() and the handlers below.
        val cancelableBuilder = titledBuilder.cancelable(false)
        cancelableBuilder.withExit(false)

        val dialog = cancelableBuilder.build()
        val description = dialog.findViewById<TextView>(R.id.description)
        UjetViewStyler.overrideTypeface(ujetStyle(), description)
        UjetViewStyler.styleSecondaryText(ujetStyle(), description)
        // Each styleChannel call hides its row, and the row stays hidden until showInput is called
        // with the same id.
        styleChannel(dialog, R.id.channel_email, R.drawable.ujet_ic_email)
        styleChannel(dialog, R.id.channel_scheduled_call, R.drawable.ujet_ic_scheduled)
        styleChannel(dialog, R.id.channel_phone, R.drawable.ujet_ic_call_now)
        styleChannel(dialog, R.id.channel_voicemail, R.drawable.ujet_ic_voicemail)
        styleStayOnHold(dialog)
        return dialog
    }

    override fun close() {
        dismiss()
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showChoices(menuId: Int, deflectionType: DeflectionType, data: String?) {
        val requestKey = arguments?.getString("args_request_key", null)
        // Falls back to Int.MIN_VALUE when the arguments or the key are missing.
        val requestCode = arguments?.getInt("args_request_code", Int.MIN_VALUE) ?: Int.MIN_VALUE

        // The deflection type is stored by enum name, so the receiver can rebuild it with valueOf.
        val result = bundleOf(
                "deflection_menu" to menuId,
                "deflection_type" to deflectionType.name,
                "deflection_data" to data,
                "request_code" to requestCode,
                "result_code" to Activity.RESULT_OK
        )
        // With no request key the result is built but never delivered.
        if (requestKey != null) {
            parentFragmentManager.setFragmentResult(requestKey, result)
        }
    }

    override fun showInput(menuId: Int, title: String?, description: String?, deflectionType: DeflectionType) {
        // SparseArray returns null for an id that was never registered, so every safe call below
        // then does nothing.
        val views = channelViews[menuId]

        views?.container?.setOnClickListener { view -> onChannelClicked(deflectionType, view) }
        views?.container?.visibility = View.VISIBLE

        // An empty or null title hides the title view rather than showing blank text.
        if (!title.isNullOrEmpty()) {
            views?.titleView?.text = title
            views?.titleView?.visibility = View.VISIBLE
        } else {
            views?.titleView?.visibility = View.GONE
        }

        if (!description.isNullOrEmpty()) {
            views?.descriptionView?.text = description
            views?.descriptionView?.visibility = View.VISIBLE
        } else {
            views?.descriptionView?.visibility = View.GONE
        }
    }

    fun keepWaiting() {
        val controller = this.controller ?: return

        // Tells the chat session that the user chose to keep waiting, before the dialog closes.
        DependencyProvider.provideChatSession(controller.context).sendMessage(
                "over_capacity",
                "keep_waiting"
        )
        // isActive is isAdded, so once the fragment is detached nothing is closed and no result is
        // posted.
        if (controller.view.isActive()) {
            controller.view.close()
            // controller.mode is sent back as the menu id, with NONE and no data, meaning no
            // deflection was chosen.
            controller.view.showChoices(controller.mode, DeflectionType.NONE, null)
        }
    }

    private fun styleStayOnHold(dialog: Dialog) {
        val activity = activity
        // If the fragment is not attached, the button keeps its layout defaults and gets no click
        // listener.
        if (activity == null || !isAdded) return

        val channelName = dialog.findViewById<FrameLayout>(R.id.stay_on_hold)
        val defaultBackgroundColor = ujetStyle().primaryBackgroundColor
        val pressedBackgroundColor = ujetStyle().colorPrimary
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.ujet_channel_button_stroke)
        val buttonRadius = DesignUtil.dpToPx(activity, ujetStyle().buttonRadius)
        // Builds two rounded rectangles, one filled with the background color and one with the
        // primary color, and passes them to getStateListDrawable. buttonRadius.toInt().toFloat()
        // drops the fraction, so 12.6 px becomes 12.0.
        channelName.setBackground(DesignUtil.getStateListDrawable(
                DesignUtil.createRoundedRectangleDrawable(
                        defaultBackgroundColor,
                        pressedBackgroundColor,
                        strokeWidth,
                        buttonRadius.toInt().toFloat()
                ),
                DesignUtil.createRoundedRectangleDrawable(
                        pressedBackgroundColor,
                        pressedBackgroundColor,
                        strokeWidth,
                        buttonRadius.toInt().toFloat()
                )
        ))
        channelName.setOnClickListener({ view -> onKeepWaitingClicked(view) })
        val textView = channelName.findViewById<TextView>(R.id.channel_name)
        textView.setTextColor(
                DesignUtil.getColorStateList(
                        ujetStyle().colorPrimary,
                        DesignUtil.getColor(activity.applicationContext, R.color.ujet_white)
                )
        )
    }

    private fun styleChannel(dialog: Dialog, id: Int, iconResId: Int) {
        val activity = activity
        if (activity == null || !isAdded) return

        val channelName = dialog.findViewById<RelativeLayout>(id)
        // The row stays hidden until showInput makes it visible.
        channelName.visibility = View.GONE
        val defaultBackgroundColor = ujetStyle().primaryBackgroundColor
        val pressedBackgroundColor = ujetStyle().colorPrimary
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.ujet_channel_button_stroke)
        val buttonRadius = DesignUtil.dpToPx(activity, ujetStyle().buttonRadius)
        channelName.setBackground(DesignUtil.getStateListDrawable(
                DesignUtil.createRoundedRectangleDrawable(
                        defaultBackgroundColor,
                        pressedBackgroundColor,
                        strokeWidth,
                        buttonRadius.toInt().toFloat()
                ),
                DesignUtil.createRoundedRectangleDrawable(
                        pressedBackgroundColor,
                        pressedBackgroundColor,
                        strokeWidth,
                        buttonRadius.toInt().toFloat()
                )
        ))
        // If the context is gone at this point, the row is never added to channelViews, so
        // showInput can never reveal it.
        val context = context ?: return
        var iconDrawable = ContextCompat.getDrawable(context, iconResId)
        val icon = channelName.findViewById<ImageView>(R.id.channel_icon)
        if (iconDrawable != null && isAdded) {
            // White tinted copy for pressed and focused states, untinted copy otherwise
            val defaultIcon = iconDrawable.constantState?.newDrawable()
            iconDrawable = iconDrawable.constantState?.newDrawable()
            iconDrawable?.setColorFilter(
                    PorterDuffColorFilter(
                            DesignUtil.getColor(activity, R.color.ujet_white),
                            PorterDuff.Mode.SRC_ATOP
                    )
            )
            // A StateListDrawable uses the first state set that matches. Pressed and focused are
            // added before enabled, so a pressed row, which is also enabled, still gets the white
            // icon.
            val drawable = StateListDrawable()
            drawable.addState(intArrayOf(android.R.attr.state_pressed), iconDrawable)
            drawable.addState(intArrayOf(android.R.attr.state_focused), iconDrawable)
            drawable.addState(intArrayOf(android.R.attr.state_enabled), defaultIcon)
            iconDrawable = drawable
        }
        // If the drawable lookup failed or the fragment was detached, the plain drawable or null
        // is set without tinting.
        icon.setImageDrawable(iconDrawable)

        val channelViews = ChannelViews()
        channelViews.container = channelName
        val nameView = channelName.findViewById<TextView>(R.id.channel_name)
        channelViews.titleView = nameView
        // Gets a color state list built from the primary color and white.
        nameView?.setTextColor(
                DesignUtil.getColorStateList(
                        ujetStyle().colorPrimary,
                        DesignUtil.getColor(activity.applicationContext, R.color.ujet_white)
                )
        )

        val descriptionView = channelName.findViewById<TextView>(R.id.channel_description)
        channelViews.descriptionView = descriptionView
        // Gets a color state list built from the tertiary text color and white.
        descriptionView?.setTextColor(
                DesignUtil.getColorStateList(
                        ujetStyle().textTertiaryColor,
                        DesignUtil.getColor(activity.applicationContext, R.color.ujet_white)
                )
        )

        // Putting a row again under the same id replaces the earlier entry, for example when the
        // dialog is rebuilt.
        this.channelViews.put(id, channelViews)
    }

    private fun onChannelClicked(deflectionType: DeflectionType, view: View) {
        val controller = controller ?: return

        var data: String? = null
        // PHONE sends the deflection's phone number, which may be null. VOICEMAIL sends a fixed
        // tag, and any other type sends null.
        if (deflectionType === DeflectionType.PHONE) {
            data = controller.callDeflection?.phoneNumber
        } else if (deflectionType === DeflectionType.VOICEMAIL) {
            data = "over_capacity_deflection"
        }

        // The dialog closes first, then the choice is posted. If the fragment is no longer added,
        // the click is ignored.
        if (controller.view.isActive()) {
            controller.view.close()
            controller.view.showChoices(controller.mode, deflectionType, data)
        }
    }

    private fun onKeepWaitingClicked(view: View) {
        val controller = controller ?: return

        DependencyProvider.provideChatSession(controller.context).sendMessage(
                "over_capacity",
                "keep_waiting"
        )
        if (controller.view.isActive()) {
            controller.view.close()
            controller.view.showChoices(controller.mode, DeflectionType.NONE, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the rows ensures that a later showInput finds nothing and does not touch views
        // of the destroyed dialog.
        channelViews.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the presenter can show or refresh the rows each time the dialog
        // returns to the foreground.
        controller?.showMenu()
    }

    /**
     * Views of one channel row, which showInput fills in and makes visible.
     */
    private class ChannelViews {
        var container: RelativeLayout? = null
        var titleView: TextView? = null
        var descriptionView: TextView? = null
    }

    companion object {

        const val DEFAULT_REQUEST_CODE = 0
    }
}
