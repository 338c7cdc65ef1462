/*
 * Error dialog whose title, body and button label all come from arguments set by newInstance, so
 * they survive fragment recreation; tapping the button only dismisses it.
 */
package com.galtara.walker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galtara.walker.databinding.FragmentDialogErrorCommonBinding

class ErrorCommonDialogFragment : BaseDialogFragment() {

    private var _binding: FragmentDialogErrorCommonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access elsewhere throws.
     */
    val binding get() = _binding!!

    companion object {
        const val DIALOG_TITLE = "dialog_title"
        const val DIALOG_CONTENT = "dialog_content"
        const val DIALOG_BUTTON_TEXT = "dialog_button_text"

        /**
         * Each text is stored under a key that onViewCreated reads back; the dialog exposes no
         * callback, so callers learn nothing beyond its dismissal.
         */
        fun newInstance(
                dialogTitle: String,
                dialogContent: String,
                dialogButtonText: String
        ): ErrorCommonDialogFragment {
            return ErrorCommonDialogFragment().apply {
                arguments = Bundle()
                arguments?.apply {
                    putString(DIALOG_TITLE, dialogTitle)
                    putString(DIALOG_CONTENT, dialogContent)
                    putString(DIALOG_BUTTON_TEXT, dialogButtonText)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogErrorCommonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Texts are read from arguments at display time, so they match what newInstance stored
            // even after recreation.
            dialogTitle.text = arguments?.getString(DIALOG_TITLE)
            dialogBody.text = arguments?.getString(DIALOG_CONTENT)
            okayButton.text = arguments?.getString(DIALOG_BUTTON_TEXT)

            okayButton.setOnClickListener(::onOkayClicked)
        }
    }

    /**
     * This is the button's only effect; no result is reported to the caller.
     */
    private fun onOkayClicked(view: View) {
        dismiss()
    }
}
