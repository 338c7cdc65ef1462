/*
 * Binds one past-service record to a row with up to three circular pet photos, the pets' names, a
 * service label and the end date and time, and sets a tap that opens a report card. bind hands off
 * to populate, which fills the views in a fixed order. populate also stores the formatted start
 * and end dates in fields that the click listener reads later, when it builds the extras for the
 * sitting-style report screen. On a tap, walk slugs open the walk report card through an intent.
 * Other non-null slugs go through the host BaseActivity's navigation manager with a Bundle, after
 * static state on SubmittedReportCardData and BlockPetParentUtil is written.
 */
package com.galtara.walker.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util2.HtmlFormatter
import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.PastServicesItemBinding
import com.galtara.walker.model.WalkerServicesItem
import com.galtara.walker.model.report.card.SubmittedReportCardData
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.SittingReportCardActivity
import com.galtara.walker.ui.activity.WalkReportCardActivity
import com.galtara.walker.ui.earnings.PastServicesEarningsActivity
import com.galtara.walker.util.BlockPetParentUtil
import com.galtara.walker.util.DateUtil
import com.galtara.walker.util.getDisplayNameForSpecialtyCustomServiceType
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.TaskType.BOARDING
import com.galtara.walker.view_model.TaskType.DELUXE_DROP_IN
import com.galtara.walker.view_model.TaskType.DELUXE_WALK
import com.galtara.walker.view_model.TaskType.EXPRESS_DROP_IN
import com.galtara.walker.view_model.TaskType.IN_HOME_TRAINING
import com.galtara.walker.view_model.TaskType.SINGLE_WALK
import com.galtara.walker.view_model.TaskType.SITTING
import com.galtara.walker.view_model.TaskType.SPECIALITY_SERVICES
import com.galtara.walker.view_model.TaskType.TWENTY_MINUTE_WALK
import com.galtara.walker.view_model.TaskType.VET_QA
import com.galtara.walker.view_model.TaskType.WAG_DROP_IN
import com.galtara.walker.view_model.getBookedTypeFullName
import timber.log.Timber

class PastServicesItemViewHolder(val v: PastServicesItemBinding, private var activity: Activity) : RecyclerView.ViewHolder(v.root) {
    /**
     * Formatted end date from the latest bind. It is reset on each bind so a recycled row never
     * passes an earlier item's date, and the click listener sends it as "enddate".
     */
    private var endedDate: String? = null
    /**
     * Formatted start date from the latest bind, reset the same way and sent by the click listener
     * as "startdate".
     */
    private var startedDate: String? = null

    /**
     * Both branches circle-crop the image and fall back to ic_dog if loading fails. A null or
     * empty URL loads ic_dog directly instead of starting a request.
     */
    private fun loadDogImage(dogImageUrl: String?, dogView: ImageView) {
        if (dogImageUrl.isNullOrEmpty()) {
            //default image
            GlideApp.with(itemView.context)
                    .load(R.mipmap.ic_dog)
                    .error(R.mipmap.ic_dog)
                    .apply(RequestOptions()
                            .circleCrop()
                    )
                    .into(dogView)
        } else {
            GlideApp.with(itemView.context)
                    .load(dogImageUrl)
                    .error(R.mipmap.ic_dog)
                    .apply(RequestOptions()
                            .circleCrop()
                    )
                    .into(dogView)
        }
    }

    /**
     * Maps a pet's list position to one of three fixed icon views. Index 3 or higher matches no
     * branch, so a fourth pet and any after it get no icon.
     */
    private fun showDogIcon(dogImageUrl: String?, dogIndex: Int) {

        when (dogIndex) {
            0 -> {
                v.earningDogIcon1.visibility = View.VISIBLE
                loadDogImage(dogImageUrl, v.earningDogIcon1)
            }
            1 -> {
                v.earningDogIcon2.visibility = View.VISIBLE
                loadDogImage(dogImageUrl, v.earningDogIcon2)
            }
            2 -> {
                v.earningDogIcon3.visibility = View.VISIBLE
                loadDogImage(dogImageUrl, v.earningDogIcon3)
            }
        }
    }

    private fun loadDogImages(item: WalkerServicesItem) {
        // All three icons are hidden first so that a recycled row shows only this item's pets.
        v.earningDogIcon1.visibility = View.GONE
        v.earningDogIcon2.visibility = View.GONE
        v.earningDogIcon3.visibility = View.GONE
        if (!item.pets.isNullOrEmpty()) {
            item.pets?.forEach { pet ->
                if (!pet?.imageUrl.isNullOrEmpty()) {
                    // The slot comes from the pet's list position, not from a count of shown
                    // photos, so a pet without a photo leaves its slot hidden. For pets [A with
                    // photo, B without, C with photo], icons 1 and 3 show and icon 2 stays gone.
                    // indexOf returns the first equal element, so equal entries land in the same
                    // slot.
                    showDogIcon(pet?.imageUrl, item.pets.indexOf(pet))
                }
            }
        }
    }

