/*
 * Schedule is a feed entry that Gson fills from JSON using the keys in each @SerializedName, and
 * it gives the feed its id and sort time through FeedItem. getScheduleDetailBundle turns the entry
 * into an Android Bundle for a detail screen. To do so it calls the dog-age, dog-breed, day-count
 * and day-label helpers, and it uses taskType to choose between care-specific keys drawn from
 * sitting or daycare and a plain start time. walkType and isRegular sort an entry by its recurring
 * flag, its days list and its on-demand flag. toStr and toString build text for logging.
 */
package com.galtara.walker.model.viewmodel.feedModel

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.image.formatPluralString
import app.util2.HtmlFormatter
import app.util2.daysBetween
import app.util2.formatDayMonth
import app.util2.formatTime12Hour
import app.util2.parseTimeOnDate
import app.util2.timeOnDateMillis
import com.google.gson.annotations.SerializedName
import com.galtara.walker.R
import com.galtara.walker.model.Dog
import com.galtara.walker.model.PayoutLineItem
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.model.viewmodel.feedModel.travelDistance.TravelDistance
import com.galtara.walker.view.getTravelDistance
import com.galtara.walker.view.item.daycareHours
import com.galtara.walker.view.item.duration
import com.galtara.walker.view_model.TaskSubType
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.WalkType
import org.parceler.Parcels
import timber.log.Timber
import java.io.Serializable
import java.util.Date

/**
 * Every field is a mutable var with an initializer, and the class has an implicit no-arg
 * constructor, so Gson keeps these defaults for any key missing from the JSON. A JSON null can
 * still set the nullable fields to null.
 */
class Schedule : FeedItem, Parcelable {
    @SerializedName("base_payout_per_walk")
    var basePayoutPerWalk = 0f

    @SerializedName("payout_in_cents")
    var payoutInCents: Int? = 0

    @SerializedName("bid_status")
    var bidStatus: Int? = 0

    @SerializedName("reporting_id")
    var reportingId: String? = null

    @SerializedName("line_items")
    var lineItems: List<PayoutLineItem>? = null

    @SerializedName("dates")
    var dates: List<Date>? = null

    @SerializedName("days")
    var days: List<String>? = null

    @SerializedName("dog_count")
    var dogCount = 0

    @SerializedName("dogs")
    var dogs: ArrayList<Dog>? = null

    @SerializedName("end_time")
    var endTime: String? = null

    @SerializedName("featured_bonus")
    var featuredBonus = 0f

    @SerializedName("feed_priority")
    var feedPriority: String? = null

    @SerializedName("fill_strategy")
    var fillStrategy: String? = null

    @SerializedName("first_walk")
    var firstWalk: Date? = null

    @SerializedName("has_meet_and_greet")
    var hasMeetAndGreet = false

    @SerializedName("id")
    var id = 0

    @SerializedName("is_accepting_requests")
    var isAcceptingRequest = false

    @SerializedName("is_featured")
    var isFeatured = false

    @SerializedName("is_flash_sale")
    var isFlashSale = false

    @SerializedName("is_past_walker")
    var isPastWalker = false

    @SerializedName("is_pre_approved")
    var isPreApproved = false

    @SerializedName("is_preferred_walker")
    var isPreferredWalker = false

    @SerializedName("is_recurring")
    var isRecurring = false

    @SerializedName("on_demand")
    var isOnDemand = false

    @SerializedName("owner")
    var owner: Owner? = null

    @SerializedName("payout_per_walk")
    var payoutPerWalk = 0f

    @SerializedName("request_status")
    var requestStatus = 0

    @SerializedName("schedule_id")
    var scheduleId = 0

    /**
     * Typed Any?, so Gson stores whatever JSON shape arrives here, such as a string, a number or a
     * map, and readers must check the runtime type.
     */
    @SerializedName("service_type")
    var serviceType: Any? = null

    @SerializedName("sitting")
    var sitting: Sitting? = null

    @SerializedName("daycare")
    var daycare: Daycare? = null

    @SerializedName("start_time")
    var startTime: String? = null

    @SerializedName("tip_value")
    var tipValue: String? = null

