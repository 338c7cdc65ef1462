/*
 * Shows a bottom sheet with a title, an optional HTML description and up to two buttons, all given
 * as string, color and drawable resource ids. show or showFromActivity turns the strings into
 * text, stores everything in the fragment arguments, attaches a Listener and shows the sheet under
 * a fixed tag, so only one sheet exists per fragment manager. onCreateView reads the arguments
 * back into fields, and onViewCreated binds them to the views. Each button click notifies the
 * listener and then dismisses the sheet. A dismissal not caused by a button, such as a swipe,
 * reports onOkOrCancelClick if a listener is still set.
 */
package app.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.databinding.DialogFragmentWagCommonBottomSheetBinding
import app.image.setGone
import app.image.setVisible
import app.image.setTextOrHide
import app.util2.fromHtml
import app.util2.linkifySpannable

/**
 * Example usage:
 * Showing bottom sheet with one button that has text
 * ```
 * CommonBottomSheetDialog.show(
 *      fragment = fragment,
 *      title = R.string.test_string,
 *      description = R.string.test_string_2,
 *      okOrCancelButtonText = R.string.test_string_3
 * )
 * ```
 * Showing bottom sheet with 2 buttons
 * ```
 * CommonBottomSheetDialog.show(
 *      fragment = fragment,
 *      title = R.string.test_string,
 *      description = R.string.test_string_2,
 *      okOrCancelButtonText = R.string.test_string_3,
 *      otherButtonText = R.string.test_string_3,
 *      listener = listener
 * )
 * ```
 */
class CommonBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * These argument keys are shared by putArguments, which writes them, and onCreateView, which
     * reads them; renaming a key on one side only makes that value come back as null.
     */
    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        private const val ARG_OK_CANCEL_BUTTON = "ARG_OK_CANCEL_BUTTON"
        private const val ARG_OK_CANCEL_BUTTON_TEXT_COLOR = "ARG_OK_CANCEL_BUTTON_TEXT_COLOR"
        private const val ARG_OK_CANCEL_BUTTON_BACKGROUND_RES = "ARG_OK_CANCEL_BUTTON_BACKGROUND_RES"
        private const val ARG_OTHER_BUTTON = "ARG_OTHER_BUTTON"
        private const val ARG_OTHER_BUTTON_TEXT_COLOR = "ARG_OTHER_BUTTON_TEXT_COLOR"
        private const val ARG_OTHER_BUTTON_BACKGROUND_RES = "ARG_OTHER_BUTTON_BACKGROUND_RES"

        private fun newInstance() = CommonBottomSheetDialog()

        /**
         * Strings are resolved to text here with the caller's context, so the bundle carries final
         * text. Colors and backgrounds stay as resource ids and are resolved later against the
         * button's context. A null optional value leaves its key out entirely, and onCreateView
         * relies on that to tell "not passed" apart from a real id.
         */
        private fun putArguments(
            context: Context,
            dialog: CommonBottomSheetDialog,
            @StringRes title: Int,
            @StringRes description: Int? = null,
            @StringRes okCancelText: Int? = null,
            @ColorRes okCancelTextColor: Int? = null,
            @DrawableRes okCancelBackgroundRes: Int? = null,
            @StringRes otherButtonText: Int? = null,
            @ColorRes otherButtonTextColor: Int? = null,
            @DrawableRes otherButtonBackgroundRes: Int? = null,
        ) {
            Bundle().apply {
                val titleValue = context.getString(title)
                putString(ARG_TITLE, titleValue)
                description?.let { context.getString(it).also { descriptionValue -> putString(ARG_DESCRIPTION, descriptionValue) } }
                okCancelText?.let { context.getString(it).also { okCancelTextValue -> putString(ARG_OK_CANCEL_BUTTON, okCancelTextValue) } }
                okCancelTextColor?.let { putInt(ARG_OK_CANCEL_BUTTON_TEXT_COLOR, it) }
                okCancelBackgroundRes?.let { putInt(ARG_OK_CANCEL_BUTTON_BACKGROUND_RES, it) }
                otherButtonText?.let { context.getString(it).also { otherButtonTextValue -> putString(ARG_OTHER_BUTTON, otherButtonTextValue) } }
                otherButtonTextColor?.let { putInt(ARG_OTHER_BUTTON_TEXT_COLOR, it) }
                otherButtonBackgroundRes?.let { putInt(ARG_OTHER_BUTTON_BACKGROUND_RES, it) }
            }.let { dialog.arguments = it }
        }

        @JvmStatic
        fun show(
            fragment: Fragment,
            @StringRes title: Int,
            @StringRes description: Int? = null,
            @StringRes okOrCancelButtonText: Int? = null,
            @ColorRes okOrCancelButtonTextColor: Int? = null,
            @DrawableRes okOrCancelButtonBackgroundRes: Int? = null,
            @StringRes otherButtonText: Int? = null,
            @ColorRes otherButtonTextColor: Int? = null,
            @DrawableRes otherButtonBackgroundRes: Int? = null,
            listener: Listener? = null,
        ) {
            // Returns before touching childFragmentManager, which needs the host fragment to be
            // attached.
            if (!fragment.isAdded) return
            val fragmentManager = fragment.childFragmentManager
            // The fixed tag acts as a guard: while a sheet with this tag exists in this child
            // manager, further calls do nothing.
            val existingDialog = fragmentManager.findFragmentByTag("WagCommonBottomSheetDialog")
            if (fragment.isAdded && existingDialog == null) {
                // showNow commits the transaction synchronously, so the tag can be found at once
                // and a back-to-back call sees the existing sheet.
                newInstance().apply {
                    val context = fragment.context
                    // With no context no arguments are set, so the sheet shows with its title and
                    // description hidden.
                    context?.let {
                        putArguments(
                            context = context,
                            dialog = this,
                            title = title,
                            description = description,
                            okCancelText = okOrCancelButtonText,
                            okCancelTextColor = okOrCancelButtonTextColor,
                            okCancelBackgroundRes = okOrCancelButtonBackgroundRes,
                            otherButtonText = otherButtonText,
                            otherButtonTextColor = otherButtonTextColor,
                            otherButtonBackgroundRes = otherButtonBackgroundRes,
                        )
                    }

                    // The listener is kept only in this field and not in the arguments, so a sheet
                    // that the framework recreates, for example after rotation, has no listener.
                    this.listener = listener
                }.showNow(
                    fragmentManager,
                    "WagCommonBottomSheetDialog",
                )
            }
        }

        /**
         * Does the same as show, but on the activity's supportFragmentManager with the activity as
         * context. There is no isAdded check here, and the context is never null, so the arguments
         * are always set.
         */
        fun showFromActivity(
            fragmentActivity: FragmentActivity,
            title: Int,
            description: Int? = null,
            okCancelText: Int? = null,
            okCancelTextColor: Int? = null,
            okCancelBackgroundRes: Int? = null,
            otherButtonText: Int? = null,
            otherButtonTextColor: Int? = null,
            otherButtonBackgroundRes: Int? = null,
            listener: Listener?,
        ) {
            val fragmentManager = fragmentActivity.supportFragmentManager
            val existingDialog = fragmentManager.findFragmentByTag("WagCommonBottomSheetDialog")
            if (existingDialog == null) {
                newInstance().apply {
                    putArguments(
                        context = fragmentActivity,
                        dialog = this,
                        title = title,
                        description = description,
                        okCancelText = okCancelText,
                        okCancelTextColor = okCancelTextColor,
                        okCancelBackgroundRes = okCancelBackgroundRes,
                        otherButtonText = otherButtonText,
                        otherButtonTextColor = otherButtonTextColor,
                        otherButtonBackgroundRes = otherButtonBackgroundRes,
                    )

                    this.listener = listener
                }.showNow(
                    fragmentManager,
                    "WagCommonBottomSheetDialog",
                )
            }
        }
    }

    private var binding: DialogFragmentWagCommonBottomSheetBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val safeBinding: DialogFragmentWagCommonBottomSheetBinding
        get() = binding!!

    private var listener: Listener? = null

    /**
     * These fields are filled from the arguments in onCreateView; null means the value was not
     * supplied.
     */
    private var title: String? = null
    private var description: String? = null
    private var okCancelText: String? = null
    private var okCancelTextColor: Int? = null
    private var okCancelBackgroundRes: Int? = null
    private var otherButtonText: String? = null
    private var otherButtonTextColor: Int? = null
    private var otherButtonBackgroundRes: Int? = null

    /**
     * Bind views only if value != null
     */
    private fun bindViews() = with(safeBinding) {
        // A null or empty title hides the view.
        title?.takeIf { it.isNotEmpty() }?.let { titleValue ->
            titleTextView.run {
                setVisible()
                text = titleValue
            }
        } ?: titleTextView.setGone()

        // The HTML is parsed, and when the result is a Spannable it goes through linkifySpannable;
        // otherwise the unparsed string is shown. LinkMovementMethod is set so that link spans
        // respond to taps.
        description?.let { descriptionValue ->
            val spannableDescription =
                descriptionValue.fromHtml().let { it as? Spannable }?.let { spannable ->
                    linkifySpannable(spannable)
                }
            descriptionTextView.run {
                movementMethod = LinkMovementMethod.getInstance()
                text = spannableDescription ?: descriptionValue
                setVisible()
            }
        } ?: descriptionTextView.setGone()

        okOrCancelButton.setTextOrHide(okCancelText)
        otherActionButton.setTextOrHide(otherButtonText)

        okOrCancelButton.setOnClickListener(this@CommonBottomSheetDialog::handleOkCancelClick)
        otherActionButton.setOnClickListener(this@CommonBottomSheetDialog::handleOtherButtonClick)

        // This must run after setTextOrHide, because styleButton styles only buttons that are
        // visible at this point.
        okOrCancelButton.styleButton(textColorRes = okCancelTextColor, backgroundRes = okCancelBackgroundRes)
        otherActionButton.styleButton(
            textColorRes = otherButtonTextColor,
            backgroundRes = otherButtonBackgroundRes,
        )
    }

    /**
     * A null resource id leaves the layout's default text color or background in place.
     */
    private fun Button.styleButton(@ColorRes textColorRes: Int?, @DrawableRes backgroundRes: Int?) {
        if (visibility == View.VISIBLE) {
            textColorRes?.let {
                setTextColor(ContextCompat.getColor(context, it))
            }

            backgroundRes?.let { setBackgroundResource(it) }
        }
    }

    private fun handleOkCancelClick(view: View) {
        listener?.onOkOrCancelClick()
        dismissDialog()
    }

    private fun handleOtherButtonClick(view: View) {
        listener?.onOtherButtonClick()
        dismissDialog()
    }

    /**
     * The listener must be cleared before dismiss. dismiss leads to onDismiss, which would
     * otherwise also fire onOkOrCancelClick, so a tap on the other button would report both
     * callbacks.
     */
    private fun dismissDialog() {
        listener = null
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogFragmentWagCommonBottomSheetBinding.inflate(inflater, container, false)

        // Optional resource ids stay null when they were not passed in
        title = arguments?.getString(ARG_TITLE)
        description = arguments?.getString(ARG_DESCRIPTION)
        okCancelText = arguments?.getString(ARG_OK_CANCEL_BUTTON)
        // Bundle.getInt returns 0 for a missing key, so without the containsKey check an absent
        // color would become id 0 and be passed to getColor.
        okCancelTextColor = arguments?.takeIf { it.containsKey(ARG_OK_CANCEL_BUTTON_TEXT_COLOR) }?.getInt(ARG_OK_CANCEL_BUTTON_TEXT_COLOR)
        okCancelBackgroundRes = arguments?.takeIf { it.containsKey(ARG_OK_CANCEL_BUTTON_BACKGROUND_RES) }?.getInt(ARG_OK_CANCEL_BUTTON_BACKGROUND_RES)
        otherButtonText = arguments?.getString(ARG_OTHER_BUTTON)
        otherButtonTextColor = arguments?.takeIf { it.containsKey(ARG_OTHER_BUTTON_TEXT_COLOR) }?.getInt(ARG_OTHER_BUTTON_TEXT_COLOR)
        otherButtonBackgroundRes = arguments?.takeIf { it.containsKey(ARG_OTHER_BUTTON_BACKGROUND_RES) }?.getInt(ARG_OTHER_BUTTON_BACKGROUND_RES)

        return safeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views when the sheet's view is destroyed; safeBinding throws after this
        // point.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Stops any further callbacks, including the one in onDismiss, from reaching a host that
        // has detached.
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached with a listener still set only when a dismissal bypasses dismissDialog, such as
        // a swipe or a back press, so those dismissals count as ok or cancel.
        listener?.onOkOrCancelClick()
    }

    /**
     * onOkOrCancelClick also covers dismissals that do not come from a button.
     */
    interface Listener {
        fun onOkOrCancelClick()
        fun onOtherButtonClick()
    }
}
