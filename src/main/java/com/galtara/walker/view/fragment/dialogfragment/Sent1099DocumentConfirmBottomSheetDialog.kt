/*
 * Shows a bottom sheet confirming that a 1099 document was sent and displays the walker's email
 * address from the injected SessionManager. The companion's show() adds the sheet under TAG only
 * when no fragment with that tag already exists, so repeated calls don't stack sheets. onAttach
 * injects dependencies before onViewCreated runs populateViews, which reads sessionManager and
 * wires the OK button to dismiss and the question-mark icon to open a help page in the browser.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.galtara.walker.view.fragment.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.Application
import com.galtara.walker.databinding.DialogFragmentSent1099DocumentConfirmationBinding
import com.galtara.walker.helper.SessionManager

import javax.inject.Inject

import app.util2.BrowserLauncher

class Sent1099DocumentConfirmBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the sheet never holds a destroyed view
     * hierarchy.
     */
    private var binding: DialogFragmentSent1099DocumentConfirmationBinding? = null

    @Inject
    lateinit var sessionManager: SessionManager

    private fun setupHelpLinkClick() {
        getBinding().questionMarkImageView.setOnClickListener {
            openHelpLink(it)
        }
    }

    private fun populateViews() {
        // When there is no walker the email is null, and the TextView shows empty text.
        getBinding().emailAddressTextView.text = sessionManager.walker?.email
        setupOkButton()
        setupHelpLinkClick()
    }

    private fun setupOkButton() {
        getBinding().okButton.setOnClickListener {
            dismissOnOkClick(this, it)
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    fun getBinding(): DialogFragmentSent1099DocumentConfirmationBinding = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection is skipped when there is no activity, and it needs the activity's application
        // to be this app's Application class; sessionManager must be set before populateViews
        // reads it.
        activity?.let {
            (it.application as Application).component.inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentSent1099DocumentConfirmationBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    companion object {
        private const val TAG = "Sent1099DocumentConfirmBottomSheetDialog"

        private fun createInstance(): Sent1099DocumentConfirmBottomSheetDialog {
            return Sent1099DocumentConfirmBottomSheetDialog()
        }

        @JvmStatic
        fun show(activity: FragmentActivity) {
            val fm = activity.supportFragmentManager
            // A sheet already registered under TAG means one is showing, so nothing new is added.
            if (fm.findFragmentByTag(TAG) == null) {
                val sent1099DocumentConfirmBottomSheetDialog = createInstance()
                // showNow commits at once, so a second show() right after this one already finds
                // the tag.
                sent1099DocumentConfirmBottomSheetDialog.showNow(fm, TAG)
            }
        }

        private fun openHelpLink(view: View) {
            BrowserLauncher.openUrl(view.context, "", "https://help.wagwalking.com/category/walker-my-account#x2hmtp0")
        }

        private fun dismissOnOkClick(dialog: Sent1099DocumentConfirmBottomSheetDialog, view: View) {
            dialog.dismiss()
        }
    }
}
