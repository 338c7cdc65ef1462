/*
 * Bottom sheet that asks the user to explain why a door needs unlocking and hands the trimmed text
 * to whichever host implements ExplanationBottomSheetListener. The same views switch between two
 * states: an explanation prompt with a text field, and a too-short warning that hides the field.
 * The warning's OK button returns to the prompt. Done accepts text longer than four characters,
 * hides the keyboard, reports the text and dismisses. The companion's show adds a new instance
 * only when none is found under FRAGMENT_TAG.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentExplanationBottomSheetBinding

class ExplanationBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Set in onAttach; it stays null when neither host implements the interface, in which case the
     * explanation is dropped.
     */
    private var listener: ExplanationBottomSheetListener? = null

    private var _binding: FragmentExplanationBottomSheetBinding? = null
    val binding get() = _binding!!

    interface ExplanationBottomSheetListener {
        fun onFinishedExplanation(explanation: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity wins when both it and the parent fragment implement the listener.
        if (activity is ExplanationBottomSheetListener) {
            //If there is an activity attach, that's who gets the callback, otherwise it's the parent fragment
            listener = activity as ExplanationBottomSheetListener
        } else if (parentFragment is ExplanationBottomSheetListener) {
            listener = parentFragment as ExplanationBottomSheetListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExplanationBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showExplanationPrompt()
    }

    // ****** TOO SHORT META PROMPT ********

    private fun showTooShortWarning() {
        binding.apply {
            // Only the field's visibility changes, so any typed text remains when the prompt is
            // shown again.
            explanationTextEditText.visibility = View.GONE
            explanationTitleTextView.text = getString(R.string.Warning)
            explanationMessageTextView.text = getString(R.string.explanation_not_long_enough)
            explanationDefaultButton.text = getString(R.string.ok)
            // Each state replaces the single button's click listener, so one button drives both
            // states.
            explanationDefaultButton.setOnClickListener {
                onTooShortOkClicked(it)
            }
        }
    }

    private fun onTooShortOkClicked(view: View) {
        showExplanationPrompt()
    }

    // ****** EXPLANATION META PROMPT ********

    private fun showExplanationPrompt() {
        binding.apply {
            explanationTextEditText.visibility = View.VISIBLE
            explanationTitleTextView.text = getString(R.string.attention)
            explanationMessageTextView.text =
                getString(R.string.Please_explain_why_the_door_needs_to_be_unlocked)
            explanationDefaultButton.text = getString(R.string.Done)
            explanationDefaultButton.setOnClickListener { onExplanationDoneClicked(it) }
        }
    }

    private fun onExplanationDoneClicked(view: View) {
        val explanationText = binding.explanationTextEditText.text
        explanationText?.let { editable ->
            if (editable.length > 4) {
                finishExplanation(explanationText)

                // Dismissal follows the callback, so the listener receives the text before the
                // sheet closes.
                dismiss()
            } else {
                showTooShortWarning()
            }
        }
    }

    private fun finishExplanation(explanationText: Editable?) {
        //Exit the keyboard
        activity?.apply {
            //Hide the keyboard
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                this@ExplanationBottomSheet.view?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }

        // Trimmed before delivery, so surrounding whitespace never reaches the listener.
        listener?.onFinishedExplanation(explanationText.toString().trim())
    }

    companion object {
        const val FRAGMENT_TAG = "ExplanationBottomSheet"

        private fun newInstance(): ExplanationBottomSheet {
            return ExplanationBottomSheet()
        }

        /**
         * Show the Explanation fragment
         *
         * @param fragmentManager FragmentManager
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            //If the other fragment isn't already showing
            if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
                //Launch that fragment
                val dialog = newInstance()
                dialog.arguments = Bundle()
                // showNow commits immediately, so a second show call right after finds the tag and
                // adds nothing.
                dialog.showNow(fragmentManager, FRAGMENT_TAG)
            }
        }
    }
}
