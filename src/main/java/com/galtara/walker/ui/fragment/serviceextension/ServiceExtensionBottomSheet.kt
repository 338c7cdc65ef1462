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

        fun newInstance(serviceExtensionItems: List<ServiceExtensionItems>, walkTypeId: Int) =
            ServiceExtensionBottomSheet().apply {
                items = serviceExtensionItems
                arguments = Bundle().apply { putInt(ARG_WALK_TYPE_ID, walkTypeId) }
            }
    }

    private var _binding: BottomsheetServiceExtensionBinding? = null
    val binding: BottomsheetServiceExtensionBinding get() = _binding!!

    private var items: List<ServiceExtensionItems> = emptyList()
    private lateinit var adapter: ServiceExtensionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomsheetServiceExtensionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = activity as ServiceExtensionClickListener
        adapter = ServiceExtensionAdapter(listener)
        adapter.addServiceExtensionItems(items)
        if (items.size == 1) {
            adapter.updateSelectedExtensionItemAsSingle(requireContext(), items[0])
        }
        binding.serviceExtensionRecyclerView.adapter = adapter

        val titleResId = BookedType.getTypeFromWalkId(requireArguments().getInt(ARG_WALK_TYPE_ID)).taskType.titleResId
        if (titleResId != 0) {
            binding.serviceExtensionHeader.setText(titleResId)
        }

        binding.optOutInfoIcon.setOnClickListener {
            binding.optOutInfoTextView.visibility =
                if (binding.optOutInfoTextView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.extendNow.setOnClickListener {
            listener.onServiceExtensionClicked(
                adapter.serviceId.orEmpty(), adapter.serviceEditId.orEmpty(),
                adapter.serviceMinutes.orEmpty(), adapter.serviceEndTime.orEmpty(), adapter.selectedItemCount
            )
            dismiss()
        }
        binding.noThanks.setOnClickListener {
            if (binding.optOutCheckbox.isChecked) {
                listener.onOptOutClicked(true, adapter.serviceId.orEmpty(), adapter.serviceEditId.orEmpty(), adapter.selectedItemCount)
            } else {
                listener.onNoThanksClicked(adapter.serviceId.orEmpty(), adapter.serviceEditId.orEmpty(), adapter.selectedItemCount)
            }
            dismiss()
        }
        binding.optOut.setOnClickListener {
            listener.onOptOutClicked(true, adapter.serviceId.orEmpty(), adapter.serviceEditId.orEmpty(), adapter.selectedItemCount)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