    @SerializedName("total_payout")
    var totalPayout: Float = 0f

    @SerializedName("training")
    var training: Training? = null

    @SerializedName("walk_type_id")
    var walkTypeId = 0

    @SerializedName("travel_distance")
    var travelDistance: TravelDistance? = null

    class Training {
        @SerializedName("notes")
        var notes: String? = null
    }


    //-------------------------------------------------------------------------
    //  FeedItem API
    //-------------------------------------------------------------------------

    override val uniqueId: Long
        get() = id.toLong()

    /**
     * Requires dates to hold at least one element and startTime to be non-null. A null value fails
     * its !! check, and an empty dates list fails on index 0. The millisecond value is computed
     * once for the log line and again for the return.
     */
    override val dateTimeInMilliseconds: Long
        get() {
            Timber.tag("LISTXXX").i("\nitem date: " + dates!![0] + "\n\ttime: " + startTime + "\n\tmillis: " + timeOnDateMillis(
                dates!![0], startTime!!
            ))

            return timeOnDateMillis(dates!![0], startTime!!)
        }

    /**
     * Only sitting entries get a label, from the day span between the sitting start and end dates.
     * With the default empty type the result starts with a space. Without sitting the result is
     * "".
     */
    fun getDayCountWithLabel(
        context: Context,
        type: String = ""
    ): String {
        val day: String
        if (sitting != null) {
            val days = daysBetween(sitting!!.startDate, sitting!!.endDate)
            day = type + " " + context.resources.formatPluralString(
                R.plurals.measurement_day_plural,
                days
            )
        } else {
            day = ""
        }
        return day
    }

    fun getDaysCount(): Int {
        // A null days list counts as 0 rather than failing.
        return if (days != null) days!!.size else 0
    }

    /**
     * The separator is added only after the text built so far is non-empty. So if the first dog
     * gives an empty age, the second dog's age is not preceded by the separator.
     */
    fun getDogAgeStr(context: Context, comma: String): String {
        var dogAgeStr = ""

        dogs?.forEach {
            if (!TextUtils.isEmpty(dogAgeStr)) {
                dogAgeStr += comma
            }
            dogAgeStr += it.getDogBirthDateToDisplay(context)
        }

        // Trimming removes padding at the ends, so a result of only whitespace counts as empty and
        // falls through to the legacy helper. A null dogs list reaches that helper as an empty
        // list.
        dogAgeStr = dogAgeStr.trim()
        //  If no data, default to count from legacy values
        if (TextUtils.isEmpty(dogAgeStr)) {
            dogAgeStr = Dog.getLegacyDogAgeStrFromDogList(context, dogs ?: arrayListOf())
        }

        return dogAgeStr
    }

    fun getDogBreedStr(context: Context, comma: String): String {
        val notProvided = context.getString(R.string.breed_not_provided)

        var dogBreedStr = ""
        dogs?.forEach {
            if (!TextUtils.isEmpty(dogBreedStr)) {
                dogBreedStr += comma
            }
            // A dog with an empty or null breed contributes the not-provided text. For example,
            // breeds "Beagle" and "" with separator ", " give "Beagle, " followed by that text.
            dogBreedStr += if (TextUtils.isEmpty(it.breed)) notProvided else it.breed
        }

        dogBreedStr = dogBreedStr.trim()
        // Reached when dogs is null or empty, so the not-provided text then appears exactly once.
        if (TextUtils.isEmpty(dogBreedStr)) {
            dogBreedStr = context.getString(R.string.breed_not_provided)
        }

        return dogBreedStr
    }

