/*
 * Shows a dialog whose two buttons either send the user to the system display settings or just
 * close it. The view binding is created in onCreateView, wired in onViewCreated and cleared in
 * onDestroyView, so `binding` may only be read between those calls.
 */
package com.galtara.walker.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtara.walker.databinding.DialogFragmentFontSizeChangeBinding

class FontSizeChangedDialogFragment : BaseWagDialogFragment() {
    companion object {
        const val TAG = "FontSizeChangedDialogFragment"

        fun newInstance(): FontSizeChangedDialogFragment {
            return FontSizeChangedDialogFragment()
        }
    }

    private var _binding: DialogFragmentFontSizeChangeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because `_binding` is null
     * outside that window.
     */
    val binding: DialogFragmentFontSizeChangeBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentFontSizeChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.settingsButton.setOnClickListener {
            dismiss()
            startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS))
        }

        binding.dismissButton.setOnClickListener {
            // Unlike dismiss(), this does not throw when tapped after the host has already saved
            // its state.
            dismissAllowingStateLoss()
        }
    }
}
