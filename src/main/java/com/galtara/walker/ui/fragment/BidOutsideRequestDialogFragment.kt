/*
 * A dialog sized to its content on a transparent background, whose header image gets rounded top
 * corners. Its button closes the dialog and opens the dynamic pricing screen of DrawerActivity.
 * Window setup runs in onStart, once the dialog window exists.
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
import com.galtara.walker.databinding.DialogFragmentHighBidBinding
import com.galtara.walker.ui.activity.DrawerActivity

class BidOutsideRequestDialogFragment : BaseDialogFragment() {

    private var _binding: DialogFragmentHighBidBinding? = null
    val binding get() = _binding!!

    /**
     * Allowing state loss lets the dismissal go through even after state has been saved. The
     * activity then starts from the root view's context.
     */
    private fun onAdjustBidClicked(rootView: View, clickedView: View) {
        dismissAllowingStateLoss()
        startActivity(
            DrawerActivity.createIntent(
                rootView.context,
                DrawerActivity.FragmentEnum.DYNAMIC_PRICING
            )
        )
    }

    private fun configureDialogWindow() {
        // WRAP_CONTENT in both directions replaces the dialog's default window width.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Corner radius in pixels. For a view 200 tall, the outline rectangle is 230 tall, so its
        // lower rounded corners fall 30 below the view and are clipped away.
        val rounding = 30f
        binding.headerImageView.clipToOutline = true
        binding.headerImageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // Extend the bottom edge so only the top corners are rounded
                outline?.setRoundRect(
                    0,
                    0,
                    view!!.width,
                    (rounding + view.height).toInt(),
                    rounding
                )
            }
        }
        binding.headerImageView.clipToOutline = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentHighBidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        configureDialogWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adjustBidButton = binding.adjustBidButton
        // The button is null-checked, so a layout without it leaves the dialog with no action.
        adjustBidButton?.setOnClickListener { clickedView -> onAdjustBidClicked(view, clickedView) }
    }

    companion object {
        fun newInstance() = BidOutsideRequestDialogFragment()
        const val TAG = "BidOutsideRequestDialogFragment"
    }
}