    /**
     * Keys are written in sequence, and a later put overwrites an earlier one. "startTime" is
     * first set from startTime, or to "" when it is null. For CARE it may then be replaced by the
     * sitting window, then by the daycare window if daycare is also present. For other types it is
     * replaced again at the end of the else branch. "hasPickupAndDropOff" and "startDay" follow
     * the same rule: daycare wins over sitting.
     */
    fun getScheduleDetailBundle(context: Context): Bundle {
        val and = context.getString(R.string.token_and)
        val comma = context.getString(R.string.token_comma)


        val bundle = Bundle()
        bundle.putInt("daycareHours", this.daycareHours())
        bundle.putInt("dogCount", dogCount)
        if (dogs != null) {
            // "dogList" is written whenever dogs is non-null, even when the list is empty. The
            // name, age, breed and picture keys below are written only when there is at least one
            // dog.
            bundle.putParcelable(
                "dogList",
                Parcels.wrap(dogs)
            )

            if (dogs!!.isNotEmpty()) {
                bundle.putString(
                    "allDogPicURL",
                    dogs!![0].imageURL
                )
                bundle.putString(
                    "allDogName",
                    HtmlFormatter.joinMapped(dogs!!, comma) { it.name })
                bundle.putString(
                    "allDogAge",
                    getDogAgeStr(context, comma)
                )
                bundle.putString(
                    "allDogBreed",
                    getDogBreedStr(context, comma)
                )
            }
        }

        val startTimeStr = startTime?.let { it.formatTime12Hour() } ?: ""
        bundle.putString("startTime", startTimeStr)
        if (dates != null) {
            // The cast throws ClassCastException if the runtime list does not implement
            // Serializable.
            bundle.putSerializable("dates", dates as Serializable)
        }
        bundle.putBoolean("isPastWalker", isPastWalker)
        bundle.putBoolean("has_meet_and_greet", hasMeetAndGreet)
        // Pass distance bundle value if available
        val walkDistance = getTravelDistance(this)
        // "distance" is left out entirely, rather than set to zero, when getTravelDistance returns
        // null.
        if (walkDistance != null) {
            bundle.putFloat("distance", walkDistance.toFloat())
        }
        // sitting and daycare are checked separately. A missing object is only logged, and the
        // bundle is still built.
        if (taskType.type == TaskSubType.CARE) {

            sitting?.let { sitting ->
                bundle.putBoolean("hasPickupAndDropOff", sitting.hasPickupAndDropoff)

                bundle.putString(
                    "startTime",
                    duration(sitting.startWindowStartHour, sitting.startWindowEndHour)
                )
                bundle.putString("dayCount", getDayCountWithLabel(context))

                bundle.putString("startDay", sitting.startDate.formatDayMonth())
                bundle.putString(
                    "endTime",
                    duration(sitting.endWindowStartHour, sitting.endWindowEndHour)
                )
                bundle.putString("endDay", sitting.endDate.formatDayMonth())

                bundle.putString("dogNotes", sitting.dogNotes)
                bundle.putParcelable(
                    "ownerPreferenceList",
                    Parcels.wrap(sitting.ownerPreferences)
                )
            } ?: run {
                Timber.e("No sitting object for taskType ${taskType.name}")
            }


            daycare?.let { daycare ->
                bundle.putBoolean("hasPickupAndDropOff", daycare.hasPickupAndDropoff)
                bundle.putInt("daysCount", getDaysCount())
                bundle.putString("startDay", datesStr(context))
                bundle.putString("startTime", durationStartStr())
                bundle.putString("endTime", durationEndStr())
            } ?: run {
                Timber.e("No daycare object for taskType ${taskType.name}")
            }


        } else {
            // Unlike the default at the top, this stores null, not "", when startTime is absent.
            bundle.putString("startTime", startTime?.let { it.formatTime12Hour() })
        }
        // firstWalk may be null, and putSerializable stores the null as is.
        bundle.putSerializable("firstWalkDate", firstWalk)
        bundle.putBoolean("isRecurring", isRecurring)
        bundle.putFloat("payoutPerWalk", payoutPerWalk)
        bundle.putString("notes", "Test")
        bundle.putBoolean("isAsap", false)
        // The day strings are joined with a bare comma, for example ["Mon","Wed"] gives "Mon,Wed".
        // A null list stores a null value.
        bundle.putString("days", if (days != null) days!!.joinToString(",") else null)

        bundle.putString("tipValue", tipValue)

        // Latitude and longitude are written only when an owner is present, so readers must handle
        // absent keys.
        if (this.owner != null) {
            bundle.putDouble("latitude", owner!!.latitude)
            bundle.putDouble("longitude", owner!!.longitude)
        }
        training?.let {
            bundle.putString("trainingNotes", it.notes ?: "")
        }
        return bundle
    }

