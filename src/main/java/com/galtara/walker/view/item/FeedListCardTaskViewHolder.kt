/*
 * Binds one card in a RecyclerView feed to a booking request, a schedule or a date header, chosen
 * by the runtime type of the item assigned to the walk property. For a schedule, the setter first
 * resolves taskType. Companion helpers then bind, in order, the type chip, the dog and repeat-card
 * views, the earnings, the status buttons and listeners, and finally the detail Bundle that is
 * passed to the listener on taps. The helpers pass data through mutable holder state (taskType,
 * walkType, detailData) and through a view tag on the repeat card, which bindScheduleCard writes
 * and updateRequestedGroup reads. The requestedOnly flag lives in the companion, so every instance
 * shares it.
 */
package com.galtara.walker.view.item

import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Size
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrlImageResized
import app.image.formatPluralString
import app.image.getFormattedString
import app.image.getViewColor
import app.image.setFormattedText
import app.image.setGone
import app.image.setInvisible
import app.image.setStartDrawable
import app.image.setTextColorResCompat
import app.image.setTextOrHide
import app.image.setVisibilityAndEnabled
import app.image.setVisibilityFromBoolean
import app.image.setVisible
import app.image.showIfOverlapping
import app.image.tintStateDrawable
import app.util2.combineText
import app.util2.daysBetween
import app.util2.formatDayList
import app.util2.formatDayMonth
import app.util2.formatTime12Hour
import app.util2.joinMapped
import com.galtara.walker.R
import com.galtara.walker.databinding.CardTaskBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.Dog
import com.galtara.walker.model.FeedHeader
import com.galtara.walker.model.setTimeOrDateTime
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.model.viewmodel.feedModel.BookingRequest
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.model.viewmodel.feedModel.Sitting
import com.galtara.walker.model.viewmodel.feedModel.datesStr
import com.galtara.walker.model.viewmodel.feedModel.durationEndStr
import com.galtara.walker.model.viewmodel.feedModel.durationStartStr
import com.galtara.walker.model.viewmodel.feedModel.logScheduleErrorReturnEmpty
import com.galtara.walker.model.viewmodel.feedModel.payoutStr
import com.galtara.walker.model.viewmodel.feedModel.payoutStrTipIncl
import com.galtara.walker.util.DateUtil
import com.galtara.walker.util.DateUtilKt
import com.galtara.walker.view.getTravelDistance
import com.galtara.walker.view.adapter.FeedListAdapter
import com.galtara.walker.view_model.TaskStatus
import com.galtara.walker.view_model.TaskSubType
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.WalkType
import com.galtara.walker.view_model.isTaskHandled
import java.io.Serializable
import timber.log.Timber

/**
 * persistentDataManager may be null, and then booking requests always get the plain service
 * request style, never the edited one.
 */
