/*
 * A RecyclerView view holder fills one featured feed card from a FeedItem that it receives through
 * the walk property. The item can be a direct BookingRequest, a Schedule that passes
 * isTaskHandled, or a FeedHeader. For a handled Schedule, the setter runs a fixed chain of
 * binders: featured label, type badge, dog content, earnings, buttons and listeners, and finally
 * the detail Bundle that is handed to the listener callbacks. The binders share the holder's
 * taskType, walkType and detailData fields, plus a visibility flag stored in the repeat card's
 * tag. Holders are reused for both kinds of item, so each branch resets the views that the other
 * branch changes.
 */
package com.galtara.walker.view.item

import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Size
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrlImageResized
import app.image.formatPluralString
import app.image.setFormattedText
import app.image.setStartDrawable
import app.image.setTextColorResCompat
import app.image.setTextOrHide
import app.image.getFormattedString
import app.image.setGone
import app.image.setVisible
import app.image.setVisibilityAndEnabled
import app.image.setVisibilityFromBoolean
import app.image.showIfOverlapping
import app.image.tintStateDrawable
import app.image.getViewColor
import timber.log.Timber
import org.parceler.Parcels
import app.util2.HtmlFormatter
import app.util2.daysBetween
import app.util2.formatDayList
import app.util2.formatDayMonth
import app.util2.formatTime12Hour
import com.galtara.walker.R
import com.galtara.walker.databinding.CardTaskFeaturedBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.FeedHeader
import com.galtara.walker.model.setTimeOrDateTime
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.model.viewmodel.feedModel.BookingRequest
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.model.viewmodel.feedModel.logScheduleErrorReturnEmpty
import com.galtara.walker.model.viewmodel.feedModel.datesStr
import com.galtara.walker.model.viewmodel.feedModel.durationStartStr
import com.galtara.walker.model.viewmodel.feedModel.durationEndStr
import com.galtara.walker.model.viewmodel.feedModel.payoutStr
import com.galtara.walker.model.viewmodel.feedModel.payoutStrTipIncl
import com.galtara.walker.util.DateUtil
import com.galtara.walker.util.DateUtilKt
import com.galtara.walker.view.adapter.FeedListAdapter
import com.galtara.walker.view.getTravelDistance
import com.galtara.walker.view_model.TaskStatus
import com.galtara.walker.view_model.TaskSubType
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.WalkType
import com.galtara.walker.view_model.isTaskHandled
import java.io.Serializable

/**
 * Shows the visual display of a schedule (walk, care, training)
 */

