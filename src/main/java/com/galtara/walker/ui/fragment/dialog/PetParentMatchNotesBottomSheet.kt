/*
 * A non-cancelable bottom sheet lets the user send a schedule request for one service and walker,
 * either without a note or with a validated note. Dependencies are injected in onAttach, before
 * the view model is first used, because its factory needs the API client. onCreate reads the ids
 * from the arguments built by newInstance. When the view model's LiveData emits, the host listener
 * gets the response body and the sheet closes.
 */
package com.galtara.walker.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.databinding.BottomsheetPetParentMatchNotesBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.PetParentMatchNotesRequest
import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.model.viewmodel.PetParentMatchViewModel
import com.galtara.walker.model.viewmodel.PetParentMatchViewModelFactory
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.util.getWalkerId
import javax.inject.Inject

class PetParentMatchNotesBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var apiClientKotlin: ApiClientKotlin

    @Inject
    lateinit var persistentDataManager: PersistentDataManager

    @Inject
    lateinit var sessionManager: SessionManager

    private var _binding: BottomsheetPetParentMatchNotesBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    val binding: BottomsheetPetParentMatchNotesBinding
        get() = _binding!!
    private var listener: PetParentMatchNotesBottomSheetListener? = null
    var serviceId: String? = null
    var walkerId: String? = null

    /**
     * Created lazily on first access in onViewCreated, after onAttach has injected
     * apiClientKotlin.
     */
    private val viewModel: PetParentMatchViewModel by viewModels {
        PetParentMatchViewModelFactory(apiClientKotlin)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs only when an activity is attached; otherwise the lateinit fields stay
        // uninitialized.
        activity?.let {
            (it.application as Application).component.inject(this)
        }
        // If the host does not implement the listener, responses are not passed on, but the sheet
        // still dismisses.
        if (context is PetParentMatchNotesBottomSheetListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with setCancelable on the dialog, back presses and outside taps do not close
        // the sheet, so it closes through its own dismiss calls.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        arguments?.let {
            serviceId = it.getString(SERVICE_ID)
            // If the arguments bundle is null, both ids stay null and onViewCreated dismisses the
            // sheet.
            walkerId = it.getString(WALKER_ID) ?: getWalkerId(sessionManager, persistentDataManager)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog.setCancelable(false)
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = BottomsheetPetParentMatchNotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without both ids no request can be built, so the sheet closes.
        if (serviceId == null || walkerId == null) dismiss()

        // Bound to the view lifecycle; a null response body is passed on to the listener as null.
        viewModel.submitScheduleLiveData.observe(viewLifecycleOwner) {
            listener?.onScheduleSubmitted(it?.body())
            dismiss()
        }

        binding.skipButton.setOnClickListener { sendWithoutNotes(it) }
        binding.submitButton.setOnClickListener { submitNotes(it) }
    }

    private fun sendWithoutNotes(view: View) {
        if (serviceId != null && walkerId != null) {
            viewModel.sendScheduleRequest(serviceId!!, walkerId!!)
        }
    }

    private fun submitNotes(view: View) {
        val notesText = binding.ppmNotesTextInputEditText.text

        // Checks run in order and only the first failure is shown: empty gives the required error,
        // 9 characters is too short, and a length above counterMaxLength is too long. With exactly
        // 10 characters and within the limit, the note is sent.
        if (notesText == null || notesText.isEmpty()) {
            binding.ppmNotesTextInputLayout.error = getString(R.string.asterisk_required)
        }
        else if ((binding.ppmNotesTextInputEditText.text?.length ?: 0) < MIN_TEXT_LENGTH) {
            binding.ppmNotesTextInputLayout.error = getString(R.string.x_is_too_short, getString(R.string.note))
        }
        else if ((binding.ppmNotesTextInputEditText.text?.length ?: 0) > binding.ppmNotesTextInputLayout.counterMaxLength) {
            binding.ppmNotesTextInputLayout.error = getString(R.string.x_is_too_long, getString(R.string.note))
        }
        else {
            val ppmNotesRequest = PetParentMatchNotesRequest(binding.ppmNotesTextInputEditText.text.toString())

            if (serviceId != null && walkerId != null) {
                viewModel.sendScheduleRequest(serviceId!!, walkerId!!, notes = ppmNotesRequest.note)
            }
        }
    }

    interface PetParentMatchNotesBottomSheetListener {
        fun onScheduleSubmitted(scheduleResponse: ScheduleRequest?)
    }

    companion object {
        const val SERVICE_ID = "SERVICE_ID"
        const val WALKER_ID = "WALKER_ID"

        /**
         * Notes shorter than this many characters are rejected in submitNotes.
         */
        const val MIN_TEXT_LENGTH = 10

        const val TAG = "PetParentMatchNotesBottomSheet"

        /**
         * The ids are stored in the arguments bundle rather than in fields, so onCreate reads them
         * again whenever the fragment is created.
         */
        fun newInstance(serviceId: String, walkerId: String): PetParentMatchNotesBottomSheet {

            val bundle = Bundle().apply {
                putString(SERVICE_ID, serviceId)
                putString(WALKER_ID, walkerId)
            }

            val notesBottomSheet = PetParentMatchNotesBottomSheet()
            notesBottomSheet.arguments = bundle

            return notesBottomSheet
        }
    }
}
