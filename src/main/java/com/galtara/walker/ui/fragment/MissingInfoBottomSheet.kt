/*
 * Shows a bottom sheet with a title, a message, a default button and an optional second button,
 * all taken from arguments set by show(). onCreate copies each non-null argument into its field,
 * and onActivityCreated applies only the non-empty ones, so the layout's own texts remain
 * otherwise. The second button appears only when it has a title. Tapping it calls the listener
 * found in onAttach (onLeftPeeOrPooOnPurpose when the pee/poo flag is set, otherwise
 * onOpenExplanationBottomSheet) and then closes the sheet. The default button only closes it.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.databinding.FragmentCharacterCountBottomSheetBinding

class MissingInfoBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val FRAGMENT_TAG = "MissingInfoBottomSheet"
        const val MISSING_INFO_TITLE = "MissingInfoTitle"
        const val MISSING_INFO_MESSAGE = "MissingInfoMessage"
        const val DEFAULT_BUTTON_TITLE = "DefaultButtonTitle"
        const val SECOND_BUTTON_TITLE = "SecondButtonTitle"
        const val IS_PEE_OR_POO_FLOW = "LeftPeeOrPoo"

        private fun createInstance(): MissingInfoBottomSheet {
            return MissingInfoBottomSheet()
        }

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            title: String?,
            message: String?,
            defaultButtonTitle: String?,
            secondButtonTitle: String?,
            isPeeOrPoo: Boolean?
        ) {
            // A sheet with this tag already attached makes the call return early, so a second call
            // cannot open a duplicate.
            if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
                return
            }

            val bundle = Bundle()
            bundle.putString(MISSING_INFO_TITLE, title)
            bundle.putString(MISSING_INFO_MESSAGE, message)
            bundle.putString(DEFAULT_BUTTON_TITLE, defaultButtonTitle)
            bundle.putString(SECOND_BUTTON_TITLE, secondButtonTitle)
            // A null flag leaves the key out, and onCreate's getBoolean then reads false, so null
            // acts like false.
            isPeeOrPoo?.let {
                bundle.putBoolean(IS_PEE_OR_POO_FLOW, it)
            }

            val fragment = createInstance()
            fragment.arguments = bundle
            // showNow commits at once, so the tag check above finds this sheet on the very next
            // call.
            fragment.showNow(fragmentManager, FRAGMENT_TAG)
        }
    }

    interface MissingInfoInterface {
        fun onOpenExplanationBottomSheet()
        fun onLeftPeeOrPooOnPurpose()
    }

    private var _binding: FragmentCharacterCountBottomSheetBinding? = null
    val binding: FragmentCharacterCountBottomSheetBinding get() = _binding!!
    private var title = ""
    private var message = ""
    private var defaultButtonTitle = ""
    private var secondButtonTitle = ""
    private var listener: MissingInfoInterface? = null
    private var isPeeOrPoo = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hidden first, so the second button shows only when the check below finds a non-empty
        // title.
        binding.missingInfoSecondButton.visibility = View.GONE

        // An empty value keeps whatever text the layout already has, rather than blanking the
        // view.
        if (message.isNotEmpty()) {
            binding.missingInfoMessageTextView.text = this.message
        }

        if (title.isNotEmpty()) {
            binding.missingInfoTitleTextView.text = this.title
        }

        if (defaultButtonTitle.isNotEmpty()) {
            binding.missingInfoDefaultButton.text = this.defaultButtonTitle
        }

        if (secondButtonTitle.isNotEmpty()) {
            binding.missingInfoSecondButton.text = this.secondButtonTitle
            binding.missingInfoSecondButton.visibility = View.VISIBLE
        }

        binding.missingInfoSecondButton.setOnClickListener {
            if (isPeeOrPoo) {
                listener?.onLeftPeeOrPooOnPurpose()
            } else {
                listener?.onOpenExplanationBottomSheet()
            }
            // Closes even when no listener is attached, so the tap still dismisses the sheet.
            dismiss()
        }

        binding.missingInfoDefaultButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment; with neither implementing the
        // interface, second-button taps only close the sheet.
        if (activity is MissingInfoInterface) {
            listener = activity as MissingInfoInterface
        } else if (parentFragment is MissingInfoInterface) {
            listener = parentFragment as MissingInfoInterface
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            arguments.getString(MISSING_INFO_TITLE)?.let { string ->
                title = string
            }

            arguments.getString(MISSING_INFO_MESSAGE)?.let { string ->
                message = string
            }

            arguments.getString(DEFAULT_BUTTON_TITLE)?.let { string ->
                defaultButtonTitle = string
            }

            arguments.getString(SECOND_BUTTON_TITLE)?.let { string ->
                secondButtonTitle = string
            }

            // A missing key yields false, so sheets shown without the flag take the explanation
            // path.
            isPeeOrPoo = arguments.getBoolean(IS_PEE_OR_POO_FLOW)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCharacterCountBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
