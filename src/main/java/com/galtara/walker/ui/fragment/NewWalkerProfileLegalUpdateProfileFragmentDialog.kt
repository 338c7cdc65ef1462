/*
 * Shows a legal-terms dialog in which the agree button notifies a host and the cancel button only
 * closes the dialog. onAttach looks for the host, trying the activity first and then the parent
 * fragment, and stores it as the listener. If neither implements the callback interface, it throws
 * a RuntimeException, so the dialog can only be shown from such a host. onCreateView inflates the
 * layout and wires both buttons, and both click paths end with dismissAllowingStateLoss.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.galtara.walker.R

class NewWalkerProfileLegalUpdateProfileFragmentDialog : BaseWagDialogFragment() {
    /**
     * The host activity or parent fragment must implement this callback to learn that the user
     * agreed.
     */
    interface OnUserAcceptingTermsOfService {
        fun onAgreeClicked()
    }

    private var listener: OnUserAcceptingTermsOfService? = null

    /**
     * Notifies the listener before dismissing. If the listener is null, the notification is
     * skipped and the dialog still closes.
     */
    private fun onAgreeClick(v: View?) {
        listener?.onAgreeClicked()
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(v: View?) {
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is OnUserAcceptingTermsOfService) {
            listener = activity as OnUserAcceptingTermsOfService
        } else if (parentFragment is OnUserAcceptingTermsOfService) {
            listener = parentFragment as OnUserAcceptingTermsOfService?
        } else {
            throw RuntimeException("The parent class need to implement " + OnUserAcceptingTermsOfService::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_new_walker_profile_legal, container, false)
        view.findViewById<Button>(R.id.agree_button)!!.setOnClickListener { onAgreeClick(it) }
        view.findViewById<Button>(R.id.cancel_button)!!.setOnClickListener { onCancelClick(it) }
        return view
    }

    companion object {
        val TAG = "NewWalkerProfileOptOutDialogFragment"
        fun newInstance(): NewWalkerProfileLegalUpdateProfileFragmentDialog {
            return NewWalkerProfileLegalUpdateProfileFragmentDialog()
        }
    }
}
