/*
 * Offers profile promotion choices in a dialog with four buttons. Copy-link and
 * promotional-materials clicks go to a host, which onAttach takes from the activity or else the
 * parent fragment. If neither implements the interface, onAttach throws a RuntimeException. The
 * Craigslist button is handled inside the dialog by launching an intro activity, and the close
 * button only dismisses. Every button closes the dialog.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.galtara.walker.R
import com.galtara.walker.ui.activity.craigslist.CraiglistIntroActivity

class NewWalkerProfilePromoteDialogFragment : BaseWagDialogFragment() {
    /**
     * Host callbacks. Only two of the four buttons reach the host; the other two are handled
     * inside the dialog.
     */
    interface NewWalkerProfilePromoteDialogFragmentInterface {
        fun onCopyLink()
        fun onUsePromotionalMaterials()
    }

    private var listener:NewWalkerProfilePromoteDialogFragmentInterface? = null

    /**
     * Uses dismiss() rather than the state-loss variant, then starts the intro through the current
     * activity. When the fragment has no activity, the launch is skipped.
     */
    private fun onCraiglistClick(v: View?) {
        dismiss()
        activity?.let { CraiglistIntroActivity.newInstance(it) }
    }

    private fun onPromotionalMaterialsClick(v: View?) {
        listener?.onUsePromotionalMaterials()
        dismissAllowingStateLoss()
    }

    private fun onCopyLinkClick(v: View?) {
        listener?.onCopyLink()
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is NewWalkerProfilePromoteDialogFragmentInterface) {
            listener = activity as NewWalkerProfilePromoteDialogFragmentInterface
        } else if (parentFragment is NewWalkerProfilePromoteDialogFragmentInterface) {
            listener = parentFragment as NewWalkerProfilePromoteDialogFragmentInterface?
        } else {
            throw RuntimeException("The parent class need to implement " + NewWalkerProfilePromoteDialogFragmentInterface::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_new_profile_promote, container, false)
        // Each findViewById result is forced non-null, so a layout missing any of these ids throws
        // when the view is created.
        view.findViewById<Button>(R.id.craiglist_button)!!.setOnClickListener { onCraiglistClick(it) }
        view.findViewById<Button>(R.id.promotional_materials)!!.setOnClickListener { onPromotionalMaterialsClick(it) }
        view.findViewById<Button>(R.id.copy_link)!!.setOnClickListener { onCopyLinkClick(it) }
        view.findViewById<Button>(R.id.close)!!.setOnClickListener{ onCloseClick(it) }
        return view
    }

    companion object {
        const val TAG = "NewWalkerProfilePromoteDialogFragment"
        fun newInstance(): NewWalkerProfilePromoteDialogFragment {
            return NewWalkerProfilePromoteDialogFragment()
        }
    }
}
