/*
 * Lists booking and rebooking requests in a RecyclerView and reports taps on a request row.
 * Request objects are stored untyped. Each bind turns the item into a flat ServiceRequest of
 * display values, then fills the row: dog name, avatar, read or unread styling, time, expiry, dog
 * count and a request-type label. The label is built from recurrence, service type and edit state.
 * When the overnight-edit flag in PersistentDataManager is on, a saved edit can replace the label
 * and time. Taps pass the request id, rebooking flag, booking flag and walk type to
 * OnRequestClickListener.
 */
package com.galtara.walker.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.loadCircularUrlImage
import app.util2.formatDuration
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemInboxListBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.Dog
import com.galtara.walker.model.RebookRequest
import com.galtara.walker.util.DateUtil
import com.galtara.walker.view_model.BookedType
import java.util.Date

class ServiceRequestAdapter(
    val context: Context,
    val listener: OnRequestClickListener,
    val persistentDataManager: PersistentDataManager
) :
    RecyclerView.Adapter<ServiceRequestAdapter.ServiceRequestViewHolder>() {
    /**
     * May hold any object. Only RebookRequest.RebookingRequest and RebookRequest.BookingRequest
     * items yield filled rows; anything else binds with ServiceRequest's default values.
     */
    private val requests = mutableListOf<Any>()
    
    /**
     * Compared with a BookingRequest's type. A match sets isRebooking to false for that booking.
     */
    val EDIT_REQUEST: String = "edit"

    class ServiceRequestViewHolder(itemView: ItemInboxListBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val requestLayout: FrameLayout = itemView.requestItem

        val dogAvatar: ImageView = itemView.serviceRequestAvatar
        val dogName: TextView = itemView.serviceRequestDogName
        val requestTime: TextView = itemView.serviceRequestTime
        val requestExpiration: TextView = itemView.serviceRequestExpireTime
        val requestType: TextView = itemView.serviceRequestType
        val dogCount: TextView = itemView.inboxItemDogCount

        // Styling as inflated, restored when a holder is rebound for an unviewed request.
        val defaultNameTypeface = dogName.typeface
        val defaultTimeTypeface = requestTime.typeface
        val defaultTimeColors = requestTime.textColors
    }

    override fun onBindViewHolder(viewHolder: ServiceRequestViewHolder, position: Int) {
        val item = requests[position]

        // A default ServiceRequest is built only to call invoke, which returns a new instance
        // filled from the item.
        val serviceRequestData = ServiceRequest().invoke(item)

        // check if the request is a rebooking request so that we can display if the request is a walk change request
        val isNewRequest = (item is RebookRequest.EditWalkRequest || !serviceRequestData.isRebooking)
        // requestExpiration is never recolored here, so its current color serves as the neutral
        // baseline for requestType below.
        val defaultTextColor = viewHolder.requestExpiration.currentTextColor

        viewHolder.dogName.text = serviceRequestData.dog.name
        bindDogAvatar(serviceRequestData.picture, viewHolder.dogAvatar)
        if (serviceRequestData.viewed) applyViewedStyle(viewHolder) else applyUnviewedStyle(viewHolder)

        viewHolder.requestTime.text = serviceRequestData.dateAndTime

        // update the time left for request to be answered
        viewHolder.requestExpiration.text = serviceRequestData.expiration


        // for rebooking and booking requests, show the dog count and all dog names unless there is only one dog
        when (item) {
            is RebookRequest.RebookingRequest -> {
                // With two dogs named Rex and Bo, the count shows 2 and the name becomes "Rex,
                // Bo"; with one dog, the name set above stays.
                bindDogNames(viewHolder, serviceRequestData.dogCount, item.dogs.joinToString(", ") { it.name })
            }

            is RebookRequest.BookingRequest -> {
                bindDogNames(viewHolder, serviceRequestData.dogCount, item.dogs.joinToString(", ") { it.name })
            }
        }

        // Resets the label color first, because a recycled holder may still carry the green or
        // blue set during an earlier bind.
        viewHolder.requestType.setTextColor(defaultTextColor)

        // Recurring requests get a repeat prefix, worded for drop-ins or for walks according to
        // the walk type.
        var capsRequestText = if (serviceRequestData.isRecurring) {
            if (BookedType.getTypeFromWalkId(serviceRequestData.walkType).isDropIn()) {
                context.getString(R.string.repeat_drop_in_with_dot) + " "
            } else {
                context.getString(R.string.repeat_walk_with_dot) + " "
            }
        } else {
            ""
        }

        // Sitting and boarding replace the prefix, including any repeat prefix, since the
        // assignment overwrites it.
        val bookType = BookedType.fromValue(serviceRequestData.walkType, BookedType.NONE)
        if (bookType.isSitting()) {
            capsRequestText = context.getString(R.string.sitting_with_dot) + " "
        } else if (bookType.isBoarding()) {
            capsRequestText = context.getString(R.string.boarding_with_dot) + " "
        }


        viewHolder.requestType.text = capsRequestText + context.resources.getString(R.string.new_request)

        // When true, this overwrites the new-request text just set, keeping the same prefix, and
        // turns the label green.
        if (isNewRequest) {
            setRequestTypeText(
                viewHolder.requestType,
                capsRequestText + context.resources.getString(R.string.change_request),
                true
            )
        }


        //overnight feature
        var updateDateString = ""
        val editServiceRequest =
            persistentDataManager.getDirectBookingEditRequests()?.find { it.id == serviceRequestData.id }
        // Only applies when the overnight flag is on and a saved edit with the same id has a start
        // time. The label then switches to the edited text in blue, and the shown time becomes the
        // edit's start.
        if (persistentDataManager.getOvernightDirectBookingEdits()) {
            if (editServiceRequest?.editStartsAt != null) {
                viewHolder.requestType.text = context.getString(R.string.edited_request)
                viewHolder.requestType.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.wagDsmBlue3
                    )
                )
                var updateDate = editServiceRequest?.editStartsAt?.let {
                    DateUtil.getDateFromIso8601String(it)
                }
                // If the start string cannot be parsed, the time field is left blank.
                updateDateString = updateDate?.let {
                    formatDateAndTime(it)
                } ?: ""
                viewHolder.requestTime.text = updateDateString
            }
        }

        // Captures this bind's item and derived values, so a recycled row reports the request it
        // currently shows.
        viewHolder.requestLayout.setOnClickListener {
            handleRequestClick(item, this, serviceRequestData, isNewRequest, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, holder: Int): ServiceRequestViewHolder {
        val binding =
            ItemInboxListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceRequestViewHolder(binding)
    }

    /**
     * Returns "" for a null or unparseable date. The date part and time part are joined with a
     * bullet.
     */
    private fun formatIsoDateTime(date: String?): String {
        var readableDate = ""
        date?.let {
            val dateObj = DateUtil.parseDate(date)
            dateObj?.let {

                val startDate = DateUtil.getMonthAndDayYear(dateObj)
                // The time is parsed from the last eight characters, so the string must end with a
                // time of that length. If parsing fails, the result keeps the date and bullet with
                // no time.
                val time = DateUtil.parseTime(date.takeLast(8))

                var startTime = ""
                time?.let {
                    startTime = DateUtil.getTimeSpaceAmPm(it)
                }

                readableDate =
                    "$startDate • $startTime".replace("AM", "am").replace("PM", "pm")
            }
        }
        return readableDate
    }

    /**
     * Formats an already parsed Date the same way as formatIsoDateTime, including lowercasing AM
     * and PM.
     */
    private fun formatDateAndTime(dateObj: Date): String {
        val startDate = DateUtil.getMonthAndDayYear(dateObj)

        val startTimePrefix = DateUtil.getAMPMTime(dateObj)

        val startTime = DateUtil.getTimeSpaceAmPm(dateObj)

        return "$startDate • $startTime".replace("AM", "am").replace("PM", "pm")
    }

    private fun handleRequestClick(
        item: Any,
        adapter: ServiceRequestAdapter,
        serviceRequestData: ServiceRequest,
        isNewRequest: Boolean,
        view: View
    ) {
        // For these two types, isRebooking is sent as the inverse of isNewRequest. An
        // EditWalkRequest always has isNewRequest true, so it sends false. Other items send the
        // value computed in ServiceRequest.
        when (item) {
            is RebookRequest.Rebook, is RebookRequest.EditWalkRequest -> adapter.listener.onRequestClicked(
                serviceRequestData.id,
                !isNewRequest,
                serviceRequestData.isBookingRequest,
                serviceRequestData.walkType
            )

            else -> adapter.listener.onRequestClicked(
                serviceRequestData.id,
                serviceRequestData.isRebooking,
                serviceRequestData.isBookingRequest,
                serviceRequestData.walkType
            )
        }
    }

    /**
     * Inner so that invoke can use the adapter's formatters and EDIT_REQUEST. As a function type,
     * it maps a raw item to display values; its defaults give an empty row.
     */
    inner class ServiceRequest(
        val id: Int = 0,
        val dog: Dog = Dog(),
        val picture: String = "",
        val viewed: Boolean = false,
        val dateAndTime: String = "",
        val expiration: String = "",
        val isRebooking: Boolean = false,
        val isBookingRequest: Boolean = false,
        val dogCount: Int = 0,
        val walkType: Int = 0,
        val isRecurring: Boolean = false,
        val type: String = "",
    ) : (Any?) -> ServiceRequest {

        /**
         * Both branches take the first dog, so the dogs list must not be empty or first() throws.
         * A RebookingRequest counts as rebooking unless it is an EditWalkRequest. A BookingRequest
         * is always marked as a booking, and its picture comes from its first dog.
         */
        override fun invoke(request: Any?): ServiceRequest {
            when (request) {
                is RebookRequest.RebookingRequest -> return ServiceRequest(
                    request.id.toInt(),
                    request.dogs.first(),
                    request.imageUrl,
                    request.viewed,
                    formatIsoDateTime(request.date),
                    formatTimeLeft(request.secondsLeftForWalkerResponse.toInt().toLong()),
                    request !is RebookRequest.EditWalkRequest,
                    false,
                    request.dogs.size,
                    request.walkTypeId.toInt(),
                    (request.isRecurring == true)
                )

                is RebookRequest.BookingRequest -> return ServiceRequest(
                    request.id.toInt(),
                    Dog().apply {
                        // Only the name is copied into a new Dog; the other Dog fields keep their
                        // defaults.
                        name = request.dogs.first().name;
                    },
                    request.dogs.first().imageURL,
                    request.viewed,
                    formatIsoDateTime(request.date),
                    formatTimeLeft(request.secondsLeftForWalkerResponse.toInt().toLong()),
                    (request.type != EDIT_REQUEST),
                    true,
                    request.dogs.size,
                    request.walkTypeId.toInt(),
                    request.isRecurring == true
                )

                else -> return ServiceRequest() // Default empty data
            }
        }
    }

    /**
     * A duration formatted as "0min" is shown blank.
     */
    private fun formatTimeLeft(time: Long): String {
        return formatDuration(time)
            .let { if (it.contentEquals("0min")) "" else it }
    }

    private fun bindDogNames(holder: ServiceRequestViewHolder, dogCount: Int, dogNames: String) {
        // Hides the count badge for exactly one dog. Any other count shows the badge and the
        // joined names.
        if (dogCount == 1) {
            holder.dogCount.visibility = View.GONE
        } else {
            holder.dogCount.visibility = View.VISIBLE
            holder.dogCount.text = dogCount.toString()
            holder.dogName.text = dogNames
        }
    }

    private fun bindDogAvatar(picture: String, dogAvatar: ImageView) {
        // Null-safe emptiness check; an empty URL shows the bundled dog icon instead of loading.
        if (!TextUtils.isEmpty(picture)) {
            dogAvatar.loadCircularUrlImage(picture)
        } else {
            dogAvatar.setImageDrawable(context.resources.getDrawable(R.drawable.ic_dog_icon))
        }
    }

    /**
     * When setToGreen is false, the color is left as is, so the caller is responsible for
     * resetting it.
     */
    private fun setRequestTypeText(textView: TextView, text: String, setToGreen: Boolean) {
        textView.text = text
        if (setToGreen) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.wag_green))
        }
    }

    /**
     * Read requests use the plain typeface and a fixed time color. Unread ones restore the
     * inflated styling, so both paths fully reset a recycled holder.
     */
    private fun applyViewedStyle(holder: ServiceRequestViewHolder) {
        holder.dogName.setTypeface(Typeface.DEFAULT)
        holder.requestTime.setTypeface(Typeface.DEFAULT)
        holder.requestTime.setTextColor(context.resources.getColor(R.color.c19))
    }

    private fun applyUnviewedStyle(holder: ServiceRequestViewHolder) {
        holder.dogName.setTypeface(holder.defaultNameTypeface)
        holder.requestTime.setTypeface(holder.defaultTimeTypeface)
        holder.requestTime.setTextColor(holder.defaultTimeColors)
    }

    /**
     * Replaces the whole list. The given elements are copied into the adapter's own list and every
     * row is rebound.
     */
    fun addRequests(requests: List<Any>) {
        clear()
        this.requests.addAll(requests)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return requests.size
    }

    fun clear() {
        requests.clear()
        notifyDataSetChanged()
    }

    /**
     * Receives the same four values handleRequestClick derives for the tapped row.
     */
    interface OnRequestClickListener {
        fun onRequestClicked(
            requestId: Int,
            isRebooking: Boolean,
            isBookingRequest: Boolean,
            walkType: Int
        )
    }
}
