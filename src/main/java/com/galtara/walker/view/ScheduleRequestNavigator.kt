/*
 * Routes a schedule the user picked to the matching request flow. The choice depends on the
 * schedule's flags, the task type, and whether the host passed as `target` is a feed fragment or a
 * `FeedTaskDetailActivity`. Recurring schedules open a confirmation activity, and on-demand ones
 * show the walker ETA bottom sheet. Flash sales are requested at once, drop-in care opens its own
 * bottom sheet, and everything else gets an alert dialog whose Request button calls
 * `requestSchedule`. On-demand requests go through a `RequestScheduleViewModel` scoped to the
 * host, and its `LiveData` result is handed to the listener until `removeListener` clears it.
 */
package com.galtara.walker.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.R
import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.model.viewmodel.feedModel.datePaymentFormatStr
import com.galtara.walker.model.viewmodel.feedModel.datesStr
import com.galtara.walker.model.viewmodel.feedModel.payoutStr
import com.galtara.walker.ui.activity.ConfirmRecurringScheduleActivity
import com.galtara.walker.ui.fragment.WalkerEtaBottomSheet
import com.galtara.walker.view.activity.FeedTaskDetailActivity
import com.galtara.walker.view.fragment.FeedBaseFragment
import com.galtara.walker.view.fragment.FeedFragment
import com.galtara.walker.view.fragment.observe
import com.galtara.walker.view_model.RequestScheduleViewModel
import com.galtara.walker.view_model.TaskSubType
import com.galtara.walker.view_model.TaskType
import app.util2.formatTime12Hour
import app.util2.joinDayNames
import timber.log.Timber
import app.image.getPluralString

/**
 * The listener is nullable and reassignable so the host can detach it; after that, responses are
 * only logged.
 */
class ScheduleRequestNavigator(private var listener: ScheduleRequestInterface?) {
    fun scheduleRequestNavigator(
        taskType: TaskType?,
        selectedSchedule: Schedule,
        target: Any
    ) {
        // Branches are tested top to bottom and the first match wins, so a schedule that is both
        // recurring and on-demand goes to the recurring confirmation.
        when {
            selectedSchedule.isRecurring -> {
                // A recurring schedule with any other kind of target does nothing.
                if (target is FeedFragment) {
                    startRecurringConfirm(selectedSchedule, target.activity)
                } else if (target is FeedTaskDetailActivity) {
                    startRecurringConfirm(selectedSchedule, target)
                }
            }

            selectedSchedule.isOnDemand -> {
                showWalkerEta(selectedSchedule, target)
            }

            selectedSchedule.isFlashSale -> requestSchedule(selectedSchedule, target)

            // A null `taskType` makes `taskType?.type` null, which skips this branch. Non-drop-in
            // care ends up in the same dialog as the `else` branch.
            taskType?.type == TaskSubType.CARE -> if (taskType.isDropIn) {
                launchDropInScheduleDialog(selectedSchedule, target)
            } else {
                showRequestDialog(
                    selectedSchedule,
                    target,
                    taskType,
                    ::requestSchedule
                )
            }

            else -> {
                showRequestDialog(
                    selectedSchedule,
                    target,
                    taskType,
                    ::requestSchedule
                )
            }
        }
    }

    private fun showWalkerEta(selectedSchedule: Schedule, target: Any) {
        // Any target that is not a `FeedBaseFragment` is cast to `Context`, so it must be one or
        // the other. A fragment's context is null once it is detached, and then nothing is shown.
        val context = if (target is FeedBaseFragment) target.context else target as Context
        if (context != null) {
            if (target is FeedTaskDetailActivity) {
                WalkerEtaBottomSheet.show(
                    target.supportFragmentManager,
                    selectedSchedule.walkTypeId,
                    selectedSchedule
                )
            } else if (target is FeedBaseFragment) {
                WalkerEtaBottomSheet.show(target as FeedFragment, selectedSchedule.walkTypeId, selectedSchedule)
            }
        }
    }

