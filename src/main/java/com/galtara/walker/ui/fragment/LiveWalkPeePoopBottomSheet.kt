/*
 * Asks the user to confirm a pee or poo pin during a live walk and, on confirmation, sends it
 * through WalkerLiveWalkViewModel. show() passes the LiveWalkPeePooObject as a parcelable
 * argument, and onCreate reads it back and sets isPee from its pin_type. onActivityCreated then
 * wires the buttons and draws the matching icon and title. When the server result arrives, the
 * listener found in onAttach (host activity or parent fragment) hears of a success, the drop is
 * stored in PersistentDataManager, and the sheet closes.
 */
package com.galtara.walker.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentPeePoopBottomSheetBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.LiveWalkPeePooObject
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.view_model.WalkerLiveWalkViewModel
import javax.inject.Inject

class LiveWalkPeePoopBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val FRAGMENT_TAG = "WalkerPeePooBottomSheet"
        const val LIVE_WALK_PEE_POO_INFO = "LiveWalkPeePooInfo"

        private fun createInstance(): LiveWalkPeePoopBottomSheet {
            return LiveWalkPeePoopBottomSheet()
        }

        @JvmStatic
        fun show(parentActivity: Activity, fragmentManager: FragmentManager, peePooInfo: LiveWalkPeePooObject) {
            // A sheet with this tag already attached makes the call return early, so repeated taps
            // never stack two sheets.
            if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
                return
            }

            val bundle = Bundle()
            bundle.putParcelable(LIVE_WALK_PEE_POO_INFO, peePooInfo)

            val fragment = createInstance()
            fragment.arguments = bundle
            if (!parentActivity.isFinishing) {
                // showNow commits at once, so the tag check above sees this sheet on the very next
                // call; when the activity is finishing, the fragment is built but never shown.
                fragment.showNow(fragmentManager, FRAGMENT_TAG)
            }
        }
    }

    private var _binding: FragmentPeePoopBottomSheetBinding? = null
    val binding: FragmentPeePoopBottomSheetBinding get() = _binding!!

    private var peePooObject: LiveWalkPeePooObject? = null
    /**
     * Stays false unless pin_type matches the pee string, so a null or any other pin_type is
     * treated as poo.
     */
    private var isPee = false
    private var listener: PeePooBottomSheetInterface? = null
    private lateinit var viewModel: WalkerLiveWalkViewModel

    @Inject
    lateinit var apiClient: ApiClient

    @Inject
    lateinit var persistentDataManager: PersistentDataManager

    interface PeePooBottomSheetInterface {
        fun onPinDropped(isPee: Boolean)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this sheet, so the view model and its request live only as long as this
        // fragment.
        this.viewModel = ViewModelProvider(this).get(WalkerLiveWalkViewModel::class.java)

        binding.peePooNoButton.setOnClickListener { dismiss() }

        // Passes the isPee value as it is at click time, which onCreate has already set from the
        // arguments.
        binding.peePooYesButton.setOnClickListener { dropPin(isPee) }

        updateUi()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills apiClient and persistentDataManager from the application component; this needs an
        // attached activity and the app's own Application class.
        activity?.let { activity ->
            (activity.application as Application).component.inject(this)
        }

        // The activity wins over the parent fragment; if neither implements the interface,
        // listener stays null and success is never reported.
        if (activity is PeePooBottomSheetInterface) {
            this.listener = activity as PeePooBottomSheetInterface
        } else if (parentFragment is PeePooBottomSheetInterface) {
            this.listener = parentFragment as PeePooBottomSheetInterface
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.peePooObject = this.arguments?.getParcelable(LIVE_WALK_PEE_POO_INFO)

        peePooObject?.pin_type?.let {
            // The comparison ignores case, so a pin_type that differs from the pee string only in
            // letter case still counts as pee.
            this.isPee = it.equals(getString(R.string.pee), true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPeePoopBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Does nothing while detached from an activity, and it reads `binding`, so it needs a live
     * view.
     */
    fun updateUi() {
        this.activity?.let { activity ->
            if (isPee) {
                binding.peePooImageButton.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_icon_pee_pin))
                binding.peePoopTitleTextView.text = activity.getString(R.string.confirm_pin_drop, activity.getString(R.string.pee_lower))
            } else {
                binding.peePooImageButton.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_icon_poo_pin))
                binding.peePoopTitleTextView.text = activity.getString(R.string.confirm_pin_drop, activity.getString(R.string.poo_lower))
            }
        }
    }

    private fun dropPin(isPeePin: Boolean) {
        // With no parcelable argument, the Yes button does nothing and the sheet stays open.
        val peePooObject = this.peePooObject ?: return
        val walkId = peePooObject.walk_id
        // The LiveData is observed with this fragment as owner, so results stop arriving once the
        // sheet is destroyed.
        this.viewModel.setPin(peePooObject, apiClient)
            .observe(this) { result ->
                if (result != null) {
                    // Only the listener call depends on success; a failed but non-null result is
                    // still stored locally and closes the sheet.
                    if (result.success) {
                        listener?.onPinDropped(isPeePin)
                    }
                    persistentDataManager.setServiceDroppedPeePooPin(walkId, isPeePin)
                    dismiss()
                } else {
                    // A null result closes the sheet without storing anything or telling the
                    // listener.
                    dismiss()
                }
            }
    }
}
