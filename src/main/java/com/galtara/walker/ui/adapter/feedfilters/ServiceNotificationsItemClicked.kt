/*
 * Callback contract for the feed filter adapters: a service toggle event, and a single
 * notification choice with its name, channel value and service type.
 */
package com.galtara.walker.ui.adapter.feedfilters

import androidx.recyclerview.widget.RecyclerView

import com.galtara.walker.model.viewmodel.feedModel.settings.ServicesItem

interface ServiceNotificationsItemClicked {
    fun toggleServiceNotification(
        serviceNotificationsItem: RecyclerView,
        isChecked: Boolean,
        servicesItem: ServicesItem
    )
    fun selectedNotificationItem(name: String?, value: String, serviceType: String)

}
