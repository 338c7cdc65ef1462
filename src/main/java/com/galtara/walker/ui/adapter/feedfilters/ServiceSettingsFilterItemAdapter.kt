/*
 * Lists services, one row per ServicesItem. For selected services, each row sums up which channel
 * is checked in the General, Preferred and Boosted notifications. bind resets the row to hidden
 * options and empty texts, then walks the notifications. When the service is selected, it shows
 * the labels and fills the matching one. Tapping any row passes its context to
 * ServicesNotificationsFiltersActivity.newInstance.
 */
package com.galtara.walker.ui.adapter.feedfilters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.image.setGone
import app.image.setVisible

import com.galtara.walker.databinding.ServiceSettingsItemBinding
import com.galtara.walker.model.viewmodel.feedModel.settings.ServicesItem
import com.galtara.walker.ui.activity.feedfilters.ServicesNotificationsFiltersActivity
import com.galtara.walker.ui.adapter.feedfilters.ServiceNotificationsFiltersSubViewAdapter.Companion.BOOSTED
import com.galtara.walker.ui.adapter.feedfilters.ServiceNotificationsFiltersSubViewAdapter.Companion.GENERAL
import com.galtara.walker.ui.adapter.feedfilters.ServiceNotificationsFiltersSubViewAdapter.Companion.PREFERRED

class ServiceSettingsFilterItemAdapter(var serviceItemList: List<ServicesItem>) :
    RecyclerView.Adapter<ServiceSettingsFilterItemAdapter.ViewHolder>() {


    /**
     * Because the holder is inner, it can call the adapter's setOptionsVisible and pass itself.
     */
    inner class ViewHolder(val itemBinding: ServiceSettingsItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(position: Int, servicesItem: ServicesItem) {
            // With null or empty notifications, the options stay hidden. Every notification
            // repeats the selected check.
            setOptionsVisible(this, false)
            // Holders here are recycled, so clearing the three texts keeps a previously bound
            // service's summary off this row.
            itemBinding.notificationOptionsGeneral.text = ""
            itemBinding.notificationOptionsPreferred.text = ""
            itemBinding.notificationOptionsBoosted.text = ""
            servicesItem.notifications?.onEach {
                // selected does not change between iterations, so every pass makes the same
                // visibility choice; a later notification whose title falls in the same category
                // overwrites the earlier text.
                if (servicesItem.selected == true) {
                    setOptionsVisible(this, true)
                    itemBinding.serviceType.text = servicesItem.title.toString()
                    // Matching here is case-sensitive, unlike the sub-view adapter. Example:
                    // checked "PUSH" with title "General" gives "PUSH General,"; a null checked
                    // gives "General,".
                    if (it?.title?.contains(GENERAL)!!) {
                        itemBinding.notificationOptionsGeneral.text =
                            "${it.checked?.plus(" ") ?: ""}${it.title},"
                    } else if (it.title.contains(PREFERRED)) {
                        itemBinding.notificationOptionsPreferred.text =
                            "${it.checked?.plus(" ") ?: ""}${it.title},"
                    } else if (it.title.contains(BOOSTED)) {
                        itemBinding.notificationOptionsBoosted.text =
                            "${it.checked?.plus(" ") ?: ""}${it.title}"
                    }
                } else {
                    setOptionsVisible(this, false)
                }
            }

            itemView.setOnClickListener {
                openFilters(it)
            }
        }

        /**
         * Only the tapped view's context is passed on, so every row leads to the same newInstance
         * call whatever its service.
         */
        private fun openFilters(view: View) {
            ServicesNotificationsFiltersActivity.newInstance(view.context)
        }
    }

    /**
     * Shows or hides the service type and the notification option labels.
     */
    private fun setOptionsVisible(holder: ViewHolder, isShown: Boolean) {
        if (isShown) {
            holder.itemBinding.serviceType.setVisible()
            holder.itemBinding.notificationOptionsGeneral.setVisible()
            holder.itemBinding.notificationOptionsPreferred.setVisible()
            holder.itemBinding.notificationOptionsBoosted.setVisible()
        } else {
            holder.itemBinding.serviceType.setGone()
            holder.itemBinding.notificationOptionsGeneral.setGone()
            holder.itemBinding.notificationOptionsPreferred.setGone()
            holder.itemBinding.notificationOptionsBoosted.setGone()
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(position, serviceItemList[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = ServiceSettingsItemBinding.inflate(inflater, viewGroup, false)
        return ViewHolder(binding)
    }

    /**
     * The row count follows serviceItemList; reassigning that var only redraws rows after a notify
     * call.
     */
    override fun getItemCount(): Int {
        return serviceItemList.size
    }
}