class FeedListCardTaskViewHolder(view: CardTaskBinding,
                                 private val sessionManager: SessionManager,
                                 private val requestListener: FeedListAdapter.RequestListener,
                                 showRequestedOnly: Boolean,
                                 private val persistentDataManager: PersistentDataManager?) : RecyclerView.ViewHolder(view.root), FeedListViewHolderWalk {
    /**
     * Set from the schedule's walkTypeId on each Schedule binding, with NONE passed as the
     * fallback; booking request and header bindings leave it as it was.
     */
    var taskType: TaskType = TaskType.NONE
    /**
     * Written only by bindWalkType and bindWithWalkType and never reset when a new item is bound,
     * so a recycled holder keeps the previous card's value when neither writes it; resolveWalkType
     * reads it when a tap is reported.
     */
    var walkType: WalkType = WalkType.NONE
    /**
     * Filled by bindDetailBundle at the end of each Schedule binding and read by the tap listeners
     * only when a tap happens; reading it on a holder that has never bound a Schedule throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailData: Bundle
    val view = view
    /**
     * Backs the walk getter and changes only when an item is actually bound, so an ignored null or
     * an unhandled schedule leaves the previous item in place.
     */
    private var boundItem: FeedItem? = null

    init {
        requestedOnly = showRequestedOnly
    }

    companion object {
        const val BONUS = "bonus"

        // Shared by all holders; the most recently created holder decides its value.
        private var requestedOnly = false
        const val FEATURED_WALK_BONUS_BOOST = "featured_walk_bonus"

        /**
         * Returns an empty string when the type has no positive length; otherwise it returns the
         * minutes string with the length as its argument, using the ASAP variant for on-demand
         * walks and drop-ins, so a length of 30 fills either format with 30.
         */
        private fun buildMinutesText(type: TaskType, holder: FeedListCardTaskViewHolder, walk: Schedule): String =
            if (type.length <= 0) {
                ""
            } else {
                holder.view.root.getFormattedString((if (isOnDemandWalk(holder, walk)) R.string.taskCardMinutesAsap else R.string.taskCardMinutes), type.length)
            }

        /**
         * Sets both the icon and the text of the type chip: recurring schedules get the recurring
         * icon and string, others the holder's taskType icon and the drop-in string. minLength is
         * the format argument and typePrefix is merged in by combineText. A null context gives
         * empty text while the icon is still set.
         */
        private fun bindTypeLabel(walk: Schedule, holder: FeedListCardTaskViewHolder, typePrefix: String?, minLength: String) {
            val resourceText = if (walk.isRecurring) {
                holder.view.taskCardType.setStartDrawable(R.drawable.ic_recurring_24_white)
                holder.view.taskCardType.context?.getString(R.string.recurring_drop_in_with_min, minLength)
            } else {
                holder.view.taskCardType.setStartDrawable(holder.taskType.feedIconResId)
                holder.view.taskCardType.context?.getString(R.string.drop_in_with_min, minLength)
            }
            holder.view.taskCardType.text = resourceText?.combineText(typePrefix) ?: ""
        }

        /**
         * The badge shows only for pre-approved schedules still in AVAILABLE status; a
         * pre-approved schedule in any other status has it hidden.
         */
        private fun bindPreApproved(walk: Schedule, holder: FeedListCardTaskViewHolder) {
            if (walk.isPreApproved && walk.requestStatus == TaskStatus.AVAILABLE.id) {
                holder.view.taskPreApproved.setVisible()
            } else {
                holder.view.taskPreApproved.setGone()
            }
        }

        private fun resolveString(stringRes: Int, holder: FeedListCardTaskViewHolder): String =
            holder.view.root.resources.getString(stringRes)

        /**
         * True only for on-demand schedules whose taskType is a walk subtype or a drop-in. It
         * reads holder.taskType, so it gives the right answer only after the setter has assigned
         * that field.
         */
        private fun isOnDemandWalk(holder: FeedListCardTaskViewHolder, walk: Schedule): Boolean =
            (holder.taskType.type == TaskSubType.WALK || holder.taskType.isDropIn) && walk.isOnDemand

        // Multi-day drop-ins are reported as MULTI_DAY regardless of the bound walk type.
        private fun resolveWalkType(holder: FeedListCardTaskViewHolder, item: FeedItem): WalkType {
            // A null days list counts as zero days, so it never qualifies as multi-day.
            if (holder.taskType.isDropIn && item is Schedule && (item.days?.size ?: 0) > 1) {
                return WalkType.MULTI_DAY
            }
            return holder.walkType
        }

        /**
         * Builds a new Bundle on each call, so keys set for a previous item never carry over to
         * the new one. The and/comma separators come from string resources.
         */
        private fun bindDetailBundle(holder: FeedListCardTaskViewHolder, item: Schedule) {
            val and = resolveString(R.string.token_and, holder)
            val comma = resolveString(R.string.token_comma, holder)
            val detailData = Bundle()
            detailData.putInt("daycareHours", item.daycareHours())
            detailData.putInt("dogCount", item.dogCount)
            detailData.putParcelable("dogList", org.parceler.Parcels.wrap(item.dogs))

            // Picture, names, age and breeds are added only when at least one dog exists, and the
            // picture is the first dog's.
            if (!item.dogs.isNullOrEmpty()) {
                detailData.putString("allDogPicURL", item.dogs?.get(0)?.imageURL)
                detailData.putString("allDogName", item.dogs?.joinMapped(comma) { it.name })

                detailData.putString("allDogAge", item.getDogAgeStr(holder.view.root.context, comma))

                // Names and breeds use different separators: dogs Rex (Lab) and Bo (Pug) give
                // names joined by the comma token and breeds "Lab" and "Pug" joined by the and
                // token.
                detailData.putString("allDogBreed", item.dogs?.joinMapped(and) { it.breed })
            }

            detailData.putSerializable("dates", item.dates as Serializable)
            detailData.putBoolean("isPastWalker", item.isPastWalker)
            detailData.putBoolean("has_meet_and_greet", item.hasMeetAndGreet)
            // The distance key is left out entirely when getTravelDistance returns null, so
            // whatever reads the bundle must handle a missing key.
            getTravelDistance(item)?.also { distance ->
                detailData.putFloat("distance", distance.toFloat())
            }

            // CARE schedules take their time fields from the sitting if present, else from the
            // daycare; the express, deluxe and WAG drop-ins without either use the schedule start
            // time; any other care type is logged and gets no startTime key.
            if (holder.taskType.type === TaskSubType.CARE) {
                if (item.sitting != null) {
                    detailData.putBoolean("hasPickupAndDropOff", item.sitting?.hasPickupAndDropoff ?: false)
                    // Missing window hours fall back to 0 before being passed to duration.
                    detailData.putString("startTime", duration(item.sitting?.startWindowStartHour ?: 0, item.sitting?.startWindowEndHour ?: 0))
                    detailData.putString("dayCount", holder.buildDayCountText(item, ""))
                    detailData.putString("startDay", item.sitting?.startDate?.formatDayMonth())
                    detailData.putString("endTime", duration(item.sitting?.endWindowStartHour ?: 0, item.sitting?.endWindowEndHour ?: 0))
                    detailData.putString("endDay", item.sitting?.endDate?.formatDayMonth())
                    detailData.putString("dogNotes", item.sitting?.dogNotes)
                    detailData.putParcelable("ownerPreferenceList",
                            org.parceler.Parcels.wrap(item.sitting?.ownerPreferences))
                } else if (item.daycare != null) {
                    detailData.putBoolean("hasPickupAndDropOff", item.daycare?.hasPickupAndDropoff ?: false)
                    detailData.putInt("daysCount", holder.countDays(item))
                    detailData.putString("startDay", item.datesStr(holder.view.root.context))
                    detailData.putString("startTime", item.durationStartStr())
                    detailData.putString("endTime", item.durationEndStr())
                } else if (holder.taskType == TaskType.EXPRESS_DROP_IN
                        || holder.taskType == TaskType.DELUXE_DROP_IN
                        || holder.taskType == TaskType.WAG_DROP_IN) {
                    (item.startTime?.formatTime12Hour() ?: logScheduleErrorReturnEmpty("startTime")).also { startTime ->
                        detailData.putString("startTime", startTime)
                    }
                } else {
                    Timber.e("No sitting or daycare object for taskType ${holder.taskType.name}")
                }
            } else {
                // Non-care schedules store the formatted start time, or null when startTime is
                // missing, with no error logged.
                item.startTime?.formatTime12Hour().also { startTime ->
                    detailData.putString("startTime", startTime)
                }
            }
            detailData.putSerializable("firstWalkDate", item.firstWalk)
            detailData.putBoolean("isRecurring", item.isRecurring)
            detailData.putFloat("payoutPerWalk", item.payoutPerWalk)
            detailData.putString("notes", "Test")
            detailData.putBoolean("isAsap", false)
            detailData.putString("days", item.days?.joinToString(","))
            // Without an owner the coordinates are stored as 0.0 rather than left out.
            detailData.putDouble("latitude", item.owner?.latitude ?: 0.0)
            detailData.putDouble("longitude", item.owner?.longitude ?: 0.0)
            detailData.putString("tipValue", item.tipValue)
            detailData.putString("trainingNotes", item.training?.notes ?: "")
            detailData.putBoolean("is_pre_approved", item.isPreApproved)
            // Assigned last; the listeners from bindTaskActions read the field at tap time, so
            // they see this complete bundle.
            holder.detailData = detailData
        }

        private fun bindScheduleCard(holder: FeedListCardTaskViewHolder, imageSize: Int, item: Schedule, type: TaskType) {
            if (item.isPastWalker) {
                holder.view.taskCardRepeatCard.setVisible()
                holder.view.taskCardRepeatCard.showIfOverlapping(holder.view.taskCardType)
            } else {
                holder.view.taskCardRepeatCard.setGone()
            }
            if (item.isPreferredWalker) {
                holder.view.preferredImageView.setVisible()
            } else {
                holder.view.preferredImageView.setGone()
            }
            // Records the visibility just set on the repeat card in its tag. bindTaskActions then
            // calls updateRequestedGroup through bindButtons, which may hide the card and later
            // restore it from this tag.
            holder.updateRepeatCardTag()
            if (type === TaskType.VET_QA) {
                holder.view.taskCardRepeat.text = holder.view.root.context.getString(R.string.helped_before)
            } else {
                holder.view.taskCardRepeat.text = holder.view.root.context.getString(R.string.taskCardRepeat)
            }

            // With no dogs in the list the method returns before the distance, name, image and
            // breed views are written.
            var dogCount = item.dogs?.size ?: 0
            if (dogCount == 0) {
                Timber.e("INOUT ERROR: 0 dogs")
                return
            }
            holder.view.taskCardDistance.setFormattedText(R.string.taskCardDistance, getTravelDistance(item).toString())
            holder.view.taskCardName.text = item.dogs?.joinMapped(", ") { it.name } ?: "".also { Timber.w("schedule missing: dogs") }
            item.dogs?.let { dogs ->
                val dog: Dog = dogs[0]
                with(holder.view) {
                    taskCardImage.loadUrlImageResized(dog.imageURL, Size(imageSize, imageSize))

                    // The count shown is the larger of the list size and item.dogCount: with one
                    // dog listed and dogCount 3, the card shows 3 and the multiple-breeds text.
                    if (dogCount <= item.dogCount) dogCount = item.dogCount

                    if (dogCount > 1) {
                        taskCardBreed.setText(R.string.taskCardBreedMultiple)
                        taskCardDogCount.text = dogCount.toString()
                        taskCardDogCount.setVisible()
                    } else {
                        taskCardBreed.text = dog.breed
                        taskCardDogCount.setInvisible()
                    }

                    Timber.d("\tid:               ${item.scheduleId}" +
                            "\n\tname:              ${taskCardName.text}" +
                            "\n\twalk.isPastWalker: ${item.isPastWalker}" +
                            "\n\tdogs:              $dogCount")
                }
            }
        }

        private fun bindEarnings(holder: FeedListCardTaskViewHolder, item: Schedule, type: TaskType) {
            // VET_QA shows payoutPerWalk through the two-decimal price format; other types show
            // the tip-inclusive payout when tipValue is non-null, else the plain payout string.
            val earnings = if (type == TaskType.VET_QA) {
                holder.view.root.context.getString(R.string.price_2_digits_fraction).format(item.payoutPerWalk)
            } else {
                if (item.tipValue != null) {
                    item.payoutStrTipIncl(holder.view.root.context)
                } else {
                    item.payoutStr(holder.view.root.context)
                }
            }
            holder.view.taskCardEarn.text = earnings
            Timber.d("id: ${item.scheduleId}\n\tprice: ${holder.view.taskCardEarn.text}")
        }

        private fun bindTaskActions(holder: FeedListCardTaskViewHolder, item: FeedItem, walkSchedule: Schedule) {
            // Clickability is restored first because bindButtons turns it off for the grey message
            // state, and a recycled holder may still carry that setting.
            holder.view.taskCard.isClickable = true

            Timber.i("\tid: ${(item as Schedule).scheduleId}" +
                    "\n\ttext: ${holder.view.taskCardType.text}")

            // Maps the status to one control: AVAILABLE shows request, APPROVED details, PENDING
            // cancel, REJECTED the walk-filled message, and CANCELLED or any unknown status pass
            // true as the message. Only a message of true greys the card, so REJECTED, which
            // passes a string resource id, keeps normal colours.
            when (TaskStatus.fromValue(walkSchedule.requestStatus)) {
                TaskStatus.AVAILABLE -> holder.bindButtons(buttonRequest = true)
                TaskStatus.APPROVED -> holder.bindButtons(buttonDetails = true)
                TaskStatus.REJECTED -> holder.bindButtons(textMessage = R.string.walk_filled)
                TaskStatus.CANCELLED -> holder.bindButtons(textMessage = true)
                TaskStatus.PENDING -> holder.bindButtons(buttonCancel = true)
                else -> {
                    Timber.e("Unhandled task status: ${walkSchedule.requestStatus}")
                    holder.bindButtons(textMessage = true)
                }
            }
            // The request fires on a completed tap. The cancel listener fires on ACTION_DOWN and
            // returns false, so the event is not consumed and normal touch handling still runs.
            holder.view.taskCardButtonRequest.setOnClickListener { _ ->
                // holder.detailData is read when the tap happens, so it gets the bundle from the
                // latest bindDetailBundle.
                holder.requestListener.onRequestSchedule(walkSchedule,
                        holder.taskType,
                        holder.view.root,
                        resolveWalkType(holder, item),
                        holder.detailData)
            }
            holder.view.taskCardButtonCancel.setOnTouchListener { _, e: MotionEvent? ->
                if (e?.action == MotionEvent.ACTION_DOWN) {
                    holder.requestListener.onCancelRequest(walkSchedule, holder.view.root)
                }
                false
            }
            // A tap anywhere on the root reports the same schedule, type, resolved walk type and
            // detail bundle as the request button.
            holder.view.root.setOnClickListener { _ ->
                holder.requestListener.onClicked(walkSchedule,
                        holder.taskType,
                        resolveWalkType(holder, item),
                        holder.detailData)
            }
        }

        private fun bindTaskType(item: FeedItem, holder: FeedListCardTaskViewHolder, walkSchedule: Schedule) {
            // The TaskType is looked up again here by matching ids and used only to pick the
            // binder; the chip helpers take their icons from holder.taskType, which the setter has
            // set. Types outside the listed groups are only logged, so the chip keeps what the
            // previous binding left.
            val taskType = TaskType.values().firstOrNull { it.id == walkSchedule.walkTypeId } ?: TaskType.NONE
            when (taskType) {
                TaskType.POTTY_BREAK,
                TaskType.TWENTY_MINUTE_WALK,
                TaskType.SINGLE_WALK,
                TaskType.DELUXE_WALK,
                TaskType.RECURRING_MULTI_DAY,
                TaskType.EXPRESS_DROP_IN,
                TaskType.DELUXE_DROP_IN,
                TaskType.WAG_DROP_IN -> {
                    bindWalkType(holder, walkSchedule, taskType, buildMinutesText(taskType, holder, walkSchedule))
                }

                TaskType.IN_HOME_TRAINING -> bindTraining(walkSchedule, holder, taskType)
                TaskType.VET_QA -> bindVetQa(holder, walkSchedule)
                TaskType.SITTING,
                TaskType.BOARDING -> bindSittingOrDaycare(walkSchedule, holder, taskType)
                else -> {
                    Timber.tag("YYYY").e("${taskType.name} IS NOT A TASK THIS LIST HANDLES")
                }
            }

            Timber.d("\tid: ${(item as Schedule).scheduleId}" +
                    "\n\ttype: ${taskType.name}" +
                    "\n\ttext: ${holder.view.taskCardType.text}")
        }

        private fun bindSittingOrDaycare(schedule: Schedule, holder: FeedListCardTaskViewHolder, type: TaskType) {
            bindWithWalkType(
                    holder,
                    schedule,
                    schedule,
                    type,
                    when {
                        // The chip text is the daycare summary when a daycare exists, else the
                        // sitting day count prefixed by the type title, else the on-demand style
                        // title.
                        schedule.daycare != null -> buildDaycareSummary(schedule, holder, type)
                        schedule.sitting != null -> holder.buildDayCountText(schedule, resolveString(type.titleResId, holder))
                        else -> buildOnDemandTitle(schedule, holder, type)
                    })
        }

        private fun bindWalkType(holder: FeedListCardTaskViewHolder, walk: Schedule, type: TaskType, minLength: String) {
            // Branch order decides the type: recurring wins over on-demand, and on-demand wins
            // over multi-day. Only the first four branches reach the assignment to
            // holder.walkType. The rest bind and return; the regular drop-in branch resets
            // holder.walkType to NONE, the others leave it as it was.
            val walkType = when {
                walk.isRecurring -> WalkType.RECURRING
                walk.isOnDemand -> WalkType.ON_DEMAND
                (walk.days?.size ?: 0) > 1 -> WalkType.MULTI_DAY
                // Reached only when the schedule is neither recurring nor on-demand and has at
                // most one day; since && binds tighter than ||, any single-day schedule that is
                // not an on-demand walk or drop-in maps to NONE.
                walk.isRecurring || walk.days?.size == 1 && !isOnDemandWalk(holder, walk) -> WalkType.NONE
                // Reached only when days is null or empty.
                type.type === TaskSubType.WALK -> {
                    bindWithWalkType(holder, walk, walk, type, minLength)
                    return
                }
                TaskType.getTypeFromWalkTypeId(walk.walkTypeId).isDropIn && walk.isRegular() -> {
                    val days = walk.days
                    val offerDays = if (days != null && days.isNotEmpty()) {
                        days.toMutableList().joinToString(",").split(",").formatDayList()
                    } else {
                        ""
                    }
                    // Set to NONE so bindTypeChip receives NONE's colour and icon.
                    holder.walkType = WalkType.NONE
                    bindTypeChip(holder, walk, holder.taskType, minLength, holder.walkType.backgroundColorId, holder.walkType.feedIconResId, offerDays)
                    return
                }
                else -> {
                    Timber.e("Not a walk!")
                    return
                }
            }.also { holder.walkType = it }

            // The express, deluxe and WAG drop-in types get no day list, so the chip shows only
            // the minutes text; other types with days get the formatted day list as the title.
            val days = walk.days
            val offerTitle = if (days != null && days.isNotEmpty()
                    && type != TaskType.EXPRESS_DROP_IN
                    && type != TaskType.DELUXE_DROP_IN
                    && type != TaskType.WAG_DROP_IN) {
                // joinToString followed by split turns each day into its string form before
                // formatDayList; days a and b become the strings "a" and "b".
                days.toMutableList().joinToString(",").split(",").formatDayList()
            } else {
                ""
            }

            bindTypeChip(holder, walk, holder.taskType, minLength, walkType.backgroundColorId, walkType.feedIconResId, offerTitle)
        }

        private fun bindTypeChip(holder: FeedListCardTaskViewHolder, walk: Schedule, headerType: TaskType, minLength: String, backgroundColorId: Int, feedIconResId: Int, offerTitle: String?) {
            // A colour id of 0 means no colour was given, so the default chip background is used.
            // Dark text goes on the drop-in and default backgrounds, and the lightest text on any
            // other.
            val backgroundId = if (backgroundColorId == 0) R.color.taskCardTypeBackground else backgroundColorId

            holder.view.taskCardType.tintStateDrawable(backgroundId)
            holder.view.taskCardType.setTextColor(if (backgroundId == R.color.taskDropIn
                    || backgroundId == R.color.taskCardTypeBackground) {
                holder.view.root.getViewColor(R.color.text_dark)
            } else {
                holder.view.root.getViewColor(R.color.text_lightest)
            })

            // Regular drop-ins take icon and text from bindTypeLabel. On-demand drop-ins keep
            // bindTypeLabel's text but replace its icon with feedIconResId. Everything else shows
            // feedIconResId with the minutes text merged with offerTitle.
            if (headerType.isDropIn && walk.isRegular()) {
                bindTypeLabel(walk, holder, offerTitle, minLength)
            } else if (headerType.isDropIn && walk.isOnDemand) {
                bindTypeLabel(walk, holder, offerTitle, minLength)
                holder.view.taskCardType.setStartDrawable(feedIconResId)
            } else {
                holder.view.taskCardType.setStartDrawable(feedIconResId)
                holder.view.taskCardType.text = minLength.combineText(offerTitle)
            }

            // Runs on every path through this method, so the pre-approved badge is refreshed each
            // time the chip is bound.
            bindPreApproved(walk, holder)
        }

        private fun bindTraining(walk: Schedule, holder: FeedListCardTaskViewHolder, type: TaskType) {
            // Training cards use a fixed title in place of a minutes label.
            val buildTypeTitle = resolveString(R.string.new_training, holder)
            bindWithWalkType(holder, walk, walk, type, buildTypeTitle)
        }

        private fun bindVetQa(holder: FeedListCardTaskViewHolder, walk: Schedule) {
            // VET_QA cards restyle the chip directly and never call bindTypeChip, so the
            // pre-approved badge is not refreshed for them.
            with(holder.view) {
                taskCardType.setBackgroundResource(R.drawable.background_gray_rectangle)
                val padding = root.resources.getDimensionPixelSize(R.dimen.space_medium)
                taskCardType.setPadding(padding, 0, padding, 0)

                taskCardType.setText(R.string.vet_qa)

                taskCardImage.setImageResource(R.drawable.ic_avatar_dog_circle_grey)
                // The breed line is set only when startTime parses; otherwise it keeps its
                // previous text.
                walk.startTime?.let { DateUtil.parseTime(it) }?.let {
                    StringBuilder().run {
                        // The day prefix is the today string, the tomorrow string, or the month
                        // and weekday of firstWalk, with a null firstWalk checked as time 0. Each
                        // prefix is followed by one space and then the AM/PM time.
                        if (DateUtils.isToday(walk.firstWalk?.time ?: 0L)) {
                            append(root.context.getString(R.string.today))
                            append(" ")
                        } else {
                            if (DateUtil.isTomorrow(walk.firstWalk?.time ?: 0L)) {
                                append(root.context.getString(R.string.tomorrow))
                            } else {
                                append(DateUtil.getMonthAndFullWeekDay(walk.firstWalk))
                            }
                            append(" ")
                        }
                        append(DateUtil.getAMPMTime(it))
                        taskCardBreed.text = this
                    }
                }
                taskCardDogCount.setInvisible()
                taskCardDistanceImage.setInvisible()
            }
        }

        /**
         * Binds the type chip, using the on-demand style when [schedule] is an on-demand walk or drop-in.
         */
        private fun bindWithWalkType(holder: FeedListCardTaskViewHolder, walkSchedule: Schedule, schedule: Schedule, type: TaskType, minLength: String) {
            // Only the on-demand path writes holder.walkType; the other path leaves it unchanged
            // and uses the task type's own feed colour and icon. Neither path passes a day-list
            // title.
            if (isOnDemandWalk(holder, schedule)) {
                WalkType.ON_DEMAND.also { holder.walkType = it }.also {
                    bindTypeChip(holder, walkSchedule, holder.taskType, minLength, it.backgroundColorId, holder.walkType.feedIconResId, null)
                }
            } else {
                bindTypeChip(holder, walkSchedule, holder.taskType, minLength, type.feedColorResId, type.feedIconResId, null)
            }
        }

        private fun buildDaycareSummary(item: Schedule, holder: FeedListCardTaskViewHolder, type: TaskType): String {
            var offerTime = ""
            val days = item.days
            // One day gives the hours plural for daycareHours; several give the every string
            // followed by the formatted day list. With no days the result is the title followed by
            // a single trailing space.
            if (days != null && days.isNotEmpty()) {
                offerTime = if (days.size == 1) {
                    holder.view.root.resources.formatPluralString(R.plurals.hour_plural, item.daycareHours())
                } else {
                    holder.view.root.resources.getString(R.string.every) + " ${days.toMutableList().joinToString(", ").split(", ").formatDayList()}"
                }
            }

            return "${resolveString(type.titleResId, holder)} $offerTime"
        }

        private fun buildOnDemandTitle(walk: Schedule, holder: FeedListCardTaskViewHolder, type: TaskType): String {
            // The three parts are joined with single spaces even when empty, so a schedule that is
            // not on-demand and has one day gives a leading and a trailing space around the title.
            // Days are listed only when there is more than one.
            val status = if (walk.isOnDemand) resolveString(R.string.on_demand, holder) else ""
            val cartType = resolveString(type.titleResId, holder)
            val days = walk.days
            val offerDays = if (days != null) {
                (if (days.size > 1) days.toMutableList().joinToString(", ").split(", ").formatDayList() else "") ?: ""
            } else {
                ""
            }
            return "$status $cartType $offerDays"
        }
    }

    /**
     * Reading returns the last item bound; assigning null does nothing and keeps the current
     * views.
     */
    override var walk: FeedItem?
    get() {
        return boundItem
    }

    set(feedItem) {
        feedItem ?: return

        // Pixel size for the dog image request, three times the image_medium dimension, used by
        // both schedule and booking cards.
        val imageSize = view.root.resources.getDimensionPixelSize(R.dimen.image_medium) * 3

        // Booking requests get a bold chip with their own padding and hide the status controls,
        // showing the request-and-accept button in their place.
        if (feedItem is BookingRequest) {
            this.boundItem = feedItem
            view.preferredImageView.setGone()
            view.taskCardDistanceImage.setGone()
            val paddingH = view.root.resources.getDimensionPixelSize(R.dimen.space_medium)
            val paddingV = view.root.resources.getDimensionPixelSize(R.dimen.space_small_xx)

            // The edited style applies only when the manager exists, its
            // overnightDirectBookingEdits flag is true and the request has an edit start.
            if (persistentDataManager?.overnightDirectBookingEdits == true && feedItem.editStartsAt != null) {
                with(view.taskCardType) {
                    tintStateDrawable(R.color.wagDsmBlue3)
                    setTextColor(view.root.context.resources.getColor(R.color.white))
                    text = view.root.context.getString(R.string.edited_request_bang)
                }
            } else {
                with(view.taskCardType) {
                    tintStateDrawable(R.color.taskCardFeaturedCard)
                    setTextColor(view.root.context.resources.getColor(R.color.white))
                    text = view.root.context.getString(R.string.service_request)
                }
            }
            with(view.taskCardType) {
                setTypeface(typeface, Typeface.BOLD)
                setPadding(paddingH, paddingV, paddingH, paddingV)
            }
            with(view) {
                taskCardButtonCancel.setGone()
                taskCardButtonRequestAndAccept.setVisible()
                taskCardRequestedGroup.setGone()
                taskCardRequestedImage.setGone()
                taskCardTypeBarrier.setGone()
                taskCardRequested.setGone()
            }

            // The same two conditions pick the date shown: an edited request shows its parsed edit
            // start, otherwise startsAtDate is used. A null result leaves the breed and distance
            // views untouched.
            val start = if (feedItem.editStartsAt != null &&
                            persistentDataManager?.overnightDirectBookingEdits == true) {
                feedItem.editStartsAt?.let(DateUtil::getDateFromIso8601String)
            } else {
                feedItem.startsAtDate()
            }
            start?.let {
                with(view) {
                    taskCardBreed.setTextColor(root.context.resources.getColor(R.color.text_dark))
                    // The breed and distance views are reused here to show the request's date and
                    // time.
                    taskCardBreed.text = DateUtil.getThreeLetterWeekDayAndMonthDayComma(it)
                    taskCardDistance.text = DateUtil.getEvenSimplerTime(it)
                }
            }

            // The expiration view is made visible even when expiresAtDate is null; its text is
            // then not updated.
            with(view.taskCardRequestedExpiration) {
                setVisible()
                feedItem.expiresAtDate()?.also {
                    text = String.format(view.root.context.getString(R.string.expires_at), DateUtilKt.handleTimeUnitsUI(it))
                }
                setTypeface(view.taskCardType.typeface, Typeface.BOLD)
                setTextColor(view.root.context.resources.getColor(R.color.wagDsmRedOrange1))
            }

            // Booking cards use the dark count badge; the light badge used by schedules is hidden
            // so only one of them shows.
            val dogCount = feedItem.pets.count()
            view.taskCardDogCount.setInvisible()

            view.taskCardName.text = feedItem.pets.joinMapped(", ") { it.name } ?: "".also { Timber.w("schedule missing: dogs") }

            if (dogCount > 1) {
                view.taskCardDogCountDark.text = dogCount.toString()
                view.taskCardDogCountDark.setVisible()
            } else {
                view.taskCardDogCountDark.setInvisible()
            }

            if (feedItem.pets.isNotEmpty()) {
                feedItem.pets[0].also { dog ->
                    view.taskCardImage.loadUrlImageResized(
                            dog.imageUrl, Size(imageSize, imageSize))
                }
            } else {
                view.taskCardImage.setImageResource(R.drawable.ic_avatar_dog_circle_grey)
            }

            // Both a card tap and a touch-down on the accept button report the request; the touch
            // listener returns false so the button still handles the event.
            view.taskCard.setOnClickListener { _ ->
                requestListener.onDirectBookingRequest(feedItem as BookingRequest)
            }
            view.taskCardButtonRequestAndAccept.setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    requestListener.onDirectBookingRequest(feedItem as BookingRequest)
                }
                false
            }
        } else if (feedItem is Schedule) {
            // Schedules that isTaskHandled rejects are only logged, so boundItem, taskType and the
            // views keep the previous binding.
            if (feedItem.isTaskHandled(sessionManager)) {
                this.boundItem = feedItem
                this.taskType = TaskType.fromValue(feedItem.walkTypeId, TaskType.NONE)

                // The order matters: bindTaskType needs the taskType set just above,
                // bindScheduleCard writes the repeat-card tag that bindTaskActions reads through
                // bindButtons, and bindDetailBundle uses taskType for its CARE branch.
                bindTaskType(feedItem, this, feedItem)
                bindScheduleCard(this, imageSize, feedItem, taskType)
                bindEarnings(this, feedItem, taskType)
                bindTaskActions(this, feedItem, feedItem)
                bindDetailBundle(this, feedItem)
            } else {
                Timber.e("Unhandled task: $feedItem")
            }
        } else if (feedItem is FeedHeader) {
            // When isTimeOnly is set, the header passes null as the date, so only the time is
            // given to setTimeOrDateTime.
            this.boundItem = feedItem
            (view.root as? ConstraintLayout)?.setTimeOrDateTime(if (feedItem.isTimeOnly) null else feedItem.date, feedItem.time, feedItem.isAsap)
        } else {
            Timber.e("\titem is not a task nor a header")
        }
    }

    /**
     * Arguments left null are passed on as null to the visibility and text helpers; textMessage
     * may be a string resource id or true. Only true greys the earnings and chip and turns off
     * card clicks.
     */
    private fun bindButtons(buttonCancel: Boolean? = null, buttonDetails: Boolean? = null, buttonRequest: Boolean? = null, textMessage: Any? = null) {
        Timber.tag("BBBBB").v("buttonCancel $buttonCancel, buttonDetails $buttonDetails, buttonRequest $buttonRequest, textMessage $textMessage")
        with(view) {
            taskCardButtonCancel.setVisibilityAndEnabled(buttonCancel)
            taskCardButtonRequest.setVisibilityAndEnabled(buttonRequest)
            taskCancelledText.setTextOrHide(textMessage)
        }

        // The requested group follows the cancel button, so only a pending request can show it.
        updateRequestedGroup(buttonCancel ?: false)
        if (textMessage == true) {
            view.taskCardEarn.setTextColorResCompat(R.color.wag_gray)
            view.taskCardType.tintStateDrawable(R.color.wag_gray)
            view.taskCard.isClickable = false
        }
    }

    /**
     * A null day list counts as 0.
     */
    private fun countDays(task: Schedule): Int = task.days?.size ?: 0

    /**
     * Returns the type followed by a space and the day plural for the daysBetween count of the
     * sitting's start and end dates, or an empty string when there is no sitting; the default
     * empty type leaves a leading space.
     */
    private fun buildDayCountText(item: Schedule, type: String = ""): String {
        return item.sitting?.let { sitting: Sitting ->
            "$type " + view.root.resources.formatPluralString(R.plurals.measurement_day_plural, daysBetween(sitting.startDate, sitting.endDate))
        } ?: ""
    }

    /**
     * Shows the requested group only when isShow is true and the shared requestedOnly flag is off.
     * When isShow is true, a visible repeat card has its state saved to the tag and is then
     * hidden, whatever requestedOnly is. When isShow is false, the saved value is restored
     * instead.
     */
    private fun updateRequestedGroup(isShow: Boolean) {
        if (!requestedOnly && isShow) {
            view.taskCardRequestedGroup?.setVisible()
        } else {
            view.taskCardRequestedGroup?.setGone()
        }

        if (!isShow) {
            // Restore the repeat card visibility remembered in its tag; a remembered "hidden" is not re-applied.
            val oldShowRepeat = view.taskCardRepeatCard.getTag(R.id.taskCardRepeatCard) as? Boolean
            // The as? cast yields null for a missing tag, which is passed through the same way as
            // a saved false.
            val showRepeat = if (oldShowRepeat == false) null else oldShowRepeat
            view.taskCardRepeatCard?.setVisibilityFromBoolean(showRepeat)
        } else if (updateRepeatCardTag()) {
            view.taskCardRepeatCard?.setGone()
        }
    }

    /**
     * Saves the repeat card's current visibility as a Boolean tag under the card's own id and
     * returns it; INVISIBLE and GONE both count as false.
     */
    private fun updateRepeatCardTag(): Boolean =
            if (view.taskCardRepeatCard.visibility == View.VISIBLE) {
                view.taskCardRepeatCard?.setTag(R.id.taskCardRepeatCard, true)
                true
            } else {
                view.taskCardRepeatCard?.setTag(R.id.taskCardRepeatCard, false)
                false
            }

}
