/*
 * Shows a frameless dialog pinned to the bottom of the screen at full width, with one button that
 * dismisses it and one that continues the cover flow. Continuing works only inside
 * EmergencyCallActivity: it dismisses the dialog, sets the action bar title and loads
 * BookedWalksCoversFragment. The dialog window is captured in onCreateView, and later lifecycle
 * callbacks use that stored window for its animation and size.
 */
package com.galtara.walker.ui.fragment.covers

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.galtara.walker.R
import com.galtara.walker.databinding.CoverWarningBinding
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.fragment.BaseDialogFragment

/**
 * Dialog fragment shown at the bottom of the screen before requesting a cover.
 * Here the user can either:
 *   - Continue to select a service (inside [EmergencyCallActivity])
 *   - Cancel
 */
class CoversWarningDialogFragment : BaseDialogFragment() {

    /** CoverWarning binding. Set in [onCreateView] and cleared in [onDestroyView]. */
    private var binding: CoverWarningBinding? = null

    /** The dialog's window, taken in [onCreateView]. */
    private var dialogWindow: Window? = null

    //region Initial Setup.
    //--------------------------------------------------------------------------------------------

    /** Only valid between [onCreateView] and [onDestroyView]. */
    fun getBinding(): CoverWarningBinding = binding!!
    fun getWindow(): Window? = dialogWindow

    /**
     * A window set here is replaced when onCreateView next runs, so it only matters after that
     * point.
     */
    fun setWindow(window: Window?) {
        this.dialogWindow = window
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onCreateView, so dialogWindow already holds the dialog's window if there
        // is one.
        dialogWindow?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoverWarningBinding.inflate(inflater, container, false)

        // dialog is null when the fragment is used as a plain fragment, so every window step below
        // is skipped through the safe calls.
        dialogWindow = dialog?.window
        dialogWindow?.attributes?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL;

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the full width and content height are applied again each
        // time the dialog becomes visible.
        dialogWindow?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().coverCancel.setOnClickListener(::onCancelClicked)
        getBinding().coverEmergency.setOnClickListener(::onEmergencyClicked)


    }

    //endregion Initial Setup.

    //region Handle Clicks.
    //--------------------------------------------------------------------------------------------

    /**
     * Dismisses the current fragment.
     */
    private fun onCancelClicked(view: View) {
        this.dismiss()
    }

    private fun onEmergencyClicked(view: View) {
        // With any other host the click is ignored and the dialog stays open.
        if (activity !is EmergencyCallActivity) {
            return
        }
        this.dismiss()

        val fragmentToLoad: Fragment = BookedWalksCoversFragment()

        (activity as EmergencyCallActivity).supportActionBar?.setTitle(getString(R.string.select_service))
        (activity as EmergencyCallActivity).loadFragment(fragmentToLoad)
    }
    companion object {
        /**
         * This is the class's simple name, and it can serve as the tag when the dialog is shown.
         */
        val TAG: String = CoversWarningDialogFragment::class.java.simpleName
    }
}
