/*
 * Presents the terms of use in a dialog whose accept button stays disabled until the terms
 * checkbox is ticked. The host is resolved in onAttach and must implement
 * TermsOfUseDialogFragmentInterface. Accepting calls acceptedTerms on the host and then closes the
 * dialog, and links in the description text respond to taps.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.setEnabledState
import com.galtara.walker.databinding.DialogFragmentTermsOfUseBinding

class TermsOfUseDialogFragment : BaseWagDialogFragment() {

    companion object {
        const val TAG = "TermsOfUseDialogFragment"

        fun newInstance(): TermsOfUseDialogFragment = TermsOfUseDialogFragment()
    }

    private var listener: TermsOfUseDialogFragmentInterface? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: DialogFragmentTermsOfUseBinding? = null
    val binding: DialogFragmentTermsOfUseBinding
        get() = _binding!!


    private fun onAcceptClick(view: View) {
        listener?.acceptedTerms()
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * Mirrors the checkbox state onto the button after each click, so unticking disables accept
     * again.
     */
    private fun onTermsCheckboxClick(view: View) {
        if (binding.termsCheckbox.isChecked) {
            binding.acceptButton?.setEnabledState(true)
        } else {
            binding.acceptButton?.setEnabledState(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment, so if both implement the interface
        // the activity gets the callback; with neither, attaching throws.
        listener = when {
            activity is TermsOfUseDialogFragmentInterface -> activity as TermsOfUseDialogFragmentInterface?
            parentFragment is TermsOfUseDialogFragmentInterface -> parentFragment as TermsOfUseDialogFragmentInterface?
            else -> throw RuntimeException("The parent class need to implement ${TermsOfUseDialogFragmentInterface::class.java}")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentTermsOfUseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.termsOfUseDescription?.movementMethod = LinkMovementMethod.getInstance()

        binding.apply {
            // Accept starts disabled each time the view is created, and only a checkbox click can
            // enable it.
            acceptButton?.setEnabledState(false)
            acceptButton?.setOnClickListener(::onAcceptClick)
            termsCheckbox?.setOnClickListener(::onTermsCheckboxClick)
        }
    }

    interface TermsOfUseDialogFragmentInterface {
        fun acceptedTerms()
    }
}
