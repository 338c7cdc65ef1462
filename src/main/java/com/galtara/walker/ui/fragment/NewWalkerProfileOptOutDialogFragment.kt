/*
 * Asks the user to confirm a change of opt-out status. The switch_to_public button reports to a
 * host, and the cancel button only closes the dialog. In onAttach, the host lookup prefers the
 * activity over the parent fragment and throws a RuntimeException if neither implements the
 * callback. Both click paths end with dismissAllowingStateLoss, which still dismisses after the
 * host's state has been saved.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.galtara.walker.R

class NewWalkerProfileOptOutDialogFragment : BaseWagDialogFragment() {
    /**
     * The host activity or parent fragment implements this to apply the status change.
     */
    interface OnOptOutDialogFragmentInterface {
        fun onChangeOptOutStatus()
    }

    private var listener:OnOptOutDialogFragmentInterface? = null

    /**
     * Calls the host before asking for the dismissal, so the callback runs while the dialog is
     * still attached.
     */
    private fun onChangeStatusClick(v: View?) {
        listener?.onChangeOptOutStatus()
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(v: View?) {
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is OnOptOutDialogFragmentInterface) {
            listener = activity as OnOptOutDialogFragmentInterface
        } else if (parentFragment is OnOptOutDialogFragmentInterface) {
            listener = parentFragment as OnOptOutDialogFragmentInterface?
        } else {
            throw RuntimeException("The parent class need to implement " + OnOptOutDialogFragmentInterface::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_new_profile_opt_out, container, false)
        view.findViewById<Button>(R.id.switch_to_public)!!.setOnClickListener { onChangeStatusClick(it) }
        view.findViewById<Button>(R.id.cancel)!!.setOnClickListener { onCancelClick(it) }

        return view
    }

    companion object {
        val TAG = "NewWalkerProfileOptOutDialogFragment"
        fun newInstance(): NewWalkerProfileOptOutDialogFragment {
            return NewWalkerProfileOptOutDialogFragment()
        }
    }
}
