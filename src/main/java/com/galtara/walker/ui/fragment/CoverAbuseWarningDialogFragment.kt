/*
 * Shows a modal warning whose message embeds a remaining-time string passed in through the
 * fragment arguments. newInstance stores the string in a Bundle, and onCreateView reads it back,
 * using a default string resource when it is absent. onViewCreated formats the string into the
 * message resource and renders the result as HTML. onStart sizes and clears the dialog window and
 * rounds the header image, after the dialog exists.
 */
package com.galtara.walker.ui.fragment

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.galtara.walker.R
import com.galtara.walker.databinding.DialogFragmentCoverAbuseBinding
import app.util2.HtmlFormatter.fromHtml
import java.util.Locale

/**
 * Warns the walker that rejected covers cannot be accepted for a while.
 *
 * Remaining time which rejected covers cannot be accepted is received as an argument and is
 * formatted with [Locale.US]
 *
 */
class CoverAbuseWarningDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView, before onViewCreated reads it; reading it earlier throws because
     * it is lateinit.
     */
    private lateinit var remainingRejectedTime: String

    private var _binding: DialogFragmentCoverAbuseBinding? = null

    /**
     * Non-null access to _binding; throws if read before onCreateView assigns it.
     */
    val binding: DialogFragmentCoverAbuseBinding
        get() = _binding!!


    /**
     * Makes the window wrap its content with a transparent background, so only the laid-out card
     * is visible, then clips the header image to a rounded outline.
     */
    private fun setupDialog() {
        val dialog = dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Radius in pixels: for a header 200 pixels tall, the outline runs from 0 to 230, so the
        // rounded bottom corners fall below the view and are not seen.
        val radius = 30.0F
        binding.headerImageView.clipToOutline = true
        binding.headerImageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // Extends the bottom edge by the radius so only the top corners are rounded
                outline?.setRoundRect(
                    0,
                    0,
                    view!!.width,
                    (view.height + radius).toInt(),
                    radius)
            }
        }
        binding.headerImageView.clipToOutline = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentCoverAbuseBinding.inflate(inflater, container, false)

        // This fallback applies both when the key is missing and when the arguments Bundle itself
        // is null.
        val datDefault = getString(R.string.cover_abuse_rejected_default_time)
        remainingRejectedTime = arguments?.getString(REMAINING_REJECTED_TIME, datDefault) ?: datDefault

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setupDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resource is a format string whose placeholder takes the remaining time. Locale.US
        // fixes formatting regardless of the device locale, and the result is parsed as HTML so
        // markup in the resource is rendered.
        binding.headerMessage.text = fromHtml(String.format(Locale.US, getString(R.string.cover_abuse_waring_message), remainingRejectedTime))
        // Dismissing with state loss allowed lets a tap after the host has saved its state still
        // close the dialog instead of throwing.
        binding.okButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "CoverAbuseWarningDialogFragment"

        const val REMAINING_REJECTED_TIME = "remaining_rejected_time"

        /**
         * Stores the time under REMAINING_REJECTED_TIME, so the value comes back with the
         * arguments if the fragment is recreated.
         */
        fun newInstance(remainingRejectedTime: String): CoverAbuseWarningDialogFragment {
            val fragment = CoverAbuseWarningDialogFragment()
            val args: Bundle = Bundle()
            args.putString(REMAINING_REJECTED_TIME, remainingRejectedTime)
            fragment.arguments = args
            return fragment
        }
    }
}