    private fun showRequestDialog(
        selectedSchedule: Schedule,
        target: Any,
        taskType: TaskType?,
        request: (Schedule, Any) -> Unit
    ) {
        // Unlike `showWalkerEta`, only `FeedFragment` is treated as a fragment here.
        val context = if (target is FeedFragment) target.context else target as Context
        context?.let {
            // The plural form is chosen by the number of days, with null days counting as 0. The
            // day names and the 12-hour start time fill the format arguments.
            var title = String.format(
                it.resources.getPluralString(
                    R.plurals.walk_requesting_plural,
                    selectedSchedule.days?.size ?: 0
                ),
                selectedSchedule.days?.toMutableList()?.joinDayNames(),
                selectedSchedule.startTime?.formatTime12Hour()
            )
            var message = String.format(
                selectedSchedule.datePaymentFormatStr(it, false),
                selectedSchedule.datesStr(it),
                selectedSchedule.payoutStr(it)
            )
            // Overnight sitting or boarding replaces the message with a fixed string and leaves
            // the title empty.
            if (selectedSchedule.sitting != null && (taskType == TaskType.SITTING || taskType == TaskType.BOARDING)) {
                message = String.format(it.resources.getString(R.string.overnight_message))
                title = ""
            }
            // This check runs after the sitting one, so a schedule with both sitting and training
            // data gets the training title and message.
            if (selectedSchedule.training != null) {
                title = String.format(
                    it.resources.getPluralString(
                        R.plurals.training_requesting_plural,
                        selectedSchedule.days?.size ?: 0
                    ),
                    selectedSchedule.days?.toMutableList()?.joinDayNames(),
                    selectedSchedule.startTime?.formatTime12Hour()
                )
                message = String.format(
                    selectedSchedule.datePaymentFormatStr(it, true),
                    selectedSchedule.datesStr(it),
                    selectedSchedule.payoutStr(it)
                )
            }
            // Request runs the passed-in `request` function with the same schedule and target.
            // Cancel only logs.
            AlertDialog.Builder(it)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                    R.string.button_request
                ) { _, _ -> onRequestConfirmed(request, selectedSchedule, target) }
                .setNegativeButton(
                    R.string.button_cancel
                ) { dialog, _ -> onRequestCancelled(dialog) }.create().show()
        }
    }

    private fun startRecurringConfirm(
        selectedSchedule: Schedule,
        activity: FragmentActivity?
    ) {
        val intent = Intent(
            activity, ConfirmRecurringScheduleActivity::class.java
        )
        val bundle = Bundle()
        // The schedule id is sent as a string extra. The result comes back to the host activity
        // under `REQUEST_CODE_RECURRING_INFO`.
        bundle.putString("walk_id", selectedSchedule.scheduleId.toString())
        intent.putExtras(bundle)
        activity?.startActivityForResult(intent, FeedTaskDetailActivity.REQUEST_CODE_RECURRING_INFO)
    }


    private fun onRequestCancelled(dialog: DialogInterface) {
        Timber.i("Request Cancelled")
    }

    private fun onRequestConfirmed(
        request: (Schedule, Any) -> Unit, schedule: Schedule, target: Any
    ) = request(schedule, target)


    /**
     * Non-null responses reach the listener, if one is still set. A null response is only logged.
     */
    fun OnDemandScheduleRequestResponseListener(scheduleResponse: ScheduleRequest?) {
        if (scheduleResponse != null) {
            Timber.i(scheduleResponse.data?.request?.status)
            listener?.onDemandScheduleResponse(scheduleResponse)
        } else {
            Timber.e("schedule response is null")
        }
    }

    fun removeListener() {
        listener = null
    }

    /**
     * Implemented by the host to receive on-demand schedule responses.
     */
    interface ScheduleRequestInterface {
        fun onDemandScheduleResponse(scheduleResponse: ScheduleRequest?)
    }

    /**
     * Both branches follow the same order. First the model gets its API client, then the observer
     * is attached, and only then is the request sent, so the response reaches
     * `OnDemandScheduleRequestResponseListener`.
     */
    fun requestOnDemandSchedule(target: Any, scheduleId: String, etaLength: String?) {
        if (target is FeedBaseFragment) {
            // The factory runs only when this owner has no `RequestScheduleViewModel` yet, so the
            // constructor receives the `scheduleId` of the first call. The current id is passed
            // separately to `requestOnDemandSchedules`.
            val requestScheduleViewModel: RequestScheduleViewModel = ViewModelProvider(
                target,
                object : ViewModelProvider.NewInstanceFactory() {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return RequestScheduleViewModel(scheduleId) as T
                    }
                }).get(RequestScheduleViewModel::class.java)
            // With a null `apiClient` the `LiveData` is not set up here.
            target.apiClient?.let { requestScheduleViewModel.setRequestScheduleOnDemandLiveData(it) }
            ((target as LifecycleOwner)).observe(
                requestScheduleViewModel.requestScheduleOnDemandLiveData as LiveData<ScheduleRequest>
            ) { scheduleResponse: ScheduleRequest? ->
                OnDemandScheduleRequestResponseListener(scheduleResponse)
            }
            requestScheduleViewModel.requestScheduleOnDemandLiveData?.requestOnDemandSchedules(
                scheduleId, etaLength
            )
        } else if (target is FeedTaskDetailActivity) {
            val requestScheduleViewModel: RequestScheduleViewModel = ViewModelProvider(
                target,
                object : ViewModelProvider.NewInstanceFactory() {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return RequestScheduleViewModel(scheduleId) as T
                    }
                }).get(RequestScheduleViewModel::class.java)
            // Same steps as the fragment branch, but scoped to the activity and given its
            // `apiClient` without a null check.
            requestScheduleViewModel.setRequestScheduleOnDemandLiveData(target.apiClient)
            (target as LifecycleOwner).observe(requestScheduleViewModel.requestScheduleOnDemandLiveData as LiveData<ScheduleRequest>) { scheduleResponse: ScheduleRequest? ->
                OnDemandScheduleRequestResponseListener(scheduleResponse)
            }
            requestScheduleViewModel.requestScheduleOnDemandLiveData?.requestOnDemandSchedules(
                scheduleId, etaLength
            )
        }
    }
}
