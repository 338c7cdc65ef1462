/*
 * Lists the offered service extensions in a bottom sheet and reports the walker's choice.
 * newInstance stores the items and walk type id in the arguments; onViewCreated reads them back,
 * fills a ServiceExtensionAdapter and wires the buttons. Each button passes the adapter's current
 * service ids, minutes, end time and selection count to the host activity, then dismisses the
 * sheet. Which values go out therefore depends on what the adapter has recorded at the moment of
 * the tap.
 */
package com.galtara.walker.ui.fragment.serviceextension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.databinding.BottomsheetServiceExtensionBinding
import com.galtara.walker.model.serviceextension.ServiceExtensionItems
import com.galtara.walker.view_model.BookedType

/**
 * Offers the service extensions of the running service. The host activity implements
 * [ServiceExtensionClickListener] and gets the walker's answer.
 */
class ServiceExtensionBottomSheet : BottomSheetDialogFragment() {

    interface ServiceExtensionClickListener {
        fun onOptOutClicked(optOut: Boolean, serviceId: String, serviceEditId: String, selectedItemCount: Int)
        fun onNoThanksClicked(serviceId: String, serviceEditId: String, selectedItemCount: Int)
        fun onServiceExtensionClicked(
            serviceId: String,
            serviceEditId: String,
            serviceExtensionMinutes: String,
            serviceExtensionEndTime: String,
            selectedItemCount: Int
        )
    }

    companion object {
        private const val ARG_WALK_TYPE_ID = "ARG_WALK_TYPE_ID"
        private const val ARG_ITEMS = "ARG_ITEMS"

        fun newInstance(serviceExtensionItems: List<ServiceExtensionItems>, walkTypeId: Int) =
            ServiceExtensionBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(ARG_WALK_TYPE_ID, walkTypeId)
                    // Kept in the arguments, so a sheet made again after a rotation shows them too.
                    putSerializable(ARG_ITEMS, ArrayList(serviceExtensionItems))
                }
            }
    }

    private var _binding: BottomsheetServiceExtensionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: BottomsheetServiceExtensionBinding get() = _binding!!

    /**
     * Read from the arguments on every access rather than cached.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val items: List<ServiceExtensionItems>
        get() = requireArguments().getSerializable(ARG_ITEMS) as List<ServiceExtensionItems>
    /**
     * Set in onViewCreated; the click handlers that read it are only wired after that.
     */
    private lateinit var adapter: ServiceExtensionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomsheetServiceExtensionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement the listener, or this cast throws ClassCastException.
        val listener = activity as ServiceExtensionClickListener
        adapter = ServiceExtensionAdapter(listener)
        adapter.addServiceExtensionItems(items)
        // With exactly one item, that item goes to updateSelectedExtensionItemAsSingle; with more,
        // the adapter gets no such call.
        if (items.size == 1) {
            adapter.updateSelectedExtensionItemAsSingle(requireContext(), items[0])
        }
        binding.serviceExtensionRecyclerView.adapter = adapter

        // A title of 0 means none, and the layout's own header text stays.
        val titleResId = BookedType.getTypeFromWalkId(requireArguments().getInt(ARG_WALK_TYPE_ID)).taskType.titleResId
        if (titleResId != 0) {
            binding.serviceExtensionHeader.setText(titleResId)
        }

        binding.optOutInfoIcon.setOnClickListener {
            // Each tap on the icon shows or hides the opt-out explanation.
            binding.optOutInfoTextView.visibility =
                if (binding.optOutInfoTextView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.extendNow.setOnClickListener {
            // Null adapter values are sent as empty strings, so the listener always gets non-null
            // text.
            listener.onServiceExtensionClicked(
                adapter.serviceId.orEmpty(), adapter.serviceEditId.orEmpty(),
                adapter.serviceMinutes.orEmpty(), adapter.serviceEndTime.orEmpty(), adapter.selectedItemCount
            )
            dismiss()
        }
        binding.noThanks.setOnClickListener {
            // With the opt-out box ticked, No thanks reports an opt-out instead of a plain
            // refusal.
            if (binding.optOutCheckbox.isChecked) {
                listener.onOptOutClicked(true, adapter.serviceId.orEmpty(), adapter.serviceEditId.orEmpty(), adapter.selectedItemCount)
            } else {
                listener.onNoThanksClicked(adapter.serviceId.orEmpty(), adapter.serviceEditId.orEmpty(), adapter.selectedItemCount)
            }
            dismiss()
        }
        binding.optOut.setOnClickListener {
            // Opting out always passes true.
            listener.onOptOutClicked(true, adapter.serviceId.orEmpty(), adapter.serviceEditId.orEmpty(), adapter.selectedItemCount)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
