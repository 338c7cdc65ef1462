/*
 * Lists the walker's services, each with a switch and a nested list of its notification options.
 * Each bind builds a fresh sub-adapter for the service's notifications, and all nested lists share
 * one RecycledViewPool. The nested list is shown only while the service is selected. When the
 * settings carry a non-empty actionTitle, a service whose value is training replaces its switch
 * with an apply link that opens a web page. Toggling the switch is reported through
 * ServiceNotificationsItemClicked, together with the nested list view.
 */
package com.galtara.walker.ui.adapter.feedfilters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.setGone
import app.image.setVisible
import com.galtara.walker.databinding.ServiceNotificationsMainItemBinding
import com.galtara.walker.model.viewmodel.feedModel.settings.ServicesItem
import com.galtara.walker.model.viewmodel.feedModel.settings.Settings
import com.galtara.walker.ui.activity.feedfilters.AvailableServicesFiltersActivity

class ServiceNotificationsFiltersMainViewAdapter(
    var serviceItemList: List<ServicesItem>, val serviceNotificationsItemClicked: ServiceNotificationsItemClicked,
    val walkerSettings: Settings
) :
    RecyclerView.Adapter<ServiceNotificationsFiltersMainViewAdapter.ViewHolder>() {


    private var lastViewHolder: ViewHolder? = null
    /**
     * Holds the sub-adapter made by the most recent bind whose service had notifications. Each
     * such bind replaces it, so it refers to only one row at a time.
     */
    var serviceNotificationsFiltersSubViewAdapter: ServiceNotificationsFiltersSubViewAdapter? = null
    /**
     * One pool shared by every nested list, so option views can be reused across service rows.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(position, this.serviceItemList[position], viewHolder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val serviceNotificationsMainItemBinding =
            ServiceNotificationsMainItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        lastViewHolder = ViewHolder(serviceNotificationsMainItemBinding)
        return ViewHolder(serviceNotificationsMainItemBinding)
    }

    override fun getItemCount(): Int {
        return this.serviceItemList.size
    }

    inner class ViewHolder(val itemBinding: ServiceNotificationsMainItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val serviceNotificationsSubItems = itemBinding.serviceNotificationsSubItems
        val trainingApplyOffer = itemBinding.trainingApplyToOffer

        fun bind(position: Int, servicesItem: ServicesItem, viewHolder: ViewHolder) {
            val notifications = serviceItemList[position].notifications

            //list of the service's notification options
            viewHolder.serviceNotificationsSubItems.adapter = null
            // The nested adapter was cleared just above. A recycled row whose service has null or
            // empty notifications therefore shows no options left over from the service bound
            // before.
            if (notifications != null) {
                if (notifications.isNotEmpty()) {
                    val layoutManager = LinearLayoutManager(
                        viewHolder.serviceNotificationsSubItems.context,
                        RecyclerView.VERTICAL, false
                    )
                    // Asks for all of the service's options to be prefetched when this nested list
                    // is prefetched inside the outer list.
                    layoutManager.initialPrefetchItemCount = notifications.size
                    serviceNotificationsFiltersSubViewAdapter =
                        ServiceNotificationsFiltersSubViewAdapter(
                            notifications, serviceNotificationsItemClicked
                        )
                    viewHolder.serviceNotificationsSubItems.layoutManager = layoutManager
                    viewHolder.serviceNotificationsSubItems.adapter = serviceNotificationsFiltersSubViewAdapter

                    viewHolder.serviceNotificationsSubItems.setRecycledViewPool(viewPool)
                    viewHolder.serviceNotificationsSubItems.itemAnimator = DefaultItemAnimator()


                }

            }

            //training apply link
            trainingApplyOffer.setOnClickListener {
                AvailableServicesFiltersActivity.openWebPageWithLink(
                    itemView.context,
                    "https://apply.jobs.example/c/APPLY_LINK_ID",
                    ""
                )
            }
            itemBinding.serviceTitle.text = servicesItem.title.toString()
            // The listener is cleared before isChecked is set, so restoring a recycled row's state
            // does not report a toggle. selected must be non-null, or the !! throws.
            itemBinding.notificationsSwitch.setOnCheckedChangeListener(null)
            itemBinding.notificationsSwitch.isChecked = servicesItem.selected!!


            //if switch is on present the sub items
            if (servicesItem.selected) {
                viewHolder.serviceNotificationsSubItems.setVisible()
            } else {
                viewHolder.serviceNotificationsSubItems.setGone()
            }


            // With a non-empty actionTitle, rows whose value equals training ignoring case, such
            // as Training, hide the switch and the options and show the apply link. All other rows
            // show the switch and hide the link.
            val actionTitle = walkerSettings.actionTitle
            //if there is no action title
            if (actionTitle == null || actionTitle.isEmpty()) {
                itemBinding.notificationsSwitch.setVisible()
                trainingApplyOffer.setGone()
            } else if (actionTitle.isNotEmpty()) {

                val value = servicesItem.value
                if (value != null && value.equals(
                        "training",
                        true
                    )
                ) {
                    itemBinding.notificationsSwitch.setGone()
                    serviceNotificationsSubItems.setGone()
                    trainingApplyOffer.setVisible()
                } else {
                    itemBinding.notificationsSwitch.setVisible()
                    trainingApplyOffer.setGone()
                }
            }

            // The listener is attached last, after isChecked is set, so only changes made after
            // binding reach toggleServiceNotification.
            itemBinding.notificationsSwitch.setOnCheckedChangeListener { button, isChecked ->
                serviceNotificationsItemClicked.toggleServiceNotification(
                    viewHolder.serviceNotificationsSubItems,
                    isChecked, servicesItem
                )
            }
        }
    }
}