    private fun setDogNames(item: WalkerServicesItem) {
        if (item.pets != null) {
            // Example: pets named Rex and Bo give "Rex, Bo".
            v.earningDogName.text = item.pets.joinToString(", ") { it?.name.toString() }
        }
    }

    private fun bindEndDate(item: WalkerServicesItem) {
        // The field and text are cleared before the null check, so an item without endedTime shows
        // no date rather than the previous row's date.
        endedDate = null
        v.earningDate.text = ""
        item.endedTime?.let {
            val pastDate = DateUtil.getDateEarningFormatted(DateUtil.jodaInstantParseStringToDate(it))
            endedDate = pastDate
            v.earningDate.text = pastDate
        }
    }

    /**
     * Reads the same endedTime as bindEndDate but formats it as a time. A null endedTime leaves
     * the text empty.
     */
    private fun bindEndTime(item: WalkerServicesItem) {
        v.earningTime.text = ""
        item.endedTime?.let {
            val pastTime = DateUtil.jodaInstantParseStringToDate(it)
            v.earningTime.text = DateUtil.getTimeSpaceAmPm(pastTime)
        }
    }

    /**
     * Returns the label for the service type, or null when there is none. A non-empty
     * allowedCustomService wins over every slug. TWENTY_MINUTE_WALK writes the label itself and
     * returns null. A null or unmatched service type also returns null, and then populate leaves
     * the label empty.
     */
    private fun resolveServiceTypeName(item: WalkerServicesItem): String? {
        val serviceType = item.serviceType
        if (serviceType != null) {
            if (!item.allowedCustomService.isNullOrEmpty()) return HtmlFormatter.format(getDisplayNameForSpecialtyCustomServiceType(customServiceId = item.allowedCustomService))


                when {
                    // The label written here survives only because populate clears the label
                    // before calling this method and skips its own write when null comes back. For
                    // the same reason the extension suffix is never added for this slug.
                    serviceType.equals(TWENTY_MINUTE_WALK.apiSlug.toString(), true) -> {
                        // the label is set directly here and no name is returned
                        v.earningServiceType.text = TWENTY_MINUTE_WALK.genericName?.let {
                                HtmlFormatter.format(it)
                        }
                    }
                    // Slugs are compared ignoring case, so any capitalisation of a slug picks the
                    // same branch.
                    serviceType.equals(SINGLE_WALK.apiSlug.toString(), true) -> {
                        return SINGLE_WALK.genericName?.let {
                                HtmlFormatter.format(it)
                        }
                    }
                    serviceType.equals(DELUXE_WALK.apiSlug.toString(), true) -> {
                        return DELUXE_WALK.genericName?.let {
                                HtmlFormatter.format(it)
                        }
                    }
                    serviceType.equals(EXPRESS_DROP_IN.apiSlug.toString(), true) -> {
                        return EXPRESS_DROP_IN.genericName?.let {
                                HtmlFormatter.format(it)
                        }

                    }
                    serviceType.equals(WAG_DROP_IN.apiSlug.toString(), true) -> {
                        return WAG_DROP_IN.genericName?.let {
                                HtmlFormatter.format(it)
                        }

                    }
                    serviceType.equals(DELUXE_DROP_IN.apiSlug.toString(), true) -> {
                        return DELUXE_DROP_IN.genericName?.let {
                                HtmlFormatter.format(it)
                        }

                    }
                    serviceType.equals(SITTING.apiSlug.toString(), true) -> {
                        return SITTING.genericName?.let {
                                HtmlFormatter.format(it)
                        }

                    }
                    serviceType.equals(BOARDING.apiSlug.toString(), true) -> {
                        return BOARDING.genericName?.let {
                                HtmlFormatter.format(it)
                        }

                    }
                    // This slug is compared with ==, so it matches only in exact case, unlike the
                    // case-insensitive checks around it.
                    serviceType == IN_HOME_TRAINING.apiSlug.toString() -> {
                        return TaskType.IN_HOME_TRAINING.genericName?.let {
                                HtmlFormatter.format(it)
                        }

                    }
                    serviceType.equals(VET_QA.apiSlug.toString(), true) -> {
                        return TaskType.VET_QA.genericName?.let {
                                HtmlFormatter.format(it)
                        }

                    }

                }

            }
        return null
    }

    /**
     * Only stores the formatted start date for the click listener. No view on the row shows it.
     */
    private fun captureStartDate(item: WalkerServicesItem) {
        startedDate = null
        item.startedTime?.let {
            val startDate = DateUtil.getDateEarningFormatted(DateUtil.jodaInstantParseStringToDate(it))
            startedDate = startDate
        }
    }

