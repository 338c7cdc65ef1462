/*
 * Binds one feed entry into a task card inside a RecyclerView list, choosing among three layouts
 * by the runtime type of the item. Setting walk to a BookingRequest fills the card with the
 * requested date, expiry, pets and a request action. Setting it to a Schedule resolves taskType
 * and then binds the label, card body, payout, click listeners and detail Bundle, in that order.
 * Setting it to a FeedHeader only writes a date or time onto the root layout. The holder fields
 * taskType, walkType and detailData are written during binding and read later by click listeners,
 * and a view tag stores the repeat card's visibility between calls.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.formatPluralString
import app.image.getFormattedString
import app.image.getViewColor
import app.image.loadUrlImageResized
import app.image.setFormattedText
import app.image.setGone
import app.image.setHidden
import app.image.setStartDrawable
import app.image.setTextColorRes
import app.image.setVisibilityAndEnabled
import app.image.setVisibilityFromBoolean
import app.image.showIfOverlapping
import app.image.setTextOrHide
import app.image.setVisible
import app.image.tintStateDrawable
import app.util2.combineText
import app.util2.daysBetween
import app.util2.formatDayMonth
import app.util2.formatTime12Hour
import app.util2.formatDayList
import app.util2.joinMapped
import com.galtara.walker.R
import com.galtara.walker.databinding.CardTaskDirectBookingRequestBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.FeedHeader
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.model.setTimeOrDateTime
import com.galtara.walker.model.viewmodel.feedModel.BookingRequest
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.model.viewmodel.feedModel.datesStr
import com.galtara.walker.model.viewmodel.feedModel.durationEndStr
import com.galtara.walker.model.viewmodel.feedModel.durationStartStr
import com.galtara.walker.model.viewmodel.feedModel.logScheduleErrorReturnEmpty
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
import org.parceler.Parcels
import java.io.Serializable
import timber.log.Timber

class FeedListDirectBookingViewHolder(
    val view: CardTaskDirectBookingRequestBinding,
    private val sessionManager: SessionManager,
    private val requestListener: FeedListAdapter.RequestListener,
    private val showRequestedOnly: Boolean,
    private val persistentDataManager: PersistentDataManager?
) : RecyclerView.ViewHolder(view.root), FeedListViewHolderWalk {

    override var walk: FeedItem? = null
        set(feedItem) {
            // A null item returns at once, so the holder keeps the views and value of whatever it
            // showed before.
            if (feedItem == null) {
                return
            }

            // Images are requested at three times the medium dimension on each side, so a
            // dimension of 40 px gives a 120 x 120 request.
            val imageSize = view.root.resources.getDimensionPixelSize(R.dimen.image_medium) * 3

            if (feedItem is BookingRequest) {
                view.preferredImageView.setGone()
                view.taskCardDistanceImage.setGone()

                val paddingHorizontal = view.root.resources.getDimensionPixelSize(R.dimen.space_medium)
                val paddingVertical = view.root.resources.getDimensionPixelSize(R.dimen.space_small_xx)

                // The edited styling needs both the persisted flag and an edit start time. A null
                // persistentDataManager fails the == true check and counts as off.
                if (persistentDataManager?.overnightDirectBookingEdits == true && feedItem.editStartsAt != null ) {
                    view.taskCardType.tintStateDrawable(R.color.wagDsmBlue3)
                    view.taskCardType.setTextColor(view.root.context.resources.getColor(R.color.white))
                    view.taskCardType.text = view.root.context.getString(R.string.edited_request_bang)
                } else {
                    view.taskCardType.tintStateDrawable(R.color.taskCardFeaturedCard)
                    view.taskCardType.setTextColor(view.root.context.resources.getColor(R.color.white))
                    view.taskCardType.text = view.root.context.getString(R.string.service_request)
                }

                // Passing the current typeface keeps its family and only forces bold.
                view.taskCardType.setTypeface(view.taskCardType.typeface, Typeface.BOLD)
                view.taskCardType.setPadding(
                    paddingHorizontal,
                    paddingVertical,
                    paddingHorizontal,
                    paddingVertical
                )

                // Holders are recycled, so controls used only by Schedule cards are hidden here in
                // case this holder last showed a schedule.
                view.taskCardButtonCancel.setGone()
                view.taskCardButtonRequestAndAccept.setVisible()
                view.taskCardRequestedGroup.setGone()
                view.taskCardRequestedImage.setGone()
                view.taskCardTypeBarrier.setGone()
                view.taskCardRequested.setGone()


                // The edited start time is used only when the flag is on and editStartsAt is
                // present. In every other case the original startsAtDate() is used.
                val requestDate = if (feedItem.editStartsAt != null ) {
                    if (persistentDataManager?.overnightDirectBookingEdits == true ) {
                        feedItem.editStartsAt?.let { DateUtil.getDateFromIso8601String(it) }
                    } else {
                        feedItem.startsAtDate()

                    }
                } else {
                    feedItem.startsAtDate()
                }
                // The breed and distance views are reused to show the weekday with the date and
                // the time. If no date resolves, neither view is written.
                if (requestDate != null) {
                    view.taskCardBreed.setTextColor(view.root.context.resources.getColor(R.color.text_dark))
                    view.taskCardBreed.text = DateUtil.getThreeLetterWeekDayAndMonthDayComma(requestDate)
                    view.taskCardDistance.text = DateUtil.getEvenSimplerTime(requestDate)
                }

                view.taskCardRequestedExpiration.setVisible()
                // With no expiry date the expiration view stays visible but its text is not set
                // here.
                val expirationDate = feedItem.expiresAtDate()
                if (expirationDate != null) {
                    val args = arrayOf(DateUtilKt.handleTimeUnitsUI(expirationDate))

                    view.taskCardRequestedExpiration.text = String.format(view.root.context.getString(R.string.expires_at), *args)
                }
                view.taskCardRequestedExpiration.setTypeface(view.taskCardType.typeface, Typeface.BOLD)
                view.taskCardRequestedExpiration.setTextColor(view.root.context.resources.getColor(R.color.wagDsmRedOrange1))

                // The plain dog count badge is hidden, and only the dark badge below is used for
                // booking requests.
                val petCount = feedItem.pets.size
                view.taskCardDogCount.setHidden()

                // If joinMapped yields null, a warning is logged and the name is left blank.
                view.taskCardName.text = feedItem.pets.joinMapped(", ") { it.name } ?: run {
                    Timber.w("schedule missing: dogs")
                    ""
                }

                // The dark badge shows only for two or more pets. One pet, or none, hides it.
                if (petCount > 1) {
                    view.taskCardDogCountDark.text = "$petCount"
                    view.taskCardDogCountDark.setVisible()
                } else {
                    view.taskCardDogCountDark.setHidden()
                }

                // The first pet's photo stands for the whole group. With no pets a grey
                // placeholder avatar is shown instead.
                if (feedItem.pets.isNotEmpty()) {
                    val pet = feedItem.pets[0]

                    view.taskCardImage.loadUrlImageResized(
                        pet.imageUrl,
                        Size(imageSize, imageSize)
                    )
                } else {
                    view.taskCardImage.setImageResource(R.drawable.ic_avatar_dog_circle_grey)
                }

                // Tapping the card and pressing the accept button both call onDirectBookingRequest
                // for the same item.
                view.taskCard.setOnClickListener { requestListener.onDirectBookingRequest(feedItem) }

                // The listener fires on ACTION_DOWN and returns false, so the event is not
                // consumed and the button's own touch handling still runs.
                view.taskCardButtonRequestAndAccept.setOnTouchListener { _, event ->
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        requestListener.onDirectBookingRequest(feedItem)
                    }
                    false
                }
            } else if (feedItem is Schedule) {
                // Schedules that fail isTaskHandled are logged and dropped before any view or the
                // backing field changes.
                if (!feedItem.isTaskHandled(sessionManager)) {
                    Timber.e("Unhandled task: $feedItem")
                    return
                }
                view.taskCardButtonRequestAndAccept.setGone()
                view.taskCardRequestedExpiration.setGone()
                view.taskCardDogCountDark.setHidden()
                // The backing field is set before binding starts, so the binding steps that follow
                // run after walk already holds this schedule.
                field = feedItem

                // taskType must be set before the bind calls that follow, because isOnDemandWalk,
                // bindWalk, bindScheduleCard and bindDetailBundle read holder.taskType.
                // bindDetailBundle runs last, and the click listeners read detailData only when a
                // click happens.
                taskType = TaskType.fromValue(
                    feedItem.walkTypeId,
                    TaskType.NONE
                )

                (this).run { bindByType(feedItem, this, feedItem) }

                (this).run { bindTaskCard(this, imageSize, feedItem, taskType) }

                (this).run { bindPayout(this, feedItem, taskType) }

                (this).run { bindClickListeners(this, feedItem, feedItem) }

                (this).run { bindDetailBundle(this, feedItem) }
            } else if (feedItem is FeedHeader) {
                // Headers with isTimeOnly pass a null date, so only the time and the ASAP flag are
                // applied.
                field = feedItem
                (view.root as? ConstraintLayout)?.setTimeOrDateTime(feedItem.takeIf { !it.isTimeOnly }?.date, feedItem.time, feedItem.isAsap)
            } else
                Timber.e("\titem is not a task nor a header")
        }

    /**
     * Resolved from walkTypeId in the walk setter. Unknown ids fall back to NONE.
     */
    var taskType: TaskType = TaskType.NONE

    /**
     * Assigned only by bindDetailBundle. Reading it before a Schedule has been bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailData: Bundle

    /**
     * Written by bindWalk and bindScheduleCard, and read at click time by resolveWalkType.
     */
    var walkType: WalkType = WalkType.NONE

    /**
     * Captured once at construction so updateButtons can undo the grey earnings colour on a
     * recycled holder.
     */
    private val earnDefaultColors = view.taskCardEarn.textColors

    /**
     * Returns an empty string without a sitting. Otherwise it returns prefix, a space, then the
     * pluralised day count between the start and end dates. With the default empty prefix the result
     * starts with a space.
     */
    private fun formatSittingDayCount(
        task: Schedule,
        prefix: String = ""
    ) = task.sitting?.let { sitting ->
        view.root.resources.formatPluralString(
            R.plurals.measurement_day_plural,
            daysBetween(sitting.startDate, sitting.endDate)
        ).let {
            "$prefix $it"
        }
    } ?: ""

    /**
     * Returns 0 when days is null.
     */
    private fun countDays(task: Schedule) = task.days?.size ?: 0

    /**
     * showingRequested lives in the companion object, so it is shared by every holder. While it is
     * true the requested group stays hidden even when isShow is true.
     */
    private fun showRequestedGroup(isShow: Boolean) {
        if (isShow && !showingRequested) {
            view.taskCardRequestedGroup?.setVisible()
        } else {
            view.taskCardRequestedGroup?.setGone()
        }

        // When the group is shown, the repeat card's visibility is stored first and the card is
        // hidden only if it was visible. When the group is hidden, that stored value is restored.
        // takeIf turns a stored false into null, so the helper only ever receives true or null.
        if (isShow) {
            if (updateRepeatCard()) {
                view.taskCardRepeatCard?.setGone()
            }
        } else {
            // Restore the repeat card only if it was visible before
            val wasShown = view.taskCardRepeatCard.getTag(R.id.taskCardRepeatCard) as? Boolean
            view.taskCardRepeatCard?.setVisibilityFromBoolean(wasShown.takeIf { it != false })
        }
    }

    /**
     * Each argument left null is passed through as null. textMessage is either a string resource
     * id or true. Only true greys the card and makes it unclickable, while a resource id just
     * shows that text. For example, PENDING passes buttonCancel = true, which shows cancel and the
     * requested group and gives null to the other views.
     */
    private fun updateButtons(
        buttonCancel: Boolean? = null,
        buttonDetails: Boolean? = null,
        buttonRequest: Boolean? = null,
        textMessage: Any? = null
    ) {
        Timber.tag("BBBBB").d(
            "buttonCancel $buttonCancel, buttonDetails $buttonDetails, buttonRequest $buttonRequest, textMessage $textMessage"
        )
        view.taskCardButtonCancel.setVisibilityAndEnabled(buttonCancel)
        view.taskCardButtonRequest.setVisibilityAndEnabled(buttonRequest)
        view.taskCancelledText.setTextOrHide(textMessage)
        // The requested group follows the cancel button, so it appears only for pending requests.
        showRequestedGroup(buttonCancel ?: false)
        if (textMessage == true) {
            view.taskCardEarn.setTextColorRes(R.color.wag_gray)
            view.taskCardType.tintStateDrawable(R.color.wag_gray)
            view.taskCard.isClickable = false
        } else {
            // Any non-true textMessage restores the default earnings colours, in case an earlier
            // bind greyed them.
            view.taskCardEarn.setTextColor(earnDefaultColors)
        }
    }

    // Stores the repeat card's current visibility in its tag and returns it
    private fun updateRepeatCard(): Boolean {
        // The view's own id is used as the tag key, and showRequestedGroup reads it back to
        // restore visibility.
        return if (view.taskCardRepeatCard.visibility == View.VISIBLE) {
            view.taskCardRepeatCard?.setTag(R.id.taskCardRepeatCard, true)
            true
        } else {
            view.taskCardRepeatCard?.setTag(R.id.taskCardRepeatCard, false)
            false
        }
    }

    /**
     * Fills the Bundle that the request and click callbacks receive as detailData. Keys are
     * written only when the matching data applies, so readers must handle missing keys. Sitting
     * cards write dayCount while daycare cards write daysCount.
     */
    private fun bindDetailBundle(
        holder: FeedListDirectBookingViewHolder,
        task: Schedule
    ) {
        val token_and = (holder).resolveString(R.string.token_and)
        val token_comma = (holder).resolveString(R.string.token_comma)

        holder.detailData = Bundle().apply {
            putInt("daycareHours", task.daycareHours())

            //Pet Section
            putInt("dogCount", task.dogCount)
            putParcelable("dogList", Parcels.wrap(task.dogs))

            // The photo, names, ages and breeds are added only when there is at least one dog. The
            // first dog's photo is used, names are joined with the comma token, and breeds with
            // the "and" token.
            if (task.dogs != null && task.dogs!!.isNotEmpty()) {
                putString("allDogPicURL", task.dogs?.get(0)?.imageURL)
                putString("allDogName", task.dogs?.joinMapped(token_comma) { it.name })

                val appContext = holder.view.root.context
                putString("allDogAge", task.getDogAgeStr(appContext, token_comma))
                putString("allDogBreed", task.dogs?.joinMapped(token_and) { it.breed })
            }

            putSerializable("dates", task.dates as Serializable)
            putBoolean("isPastWalker", task.isPastWalker)
            putBoolean("has_meet_and_greet", task.hasMeetAndGreet)
            // The distance key is written only when a travel distance is available.
            getTravelDistance(task)?.let { putFloat("distance", it.toFloat()) }

            // For care subtypes a sitting object takes precedence over daycare. Without either,
            // only the three drop-in types get a start time, and any other type logs an error.
            if (holder.taskType.type == TaskSubType.CARE) {
                if (task.sitting != null) {
                    putBoolean("hasPickupAndDropOff", task.sitting?.hasPickupAndDropoff ?: false)

                    // Missing window hours default to 0 before being turned into a time range.
                    putString("startTime", duration(task.sitting?.startWindowStartHour ?: 0, task.sitting?.startWindowEndHour?:0))
                    //dayCount
                    putString("dayCount", holder.formatSittingDayCount(task))
                    //startDay
                    putString("startDay", if (task.sitting?.startDate != null) task.sitting!!.startDate?.formatDayMonth() else null)

                    putString("endTime", duration(task.sitting?.endWindowStartHour ?: 0, task.sitting?.endWindowEndHour?: 0))
                    // The start and end days are null when the sitting has no matching date.
                    putString("endDay", if (task.sitting?.endDate != null) task.sitting?.endDate!!.formatDayMonth() else null)

                    putString("dogNotes", task.sitting?.dogNotes)

                    //Preference
                    putParcelable("ownerPreferenceList", Parcels.wrap(task.sitting?.ownerPreferences))
                } else if (task.daycare != null) {
                    putBoolean("hasPickupAndDropOff", task.daycare?.hasPickupAndDropoff?: false)
                    //dayCount
                    putInt("daysCount", holder.countDays(task))

                    val appContext = holder.view.root.context
                    putString("startDay", task.datesStr(appContext))

                    putString("startTime", task.durationStartStr())
                    putString("endTime", task.durationEndStr())
                } else {
                    val taskType = (holder).taskType
                    when (taskType) {
                        TaskType.EXPRESS_DROP_IN,
                        TaskType.DELUXE_DROP_IN,
                        TaskType.WAG_DROP_IN -> {
                            // A missing start time is logged through logScheduleErrorReturnEmpty,
                            // and its return value is stored in place of the time.
                            putString("startTime", task.startTime?.formatTime12Hour() ?: logScheduleErrorReturnEmpty("startTime"))
                        }
                        else -> Timber.e("No sitting or daycare object for taskType ${taskType.name}")
                    }
                }
            } else {
                // Non-care tasks store a 12-hour start time, or null when startTime is missing.
                putString("startTime", task.startTime?.formatTime12Hour())
            }

            putSerializable("firstWalkDate", task.firstWalk)
            putBoolean("isRecurring", task.isRecurring)
            putFloat("payoutPerWalk", task.payoutPerWalk)

            putString("notes", "Test")
            putBoolean("isAsap", false)

            // Days are stored as one comma-joined string with no spaces, or null when absent.
            putString("days", task.days?.joinToString(","))

            // A missing owner gives coordinates of 0.0 for both latitude and longitude.
            putDouble("latitude", task.owner?.latitude ?: 0.toDouble())
            putDouble("longitude", task.owner?.longitude?: 0.toDouble())

            putString("tipValue", task.tipValue)

            putString("trainingNotes", task.training?.notes ?: "")
            putBoolean("is_pre_approved", task.isPreApproved)
        }
    }

    /**
     * Vet Q&A shows payoutPerWalk through a two-decimal price format. Other types show a
     * tip-inclusive payout string only when tipValue is non-null.
     */
    private fun bindPayout(
        h: FeedListDirectBookingViewHolder,
        feedItem: Schedule,
        taskType: TaskType
    ) {
        h.view.taskCardEarn.text = if (taskType == TaskType.VET_QA) {
            String.format(h.view.root.context.getString(R.string.price_2_digits_fraction), feedItem.payoutPerWalk)
        } else {
            when {
                feedItem.tipValue != null -> feedItem.payoutStrTipIncl(h.view.root.context)
                else -> feedItem.payoutStr(h.view.root.context)
            }
        }

        Timber.i(
            "id: ${feedItem.scheduleId}"
                .plus("\n\tprice: ${h.view.taskCardEarn.text}")
        )
    }

    /**
     * Maps the request status to button states and then wires the request, cancel and card taps to
     * the listener. isClickable is set to true first so that a status which greys the card can
     * turn it back off.
     */
    private fun bindClickListeners(
        h: FeedListDirectBookingViewHolder,
        item: FeedItem,
        task: Schedule
    ) {
        h.view.taskCard.apply {
            isClickable = true
            Timber.v(
                "\tid: ${(item as Schedule).scheduleId}"
                    .plus("\n\ttext: ${h.view.taskCardType.text}")
            )
            // AVAILABLE shows request, APPROVED passes only buttonDetails, PENDING shows cancel,
            // REJECTED shows the walk-filled text, and CANCELLED greys the card. Any other status
            // is logged and treated like REJECTED.
            when (TaskStatus.fromValue(task.requestStatus)) {
                TaskStatus.AVAILABLE -> h.updateButtons(buttonRequest = true)

                TaskStatus.APPROVED -> h.updateButtons(buttonDetails = true)

                TaskStatus.PENDING -> h.updateButtons(buttonCancel = true)

                TaskStatus.REJECTED -> h.updateButtons(textMessage = R.string.walk_filled)

                TaskStatus.CANCELLED -> h.updateButtons(textMessage = true)

                else -> {
                    Timber.e("Unhandled task status: ${task.requestStatus}")
                    h.updateButtons(textMessage = R.string.walk_filled)
                }
            }

            // Runs at click time, so it reflects the holder's current walkType. For example, a
            // drop-in whose days are MON and WED reports MULTI_DAY whatever walkType holds.
            fun resolveWalkType(holder: FeedListDirectBookingViewHolder, item: FeedItem): WalkType {
                val walkType = if (holder.taskType.isDropIn && (item as? Schedule)?.days.orEmpty().size > 1)
                    WalkType.MULTI_DAY
                else
                    holder.walkType

                return walkType
            }

            // detailData is read when the click happens, after bindDetailBundle has assigned it
            // for this schedule.
            h.view.taskCardButtonRequest.setOnClickListener { _ ->
                h.requestListener.onRequestSchedule(
                    task,
                    h.taskType,
                    h.view.root,
                    resolveWalkType(h, item),
                    h.detailData
                )
            }

            // Cancel fires on ACTION_DOWN and returns false, so the button still gets the rest of
            // the touch sequence.
            h.view.taskCardButtonCancel.setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    h.requestListener.onCancelRequest(task, h.view.root)
                }
                false
            }

            // setOnClickListener makes a view clickable, so the value chosen by updateButtons is
            // saved here and reapplied afterwards. Otherwise a cancelled card would become
            // tappable again.
            val cardClickable = h.view.taskCard.isClickable
            h.view.taskCard.setOnClickListener {
                h.requestListener.onClicked(task, h.taskType, resolveWalkType(h, item), h.detailData)
            }
            h.view.root.setOnClickListener {
                h.requestListener.onClicked(task, h.taskType, resolveWalkType(h, item), h.detailData)
            }
            h.view.taskCard.isClickable = cardClickable
            h.view.root.isClickable = cardClickable
        }
    }

    /**
     * Resolves the type from walkTypeId on its own, separately from holder.taskType, and routes it
     * to a binder. Walks and the three drop-in types go to bindWalk with a duration text, while
     * training, sitting and boarding build a label for bindScheduleCard. Vet Q&A has its own
     * layout, and any other type is only logged.
     */
    private fun bindByType(
        item: FeedItem,
        f: FeedListDirectBookingViewHolder,
        feedItem: Schedule
    ) {
        val type = TaskType.values().firstOrNull { it.id == feedItem.walkTypeId } ?: TaskType.NONE

        when (type) {
            TaskType.POTTY_BREAK,
            TaskType.TWENTY_MINUTE_WALK,
            TaskType.SINGLE_WALK,
            TaskType.DELUXE_WALK,
            TaskType.RECURRING_MULTI_DAY -> (f).bindWalk(f, feedItem, type, buildDurationText(type, f, feedItem))
            TaskType.IN_HOME_TRAINING -> (f).bindTraining(feedItem, f, type)
            TaskType.VET_QA -> (f).bindVetQa(f, feedItem)
            TaskType.SITTING, TaskType.BOARDING -> (f).bindSitting(feedItem, f, type)
            TaskType.EXPRESS_DROP_IN,
            TaskType.DELUXE_DROP_IN,
            TaskType.WAG_DROP_IN -> (f).bindWalk(f, feedItem, type, buildDurationText(type, f, feedItem))
            else -> {
                Timber.tag("YYYY").e("${type.name} IS NOT A TASK THIS LIST HANDLES")

            }
        }
        Timber.i(
            "\tid: ${(item as Schedule).scheduleId}"
                .plus("\n\ttype: ${type.name}")
                .plus("\n\ttext: ${f.view.taskCardType.text}")
        )
    }

    private fun resolveString(
        stringRes: Int
    ): String = view.root.resources.getString(stringRes)

    /**
     * Sets the repeat and preferred badges, then fills the name, photo, breed and dog count.
     * updateRepeatCard runs after the repeat card's visibility is decided, so the tag holds this
     * item's value before updateButtons runs in bindClickListeners.
     */
    private fun bindTaskCard(h: FeedListDirectBookingViewHolder, imageSize: Int, feedItem: Schedule, taskType: TaskType) {
        if (feedItem.isPastWalker == true) {
            h.view.taskCardRepeatCard.setVisible()
            h.view.taskCardRepeatCard.showIfOverlapping(h.view.taskCardType)
        } else {
            h.view.taskCardRepeatCard.setGone()
        }

        if (feedItem.isPreferredWalker)
            h.view.preferredImageView.setVisible()
        else
            h.view.preferredImageView.setGone()

        h.updateRepeatCard()

        if (taskType == TaskType.VET_QA)
            h.view.taskCardRepeat.text = h.view.root.context.getString(R.string.helped_before)
        else
            h.view.taskCardRepeat.text = h.view.root.context.getString(R.string.taskCardRepeat)

        // With zero dogs the method returns early, so the distance, name, photo, breed and count
        // views are not written for this item.
        var dogCount = feedItem.dogs?.size ?: 0

        if (dogCount == 0) {
            Timber.e("INOUT ERROR: 0 dogs")
            return
        }

        h.view.taskCardDistance.setFormattedText(
            R.string.taskCardDistance,
            getTravelDistance(feedItem).toString()
        )

        h.view.taskCardName.text = feedItem.dogs?.joinMapped(", ") { it.name } ?: run {
            Timber.w("schedule missing: dogs")
            ""
        }

        feedItem.dogs?.get(0)?.apply {
            h.view.taskCardImage.loadUrlImageResized(
                imageURL,
                Size(imageSize, imageSize)
            )

            // The larger of the list size and the dogCount field is shown. A list of 1 with
            // dogCount 3 gives a count of 3 and the multiple-breeds text.
            if (dogCount <= feedItem.dogCount) {
                dogCount = feedItem.dogCount
            }

            if (dogCount > 1) {
                h.view.taskCardBreed.setText(R.string.taskCardBreedMultiple)
                h.view.taskCardDogCount.text = "$dogCount"
                h.view.taskCardDogCount.setVisible()
            } else {
                h.view.taskCardBreed.text = this.breed
                h.view.taskCardDogCount.setHidden()
            }
            Timber.i(
                "\tid:               ${feedItem.scheduleId}"
                    .plus("\n\tname:              ${h.view.taskCardName.text}")
                    .plus("\n\twalk.isPastWalker: ${feedItem.isPastWalker}")
                    .plus("\n\tdogs:              $dogCount")
            )
        }
    }

    /**
     * Uses a grey label with no vertical padding and a placeholder avatar, and reuses the breed
     * view for a day and time. Today and tomorrow are checked against firstWalk, and a null
     * firstWalk is checked as time 0. The time part comes from startTime and is written only when
     * it parses.
     */
    private fun bindVetQa(
        h: FeedListDirectBookingViewHolder,
        feedItem: Schedule
    ) {
        h.view.taskCardType.setBackgroundResource(R.drawable.background_gray_rectangle)
        val lateralPadding = h.view.root.resources.getDimensionPixelSize(R.dimen.space_medium)
        h.view.taskCardType.setPadding(
            lateralPadding,
            0,
            lateralPadding,
            0
        )
        h.view.taskCardType.setText(R.string.vet_qa)
        h.view.taskCardImage.setImageResource(R.drawable.ic_avatar_dog_circle_grey)

        feedItem.startTime?.let { startTime ->
            DateUtil.parseTime(startTime)?.let { date ->
                StringBuilder()
                    .apply {
                        if (DateUtils.isToday(feedItem.firstWalk?.time ?: 0L)) {
                            append(h.view.root.context.getString(R.string.today)).append(" ")
                        } else if (DateUtil.isTomorrow(feedItem.firstWalk?.time ?: 0L)) {
                            append(h.view.root.context.getString(R.string.tomorrow)).append(" ")
                        } else {
                            append(DateUtil.getMonthAndFullWeekDay(feedItem.firstWalk)).append(" ")
                        }
                        append(DateUtil.getAMPMTime(date))
                    }
                    .let {
                        h.view.taskCardBreed.text = it
                    }
            }
        }

        h.view.taskCardDogCount.setHidden()
        h.view.taskCardDistanceImage.setHidden()
    }

    /**
     * The new-training string is passed in the duration text slot, so it becomes the label text.
     */
    private fun bindTraining(
        feedItem: Schedule,
        h: FeedListDirectBookingViewHolder,
        type: TaskType
    ) {
        bindScheduleCard(
            h,
            feedItem,
            feedItem,
            type,
            h.resolveString(R.string.new_training)
        )
    }

    /**
     * The label depends on the data: a daycare title with hours or days, a sitting title followed
     * by its day count, or else a general schedule title.
     */
    private fun bindSitting(
        feedItem: Schedule,
        h: FeedListDirectBookingViewHolder,
        type: TaskType
    ) {
        bindScheduleCard(
            h,
            feedItem,
            feedItem,
            type, when {
                feedItem.daycare != null -> buildSittingOrDaycareTitle(feedItem, h, type)
                feedItem.sitting != null -> h.formatSittingDayCount(feedItem, h.resolveString(type.titleResId))
                else -> buildScheduleTitle(feedItem, h, type)
            }
        )
    }

    /**
     * No days gives the title followed by a trailing space. One day gives the daycare hours, for
     * example "2 hours". Several days gives the every string followed by the distinct days, so
     * MON, MON, WED is listed as MON and WED.
     */
    private fun buildSittingOrDaycareTitle(
        feedItem: Schedule,
        h: FeedListDirectBookingViewHolder,
        type: TaskType
    ): String {
        val daysText = when {
            feedItem.days.isNullOrEmpty() -> ""
            feedItem.days?.size == 1 -> h.view.root.resources.formatPluralString(
                R.plurals.hour_plural,
                feedItem.daycareHours()
            )
            else -> {
                val every = h.view.root.resources.getString(R.string.every)
                "$every ${feedItem.days?.distinct()?.joinToString(", ")?.split(", ")?.formatDayList()}"
            }
        }
        return "${h.resolveString(type.titleResId)} $daysText"
    }

    /**
     * With on-demand off the result starts with a space. Days are listed only when there are two
     * or more, and otherwise the string ends with a space.
     */
    private fun buildScheduleTitle(
        feedItem: Schedule,
        h: FeedListDirectBookingViewHolder,
        type: TaskType
    ): String {
        val onDemandText = if (feedItem.isOnDemand) h.resolveString(R.string.on_demand) else ""
        val title = h.resolveString(type.titleResId)
        val daysText = feedItem.days?.let {
            if (it.size > 1) it.distinct().joinToString(", ").split(", ").formatDayList() else ""
        } ?: ""
        return "$onDemandText $title $daysText"
    }

    /**
     * The first four branches assign walkType and then fall through to the shared bind below,
     * using that walk type's colour and icon. The remaining branches return early and leave
     * walkType unchanged. A plain walk goes to bindScheduleCard, a regular drop-in uses the
     * current walkType's colours, and anything else is logged.
     */
    private fun FeedListDirectBookingViewHolder.bindWalk(
        h: FeedListDirectBookingViewHolder,
        task: Schedule,
        type: TaskType,
        durationText: String
    ) {
        h.walkType = when {
            task.isRecurring -> WalkType.RECURRING
            task.isOnDemand -> WalkType.ON_DEMAND
            task.days.orEmpty().size > 1 -> WalkType.MULTI_DAY
            task.days?.size == 1 && !isOnDemandWalk(h, task) -> WalkType.NONE
            type.type == TaskSubType.WALK -> {
                bindScheduleCard(h, task, task, type, durationText)
                return
            }
            TaskType.getTypeFromWalkTypeId(task.walkTypeId).isDropIn && task.isRegular() -> {
                h.bindTaskCommon(
                    task,
                    taskType = h.taskType, durationText,
                    h.walkType.backgroundColorId,
                    h.walkType.feedIconResId,
                    if (task.days.isNullOrEmpty()) "" else task.days?.distinct()?.joinToString(",")?.split(",")?.formatDayList())
                return
            }
            else -> {
                Timber.e("Not a walk!")
                return
            }
        }
        h.bindTaskCommon(
            task,
            taskType = h.taskType, durationText,
            h.walkType.backgroundColorId,
            h.walkType.feedIconResId,
            when {
                task.days.isNullOrEmpty() -> ""
                // Drop-in types never get a day list here, so one-day or multi-day drop-ins show
                // only their duration label.
                type == TaskType.EXPRESS_DROP_IN || type == TaskType.DELUXE_DROP_IN || type == TaskType.WAG_DROP_IN -> ""
                else -> task.days?.distinct()?.joinToString(",")?.split(",")?.formatDayList()
            })
    }

    private fun isOnDemandWalk(holder: FeedListDirectBookingViewHolder, task: Schedule): Boolean {
        // Reads holder.taskType, so taskType must already be set for the current item.
        return (holder.taskType.type == TaskSubType.WALK || holder.taskType.isDropIn) && task.isOnDemand
    }

    /**
     * Returns an empty string for types with no length. For a type of length 30 it formats the
     * minutes string with 30, and uses the ASAP variant for on-demand walks.
     */
    private fun buildDurationText(
        type: TaskType,
        holder: FeedListDirectBookingViewHolder,
        taskIn: Schedule
    ) = if (type.length > 0) holder.view.root.getFormattedString(
        if (isOnDemandWalk(holder, taskIn)) R.string.taskCardMinutesAsap else R.string.taskCardMinutes,
        type.length
    ) else ""

    /**
     * The on-demand check uses task and the binding uses taskIn, and each call here passes the
     * same schedule for both. On-demand walks switch walkType to ON_DEMAND and use its colour and
     * icon, while other types use the task type's own feed colour and icon.
     */
    private fun bindScheduleCard(
        holder: FeedListDirectBookingViewHolder,
        taskIn: Schedule,
        task: Schedule,
        taskType: TaskType,
        durationText: String,
    ) {
        if (isOnDemandWalk(holder, task)) {
            holder.walkType = WalkType.ON_DEMAND
            holder.bindTaskCommon(
                taskIn,
                taskType = holder.taskType,
                durationText,
                holder.walkType.backgroundColorId,
                holder.walkType.feedIconResId
            )
        } else {
            holder.bindTaskCommon(
                taskIn,
                taskType = holder.taskType,
                durationText,
                taskType.feedColorResId,
                taskType.feedIconResId
            )
        }
    }

    private fun FeedListDirectBookingViewHolder.bindTaskCommon(
        taskIn: Schedule,
        taskType: TaskType,
        durationText: String,
        @ColorRes backgroundColorId: Int = R.color.taskCardTypeBackground,
        @DrawableRes feedIconResId: Int = 0,
        days: String? = null
    ) {
        // A colour id of 0 falls back to the default label background.
        val cardBackgroundColor = if (backgroundColorId == 0) R.color.taskCardTypeBackground else backgroundColorId

        this.view.taskCardType.tintStateDrawable(cardBackgroundColor)
        // Dark text is used on the drop-in and default backgrounds, and light text on every other
        // background.
        this.view.taskCardType.setTextColor(
            this.view.root.getViewColor(
                if (cardBackgroundColor != R.color.taskDropIn && cardBackgroundColor != R.color.taskCardTypeBackground)
                    R.color.text_lightest
                else
                    R.color.text_dark
            )
        )

        // Regular drop-ins take their icon from bindDropInLabel. On-demand drop-ins then replace
        // that icon with feedIconResId. Every other case shows the given icon with the duration
        // text combined with days.
        when {
            taskType.isDropIn && taskIn.isRegular() -> {
                bindDropInLabel(taskIn, h = this, durationText, days)
            }
            taskType.isDropIn && taskIn.isOnDemand -> {
                bindDropInLabel(taskIn, h = this, durationText, days)
                this.view.taskCardType.setStartDrawable(feedIconResId)
            }
            else -> {
                this.view.taskCardType.setStartDrawable(feedIconResId)
                this.view.taskCardType.text = durationText.combineText(days)
            }
        }

        // The pre-approved badge is re-evaluated on every bind, which also hides it on a recycled
        // holder.
        updatePreApprovedBadge(taskIn, this)
    }

    private fun updatePreApprovedBadge(taskIn: Schedule, h: FeedListDirectBookingViewHolder) {
        // The badge appears only for pre-approved schedules whose status is still AVAILABLE.
        val shouldShow = taskIn.isPreApproved &&
            taskIn.requestStatus == TaskStatus.AVAILABLE.id

        if (shouldShow) {
            h.view.taskPreApproved.setVisible()
        } else {
            h.view.taskPreApproved.setGone()
        }
    }

    private fun bindDropInLabel(taskIn: Schedule, h: FeedListDirectBookingViewHolder, durationText: String, days: String?) {
        val context = h.view.taskCardType.context
        // Recurring drop-ins get the recurring icon and label. Others use the holder's taskType
        // icon. Both labels are formatted with the duration text.
        val label = if (taskIn.isRecurring) {
            h.view.taskCardType.setStartDrawable(R.drawable.ic_recurring_24_white)
            context?.getString(R.string.recurring_drop_in_with_min, durationText)
        } else {
            h.view.taskCardType.setStartDrawable(h.taskType.feedIconResId)
            context?.getString(R.string.drop_in_with_min, durationText)
        }
        h.view.taskCardType.text = label?.combineText(days) ?: ""
    }

    companion object {
        const val BONUS = "bonus"
        const val FEATURED_WALK_BONUS_BOOST = "featured_walk_bonus"

        /**
         * Private and shared by every holder. Nothing shown here sets it to true.
         */
        private var showingRequested = false
    }
}
