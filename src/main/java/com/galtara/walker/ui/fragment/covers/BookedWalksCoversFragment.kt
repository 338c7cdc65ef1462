/*
 * Lists the walker's bookings that can still be handed to a cover and starts a cover request when
 * one is tapped. populateContent filters the cached walks through collectCoverWalks and
 * addWalkIfEligible, shows either the empty view or the adapter, then re-enables refresh, which
 * onCreateView disables. A tap on an open walk goes through showLateCoverWarning, which asks for
 * confirmation when the start is close. openCoverRequest then loads a date picker for recurring
 * walks or a single-walk form otherwise, and only when hosted by EmergencyCallActivity.
 */
package com.galtara.walker.ui.fragment.covers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.LocalDate
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentBookedWalksBinding
import com.galtara.walker.model.Walk
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.adapter.WalkAdapter
import com.galtara.walker.ui.fragment.BookedWalksFragment
import com.galtara.walker.view_model.BookedType
import com.galtara.walker.view_model.TaskType
import app.image.AlertDialogs
import java.util.ArrayList
import java.util.Calendar
import app.util2.isNotBefore

class BookedWalksCoversFragment : BookedWalksFragment() {

    companion object

    private var binding: FragmentBookedWalksBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookedWalksBinding.inflate(inflater, container, false)
        // These fill the list, refresh and adapter fields inherited from BookedWalksFragment.
        recyclerView = binding?.fragmentRecyclerView
        swipeRefreshLayout = binding?.fragmentRefresh
        adapter = WalkAdapter(this)
        recyclerView?.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)
        // Refresh stays off until populateContent has run once.
        this.refreshDisabled = true
        return binding?.root
    }

    override fun populateContent() {
        val nonCompletedWalks = ArrayList<Walk.WalkData>()
        // A null walk cache counts as empty, which leads to the empty view.
        val allWalks = contentManager.walks ?: arrayListOf()
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DATE, -1)

        // collectCoverWalks fills nonCompletedWalks in place.
        collectCoverWalks(nonCompletedWalks, allWalks)

        toggleEmptyView(nonCompletedWalks)
        initAdapter(nonCompletedWalks)
        refreshDisabled = false
    }

    /**
     * Flags count as set only when equal to 1. A walk is added only if its start date is not
     * before today (LocalDate().toDate()) and it is not cancelled, completed, started or engaged.
     */
    private fun addWalkIfEligible(nonCompletedWalks: ArrayList<Walk.WalkData>, currentWalk: Walk.WalkData) {
        val isWalkToday = isNotBefore(currentWalk.startDate, LocalDate().toDate())
        if (isWalkToday && currentWalk.isCancelled != 1 && currentWalk.isCompleted != 1 && currentWalk.isStarted != 1 && currentWalk.isEngaged != 1) {
            nonCompletedWalks.add(currentWalk)
        }
    }

    private fun collectCoverWalks(nonCompletedWalks: ArrayList<Walk.WalkData>, allUpcomingWalks: List<Walk.WalkData>?) {
        val walks = allUpcomingWalks ?: arrayListOf()
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DATE, -1)
        val overnightServiceTypeKey = TaskType.BOARDING.id
        val sittingTypeKey = TaskType.SITTING.id

        for (data in walks) {
            // Any nonzero report-card flag drops the walk, not only a value of 1.
            if(data.isReportCardSubmitted != 0)
                continue
            // Only boarding and sitting entries are checked against what is already collected. A
            // later entry whose id matches an earlier one as a regex is dropped, so list order
            // decides which one is kept. Other types always go straight to the eligibility check.
            if (data.walkTypeId in arrayOf(overnightServiceTypeKey, sittingTypeKey)) {
                if (nonCompletedWalks.isEmpty()) {
                    addWalkIfEligible(nonCompletedWalks, data)
                } else {
                    // skip walks whose id pattern matches one already collected
                    var needAdd = true
                    for (lastWalk in nonCompletedWalks) {
                        // matches needs the whole earlier id to fit the pattern, so a plain
                        // numeric id only matches an identical id.
                        if (Regex(data.walkId).matches(lastWalk.walkId)) {
                            needAdd = false
                        }
                    }
                    if (needAdd) {
                        addWalkIfEligible(nonCompletedWalks, data)
                    }
                }
            } else {
                addWalkIfEligible(nonCompletedWalks, data)
            }
        }
    }

    override fun onTooEarly() {
        //do not call super
    }

    override fun handleWalkerAdapterClick(view: View, bookedType: BookedType, walk: Walk.WalkData, context: Context) {
        // These are the same four flags as in the eligibility check. Taps on walks that fail it do
        // nothing.
        if (walk.isCancelled != 1 && walk.isCompleted != 1 && walk.isStarted != 1 && walk.isEngaged != 1) {
            showLateCoverWarning(walk)
        }
    }

    override fun resubmitReportCard(id: String) {

    }

    private fun showLateCoverWarning(data: Walk.WalkData?) {

        val currentTime = DateTime()
        // In Joda, a null start gives the current time, so a null walk gives zero hours and shows
        // the warning. openCoverRequest then returns without acting.
        val walkStartTime = DateTime(data?.startDate)
        // hoursBetween counts whole hours and drops the rest. For example, a start 12h59m away
        // gives 12 and shows the warning, while 13h gives 13 and opens the request directly.
        // Starts already past give negative values, which also warn.
        val maxNoticeDuration = Hours.hoursBetween(currentTime, walkStartTime).hours

        if (maxNoticeDuration <= 12) {
            // The negative button keeps the walk. The continue button opens the cover request.
            AlertDialogs.createAlertDialogWithNegative(

                activity, getString(R.string.label_late_cover_warning),
                getString(R.string.body_late_cover_warning),
                getString(R.string.label_keep_this_walk), false,
                { dialog, _ ->
                    dialog.dismiss()
                },
                getString(R.string.label_request_cover),
                // continue listener
                { dialog, _ ->
                    openCoverRequest(data)
                    dialog.dismiss()
                }
            )
        } else {
            openCoverRequest(data)
        }

    }

    private fun openCoverRequest(data: Walk.WalkData?) {
        data?: return
        val walkerId: String = persistentDataManager.userId
        // Under any other host activity, nothing happens.
        if (activity is EmergencyCallActivity) {
            // Only a flag equal to 1 counts as recurring. Both branches set the same title and
            // differ only in the fragment loaded.
            if (data.isRecurring == 1) {
                (activity as EmergencyCallActivity).supportActionBar?.title =
                    getString(R.string.request_cancellation)
                (activity as EmergencyCallActivity).loadFragment(
                    SelectCoverDatesFragment.newInstance(data, walkerId)
                )
            } else {
                (activity as EmergencyCallActivity).supportActionBar?.title =
                    getString(R.string.request_cancellation)
                (activity as EmergencyCallActivity).loadFragment(
                    RequestACoverFragment.newInstance(data, walkerId)
                )
            }
        }
    }
}