    /**
     * Every report-card type goes under the "walktype" key. A later call on the same Bundle
     * replaces an earlier value.
     */
    private fun putWalkType(bundle: Bundle, serviceType: String) {
        bundle.putString("walktype", serviceType)

    }

    private fun populate(item: WalkerServicesItem) {
        loadDogImages(item)
        setDogNames(item)
        // The label must be cleared before resolveServiceTypeName runs, because the
        // twenty-minute-walk branch writes the label inside that call and a later clear would
        // erase it.
        v.earningServiceType.text = ""
        val serviceTypeName = resolveServiceTypeName(item)
        if (serviceTypeName != null) {
            val extensionTime = item.extensionDuration
            val serviceTypeView = v.earningServiceType

            // Example: a name "Walk" with extensionDuration 15 gives "Walk " followed by
            // R.string.extension_duration formatted with 15. Zero, a negative value or null shows
            // the name alone.
            if (extensionTime != null && extensionTime > 0) {
                val extensionTimeString = v.earningServiceType.context.getString(
                        R.string.extension_duration,
                        extensionTime
                )
                serviceTypeView.text = "$serviceTypeName $extensionTimeString"
            } else {
                serviceTypeView.text = serviceTypeName
            }
        }
        // These fields are read when the row is tapped, not when the listener below is created.
        captureStartDate(item)
        bindEndDate(item)
        bindEndTime(item)

        // Setting the listener on every bind replaces the one left from the item this recycled row
        // showed before.
        itemView.setOnClickListener {
            Timber.d("past services item clicked")
            // This flag is set on every tap, even when serviceType is null and nothing opens.
            SubmittedReportCardData.isPastServicesReportCard = true

            val serviceType = item.serviceType
            serviceType?.let {
                BlockPetParentUtil.ownerUuid = item.ownerUuid
                // These three walk slugs open the walk report card. The intent carries the id, the
                // distance as text, R.string.zero_count and an empty string.
                if (serviceType.equals(SINGLE_WALK.apiSlug.toString(), true) ||
                        serviceType.equals(TWENTY_MINUTE_WALK.apiSlug.toString(), true) ||
                        serviceType.equals(DELUXE_WALK.apiSlug.toString(), true)
                ) {
                    itemView.context.startActivity(
                            WalkReportCardActivity.createIntent(
                                    activity, item.id.toString(), item.distanceWalked.toString(),
                                    itemView.context.getString(R.string.zero_count), ""
                            )
                    )
                } else {
                    val bundle = Bundle().apply {
                        putString("id", item.id.toString())
                        putString("owner_id", item.ownerUuid)
                        endedDate?.let {
                            putString("enddate", it)
                        }
                        startedDate?.let {
                            putString("startdate", it)
                        }
                        // With a custom service, "walktype" first gets the specialty id. A
                        // matching slug branch below then overwrites it, so the specialty value
                        // stays only when no branch matches. customServiceName is set either way.
                        if (!item.allowedCustomService.isNullOrEmpty()) {
                            putWalkType(this, SPECIALITY_SERVICES.id.toString())
                            SubmittedReportCardData.customServiceName = getDisplayNameForSpecialtyCustomServiceType(customServiceId = item.allowedCustomService)
                        }
                        when {
                            // Each branch stores the getBookedTypeFullName value for that type's
                            // id. A slug with no branch here, such as VET_QA, sends no "walktype"
                            // unless a custom service set one.
                            serviceType.equals(SITTING.apiSlug.toString(), true) -> {
                                putWalkType(this, getBookedTypeFullName(itemView.context, SITTING.id))
                            }
                            serviceType.equals(BOARDING.apiSlug.toString(), true) -> {
                                putWalkType(this, getBookedTypeFullName(itemView.context, BOARDING.id))
                            }
                            serviceType.equals(EXPRESS_DROP_IN.apiSlug.toString(), true) -> {
                                putWalkType(this, getBookedTypeFullName(itemView.context, EXPRESS_DROP_IN.id))
                            }
                            serviceType.equals(WAG_DROP_IN.apiSlug.toString(), true) -> {
                                putWalkType(this, getBookedTypeFullName(itemView.context, WAG_DROP_IN.id))
                            }
                            serviceType.equals(DELUXE_DROP_IN.apiSlug.toString(), true) -> {
                                putWalkType(this, getBookedTypeFullName(itemView.context, DELUXE_DROP_IN.id))
                            }
                            serviceType == IN_HOME_TRAINING.apiSlug.toString() -> {
                                putWalkType(this, getBookedTypeFullName(itemView.context, IN_HOME_TRAINING.id))
                            }
                        }
                    }
                    (activity as BaseActivity).navigationManager.startActivity(
                            activity, SittingReportCardActivity::class.java, bundle
                    )
                }

            }


        }
    }

    /**
     * Entry point for the adapter. Each call redraws the whole row from the item.
     */
    fun bind(item: WalkerServicesItem) {
        populate(item)
    }

}
