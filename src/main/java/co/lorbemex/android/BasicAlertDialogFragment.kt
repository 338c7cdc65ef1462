/*
 * Shows a simple AlertDialog built entirely from its argument bundle, and reports how it closed
 * back to the parent fragment manager as a fragment result. newInstance packs the title, message,
 * button labels, request key and cancel flag into the arguments, and onCreateDialog reads them
 * back. The button and cancel handlers publish a Result under the request key, and the receiver
 * unpacks that bundle with getResult.
 */
package co.lorbemex.android

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

internal class BasicAlertDialogFragment : DialogFragment() {

    /**
     * Outcome sent to the listener; it is stored in the result bundle as a Serializable, which
     * enums are.
     */
    enum class Result {
        CANCELED, POSITIVE, NEGATIVE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        // With no arguments the dialog stays cancelable; otherwise the flag stored by newInstance
        // decides whether back presses and outside taps dismiss it.
        isCancelable = args?.getBoolean(ARG_CANCELABLE) ?: true
        val builder = AlertDialog.Builder(activity)
        // Each part is optional: a null title, message or button label skips that builder call, so
        // a dialog with no button labels can only be left by cancelling.
        arguments?.getString(ARG_TITLE)?.let {
            builder.setTitle(it)
        }
        arguments?.getString(ARG_MESSAGE)?.let {
            builder.setMessage(it)
        }
        arguments?.getString(ARG_POSITIVE_BUTTON)?.let {
            builder.setPositiveButton(it) { dialog: DialogInterface?, _: Int ->
                setFragmentResult(Result.POSITIVE)
            }
        }
        arguments?.getString(ARG_NEGATIVE_BUTTON)?.let {
            builder.setNegativeButton(it) { dialog: DialogInterface?, _: Int ->
                setFragmentResult(Result.NEGATIVE)
            }
        }
        // getBoolean returns a non-null Boolean, so this listener is attached whenever arguments
        // exist, whatever the flag's value.
        arguments?.getBoolean(ARG_CANCELABLE)?.let {
            builder.setOnCancelListener {
                setFragmentResult(Result.CANCELED)
            }
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(Result.CANCELED)
    }

    private fun setFragmentResult(result: Result) {
        // Without a request key nothing is published.
        val requestKey = arguments?.getString(ARG_REQUEST_KEY) ?: return
        parentFragmentManager.setFragmentResult(requestKey, bundleOf(KEY_RESULT to result))
    }

    companion object Factory {
        private const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"
        private const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"
        private const val ARG_CANCELABLE = "ARG_CANCELABLE"
        private const val KEY_RESULT = "KEY_RESULT"
        const val DEFAULT_CODE = 0

        fun newInstance(title: String? = null,
                        message: String,
                        positiveButton: String? = null,
                        negativeButton: String? = null,
                        requestCode: Int = DEFAULT_CODE,
                        cancelable: Boolean = true): BasicAlertDialogFragment {
            val fragment = BasicAlertDialogFragment()
            // The request key is the request code as text, so the default code 0 becomes the key
            // "0"; a result listener must register with that same string.
            fragment.arguments = bundleOf(
                ARG_REQUEST_KEY to requestCode.toString(),
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_POSITIVE_BUTTON to positiveButton,
                ARG_NEGATIVE_BUTTON to negativeButton,
                ARG_CANCELABLE to cancelable,
            )
            return fragment
        }

        /**
         * Reads the [Result] stored in a fragment result bundle of this dialog.
         */
        fun getResult(fragmentResultBundle: Bundle): Result {
            val serializable = fragmentResultBundle.getSerializable(KEY_RESULT)
            // A bundle without KEY_RESULT makes requireNotNull throw IllegalArgumentException with
            // this message.
            requireNotNull(serializable) {
                "getResult(Bundle) called with a bundle that is not obtained from the fragment result of BasicAlertDialogFragment"
            }
            return serializable as Result
        }

    }
}
