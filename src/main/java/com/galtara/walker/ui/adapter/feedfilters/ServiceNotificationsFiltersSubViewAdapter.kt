/*
 * Shows one row per notification item, each with None, SMS and Push radio buttons whose checked
 * and enabled states come from the item's checked value and its options. onBindViewHolder marks
 * each holder non-recyclable and hands the item to ViewHolder.bind. bind first sets button states
 * and labels, then attaches checked-change listeners. Those listeners report a choice to the
 * ServiceNotificationsItemClicked passed in, giving the item name, the chosen constant and the
 * part of the name before its last colon.
 */
package com.galtara.walker.ui.adapter.feedfilters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.image.setHidden
import app.image.setVisible

import com.galtara.walker.R
import com.galtara.walker.databinding.ServiceNotificationsSubItemBinding
import com.galtara.walker.model.viewmodel.feedModel.settings.NotificationsItem

class ServiceNotificationsFiltersSubViewAdapter(
    var notificationsItems: List<NotificationsItem>,
    private var serviceNotificationsItemClicked: ServiceNotificationsItemClicked
) : RecyclerView.Adapter<ServiceNotificationsFiltersSubViewAdapter.ViewHolder>() {

    companion object {
        /**
         * NONE, SMS and PUSH are matched against the item's checked value and each option's value;
         * GENERAL, PREFERRED and BOOSTED are titles, which the settings item adapter also matches.
         */
        const val NONE = "NONE"
        const val SMS = "SMS"
        const val PUSH = "PUSH"
        const val GENERAL = "General"
        const val PREFERRED = "Preferred"
        const val BOOSTED = "Boosted"
    }

    inner class ViewHolder(private val itemBinding: ServiceNotificationsSubItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(notificationsItem: NotificationsItem) {
            itemBinding.notificationType.text = notificationsItem.title.toString()

            val optionList = notificationsItem.options

            // Labels and the type label only change inside this loop, so with null or empty
            // options they keep their layout defaults.
            optionList?.onEach {
                // A button is checked only when checked is one of the three constants and some
                // option carries the same value; a checked value with no matching option leaves
                // every button unchecked.
                if (notificationsItem.checked == PUSH && notificationsItem.checked == it?.value.toString()) {
                    itemBinding.radioButtonPush.isChecked = true
                } else if (notificationsItem.checked == SMS && notificationsItem.checked == it?.value.toString()) {
                    itemBinding.radioButtonSms.isChecked = true
                } else if (notificationsItem.checked == NONE && notificationsItem.checked == it?.value.toString()) {
                    itemBinding.radioButtonNone.isChecked = true
                }

                // Buttons are only ever disabled here and never re-enabled, which relies on a
                // holder not being rebound to another item.
                if (it?.value.toString() == PUSH && it?.disabled == true) {
                    itemBinding.radioButtonPush.isEnabled = false
                } else if (it?.value.toString() == SMS && it?.disabled == true) {
                    itemBinding.radioButtonSms.isEnabled = false
                } else if (it?.value.toString() == NONE && it?.disabled == true) {
                    itemBinding.radioButtonNone.isEnabled = false
                }

                // The title match ignores case, so "general" and "GENERAL" both show the type
                // label.
                if (notificationsItem.title.toString().equals(GENERAL, true)) {
                    itemBinding.radioButtonNone.text = itemView.context.getString(R.string.none)
                    itemBinding.radioButtonSms.text = itemView.context.getString(R.string.sms)
                    itemBinding.radioButtonPush.text = itemView.context.getString(R.string.push)
                    itemBinding.notificationTypeLabel.setVisible()
                } else {
                    itemBinding.notificationTypeLabel.setHidden()
                }
            }

            // Listeners are attached after the isChecked calls above, so restoring the saved
            // choice does not go through these listeners.
            itemBinding.radioButtonNone.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // The third argument is the name up to its last colon, e.g. "orders:sms" gives
                    // "orders"; a name with no colon is passed whole, and a null name gives the
                    // string "null".
                    serviceNotificationsItemClicked.selectedNotificationItem(
                        notificationsItem.name,
                        NONE,
                        notificationsItem.name?.substringBeforeLast(':').toString()
                    )
                }
            }
            itemBinding.radioButtonSms.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    serviceNotificationsItemClicked.selectedNotificationItem(
                        notificationsItem.name,
                        SMS,
                        notificationsItem.name?.substringBeforeLast(':').toString()
                    )
                }
            }
            itemBinding.radioButtonPush.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    serviceNotificationsItemClicked.selectedNotificationItem(
                        notificationsItem.name,
                        PUSH,
                        notificationsItem.name?.substringBeforeLast(':').toString()
                    )
                }
            }

        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Keeping the holder out of recycling stops checked and disabled states set for one item
        // from showing on another.
        viewHolder.setIsRecyclable(false)
        val item = notificationsItems[position]
        item?.let {
            viewHolder.bind(it)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ServiceNotificationsSubItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * notificationsItems is a public var, so reassigning it changes this count, but rows only
     * redraw after a notify call.
     */
    override fun getItemCount(): Int {
        return notificationsItems.size
    }
}
