/*
 * Styles and shows AppCompat alert dialogs using the app's title, body and button dimensions and
 * colors. The two builder functions create a dialog from strings and listeners and pass it to
 * customizeAndShow. customizeAndShow registers a show listener and only then calls show(). That
 * listener resizes the title, sets the message margins, line spacing, size and color, and restyles
 * the buttons once the dialog's views exist. The returned dialog is already visible.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galtara.walker.R

object AlertDialogs {


    /**
     * Restyles the built-in message TextView; if the dialog has no message view, the ?.let skips
     * everything.
     */
    private fun AlertDialog.setBodyStyle(
        topMarginRes: Int,
        bottomMarginRes: Int,
        textSizeRes: Int,
        colorRes: Int,
        lineSpacingMultiplier: Float = 1.2f,
        lineSpacingExtra: Float = 0f
    ) {
        val message = findViewById<TextView>(android.R.id.message)
        message?.let { tv ->
            (tv.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = context.resources.getDimensionPixelSize(topMarginRes)
                bottomMargin = context.resources.getDimensionPixelSize(bottomMarginRes)
            }
            // Mutating layout params in place does not relayout the view by itself, so a layout
            // pass is requested for the new margins.
            tv.requestLayout()
            tv.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            // getDimension already returns pixels scaled for the screen, so the unit is PX; using
            // SP here would scale the value a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSizeRes))
            tv.setTextColor(ContextCompat.getColor(context, colorRes))
        }

    }


    private fun AlertDialog.styleButton(
        buttonType: Int,
        colorRes: Int,
        textSizeRes: Int
    ) {
        getButton(buttonType)?.apply {
            // Turns off all-caps so the label shows exactly as passed in.
            isAllCaps = false
            setTextColor(ContextCompat.getColor(this@styleButton.context, colorRes))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@styleButton.context.resources.getDimension(textSizeRes))
        }
    }

    @SuppressLint("RestrictedApi")
    private fun AlertDialog.setTitleTextSize(sizeRes: Int) {
        // Looks up the title view by its alertTitle id; if it is not found, the ?.apply does
        // nothing.
        findViewById<TextView>(R.id.alertTitle)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@setTitleTextSize.context.resources.getDimension(sizeRes))
        }
    }

    // The negative button is styled only when a negative button was requested (non-null)
    @JvmStatic
    fun AlertDialog.customizeAndShow(negativeButton: Any?): AlertDialog {
        // The styling runs in the show listener because the title, message and button views are
        // looked up only after the dialog is shown. The listener must be set before show() so it
        // fires.
        setOnShowListener {
            setTitleTextSize(R.dimen.alertDialogTitleTextSize)
            setBodyStyle(
                topMarginRes = R.dimen.alertDialogBodyMarginTop,
                bottomMarginRes = R.dimen.alertDialogBodyMarginBottom,
                textSizeRes = R.dimen.alertDialogBodyTextSize,
                colorRes = R.color.alertDialogBodyText
            )
            styleButton(
                AlertDialog.BUTTON_POSITIVE,
                R.color.alertDialogButtonText,
                R.dimen.alertDialogButtonTextSize
            )
            // Any non-null value enables negative styling; only its nullness is checked, never its
            // content.
            if (negativeButton != null) {
                styleButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    R.color.alertDialogButtonText,
                    R.dimen.alertDialogButtonTextSize
                )

            }
        }
        show()
        return this
    }

    @JvmStatic
    fun createAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonLabel: String,
        isCanceleable: Boolean,
        positiveButtonOnClickListener: DialogInterface.OnClickListener,
    ): AlertDialog {
        val bld = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCanceleable)
            .setPositiveButton(positiveButtonLabel, positiveButtonOnClickListener)
        val dlg = bld.create()
        // Passing null means only the positive button is restyled.
        return dlg.customizeAndShow(null)
    }

    @JvmStatic
    fun createAlertDialogWithNegative(
        context: Context,
        title: String,
        message: String,
        positiveButtonLabel: String,
        isCanceleable: Boolean,
        positiveButtonOnClickListener: DialogInterface.OnClickListener,
        negativeButtonLabel: String,
        negativeButtonListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        val bld: AlertDialog.Builder =
            AlertDialog.Builder(context).apply {
                setTitle(title)
                setMessage(message)
                setCancelable(isCanceleable)
                setPositiveButton(positiveButtonLabel, positiveButtonOnClickListener)
                // The negative button is added only when a listener is given; the label alone is
                // not enough.
                if(null != negativeButtonListener) {
                    setNegativeButton(negativeButtonLabel, negativeButtonListener)
                }
            }
        val dlg = bld.create()
        // The label is a non-null String, so the negative styling step always runs on this path,
        // even when no negative button was added.
        return dlg.customizeAndShow(negativeButtonLabel)
    }


}
