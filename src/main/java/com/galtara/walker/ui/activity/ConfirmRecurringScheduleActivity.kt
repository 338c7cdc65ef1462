/*
 * Lets the user choose a one-, two- or three-plus-month commitment for the schedule id passed in
 * the "walk_id" extra, then submits it through the view model. onCreate inflates the layout and
 * reads the id, then sets up the toolbar, the checkbox listeners and the observers. The listeners
 * clear the other two boxes when one is checked. On submit, the activity shows an alert if no box
 * is checked, and otherwise reads commitmentMonths from the boxes. When the view model publishes a
 * request result, the activity puts it in the result intent, sets the result code from the
 * returned schedule id and finishes.
 */
package com.galtara.walker.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityConfirmRecurringScheduleBinding
import com.galtara.walker.model.viewmodel.ConfirmRecurringScheduleViewModel
import com.galtara.walker.util.ActionBarUtils

class ConfirmRecurringScheduleActivity : BaseActivity() {

    private lateinit var binding: ActivityConfirmRecurringScheduleBinding

    private lateinit var scheduleViewModel: ConfirmRecurringScheduleViewModel

    var scheduleId: String? = null

    // Number of months derived from whichever commitment checkbox is selected
    private var commitmentMonths: Int = 1
        get() = when {
            // Three-plus is tested before two months, so if both were checked the result is 3.
            // With none checked it falls to 1, but submit blocks that case.
            binding.commitmentThreePlusMonthsCheckbox.isChecked -> 3
            binding.commitmentTwoMonthsCheckbox.isChecked       -> 2
            else                                                -> 1
        }

    private fun setupCommitmentListeners() {
        // One month starts checked, so the first submit passes the empty check and sends 1 month.
        binding.commitmentOneMonthCheckbox.isChecked = true

        // Each listener clears the others only when its own box becomes checked. Clicking a
        // checked box unchecks it and leaves none checked, which submit reports as incomplete.
        binding.commitmentOneMonthCheckbox.setOnClickListener {
            if (binding.commitmentOneMonthCheckbox.isChecked) {
                binding.commitmentTwoMonthsCheckbox.isChecked = false
                binding.commitmentThreePlusMonthsCheckbox.isChecked = false
            }
        }
        binding.commitmentTwoMonthsCheckbox.setOnClickListener {
            if (binding.commitmentTwoMonthsCheckbox.isChecked) {
                binding.commitmentOneMonthCheckbox.isChecked = false
                binding.commitmentThreePlusMonthsCheckbox.isChecked = false
            }
        }
        binding.commitmentThreePlusMonthsCheckbox.setOnClickListener {
            if (binding.commitmentThreePlusMonthsCheckbox.isChecked) {
                binding.commitmentOneMonthCheckbox.isChecked = false
                binding.commitmentTwoMonthsCheckbox.isChecked = false
            }
        }
    }

    private fun setupScheduleObservers() {
        binding.submitButton.setOnClickListener {
            if (!binding.commitmentOneMonthCheckbox.isChecked &&
                !binding.commitmentTwoMonthsCheckbox.isChecked &&
                !binding.commitmentThreePlusMonthsCheckbox.isChecked) {
                AlertDialog.Builder(this@ConfirmRecurringScheduleActivity)
                    .setMessage(R.string.confirm_recurr_incomplete)
                    .setNeutralButton(R.string.ok, null).show()

            } else {
                // Without a "walk_id" extra, scheduleId stays null and a valid submit sends
                // nothing.
                scheduleId?.let { scheduleId ->
                    scheduleViewModel.requestSchedule(scheduleId, commitmentMonths, apiClientKotlin)
                }
            }
        }

        // Both LiveData fields are nullable, so a null field from the view model is never
        // observed.
        scheduleViewModel.hasScheduleRequestError?.observe(this) { error ->
            if (error) {
                showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.error_body, "request schedule"))
            }
        }

        scheduleViewModel.scheduleRequest?.observe(this) { scheduleRequestStatus ->
            val data = Intent()
            data.putExtra(EXTRA_SCHEDULE_REQUEST_STATUS, scheduleRequestStatus)
            // The result code is the returned schedule id parsed as an integer, so it must be a
            // numeric string. If the response has no id, the activity sets no result code but
            // still finishes.
            scheduleRequestStatus?.data?.request?.scheduleId?.apply {
                setResult(Integer.parseInt(this), data)
            }
            finish()
        }
    }

    private fun setupToolbar() {
        val title = getString(R.string.schedule)
        val actionBar = ActionBarUtils.setupWithToolbar(this, title, binding.toolbar.root)

        actionBar.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        actionBar.toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConfirmRecurringScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let {
            scheduleId = it.getString("walk_id")
        }

        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        scheduleViewModel = ViewModelProvider(this)
            .get(ConfirmRecurringScheduleViewModel::class.java)

        // These run after binding is assigned because each one reads views through it.
        setupToolbar()
        setupCommitmentListeners()
        setupScheduleObservers()
    }

    companion object {

        const val EXTRA_SCHEDULE_REQUEST_STATUS = "extra_schedule_status"
    }
}
