/*
 * Reuses the sitting report card screen and retitles it, and sets the note hint, with the shared
 * custom service name.
 */
package com.galtara.walker.ui.activity

import android.os.Bundle

import com.galtara.walker.R
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData

class CustomServiceReportCardActivity: SittingReportCardActivity() {

    private fun populateReportCard() {
        val customServiceName = SpecialtyServicesData.customServiceName
        binding.reportCardServiceTitle.text = getString(R.string.custom_service_completed,
            customServiceName)
        binding.sittingReportCardNote.hint = String.format(getString(R.string.leave_message_recapping_custom_service),
            customServiceName)
        // The shared name is emptied after use, so later readers get an empty name rather than
        // this one.
        SpecialtyServicesData.customServiceName = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        populateReportCard()
    }
}