class FeedListFeaturedTask(
    view: CardTaskFeaturedBinding,
    private val sessionManager: SessionManager,
    private val requestListener: FeedListAdapter.RequestListener,
    private val showRequestedOnly: Boolean,
    private val persistentDataManager: PersistentDataManager?
) : RecyclerView.ViewHolder(view.root), FeedListViewHolderWalk {

    /**
     * Rebuilt by buildDetailData on every handled Schedule bind and passed to the listener's click
     * and request callbacks. Those callbacks read it when the card is tapped, so it must have been
     * built once before any tap, or Kotlin throws for an uninitialized lateinit property.
     */
    lateinit var detailData: Bundle

    /**
     * Backing value for walk. It is replaced only when an item is bound, so null or unhandled
     * items leave the previous item in place.
     */
    private var _walk: FeedItem? = null
    /**
     * Set from the schedule's walkTypeId at the start of each Schedule bind. The binders then read
     * it through their task parameter, for example in isAsapWalk, setDropInLabel and
     * bindTaskCardType.
     */
    var taskType: TaskType = TaskType.NONE
    /**
     * Carried across binds. bindWalkType and bindTaskTitle overwrite it, bindTaskCardType callers
     * draw colour and icon from it, and resolveWalkType reads it when a click happens.
     */
    var walkType: WalkType = WalkType.NONE

    private val binding = view

    /**
     * Captured at construction, before any bind. The BookingRequest branch makes the type label
     * bold and the breed text dark, and the Schedule branch restores these two originals.
     */
    private val defaultTypeTypeface = binding.taskCardType.typeface
    private val defaultBreedColors = binding.taskCardBreed.textColors

    companion object {
        /**
         * Held in the companion object, so a single value is shared by every holder. When true,
         * updateRequestedGroup keeps the requested group hidden even for pending requests.
         */
        private var requestedGroupHidden = false
        /**
         * Only line items with type BONUS and tag FEATURED_WALK_BONUS_BOOST add their description
         * to the featured label in bindFeaturedLabel.
         */
        const val BONUS = "bonus"
        const val FEATURED_WALK_BONUS_BOOST = "featured_walk_bonus"
    }

    /**
     * The suffix depends on the day count. No days gives an empty suffix, so the result keeps a
     * trailing space. One day gives the hour plural of daycareHours. More days give the every
     * string followed by the day label joined with ", ".
     */
    private fun buildTitle(schedule: Schedule, task: FeedListFeaturedTask, taskType: TaskType): String {
        val dayCount: String
        when {
            schedule.days.isNullOrEmpty() -> dayCount = ""
            schedule.days?.size == 1 -> dayCount = task.binding.root.resources.formatPluralString(
                R.plurals.hour_plural,
                schedule.daycareHours()
            )
            else -> dayCount = task.binding.root.resources.getString(R.string.every) + " " + daysLabel(schedule.days, ", ")
        }
        return getStringRes(taskType.titleResId, task) + " " + dayCount
    }

    private fun buildDetailTitle(schedule: Schedule, task: FeedListFeaturedTask, taskType: TaskType): String {
        // Any part can be empty, so the template can produce leading, doubled or trailing spaces.
        // The day label appears only when there is more than one day.
        val onDemand = if (schedule.isOnDemand) getStringRes(R.string.on_demand, task) else ""
        val dropInType = getStringRes(taskType.titleResId, task)
        val days = if ((schedule.days?.size ?: 0) > 1) daysLabel(schedule.days, ", ") else ""
        return "$onDemand $dropInType $days"
    }

    val view: CardTaskFeaturedBinding get() = binding

    /**
     * True only for on-demand schedules whose task is a walk sub type or a drop-in. A
     * non-on-demand schedule never counts as asap, whatever its type.
     */
    private fun isAsapWalk(task: FeedListFeaturedTask, schedule: Schedule): Boolean {
        return (task.taskType.type == TaskSubType.WALK || task.taskType.isDropIn) && schedule.isOnDemand
    }

    /**
     * A length of 30 formats the minutes string with 30, using the asap variant for on-demand
     * walks and drop-ins. A length of zero or less gives an empty string, so the label then
     * carries only the day text.
     */
    private fun durationText(taskType: TaskType, task: FeedListFeaturedTask, schedule: Schedule): String {
        return when (taskType.length > 0) {
            true -> task.binding.root.getFormattedString(
                if (isAsapWalk(task, schedule)) R.string.taskCardMinutesAsap else R.string.taskCardMinutes,
                taskType.length
            )
            false -> ""
        }
    }

    /**
     * Recurring schedules get the recurring icon and template; otherwise the task type's feed icon
     * is used. formattedString is null only when the label has no context, and that null, like a
     * null from formatWithDays, becomes an empty label.
     */
    private fun setDropInLabel(schedule: Schedule, task: FeedListFeaturedTask, duration: String, days: String?) {
        val formattedString = if (schedule.isRecurring) {
            task.binding.taskCardType.setStartDrawable(R.drawable.ic_recurring_24_white)
            task.binding.taskCardType.context?.getString(R.string.recurring_drop_in_with_min, duration)
        } else {
            task.binding.taskCardType.setStartDrawable(task.taskType.feedIconResId)
            task.binding.taskCardType.context?.getString(R.string.drop_in_with_min, duration)
        }

        val text = if (formattedString == null) {
            ""
        } else {
            HtmlFormatter.formatWithDays(formattedString, days) ?: ""
        }
        task.binding.taskCardType.text = text
    }

    /**
     * The badge shows only while the schedule is pre-approved and its request status is still
     * AVAILABLE. Any other status hides it.
     */
    private fun updatePreApproved(schedule: Schedule, task: FeedListFeaturedTask) {
        if (!schedule.isPreApproved || schedule.requestStatus != TaskStatus.AVAILABLE.id) {
            setGone(task.binding.taskPreApproved)
        } else {
            setVisible(task.binding.taskPreApproved)
        }
    }

    private fun getStringRes(@StringRes messageResId: Int, task: FeedListFeaturedTask): String {
        return task.binding.root.resources.getString(messageResId)
    }

    /**
     * Returns empty without sitting data. Otherwise the days between the sitting start and end
     * dates become the plural quantity. buildDetailData passes an empty type, so its value starts
     * with a space.
     */
    private fun formatSittingDays(schedule: Schedule, dropInType: String): String {

        val sitting = schedule.sitting ?: return ""

        return dropInType + " " + binding.root.resources.formatPluralString(
            R.plurals.measurement_day_plural,
            daysBetween(sitting.startDate, sitting.endDate)
        )
    }

    /**
     * A null day list counts as zero.
     */
    private fun getDayCount(task: Schedule): Int {
        return task.days?.size ?: 0
    }

    /**
     * Pending requests show the requested group unless the shared flag hides it, and they hide a
     * repeat card that is visible, after recording that visibility in the card's tag. Other states
     * restore the card from the tag, passing true when the tag is true and null when it is false
     * or unset.
     */
    private fun updateRequestedGroup(requestedButton: Boolean) {
        if (requestedButton && !requestedGroupHidden) {
            binding.taskCardRequestedGroup?.let { setVisible(it) }
        } else {
            binding.taskCardRequestedGroup?.let { setGone(it) }
        }

        if (requestedButton) {
            //If this item has an expanded repeat icon, hide it because the requestedButton makes it look weird, and it doesnt need the extra column there
            if (updateRepeatVisibility()) {
                binding.taskCardRepeatCard?.let { setGone(it) }
            }
        } else {
            //If this item has an expanded repeat icon, show it again because this is no longer a requestedButton
            binding.taskCardRepeatCard?.let { repeatCard ->
                repeatCard.setVisibilityFromBoolean(
                    (repeatCard.getTag(R.id.taskCardRepeatCard) as? Boolean).takeIf { it != false }
                )
            }
        }
    }

    /**
     * Every caller passes exactly one argument, so the remaining controls receive null. message is
     * a string resource id for REJECTED or true for CANCELLED, and null hides the cancelled text.
     */
    private fun updateButtons(
        requestButton: Boolean? = null,
        detailsButton: Boolean? = null,
        cancelButton: Boolean? = null,
        message: Any? = null
    ) {
        Timber.tag("BBBBB").d("buttonCancel $cancelButton, buttonDetails $detailsButton, buttonRequest $requestButton, textMessage $message")

        binding.taskCardButtonRequest.setVisibilityAndEnabled(requestButton)
        binding.taskCardButtonCancel.setVisibilityAndEnabled(cancelButton)
        binding.taskCancelledText.setTextOrHide(message)

        // Only the cancel flag, which is set for PENDING, drives the requested group. Null is
        // treated as false.
        updateRequestedGroup(cancelButton ?: false)

        //if message is true this state is cancelled where we want to grey out all dog information to show its inactive
        if (message == true) {
            binding.taskCardEarn.setTextColorResCompat(R.color.wag_gray)
            binding.taskCardType.tintStateDrawable(R.color.wag_gray)
            binding.taskCard.isClickable = false
        }
    }

    /**
     * Stores the repeat card's current visibility in its own tag so that updateRequestedGroup can
     * later hide and restore it. bindCardContent calls this after choosing the visibility and
     * before the button state is applied.
     */
    private fun updateRepeatVisibility(): Boolean {
        val visible = binding.taskCardRepeatCard.visibility == View.VISIBLE
        binding.taskCardRepeatCard?.setTag(R.id.taskCardRepeatCard, visible)
        return visible
    }

    /**
     * A drop-in schedule with more than one day is reported as MULTI_DAY regardless of the stored
     * walkType. For example, a drop-in on ["Mon","Thu"] gives MULTI_DAY, while a walk on the same
     * days gives whatever walkType holds.
     */
    private fun resolveWalkType(task: FeedListFeaturedTask, item: FeedItem): WalkType {
        return if (task.taskType.isDropIn && item is Schedule && (item.days?.size ?: 0) > 1) WalkType.MULTI_DAY else task.walkType
    }

    private fun onDirectBookingClick(task: FeedListFeaturedTask, item: FeedItem, v: View) {
        // Wired only from the BookingRequest branch of the walk setter, where the item is a
        // BookingRequest.
        val request = item as BookingRequest
        task.requestListener.onDirectBookingRequest(request)
    }

    /**
     * Sends the direct booking request on the press itself (ACTION_DOWN). It returns false so the
     * button still handles the rest of the gesture.
     */
    private fun onDirectBookingTouch(
        task: FeedListFeaturedTask,
        item: FeedItem,
        v: View,
        event: MotionEvent?
    ): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val request = item as BookingRequest
            task.requestListener.onDirectBookingRequest(request)
        }
        return false
    }

    /**
     * Fills a Bundle with schedule details for the click and request callbacks. Care tasks check
     * sitting data first, then daycare data, then the listed drop-in types. Every other task only
     * gets a formatted start time.
     */
    private fun buildDetailData(task: FeedListFeaturedTask, schedule: Schedule) {

        // Localised separators: dog names are joined with the comma token and breeds with the and
        // token.
        val and = getStringRes(R.string.token_and, task)
        val comma = getStringRes(R.string.token_comma, task)

        val detailData = Bundle()

        detailData.putInt("daycareHours", schedule.daycareHours())

        detailData.putInt("dogCount", schedule.dogCount)
        detailData.putParcelable("dogList", Parcels.wrap(schedule.dogs))

        // The dog summary keys are written only when there is at least one dog, and the picture is
        // the first dog's.
        schedule.dogs?.takeIf { it.isNotEmpty() }?.let {
            detailData.putString("allDogPicURL", schedule.dogs?.get(0)?.imageURL)
            detailData.putString("allDogName", schedule.dogs?.let { dogs -> HtmlFormatter.joinMapped(dogs, comma) { it.name } })
            detailData.putString("allDogAge", schedule.getDogAgeStr(task.binding.root.context, comma))
            detailData.putString("allDogBreed", schedule.dogs?.let { dogs -> HtmlFormatter.joinMapped(dogs, and) { it.breed } })
        }

        detailData.putSerializable("dates", schedule.dates as Serializable)
        detailData.putBoolean("isPastWalker", schedule.isPastWalker)
        detailData.putBoolean("has_meet_and_greet", schedule.hasMeetAndGreet)

        // The travel distance is stored as a float under "distance".
        getTravelDistance(schedule).let {
            detailData.putFloat("distance", it.toFloat())
        }

        when {
            // Within care tasks, sitting data wins over daycare data. A care task with neither
            // falls to the drop-in type check, and only when that also fails is an error logged.
            task.taskType.type == TaskSubType.CARE -> when {
                schedule.sitting != null -> {
                    detailData.putBoolean("hasPickupAndDropOff", schedule.sitting?.hasPickupAndDropoff ?: false)
                    detailData.putString(
                        "startTime", duration(
                            schedule.sitting?.startWindowStartHour ?: 0,
                            schedule.sitting?.startWindowEndHour ?: 0
                        )
                    )
                    detailData.putString("dayCount", task.formatSittingDays(schedule, ""))
                    detailData.putString("startDay", schedule.sitting?.startDate?.let { it.formatDayMonth() })
                    detailData.putString(
                        "endTime",
                        duration(schedule.sitting?.endWindowStartHour ?: 0, schedule.sitting?.endWindowEndHour ?: 0)
                    )
                    detailData.putString("endDay", schedule.sitting?.endDate?.let { it.formatDayMonth() })
                    detailData.putString("dogNotes", schedule.sitting?.dogNotes)
                    detailData.putParcelable(
                        "ownerPreferenceList",
                        Parcels.wrap(schedule.sitting?.ownerPreferences)
                    )
                }
                schedule.daycare != null -> {
                    detailData.putBoolean("hasPickupAndDropOff", schedule.daycare?.hasPickupAndDropoff ?: false)
                    detailData.putInt("daysCount", task.getDayCount(schedule))
                    detailData.putString("startDay", schedule.datesStr(task.binding.root.context))
                    detailData.putString("startTime", schedule.durationStartStr())
                    detailData.putString("endTime", schedule.durationEndStr())
                }
                // For these drop-ins a missing start time stores the value from
                // logScheduleErrorReturnEmpty instead of null.
                task.taskType == TaskType.EXPRESS_DROP_IN || task.taskType == TaskType.DELUXE_DROP_IN || task.taskType == TaskType.WAG_DROP_IN -> {
                    detailData.putString(
                        "startTime",
                        schedule.startTime?.let {
                            it.formatTime12Hour()
                        } ?: logScheduleErrorReturnEmpty("startTime")
                    )
                }
                else -> Timber.e("No sitting or daycare object for taskType " + task.taskType.name)
            }

            else -> detailData.putString("startTime", schedule.startTime?.let { it.formatTime12Hour() })
        }

        detailData.putSerializable("firstWalkDate", schedule.firstWalk)
        detailData.putBoolean("isRecurring", schedule.isRecurring)
        detailData.putFloat("payoutPerWalk", schedule.payoutPerWalk)
        detailData.putString("notes", "Test")
        detailData.putBoolean("isAsap", false)
        detailData.putString("days", schedule.days?.joinToString(","))
        // Without an owner, both coordinates default to 0.0.
        detailData.putDouble("latitude", schedule.owner?.latitude ?: 0.0)
        detailData.putDouble("longitude", schedule.owner?.longitude ?: 0.0)
        detailData.putString("tipValue", schedule.tipValue)
        detailData.putString("trainingNotes", schedule.training?.notes ?: "")

        detailData.putBoolean("is_pre_approved", schedule.isPreApproved)

        // Replaces the holder's bundle. The listeners attached earlier in bindClickListeners read
        // the field when tapped, so they receive this bundle even though it is built after they
        // were set.
        task.detailData = detailData
    }


    /**
     * The label is touched only for featured schedules. Each matching line item that has a
     * description appends " - description", so two matches give the featured string followed by "
     * - A - B". Non-featured schedules leave the label text as it was.
     */
    private fun bindFeaturedLabel(task: FeedListFeaturedTask, schedule: Schedule) {
        if (schedule.isFeatured) {
            task.binding.taskCardFeatured?.let { featuredLabel ->
                // Adds booster if it exists, but tries not to add a ton of spaces and such if it doesnt.
                var textCardTitle = task.binding.root.context.getString(R.string.featured)
                schedule.lineItems?.forEach { lineItem ->
                    if (lineItem.type == BONUS && lineItem.tag == FEATURED_WALK_BONUS_BOOST) {
                        lineItem.description?.let {
                            textCardTitle = "$textCardTitle - $it"
                        }
                    }
                }

                featuredLabel.text = textCardTitle
            }
        }
    }


    /**
     * Sets repeat and preferred markers, then dog name, picture, breed and count. It also records
     * the repeat card's visibility for later button handling.
     */
    private fun bindCardContent(task: FeedListFeaturedTask, imageSize: Int, schedule: Schedule, taskType: TaskType) {

        // Past walkers get the repeat card, which is then adjusted against the type label by
        // showIfOverlapping.
        if (schedule.isPastWalker) {
            setVisible(task.binding.taskCardRepeatCard)
            task.binding.taskCardRepeatCard.showIfOverlapping(task.binding.taskCardType)
        } else {
            setGone(task.binding.taskCardRepeatCard)
        }

        if (schedule.isPreferredWalker) {
            setVisible(task.binding.preferredImageView)
        } else {
            setGone(task.binding.preferredImageView)
        }

        // Records the visibility chosen above before updateButtons may hide the card for a pending
        // request.
        updateRepeatVisibility()

        if (taskType == TaskType.VET_QA) {
            task.binding.taskCardRepeat.text = task.binding.root.context.getString(R.string.helped_before)
        } else {
            task.binding.taskCardRepeat.text = task.binding.root.context.getString(R.string.taskCardRepeat)
        }

        val dogCount = schedule.dogs?.size ?: 0
        // With no dogs the method stops here, so distance, name, picture and breed keep whatever
        // the view showed before.
        if (dogCount == 0) {
            Timber.e("INOUT ERROR: 0 dogs")
            return
        }
        task.binding.taskCardDistance.setFormattedText(R.string.taskCardDistance, getTravelDistance(schedule))

        task.binding.taskCardName.text = schedule.dogs?.let { dogs -> HtmlFormatter.joinMapped(dogs, ", ") { it.name } } ?: run {
            Timber.w("schedule missing: dogs")
            ""
        }

        schedule.dogs?.let { dogs ->
            val dog = dogs[0]

            task.binding.taskCardImage.loadUrlImageResized(dog.imageURL, Size(imageSize, imageSize))
            // Uses the larger of the dog list size and schedule.dogCount. A list of 1 with
            // dogCount 3 gives 3, which shows the multiple breed text and a count badge of 3.
            val numDogs = if (dogCount > schedule.dogCount) dogCount else schedule.dogCount
            if (numDogs > 1) {
                task.binding.taskCardBreed.setText(R.string.taskCardBreedMultiple)
                task.binding.taskCardDogCount.text = numDogs.toString()
                setVisible(task.binding.taskCardDogCount)
            } else {
                task.binding.taskCardBreed.text = dog.breed
                setGone(task.binding.taskCardDogCount)
            }

            Timber.i("\tid:               ${schedule.scheduleId}\n" +
                    "\tname:              ${task.binding.taskCardName.text}\n" +
                    "\twalk.isPastWalker: ${schedule.isPastWalker}\n" +
                    "\tdogs:              $numDogs")
        }
    }

    /**
     * Vet QA shows payoutPerWalk with the two-digit price format. Schedules with a tip value show
     * the tip-inclusive payout, and all others show the plain payout.
     */
    private fun bindEarnings(task: FeedListFeaturedTask, schedule: Schedule, taskType: TaskType) {
        task.binding.taskCardEarn.text = when {
            taskType == TaskType.VET_QA -> String.format(task.binding.root.context.getString(R.string.price_2_digits_fraction), schedule.payoutPerWalk)
            schedule.tipValue != null -> schedule.payoutStrTipIncl(task.binding.root.context)
            else -> schedule.payoutStr(task.binding.root.context)
        }

        Timber.i("id: ${schedule.scheduleId}\n\tprice: ${task.binding.taskCardEarn.text}")
    }

    /**
     * Makes the card clickable again for this bind, sets the button state from the request status,
     * then attaches the listeners.
     */
    private fun bindClickListeners(task: FeedListFeaturedTask, item: FeedItem, schedule: Schedule) {
        task.binding.taskCard.isClickable = true
        Timber.v("\tid: ${(item as Schedule).scheduleId}\n\ttext: ${task.binding.taskCardType.text}")
        // AVAILABLE shows request, APPROVED passes the details flag, REJECTED shows the filled
        // message, CANCELLED greys the card, and PENDING shows cancel. Any other status only logs
        // and leaves the buttons as they were.
        when (TaskStatus.fromValue(schedule.requestStatus)) {
            TaskStatus.AVAILABLE -> updateButtons(requestButton = true)
            TaskStatus.APPROVED -> updateButtons(detailsButton = true)
            TaskStatus.REJECTED -> updateButtons(message = R.string.walk_filled)
            TaskStatus.CANCELLED -> updateButtons(message = true)
            TaskStatus.PENDING -> updateButtons(cancelButton = true)
            else -> Timber.e("Unhandled task status: ${schedule.requestStatus}")
        }

        // The request fires on a completed tap. The cancel button fires on ACTION_DOWN, the press
        // itself rather than the release, and returns false so the button still receives the event
        // for its own pressed and click handling.
        task.binding.taskCardButtonRequest.setOnClickListener { v ->
            task.requestListener.onRequestSchedule(schedule, task.taskType, task.binding.root, resolveWalkType(task, item), task.detailData)
        }
        // The cancel request is sent on the press rather than on release. Returning false lets the
        // button still process its own touch handling.
        task.binding.taskCardButtonCancel.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                task.requestListener.onCancelRequest(schedule, task.binding.root)
            }
            false
        }

        // Card and root report the same click. The walk type is resolved at click time from the
        // holder's fields, so it reflects the latest bind.
        task.binding.taskCard.setOnClickListener { v -> task.requestListener.onClicked(schedule, task.taskType, resolveWalkType(task, item), task.detailData) }
        task.binding.root.setOnClickListener { v -> task.requestListener.onClicked(schedule, task.taskType, resolveWalkType(task, item), task.detailData) }


    }

    /**
     * Looks up the task type from the schedule's walkTypeId and routes walks and drop-ins,
     * training, vet QA, and sitting or boarding to their binders.
     */
    private fun bindTaskType(item: FeedItem, task: FeedListFeaturedTask, schedule: Schedule) {

        // An unknown walkTypeId falls back to NONE, which reaches the logging branch and leaves
        // the type label untouched.
        val taskType = TaskType.values().firstOrNull { it.id == schedule.walkTypeId } ?: TaskType.NONE

        when (taskType) {
            TaskType.POTTY_BREAK,
            TaskType.TWENTY_MINUTE_WALK,
            TaskType.SINGLE_WALK,
            TaskType.DELUXE_WALK,
            TaskType.RECURRING_MULTI_DAY -> bindWalkType(task, schedule, taskType, durationText(taskType, task, schedule))
            TaskType.IN_HOME_TRAINING -> bindTraining(schedule, task, taskType)
            TaskType.VET_QA -> bindVetQa(task, schedule)
            TaskType.EXPRESS_DROP_IN -> bindWalkType(task, schedule, taskType, durationText(taskType, task, schedule))
            TaskType.DELUXE_DROP_IN -> bindWalkType(task, schedule, taskType, durationText(taskType, task, schedule))
            TaskType.WAG_DROP_IN -> bindWalkType(task, schedule, taskType, durationText(taskType, task, schedule))
            TaskType.SITTING,
            TaskType.BOARDING -> bindSittingOrBoarding(schedule, task, taskType)
            else -> Timber.tag("YYYY").e("${taskType.name} IS NOT A TASK THIS LIST HANDLES")
        }

        Timber.i("\tid: ${(item as Schedule).scheduleId}\n"+
                "\ttype: ${taskType.name}\n"+
                "\ttext: ${task.binding.taskCardType.text}")
    }

    /**
     * Daycare data wins over sitting data for the title. With neither, the detail title is used.
     */
    private fun bindSittingOrBoarding(schedule: Schedule, task: FeedListFeaturedTask, taskType: TaskType) {
        bindTaskTitle(task, schedule, schedule, taskType,
            when {
                schedule.daycare != null -> buildTitle(schedule, task, taskType)
                schedule.sitting != null -> formatSittingDays(schedule, getStringRes(taskType.titleResId, task))
                else -> buildDetailTitle(schedule, task, taskType)
            }
        )
    }

    /**
     * Chooses a walk type from recurrence, on-demand state and day count, stores it, and styles
     * the type label with it.
     */
    private fun bindWalkType(task: FeedListFeaturedTask, schedule: Schedule, taskType: TaskType, duration: String) {
        val days = schedule.days

        // Order matters: recurring beats on-demand, which beats having several days. A recurring
        // schedule on three days therefore gives RECURRING, not MULTI_DAY. By the fourth check the
        // asap test is already false, so it reduces to exactly one day, and only schedules with no
        // days reach the else branch.
        val newWalkType = when {
            schedule.isRecurring -> WalkType.RECURRING
            schedule.isOnDemand -> WalkType.ON_DEMAND
            (days?.size ?: 0) > 1 -> WalkType.MULTI_DAY
            !schedule.isRecurring && days?.size == 1 && !isAsapWalk(task, schedule) -> WalkType.NONE
            else -> {
                // These branches return before walkType is stored. The drop-in path styles the
                // label with the walkType the holder already holds.
                when {
                    taskType.type == TaskSubType.WALK -> {
                        bindTaskTitle(task, schedule, schedule, taskType, duration)
                        return
                    }
                    TaskType.getTypeFromWalkTypeId(schedule.walkTypeId).isDropIn && schedule.isRegular() -> {
                        bindTaskCardType(task, schedule, task.taskType, duration, task.walkType.backgroundColorId, task.walkType.feedIconResId, daysLabel(days))
                        return
                    }
                    else -> {
                        Timber.e("Not a walk!")
                        return
                    }

                }
            }
        }

        // Stored so that the call below and later clicks use it.
        task.walkType = newWalkType

        // The three drop-in types get empty day text here, and other types get the formatted day
        // list.
        bindTaskCardType(task, schedule, task.taskType, duration, task.walkType.backgroundColorId, task.walkType.feedIconResId,
            when(taskType) {
                TaskType.EXPRESS_DROP_IN -> ""
                TaskType.DELUXE_DROP_IN -> ""
                TaskType.WAG_DROP_IN -> ""
                else -> daysLabel(days)})
    }

    /**
     * Joins and then splits with the same separator to build the list passed to formatDayList, so
     * an entry that contains the separator becomes several entries. Null or empty input gives an
     * empty string.
     */
    private fun daysLabel(days: List<String>?, separator: String = ","): String {
        return if (days.isNullOrEmpty()) "" else days.toMutableList().joinToString(separator).split(separator).formatDayList()

    }

    private fun bindTaskCardType(task: FeedListFeaturedTask, schedule: Schedule, taskType: TaskType, duration: String, @ColorRes backgroundColorId: Int, @DrawableRes feedIconResId: Int, days: String?) {

        // Zero means no colour was supplied, so the default type background is used.
        val backgroundColorId = if (backgroundColorId == 0) R.color.taskCardTypeBackground else backgroundColorId

        task.binding.taskCardType.tintStateDrawable(backgroundColorId)

        // Dark text is used on the drop-in and default backgrounds, and the lightest text on every
        // other background.
        val textColor = if (backgroundColorId == R.color.taskDropIn || backgroundColorId == R.color.taskCardTypeBackground)
            R.color.text_dark
        else
            R.color.text_lightest
        task.binding.taskCardType.setTextColor(task.binding.root.getViewColor(textColor))

        // Regular and on-demand drop-ins both use the drop-in template, but on-demand ones then
        // replace the icon setDropInLabel chose with the one passed in. All other cases show the
        // duration and days through formatWithDays.
        if (taskType.isDropIn && schedule.isRegular()) {
            setDropInLabel(schedule, task, duration, days)
        } else if (taskType.isDropIn && schedule.isOnDemand) {
            setDropInLabel(schedule, task, duration, days)
            task.binding.taskCardType.setStartDrawable(feedIconResId)
        } else {
            task.binding.taskCardType.setStartDrawable(feedIconResId)
            task.binding.taskCardType.text = HtmlFormatter.formatWithDays(duration, days)
        }

        // The pre-approved badge is refreshed on every label bind, so a reused holder never keeps
        // a stale badge.
        updatePreApproved(schedule, task)
    }

    private fun bindTraining(schedule: Schedule, task: FeedListFeaturedTask, taskType: TaskType) {
        // The new training string takes the place of the duration text, so it becomes the whole
        // label.
        bindTaskTitle(task, schedule, schedule, taskType, getStringRes(R.string.new_training, task))
    }

    /**
     * Uses a placeholder avatar and hides the dog count and distance icon. When the start time
     * parses, the breed line becomes today, tomorrow, or month and weekday, followed by the AM/PM
     * time.
     */
    private fun bindVetQa(task: FeedListFeaturedTask, schedule: Schedule) {
        task.binding.taskCardType.setBackgroundResource(R.drawable.background_gray_rectangle)
        val padding = task.binding.root.resources.getDimensionPixelSize(R.dimen.space_medium)
        task.binding.taskCardType.setPadding(padding, 0, padding, 0)
        task.binding.taskCardType.setText(R.string.vet_qa)
        task.binding.taskCardImage.setImageResource(R.drawable.ic_avatar_dog_circle_grey)
        schedule.startTime?.let {
            val parsedTime = DateUtil.parseTime(it)

            parsedTime?.let { pt ->
                val stringBuilder = StringBuilder()

                // A missing first walk date is treated as time 0 for both day checks.
                if (DateUtils.isToday(schedule.firstWalk?.time ?: 0)) {
                    stringBuilder.append(task.binding.root.context.getString(R.string.today)).append(" ")
                } else if (DateUtil.isTomorrow(schedule.firstWalk?.time ?: 0)) {
                    stringBuilder.append(task.binding.root.context.getString(R.string.tomorrow)).append(" ")
                } else {
                    stringBuilder.append("${DateUtil.getMonthAndFullWeekDay(schedule.firstWalk)} ")
                }

                stringBuilder.append(DateUtil.getAMPMTime(pt))
                task.binding.taskCardBreed.setText(stringBuilder)
            }
        }
        setGone(task.binding.taskCardDogCount)
        setGone(task.binding.taskCardDistanceImage)
    }

    /**
     * Every caller passes the same schedule as both schedule arguments. Asap schedules switch
     * walkType to ON_DEMAND and take its colour and icon, others take the task type's feed colour
     * and icon, and no day text is shown.
     */
    private fun bindTaskTitle(task: FeedListFeaturedTask, schedule: Schedule, schedule1: Schedule, taskType: TaskType, duration: String) {
        if (isAsapWalk(task, schedule1)) {
            task.walkType = WalkType.ON_DEMAND
            bindTaskCardType(task, schedule, task.taskType, duration, task.walkType.backgroundColorId, task.walkType.feedIconResId, null)
        } else {
            bindTaskCardType(task, schedule, task.taskType, duration, taskType.feedColorResId, taskType.feedIconResId, null)
        }
    }

    override var walk: FeedItem?
    get() {
        return _walk
    }

    set(walk) {

        // Null returns before anything changes, leaving the views and _walk as they were.
        if(walk == null) return
        // A square target three times the medium image dimension, used for dog pictures in both
        // item branches.
        val imageSize = binding.root.resources.getDimensionPixelSize(R.dimen.image_medium) * 3

        if (walk is BookingRequest) {
            _walk = walk
            //turn on button request and accept
            setGone(binding.preferredImageView)
            setGone(binding.taskCardDistanceImage)
            val padding = binding.root.resources.getDimensionPixelSize(R.dimen.space_medium)
            val paddingSmall = binding.root.resources.getDimensionPixelSize(R.dimen.space_small_xx)

            // set edited task label for different task
            if (persistentDataManager != null && persistentDataManager.overnightDirectBookingEdits && walk.editStartsAt != null) {
                binding.taskCardType.tintStateDrawable(R.color.wagDsmBlue3)
                binding.taskCardType.setTextColor(binding.root.context.resources.getColor(R.color.white))
                binding.taskCardType.text = binding.root.context.getString(R.string.edited_request_bang)
            } else {
                binding.taskCardType.tintStateDrawable(R.color.taskCardFeaturedCard)
                binding.taskCardType.setTextColor(binding.root.context.resources.getColor(R.color.white))
                binding.taskCardType.text = binding.root.context.getString(R.string.service_request)
            }

            // Bold is applied on top of the current typeface, and the Schedule branch later
            // restores defaultTypeTypeface.
            binding.taskCardType.setTypeface(binding.taskCardType.typeface, Typeface.BOLD)
            binding.taskCardType.setPadding(padding, paddingSmall, padding, paddingSmall)
            setGone(binding.taskCardButtonCancel)
            setVisible(binding.taskCardButtonRequestAndAccept)
            setGone(binding.taskCardRequestedGroup)
            setGone(binding.taskCardRequestedImage)
            setGone(binding.taskCardTypeBarrier)
            setGone(binding.taskCardRequested)


            // date of task
            val startDate = if (walk.editStartsAt != null && persistentDataManager != null && persistentDataManager.overnightDirectBookingEdits) {
                walk.editStartsAt?.let { DateUtil.getDateFromIso8601String(it) }
            } else {
                walk.startsAtDate()
            }

            // The breed and distance views are reused here for the weekday-and-day text and the
            // time.
            startDate?.let {
                binding.taskCardBreed.setTextColor(binding.root.context.resources.getColor(R.color.text_dark))
                binding.taskCardBreed.text = DateUtil.getThreeLetterWeekDayAndMonthDayComma(it)
                binding.taskCardDistance.text = DateUtil.getEvenSimplerTime(it)
            }

            setVisible(binding.taskCardRequestedExpiration)

            val expirationDate = walk.expiresAtDate()
            // Without an expiry date, the expiration view is still shown but its text is not
            // changed.
            if (expirationDate != null) {
                binding.taskCardRequestedExpiration.text = String.format(
                    binding.root.context.getString(R.string.expires_at),
                    DateUtilKt.handleTimeUnitsUI(expirationDate)
                )
            }

            binding.taskCardRequestedExpiration.setTypeface(binding.taskCardType.typeface, Typeface.BOLD)
            binding.taskCardRequestedExpiration.setTextColor(binding.root.context.resources.getColor(R.color.wagDsmRedOrange1))

            val dogCount = walk.pets.size


            setGone(binding.taskCardDogCount)
            binding.taskCardName.text = HtmlFormatter.joinMapped(walk.pets, ", ") { it.name } ?: run {
                Timber.w("schedule missing: dogs")
                ""
            }
            // The dark count badge appears only for more than one pet, and the normal badge is
            // always hidden for booking requests.
            if (dogCount > 1) {
                binding.taskCardDogCountDark.text = dogCount.toString()
                setVisible(binding.taskCardDogCountDark)
            } else {
                setGone(binding.taskCardDogCountDark)
            }
            if (walk.pets.isNotEmpty()) {
                val dog = walk.pets[0]
                binding.taskCardImage.loadUrlImageResized(
                    dog.imageUrl,
                    Size(imageSize, imageSize)
                )
            } else {
                binding.taskCardImage.setImageResource(R.drawable.ic_avatar_dog_circle_grey)
            }

            // Both handlers cast the item back to BookingRequest, which holds because they are
            // only set in this branch.
            binding.taskCard.setOnClickListener { v -> onDirectBookingClick(this, walk, v) }

            binding.taskCardButtonRequestAndAccept.setOnTouchListener { v, event ->
                onDirectBookingTouch(
                    this,
                    walk,
                    v,
                    event
                )
            }
            // Returning here keeps the Schedule binders from running on a booking request.
            return
        }

        if (walk is Schedule) {
            val task = walk as Schedule
            // Only schedules accepted by isTaskHandled are bound. Others just log, leaving the
            // views and _walk unchanged.
            if (task.isTaskHandled(sessionManager)) {
                _walk = walk
                // Undoes what the BookingRequest branch changed on these views.
                setGone(binding.taskCardButtonRequestAndAccept)
                setGone(binding.taskCardRequestedExpiration)
                binding.taskCardType.typeface = defaultTypeTypeface
                binding.taskCardBreed.setTextColor(defaultBreedColors)
                // Must be set before the binders run, because they read task.taskType.
                taskType = TaskType.fromValue(task.walkTypeId, TaskType.NONE)

                // buildDetailData runs last. This works because the listeners set in
                // bindClickListeners read detailData only when tapped.
                bindFeaturedLabel(this, task)
                bindTaskType(walk, this, task)
                bindCardContent(this, imageSize, task, taskType)
                bindEarnings(this, task, taskType)
                bindClickListeners(this, walk, task)
                buildDetailData(this, task)
                return
            }

            Timber.e("Unhandled task: $walk")
            return
        } else if (walk is FeedHeader) {
            // Header items set only _walk and the time text. The date is passed only when the
            // header is not time-only, and nothing is shown unless the root is a ConstraintLayout.
            _walk = walk
            (binding.root as? ConstraintLayout)?.setTimeOrDateTime(if (!walk.isTimeOnly) walk.date else null, walk.time, walk.isAsap)
            return
        }

        // Any other item type only logs and leaves the card as it was.
        Timber.e("\titem is not a task nor a header")
    }
}
