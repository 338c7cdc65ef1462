/*
 * Turns a failed schedule request into an error dialog on the feed fragment. The checks run in
 * order: a 403 with a missing profile photo, then a 412 agreement error, then a 417. Any other
 * request shows nothing. The first two dialogs carry a button that opens either the profile screen
 * or the agreement screen.
 */
package com.galtara.walker.view.fragment

import android.content.DialogInterface
import com.galtara.walker.R
import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.legal.pcp.PcpAgreementActivity

/**
 * Shows an error dialog that matches the error of a schedule request.
 */
internal class ScheduleRequestErrorHandler(private val fragment: FeedFragment): (Any?) -> Unit {

    fun handleScheduleError(request: ScheduleRequest) {
        // This case reads status and detail, while the next two cases read errorCode and error.
        if (request.status == 403 && request.detail == "Missing profile photo") {
            fragment.apply {
                showErrorAlertDialog(
                    this.getString(R.string.error_title),
                    this.getString(R.string.error_profile_missing_info),
                    DialogInterface.OnClickListener { dialog, which -> onUpdateProfileClicked(this, dialog, which)},
                    false,
                    this.getString(R.string.update_profile)
                )
            }
        } else if (request.errorCode == 412 && request.error == "_walker.pcg_agreement_not_signed") {
            fragment.apply {
                showErrorAlertDialog(
                    this.getString(R.string.error_title),
                    this.getString(R.string.error_missing_use_agreement),
                    DialogInterface.OnClickListener { dialog, which -> onAgreementClicked(this, dialog, which)},
                    false,
                    this.getString(R.string.update_pcp_platform_agreemtent)
                )
            }
        } else if (request.errorCode == 417) {
            // Shows the server's error text as the message.
            fragment.showErrorAlertDialog(
                fragment.getString(R.string.error_title),
                request.error
            )
        }
    }

    /**
     * The dialog and which arguments are unused, and the profile screen opens through the drawer
     * activity.
     */
    private fun onUpdateProfileClicked(fragment: FeedFragment, dialog: DialogInterface, which: Int) {
        fragment.startActivity(DrawerActivity.createIntent(fragment.context, DrawerActivity.FragmentEnum.PROFILE))
    }

    private fun onAgreementClicked(fragment: FeedFragment, dialog: DialogInterface, which: Int) {
        // Nothing starts when the fragment has no context.
        fragment.context?.let {
            fragment.startActivity(PcpAgreementActivity.createPcpAgreementActivityIntent(it))
        }
    }

    override fun invoke(p1: Any?) {
        // A null or non-ScheduleRequest argument makes the cast throw.
        handleScheduleError(p1 as ScheduleRequest)
    }
}
