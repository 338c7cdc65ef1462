/*
 * Presents a bottom sheet asking the walker to confirm a drop-in request for one schedule, and
 * reports a confirmed request to its host. A show overload packs the schedule and an optional ETA
 * string into the arguments and shows the sheet synchronously, unless one with the same tag
 * already exists. onAttach picks the activity or parent fragment as listener, and onCreate reads
 * the arguments back. onViewCreated builds a styled message from the schedule's days, start time,
 * first date and payout. Request forwards the schedule and ETA to the listener and dismisses;
 * cancel only dismisses.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentDropinRequestBottomSheetBinding
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.util.NumberUtil
import app.image.appendBoldText
import app.image.formatStringWithArgs
import app.image.formatDateLabel
import app.util2.DateStyle
import app.util2.formatTime12Hour
import app.util2.joinDayNames
import timber.log.Timber

/**
 * A BottomSheetDialogFragment that displays a drop in request confirmation dialog.
 * Use [DropInRequestConfirmBottomSheet.show] to display.
 */
class DropInRequestConfirmBottomSheet : BottomSheetDialogFragment() {
    /**
     * Implemented by the host activity or parent fragment to carry out the request once the walker
     * confirms.
     */
    interface DropInRequestConfirmInterface {
        fun onRequestDropIn(schedule: Schedule, etaLength: String?)
    }

    /**
     * Stays null when neither the activity nor the parent fragment implements the interface;
     * confirming then just closes the sheet.
     */
    private var listener: DropInRequestConfirmInterface? = null
    private var schedule: Schedule? = null
    private var etaLength: String? = null
    private var _binding: FragmentDropinRequestBottomSheetBinding? = null

    val binding: FragmentDropinRequestBottomSheetBinding
        get() = _binding!!

    /**
     * Notifies the listener only when a schedule was read from the arguments, but dismisses in
     * every case.
     */
    private fun onRequestClick() {
        schedule?.let {
            listener?.onRequestDropIn(it, etaLength)
        }
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }

    //region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, so when both the activity and the parent fragment
        // implement the interface, the activity gets the callback.
        when {
            activity is DropInRequestConfirmInterface -> {
                listener = activity as DropInRequestConfirmInterface
            }
            parentFragment is DropInRequestConfirmInterface -> {
                listener = parentFragment as DropInRequestConfirmInterface
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave both fields null; a null schedule leaves the message unbuilt and
        // makes request only dismiss.
        arguments?.let {
            schedule = it.getParcelable(SCHEDULE)
            etaLength = it.getString(DROP_IN_ETA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDropinRequestBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; binding throws if read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The message is built only when an activity is attached and a schedule exists; otherwise
        // the text view keeps its layout content.
        activity?.let { activity ->
            schedule?.let { schedule ->
                val resources = resources

                // Built in five parts. Parts 1, 3 and 5 are plain text with formatted arguments.
                // Parts 2 and 4 are appended in bold at the builder's current end, so the append
                // order decides where each bold span starts.
                val confirmMsg = SpannableStringBuilder()
                // Each missing field is logged and replaced by an empty string, so the message is
                // still assembled with a gap there.
                val dayOfWeek = schedule.days?.toMutableList()?.joinDayNames(DateStyle.MEDIUM)
                    ?: run {
                        Timber.d("schedule missing: dayOfWeek")
                        ""
                    }

                val time = schedule.startTime?.formatTime12Hour()
                    ?: run {
                        Timber.d("schedule missing: time")
                        ""
                    }

                // Only the first of the schedule's dates appears in the message.
                val dates = schedule.dates?.firstOrNull()?.let { resources.formatDateLabel(it, false) }
                    ?: run {
                        Timber.d("schedule missing: dates")
                        ""
                    }

                // The empty-string fallback applies only when toLocaleCurrency returns null.
                val payout = NumberUtil.toLocaleCurrency(schedule.payoutPerWalk.toDouble(), 2)
                    ?: run {
                        Timber.d("schedule missing: payoutPerWalk")
                        ""
                    }

                confirmMsg.append(resources.formatStringWithArgs(R.string.dropInScheduleDialogMsgPt1, dayOfWeek, time))
                // confirmMsg.length is read here, giving the offset where the bold text begins;
                // after part 1, that is part 1's length.
                activity.appendBoldText(Typeface.BOLD, R.string.dropInScheduleDialogPt2_bold, confirmMsg.length, confirmMsg)
                confirmMsg.append(resources.formatStringWithArgs(R.string.dropInScheduleDialogMsgPt3, dates))
                activity.appendBoldText(Typeface.BOLD, R.string.dropInScheduleDialogMsgPt4_bold, confirmMsg.length, confirmMsg)
                confirmMsg.append(resources.formatStringWithArgs(R.string.dropInScheduleDialogMsgPt5, payout))

                binding.dropInRequestMessageTextView.text = confirmMsg
            }

        }

        // Both buttons are wired even when the message was not built.
        binding.dropInRequestCancelButton.setOnClickListener { onCancelClick() }
        binding.dropInRequestRequestButton.setOnClickListener { onRequestClick() }
    }
    //endregion

    companion object {
        const val FRAGMENT_TAG = "DropInRequestConfirmBottomSheet"
        const val SCHEDULE = "Schedule"
        const val DROP_IN_ETA = "DropInEta"

        private fun newInstance(): DropInRequestConfirmBottomSheet {
            return DropInRequestConfirmBottomSheet()
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager, schedule: Schedule, etaLength: String?) {
            val fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            // A sheet already registered under FRAGMENT_TAG blocks a second one, so repeated calls
            // leave one sheet.
            if (fragment == null) {
                val args = Bundle()
                newInstance().let {
                    args.putParcelable(SCHEDULE, schedule)
                    args.putString(DROP_IN_ETA, etaLength)
                    it.arguments = args
                    // showNow commits synchronously, so an immediate second call finds this sheet
                    // by tag and adds no duplicate.
                    it.showNow(fragmentManager, FRAGMENT_TAG)
                }
            }
        }

        @JvmStatic
        fun show(fragment: Fragment, schedule: Schedule, etaLength: String?) {
            // Using the given fragment's child manager makes it the parentFragment, which onAttach
            // checks for the listener.
            val childFragmentManger = fragment.childFragmentManager
            val existingFragment = childFragmentManger.findFragmentByTag(FRAGMENT_TAG)
            // Skips showing when the host fragment is not added or a sheet with the tag is already
            // present.
            if (fragment.isAdded && existingFragment == null) {
                val args = Bundle()
                newInstance().let {
                    args.putParcelable(SCHEDULE, schedule)
                    args.putString(DROP_IN_ETA, etaLength)
                    it.arguments = args
                    it.showNow(childFragmentManger, FRAGMENT_TAG)
                }
            }
        }
    }

}
