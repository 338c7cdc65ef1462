/*
 * Collects dialog settings through chained setters and properties, then build assembles a new
 * Dialog each time it is called. The content goes into one vertical LinearLayout in a fixed order:
 * exit button, title, message, inflated layout, extra content view. Views are tagged with the
 * companion constants, so later code such as DismissableFragment can find the message view by tag.
 * The cancelable flag and the size and gravity are applied to the dialog and its window after the
 * content is set.
 */
package co.lorbemex.android

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler

/**
 * Builds the SDK's dialogs: an optional title and description above the given layout (the description
 * goes into the layout's own description view when it has one), an optional exit button, in a
 * rounded card of the style's dialog colour.
 */
class DialogBuilder(private val context: Context, private val style: UjetStyle) {
    /**
     * The JVM name keeps the property's generated void setter from clashing with setLayoutResId
     * below, which returns the builder. The same holds for gravity, width and height.
     */
    @set:JvmName("assignLayoutResId")
    var layoutResId: Int = 0
    /**
     * When both are set, dialogTitle takes precedence over title.
     */
    var dialogTitle: String? = null
    var title: String? = null
    var titleGravity: Int = Gravity.NO_GRAVITY
    var description: String? = null
    var contentView: android.view.View? = null
    @set:JvmName("assignGravity")
    var gravity: Int = Gravity.CENTER
    @set:JvmName("assignWidth")
    var width: Int = ViewGroup.LayoutParams.MATCH_PARENT
    @set:JvmName("assignHeight")
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * One flag governs both back-button cancelling and cancelling by touching outside.
     */
    private var isCancelable = true
    private var hasExit = false

    fun setRemoteViewId(layoutResId: Int): DialogBuilder = apply { this.layoutResId = layoutResId }

    fun setLayoutResId(layoutResId: Int): DialogBuilder = apply { this.layoutResId = layoutResId }

    fun setGravity(gravity: Int): DialogBuilder = apply { this.gravity = gravity }

    fun setWidth(width: Int): DialogBuilder = apply { this.width = width }

    fun setHeight(height: Int): DialogBuilder = apply { this.height = height }

    fun setCancelable(cancelable: Boolean): DialogBuilder = cancelable(cancelable)

    fun cancelable(cancelable: Boolean): DialogBuilder = apply { isCancelable = cancelable }

    fun withTitle(titleResId: Int): DialogBuilder = apply { title = context.getString(titleResId) }

    fun withExit(exit: Boolean): DialogBuilder = apply { hasExit = exit }

    fun build(): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // 16dp is converted to pixels through the style and used on all four sides.
        val padding = style.dpToPx(16).toInt()
        root.setPadding(padding, padding, padding, padding)
        UjetViewStyler.styleDialogBackground(style, root)
        if (hasExit) {
            val exit = ImageButton(context)
            exit.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            exit.background = GradientDrawable()
            exit.contentDescription = "Exit"
            exit.tag = TAG_EXIT
            // cancel, rather than dismiss, also notifies any cancel listener on the dialog.
            exit.setOnClickListener { dialog.cancel() }
            root.addView(exit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        }
        (dialogTitle ?: title)?.let { text ->
            root.addView(TextView(context).apply {
                this.text = text
                tag = TAG_TITLE
                gravity = titleGravity
                UjetViewStyler.overrideTypeface(style, this)
                UjetViewStyler.stylePrimaryText(style, this)
            })
        }
        // The message view is always added, even when hidden, so it can be found by TAG_MESSAGE
        // and filled in later.
        root.addView(TextView(context).apply {
            text = description
            tag = TAG_MESSAGE
            visibility = if (description.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            UjetViewStyler.overrideTypeface(style, this)
            UjetViewStyler.styleSecondaryText(style, this)
        })
        // Zero means no layout to inflate. A nonzero id is inflated straight into root, below the
        // message.
        if (layoutResId != 0) {
            LayoutInflater.from(context).inflate(layoutResId, root, true)
        }
        // If the inflated layout has its own description view and a description is set, the text
        // goes there and the standalone message view is hidden, so the text is not shown twice.
        root.findViewById<TextView>(R.id.description)?.takeIf { description != null }?.let { view ->
            view.text = description
            root.findViewWithTag<TextView>(TAG_MESSAGE).visibility = android.view.View.GONE
        }
        // The extra content view goes last, below any inflated layout.
        contentView?.let { root.addView(it) }
        dialog.setContentView(root)
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCancelable)
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(gravity)
            // With the defaults, the dialog spans the full width and is as tall as its content.
            window.setLayout(width, height)
        }
        return dialog
    }

    companion object {
        /**
         * Tags, not ids, identify these views. Changing a value breaks any lookup by
         * findViewWithTag.
         */
        const val TAG_TITLE = "ujet_dialog_title"
        const val TAG_MESSAGE = "ujet_dialog_message"
        const val TAG_EXIT = "ujet_dialog_exit"
    }
}
