/*
 * Builds app dialogs from resource ids or text and shows them. buildDialog chooses the title,
 * message, list items, cancel behavior and buttons on an AlertDialog.Builder. It then hands the
 * created dialog to AlertDialogs.customizeAndShow, which styles and shows it. showMessageDialog
 * and showWarning are preset wrappers around buildDialog, and showFragment shows a DialogFragment.
 */
@file:JvmName("Dialogs")

package app.image

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.util2.HtmlFormatter
import com.galtara.walker.R

fun Context.buildDialog(
    title: Int,
    positiveText: Int,
    positiveButtonOnClick: (DialogInterface, Int) -> Unit = NoOpPositiveListener,
    msgVal: SpannableStringBuilder? = null,
    msgText: Int? = null,
    msgFormatArgs: IntArray? = null,
    formatArgs: Array<String>? = null,
    cancelListener: ((DialogInterface) -> Unit)? = NoOpCancelListener,
    negativeText: Int? = null,
    negativeListener: ((DialogInterface, Int) -> Unit)? = null,
    simpleItems: Array<CharSequence>? = null,
    onChoiceSelected: Context.(Int) -> Boolean = FalseChoiceHandler,
    titleVal: String? = null
): AlertDialog {

    val bld = AlertDialog.Builder(this).apply {
        // A literal titleVal wins over the title id; an id of 0 with no titleVal leaves the dialog
        // without a title.
        val strTitle = titleVal
        if (strTitle != null) {
            setTitle(strTitle)
        } else if (title != 0) {
            setTitle(title)
        }
        // A msgText id wins over msgVal, and within each, int msgFormatArgs (result parsed as
        // HTML) win over string formatArgs. For example, msgText plus both arrays uses only
        // msgFormatArgs. With neither id nor msgVal, no message is set.
        msgText?.let { t ->

            msgFormatArgs?.let { margs ->
                setMessage(HtmlFormatter.fromHtml(resources.formatStringWithIds(t, *margs)))
            } ?: formatArgs?.let { fs ->
                setMessage(resources.formatStringWithArgs(t, *fs))
            } ?: setMessage(t)
        } ?: msgVal?.let { mv ->

            msgFormatArgs?.let { margs ->
                setMessage(HtmlFormatter.fromHtml(resources.formatTemplateWithIds(mv.toString(), *margs)))
            } ?: formatArgs?.let { fs ->
                setMessage(resources.formatTemplateWithArgs(mv.toString(), *fs))
            } ?: setMessage(mv)
        }

        simpleItems?.let {
            // -1 preselects no item; a tap dismisses the dialog only when onChoiceSelected returns
            // true, so the default FalseChoiceHandler keeps it open.
            setSingleChoiceItems(simpleItems, -1) { dialog, which ->
                if (onChoiceSelected(this@buildDialog, which)) {
                    dialog.dismiss()
                }
            }
        }
        // Only an explicit null cancelListener makes the dialog non-cancelable; the default
        // NoOpCancelListener keeps it cancelable with no action.
        setCancelable(null != cancelListener)
        cancelListener?.let { setOnCancelListener { d -> cancelListener(d) } }

        setPositiveButton(positiveText) { dialog, which ->
            positiveButtonOnClick(
                dialog,
                which
            )
        }
        // With a negativeListener, the negative button uses negativeText or falls back to
        // R.string.no. setNegativeButton returns the builder, so the dialog is created, shown and
        // returned here, and the dismiss-only branch below runs only when negativeListener is
        // null.
        negativeListener?.let {

            (negativeText?.let {
                setNegativeButton(negativeText) { dialog, which ->
                    negativeListener(
                        dialog,
                        which
                    )
                }
            } ?: setNegativeButton(R.string.no) { dialog, which ->
                negativeListener(
                    dialog,
                    which
                )

            })?.let {
                // customizeAndShow receives negativeText, so a button using the R.string.no
                // fallback, where negativeText is null, is not restyled.
                return with(AlertDialogs) { create().customizeAndShow(negativeText) }
            }
        }
        negativeText?.let {
            // Without a listener, a negative text just adds a button that dismisses.
            setNegativeButton(negativeText) { dialog, _ ->
                // Just dismiss the dialog
                dialog.dismiss()
            }
        }
    }
    return with(AlertDialogs) { bld.create().customizeAndShow(negativeText) }
}

fun Context.showMessageDialog(
    title: Int = 0,
    titleVal: String? = null,
    positiveButtonOnClick: (DialogInterface, Int) -> Unit,
    messageVal: String? = null,
    message: Int? = null,
    formatArgs: IntArray? = null,
    formatVarArgs: Array<String>? = null
) {
    // A null messageVal stays null; a message id, if also given, wins in buildDialog.
    val s = messageVal?.let {
        SpannableStringBuilder().apply {
            append(messageVal)
        }
    }

    // No negativeListener is passed, so the "no" button only dismisses, and the default cancel
    // listener keeps the dialog cancelable.
    buildDialog(
        title = title,
        positiveText = R.string.yes,
        positiveButtonOnClick = positiveButtonOnClick,
        msgVal = s,
        msgText = message,
        msgFormatArgs = formatArgs,
        formatArgs = formatVarArgs,
        negativeText = R.string.no,
        titleVal = titleVal
    )
}

fun Context.showFragment(frag: DialogFragment?) {
    (this as FragmentActivity).supportFragmentManager.apply {
        if (null != frag) {
            frag.show(this, frag.tag)
        }
    }
}

fun Context.showWarning(message: Int) {
    // Shows an OK-only warning whose button dismisses, with the default cancel behavior, so the
    // dialog stays cancelable.
    buildDialog(
        title = R.string.Warning,
        positiveText = R.string.OK,
        positiveButtonOnClick = DismissListener,
        msgText = message
    )
}
