package com.galtara.walker.view.activity

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.text.format.DateUtils
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.image.formatStringWithArgs
import app.image.getPluralString
import app.image.loadCircleImage
import app.image.loadCircleImageUrl
import app.image.showMessageDialog
import app.util2.formatTimeMeridiem
import markers.DogMarkerTarget
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.model.EndServiceEarlyReasonsResponse
import com.galtara.walker.model.Sitting
import com.galtara.walker.model.Walk
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.fragment.EndServiceEarlyReasonsFragment
import com.galtara.walker.ui.fragment.TooEarlyDialog
import com.galtara.walker.util.DateUtil
import com.galtara.walker.view_model.BookedType
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.toBookedType
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Base for booked-service screens. It decides whether ending a service goes straight to the end
 * request, asks for confirmation first, or shows an early-end warning.
 */
abstract class BaseBookedActivity : BaseActivity() {

    /**
     * Elapsed service time, empty if it is not tracked.
     */
    @JvmField
    var currentTime: String = ""

    private var isAlertShown = false

    @JvmField
    protected val lifecycleOwner: LifecycleOwner = this

    fun hasPermissionCamera() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * The answer comes back under request code 111.
     */
    fun requestPermissionCamera() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 111)
    }

    fun loadDogMarker(markerTarget: DogMarkerTarget, walk: Walk) {
        markerTarget.loadCircleImageUrl(this, walk.walkData?.dog?.imageURL, R.mipmap.ic_dog)
    }

    fun loadDogMarkerDefault(markerTarget: DogMarkerTarget) {
        // Skips the load once the activity is destroyed, so no image load is started against a
        // finished activity.
        if (isDestroyed.not()) {
            markerTarget.loadCircleImage(this, R.mipmap.ic_dog)
        }
    }

    /**
     * Confirms ending the service, or displays the Too Early Dialog
     *
     * @param walk current walk we are verifying the end is not too early
     * @param endRequestListener listener of the end walk request
     */
    fun checkHostEnd(walk: Walk?, endRequestListener: RequestListener) {
        val walkData = walk?.walkData

        if (walkData == null) {
            Timber.e("walk or walkData == null")
            return
        }

        // Without a sitting, only drop-ins and speciality services end here. In-home training
        // falls through to the end-date check below, and every other type returns without ending.
        if (walkData.sitting == null) {
            val walkTypeId = walkData.walkTypeId

            // A null type id also enters this branch and is resolved by getTypeFromWalkId.
            if (walkTypeId == null || walkTypeId != BookedType.IN_HOME_TRAINING.getId()) {
                val bookedType = BookedType.getTypeFromWalkId(walkTypeId)

                // Drop-ins confirm first. confirmEarlyEnd then ends the service, or shows the
                // early-end reasons sheet instead.
                if (bookedType.isDropIn()) {
                    val typeName = bookedType.getBookedTypeName(resources)

                    showMessageDialog(
                            title = R.string.walk_end_confirm_title,
                            positiveButtonOnClick = { dialog: DialogInterface, which: Int ->
                                dialog.dismiss()

                                if (confirmEarlyEnd(walkData, currentTime, bookedType, typeName, null)) {
                                    locationManager?.stopLocationUpdateService(locationViewModel)
                                    apiClient.endWalk(walkData.walkId, "", endRequestListener)
                                }
                            },
                            message = R.string.careEndConfirm,
                            formatVarArgs = arrayOf(typeName))

                    return
                } else if (walkData.walkTypeId == TaskType.SPECIALITY_SERVICES.id) {
                    // Location updates are stopped only while the app is in the foreground, the
                    // same rule stopWalk follows.
                    if (Application.getInstance().isInForeground()) {
                        locationManager?.stopLocationUpdateService(locationViewModel)
                    }
                    apiClient.endWalk(walkData.walkId, "", endRequestListener)
                    return
                }
                // Other services without a sitting are not checked against the end date
                return
            }
        }

        // Sittings and in-home training may end only on their end date. An unparsable end date
        // also counts as not today and shows the too-early dialog.
        if (isEndDateToday(walk)) {
            // Unknown type ids fall back to NONE so the dialog still has a type name.
            val bookedType = BookedType.fromValue(walkData.walkTypeId) ?: BookedType.NONE
            val typeName = bookedType.getBookedTypeName(resources)

            val sitting = resources.formatStringWithArgs(R.string.end_s, typeName)
            val type = bookedType.typeNameId
            showMessageDialog(
                    titleVal = sitting,
                    positiveButtonOnClick = { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        showProgressDialog(R.string.wait)
                        apiClient.endWalk(walkData.walkId, "", endRequestListener)
                    },
                    message = R.string.sitting_end_confirm,
                    formatArgs = intArrayOf(type))

        } else {
            // "Looks like you are attempting to end too early"
            TooEarlyDialog.newInstance(getString(R.string.looks_like_you_are_attempting_to_end_too_early))
                    .show(supportFragmentManager, "too_early_dialog")
        }
    }

    /**
     * Returns false for a null walk, missing walkData, or an end date that fails to parse.
     */
    private fun isEndDateToday(walk: Walk?): Boolean = walk?.run {
        val date = walk.walkData?.let {
            try {
                // getEndDate must yield "yyyy-MM-dd". A missing overnight sitting end date gives
                // an empty string, which throws ParseException here.
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(getEndDate(this))
            } catch (e: ParseException) {
                Timber.e(e)
                null
            }
        }

        // DateUtils.isToday compares against the device's current day.
        when (date) {
            null -> false
            else -> DateUtils.isToday(date.time)
        }
    } ?: false

    /**
     * Validates end time vs walk length if provided, otherwise ends the walk
     *
     * @param currentWalk current walk we are verifying the end is not too early
     * @param currentDistance current distance, not used here
     * @param currentTime elapsed service time, empty if it is not tracked
     * @param endRequestListener listener of the end walk request
     * @param endReasons loaded end-early reasons if any
     */
    fun checkWalkEnd(currentWalk: Walk?, currentDistance: String?, currentTime: String?,
                     endRequestListener: RequestListener, endReasons: EndServiceEarlyReasonsResponse?) {
        val walkData = currentWalk?.walkData

        if (walkData == null) {
            Timber.e("walkData == null")
            return
        }

        // A null time aborts without ending. An empty time instead means elapsed time is not
        // tracked, and the service may end.
        if (currentTime == null) {
            Timber.w("currentTime == null")
            return
        }

        val bookedType = BookedType.fromValue(walkData.walkTypeId) ?: BookedType.NONE
        // A generic task name, when set, replaces the booked type name in the early-end message.
        val typeName: String = bookedType.taskType.genericName ?: bookedType.getBookedTypeName(resources)

        if (confirmEarlyEnd(walkData, currentTime, bookedType, typeName, endReasons)) {
            stopWalk(walkData.walkId, endRequestListener)
        }
    }

    /**
     * Validate End Time vs Walk Duration in order to avoid early ending
     *
     * @return true if we can stop the walk otherwise false
     */
    private fun confirmEarlyEnd(walkData: Walk.WalkData, currentTimeNew: String, bookedType: BookedType, typeName: String,
                        endReasons: EndServiceEarlyReasonsResponse?): Boolean {
        // Untracked time skips the length check entirely.
        if (currentTimeNew == "") {
            // No current time string set
            Timber.i("currentTime == EMPTY so assuming it is a DayCare or Drop-In")
            return true
        }

        // currentTimeNew must be an integer string, or toInt throws. Its unit matches
        // getWalkLength: days for overnight types, minutes otherwise. For example, length 30 and
        // elapsed 22 leaves 8, so the warning is shown. Elapsed 30 or more ends the service.
        val walkTimeLeft = getWalkLength(walkData) - currentTimeNew.toInt()

        return if (walkTimeLeft < 1) {
            true
        } else {
            val dayOrMinute = if (bookedType.isOvernight()) {
                R.plurals.day
            } else {
                R.plurals.minute
            }

            val format = getString(R.string.end_walk_early_title_warning)
            // The singular form labels the total length, and the plural form labels the time left.
            val min = resources.getPluralString(dayOrMinute, 1)
            val timeLeftMinutes = resources.getPluralString(dayOrMinute, walkTimeLeft)

            // The format takes three arguments, e.g. "30 minute <type>", "8 minutes", then the
            // type name.
            val message = String.format(format, "${getWalkLength(walkData)} $min $typeName", "$walkTimeLeft $timeLeftMinutes", typeName)

            // Ending is left to the reasons fragment, which receives the walk id. This path
            // returns false.
            EndServiceEarlyReasonsFragment.newInstance(walkData.walkId, message, endReasons)
                    .show(supportFragmentManager, "EndServiceEarlyReasonsFragment")

            false
        }
    }

    /**
     * A positive extendedLength replaces the booked type's length instead of being added to it.
     */
    private fun getWalkLength(walkData: Walk.WalkData): Int {
        val timeAdded = walkData.extendedLength
        return if (timeAdded <= 0) walkData.walkType.length else timeAdded
    }

    /**
     * The sitting's date is used only for overnight types. Otherwise, or with no sitting, today's
     * date is returned.
     */
    fun getEndDate(walk: Walk?) = dateOrToday(walk, SittingEndDateGetter)

    /**
     * An overnight sitting supplies the time. Otherwise the walkData time is formatted with
     * meridiem, or an empty string if there is none.
     */
    fun getEndTime(walk: Walk?) = timeOrEmpty(walk, SittingEndTimeGetter, WalkDataEndTimeGetter)

    fun getStartDate(walk: Walk?) = dateOrToday(walk, SittingStartDateGetter)

    fun getStartTime(walk: Walk?) = timeOrEmpty(walk, SittingStartTimeGetter, WalkDataStartTimeGetter)

    fun getWalkTypeId(walk: Walk?) = walk?.walkData?.walkTypeId

    /**
     * Generates a date string from a Sitting value or today's date if missing
     * 
     * @param walk value to extract Sitting date or Date from
     * @param getDate activator (Sitting) -> String
     */
    private fun dateOrToday(walk: Walk?, getDate: (Sitting) -> String?): String {
        val today = DateUtil.getTodayAsString()
        // With no sitting, the default is never consulted and today is returned.
        val sittingDate = walk?.let {
            walk.walkData?.sitting?.let {
                getOvernightValueOr(walk, getDate, today)
            }
        }

        return sittingDate ?: today
    }



    /**
     * Generates a time string from a Sitting value or Date if missing
     *
     * @param walk value to extract Sitting time or Date from
     * @param getTime activator (Sitting) -> String
     * @param getTimeDefault activator (Walk.WalkData) -> Date
     */
    private fun timeOrEmpty(walk: Walk?, getTime: (Sitting) -> String?, getTimeDefault: (Walk.WalkData) -> Date?): String {
        val sittingTime = walk?.let {
            walk.walkData?.let {
                getOvernightValueOr(walk, getTime, getTimeDefault(it)?.let { it.formatTimeMeridiem() })
            }
        }

        return sittingTime ?: ""
    }

    /**
     * Non-overnight walks get the default. An overnight sitting with a missing field gets "" from
     * the getters, not the default.
     */
    private fun getOvernightValueOr(walk: Walk, getDaysOrMinutes: (Sitting) -> String?, daysOrMinutesDefault: String?): String? = walk.walkData?.sitting?.let {
        val bookedType = walk.toBookedType()

        when {
            bookedType.isOvernight() -> getDaysOrMinutes(it)
            else -> null
        }
    } ?: daysOrMinutesDefault


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_wag_cam -> {
                launchCameraOrSeekPermission()
                true
            }

            android.R.id.home -> {
                val upIntent = NavUtils.getParentActivityIntent(this)

                // A null parent intent takes the else branch and opens DrawerActivity.
                if (upIntent != null && NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up, with a synthesized back stack.
                    TaskStackBuilder.create(this)
                            // Add all of this activity's parents to the back stack
                            .addNextIntentWithParentStack(upIntent)
                            // Navigate up to the closest parent
                            .startActivities()
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    navigationManager.startActivityAndCloseCurrent(this, DrawerActivity::class.java)
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    protected fun showServiceExtensionAcceptedDialogIfApplicable() {
        // isAlertShown keeps this dialog to one showing. The flag is set here once the dialog is
        // shown.
        if (!isAlertShown) {
            Timber.i("service extension accepted dialog shown")
            showAlertDialog(getString(R.string.service_extension_accepted_title), getString(R.string.service_extension_update_message))
            isAlertShown = true
        }
    }

    /**
     * @param walkId current walkData.walkId
     * @param endRequestListener current request to end walk listener
     * @param endEarlyReason optional selection
     */
    fun stopWalk(walkId: String, endRequestListener: RequestListener, endEarlyReason: String = "",) {
        showProgressDialog()

        if (Application.getInstance().isInForeground()) {
            locationManager?.stopLocationUpdateService(locationViewModel)
        }

        // endEarlyReason stays empty when no early-end reason was chosen.
        apiClient.endWalk(walkId, endEarlyReason, endRequestListener)
    }
}