    val taskType: TaskType
        get() = TaskType.fromValue(walkTypeId) ?: TaskType.NONE

    val walkType: WalkType
        get() = if (this.isRecurring) WalkType.RECURRING
        else (if ((days?.size ?: 0) > 1) WalkType.MULTI_DAY else if (this.isOnDemandWalk()) WalkType.ON_DEMAND else WalkType.NONE)


    private fun isOnDemandWalk(): Boolean {
        // The on-demand flag counts here only for the WALK subtype, so an on-demand care task is
        // not ON_DEMAND in walkType.
        return this.taskType.type == TaskSubType.WALK && this.isOnDemand
    }

    fun isRegular(): Boolean {
        // This uses the raw isOnDemand flag whatever the task subtype, unlike isOnDemandWalk. So
        // an on-demand care task is also not regular.
        return !this.isRecurring && !this.isOnDemand
    }


    //-------------------------------------------------------------------------
    //  Parcelable Support
    //-------------------------------------------------------------------------

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(PARCELABLE_VERSION)

    }

    class Creator : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            parcel.readInt()
            return Schedule()
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val PARCELABLE_VERSION = 1

        @JvmField val CREATOR: Parcelable.Creator<Schedule> = Creator()
    }

    override fun toStr(): String {
        // Null or empty lists are caught here; the lines below read element 0 of both dogs and dates.
        if (dogs.isNullOrEmpty()  ||  dates.isNullOrEmpty()) {
            return "No data."
        }
        return "Schedule { " + id + " " + dogs!![0].name + "'\n" +
                "\tdays='" + dates!![0] + "'\n" +
                "\tstartTime='" + startTime + "'\n" +
                "\tdateTime='" + startTime?.let { dates!![0].parseTimeOnDate(it) } + "'\n" +
                "}"
    }

    override fun toString(): String {
        // Gives a multi-line dump of the fields for logging, with each value in single quotes.
        return "Schedule {\n" +
                "\tid='" + id + "'\n" +
                "\tbasePayoutPerWalk='" + basePayoutPerWalk + "'\n" +
                "\tpayoutInCents='" + payoutInCents + "'\n" +
                "\tbidStatus='" + bidStatus + "'\n" +
                "\treportingId='" + reportingId + "'\n" +
                "\tlineItems='" + lineItems + "'\n" +
                "\tdates='" + dates + "'\n" +
                "\tdays='" + days + "'\n" +
                "\tdogCount='" + dogCount + "'\n" +
                "\tdogs='" + dogs + "'\n" +
                "\tendTime='" + endTime + "'\n" +
                "\tfeaturedBonus='" + featuredBonus + "'\n" +
                "\tfeedPriority='" + feedPriority + "'\n" +
                "\tfirstWalk='" + firstWalk + "'\n" +
                "\thasMeetAndGreet='" + hasMeetAndGreet + "'\n" +
                "\tisAcceptingRequest='" + isAcceptingRequest + "'\n" +
                "\tisFeatured='" + isFeatured + "'\n" +
                "\tisFlashSale='" + isFlashSale + "'\n" +
                "\tisPastWalker='" + isPastWalker + "'\n" +
                "\tisPreferredWalker='" + isPreferredWalker + "'\n" +
                "\tisRecurring='" + isRecurring + "'\n" +
                "\tonDemand='" + isOnDemand + "'\n" +
                "\towner='" + owner + "'\n" +
                "\tpayoutPerWalk='" + payoutPerWalk + "'\n" +
                "\trequestStatus='" + requestStatus + "'\n" +
                "\tscheduleId='" + scheduleId + "'\n" +
                "\tserviceType='" + serviceType + "'\n" +
                "\tsitting='" + sitting + "'\n" +
                "\tstartTime='" + startTime + "'\n" +
                "\ttotalPayout='" + totalPayout + "'\n" +
                "\twalkTypeId='" + walkTypeId + "'\n" +
                "}"
    }

}
