/*
 * A confirmation bottom sheet for blocking. Its block button calls blockPetParent on a listener
 * found when the sheet attaches, then dismisses the sheet. Its cancel button only dismisses. The
 * static show helper keeps a second copy from opening while one with the same tag is present.
 */
package com.galtara.walker.ui.fragment.block.pet.parent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.databinding.BottomsheetBlockPetParentBinding

class BlockPetParentBottomSheet : BottomSheetDialogFragment() {
    interface BlockPetParentListener {
        fun blockPetParent()
    }

    companion object {
        private fun createSheet(): BlockPetParentBottomSheet {
            return BlockPetParentBottomSheet()
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // showNow commits at once, so a second call right after this one finds the tag and
            // does nothing.
            if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
                createSheet().apply {
                    arguments = Bundle()
                    showNow(fragmentManager, FRAGMENT_TAG)
                }
            }
        }

        const val FRAGMENT_TAG = "BlockPetParentBottomSheet"
    }

    private var _binding: BottomsheetBlockPetParentBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView. Reading it at any other time
     * throws a NullPointerException.
     */
    val binding: BottomsheetBlockPetParentBinding
        get() = _binding!!

    private var listener: BlockPetParentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked before the parent fragment, so the activity wins when both
        // implement the interface. If neither does, the listener stays null.
        if (activity is BlockPetParentListener) {
            listener = activity as BlockPetParentListener
        } else if (parentFragment is BlockPetParentListener) {
            listener = parentFragment as BlockPetParentListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomsheetBlockPetParentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference because the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.blockButton.setOnClickListener {
            // With no listener, the block button just closes the sheet.
            listener?.blockPetParent()
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }
}
