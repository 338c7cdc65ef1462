/*
 * Shows service extension options in a RecyclerView, drawing each row's duration, payout, optional
 * bonus and end time, and tracks which rows are selected. Selection lives in a LinkedHashSet of
 * items that is seeded from fixed positions when items load and changed by taps on a row's card.
 * Each preselected bind, card tap or call to updateSelectedExtensionItemAsSingle writes the item's
 * ids, formatted duration and end time into the public service fields for the caller to read. Once
 * a tap or the single-item method sets selectionChosen, later binds stop overwriting those fields.
 * Rows read serviceExtensionItems by position, so addServiceExtensionItems must run before
 * binding.
 */
package com.galtara.walker.ui.fragment.serviceextension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.resetCardSelection
import app.image.setGone
import app.image.setVisible
import app.image.toggleCardSelection
import app.util2.formatUsdCurrency
import app.util2.formatWholeDollars
import com.google.android.material.card.MaterialCardView
import com.galtara.walker.R
import com.galtara.walker.databinding.ServiceExtensionRowItemBinding
import com.galtara.walker.model.serviceextension.ServiceExtensionItems
import com.galtara.walker.util.DateUtil
import java.util.LinkedHashSet
import timber.log.Timber

class ServiceExtensionAdapter(
    private val clickListener: ServiceExtensionBottomSheet.ServiceExtensionClickListener
) : RecyclerView.Adapter<ServiceExtensionAdapter.ServiceExtensionViewHolder>() {

    private var recyclerView: RecyclerView? = null
    /**
     * Last tapped adapter position, written by toggleItemSelection just before it looks up the
     * tapped item.
     */
    private var clickedPosition = 0
    /**
     * Stays false until a card tap or updateSelectedExtensionItemAsSingle runs. While false,
     * binding a preselected row rewrites the service fields.
     */
    private var selectionChosen = false

    /**
     * Written only by rememberSelection. serviceMinutes holds the formatted alert duration text,
     * not a bare number.
     */
    var serviceId: String? = null
    var serviceEditId: String? = null
    var serviceMinutes: String? = null
    var serviceEndTime: String? = null

    private val serviceExtensionItems: MutableList<ServiceExtensionItems> = ArrayList()
    /**
     * Positions whose items start out selected. Nothing in this class changes the list after it
     * is built.
     */
    private val selectedPositions: MutableList<Int> =
        mutableListOf(*DEFAULT_SELECTED_POSITION)
    /**
     * Membership here, not the position list, decides whether a row is drawn checked on bind.
     */
    val selectedServiceExtensionItems: MutableSet<ServiceExtensionItems> = LinkedHashSet()

    /**
     * The click listener is attached once per holder. It reads bindingAdapterPosition at tap time,
     * so a recycled holder still acts on the row it currently shows.
     */
    inner class ServiceExtensionViewHolder(val itemBinding: ServiceExtensionRowItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        var serviceExtensionCheckbox: CheckBox = itemBinding.serviceExtensionCheckBox
        var serviceExtensionDuration: TextView = itemBinding.serviceExtensionDurationTextView
        var serviceExtensionTotal: TextView = itemBinding.serviceExtensionTotal
        var serviceExtensionEndTime: TextView = itemBinding.serviceExtensionEndTime
        var serviceExtensionDetailView: MaterialCardView = itemBinding.serviceExtensionDetailView
        var serviceExtensionBonus: TextView = itemBinding.serviceExtensionBonus

        init {
            serviceExtensionDetailView.setOnClickListener {
                toggleItemSelection(this@ServiceExtensionAdapter, this, it)
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ServiceExtensionViewHolder {
        val binding = ServiceExtensionRowItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ServiceExtensionViewHolder(binding)
    }

    override fun onBindViewHolder(
        viewHolder: ServiceExtensionViewHolder,
        position: Int
    ) {
        // A row is drawn checked while its item is in the selected set.
        val isSelected = serviceExtensionItems[position] in selectedServiceExtensionItems
        // Binding enables the checkbox again because toggleItemSelection disables it after a tap.
        viewHolder.serviceExtensionCheckbox.isEnabled = true
        viewHolder.serviceExtensionCheckbox.isChecked = isSelected
        viewHolder.serviceExtensionDetailView.isActivated = isSelected
        viewHolder.serviceExtensionDetailView.isChecked = isSelected

        // Until a card is chosen, preselected rows set the remembered selection, so whichever of
        // them binds last ends up in the service fields.
        if (position in selectedPositions) {
            // The remembered duration uses alert_duration_minutes, while the row itself shows
            // duration_minutes further down.
            serviceExtensionItems[position].run {
                val durationText = viewHolder.serviceExtensionDuration.context.formatDurationText(
                    minutes.toString(), R.string.alert_duration_minutes
                )
                val endTimeText = serviceEnd
                    ?.let { DateUtil.getDateFromIso8601String(it) }
                    ?.let { DateUtil.getEvenSimplerTime(it) }
                if (!selectionChosen) rememberSelection(this, durationText, endTimeText)
            }
        }

        viewHolder.serviceExtensionDuration.text = viewHolder.serviceExtensionDuration.context.formatDurationText(
            serviceExtensionItems[position].minutes.toString(), R.string.duration_minutes
        )
        val serviceExtensionPayout = serviceExtensionItems[position].totalPayout
        // Payouts are divided by 100 before formatting, so a totalPayout of 1250 becomes 12.5f. A
        // null payout passes null as the format argument.
        val serviceExtensionTotal = serviceExtensionPayout?.toFloat()?.div(100)
        val bonusPayout = serviceExtensionItems[position].bonusPayout
        val bonusTotal = bonusPayout?.toFloat()?.div(100)

        viewHolder.serviceExtensionTotal.text = viewHolder.serviceExtensionTotal.context.getString(
            R.string.service_extension_payout,
            serviceExtensionTotal?.formatUsdCurrency()
        )

        // With a null serviceEnd the end time view is cleared.
        viewHolder.serviceExtensionEndTime.text = serviceExtensionItems[position].serviceEnd?.let {
                DateUtil.getEvenSimplerTime(DateUtil.getDateFromIso8601String(it))
        }
        showBonusPayout(bonusTotal, viewHolder.serviceExtensionBonus)
    }

    private fun Context.formatDurationText(minutes: String, stringId: Int): String {
        return this.getString(stringId, minutes)
    }

    private fun rememberSelection(
        serviceExtensionSelectedItem: ServiceExtensionItems,
        serviceExtensionMinutes: String?,
        serviceExtensionEndTime: String?
    ) {
        serviceId = serviceExtensionSelectedItem.serviceUuid
        serviceEditId = serviceExtensionSelectedItem.serviceEdit?.uuid

        serviceMinutes = serviceExtensionMinutes
        serviceEndTime = serviceExtensionEndTime
    }

    /**
     * A null, zero or negative bonus hides the view with setGone, so it takes no space. A bonus of
     * 0.0f is hidden, and 5.0f is shown in whole dollars.
     */
    private fun showBonusPayout(bonusTotal: Float?, textView: TextView) {
        if (bonusTotal != null && bonusTotal > 0) {
            textView.text = textView.context.getString(
                R.string.service_extension_bonus_payout,
                bonusTotal.formatWholeDollars()
            )
            textView.setVisible()
        } else {
            textView.setGone()
        }
    }

    /**
     * Whether the tap selects or deselects depends on the card's checked state, not on membership
     * in the selected set.
     */
    private fun toggleItemSelection(
        adapter: ServiceExtensionAdapter,
        holder: ServiceExtensionViewHolder,
        view: View
    ) {
        // A holder with no adapter position, such as one whose row is being removed, returns
        // without changing anything.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        adapter.clickedPosition = holder.bindingAdapterPosition
        val serviceExtensionItem = adapter.serviceExtensionItems[adapter.clickedPosition]

        if (view is MaterialCardView && view.isChecked) {
            view.resetCardSelection()
            holder.serviceExtensionCheckbox.isChecked = false
            adapter.selectedServiceExtensionItems.remove(serviceExtensionItem)

            // These guards keep selectedItemCount within 0..2. It only drops from 1 or more and
            // only rises from below 2, so a third add leaves it at 2 even though the set then
            // holds three items.
            if (adapter.selectedItemCount >= 1) {
                adapter.selectedItemCount--
                Timber.d("selected item count: ${adapter.selectedItemCount}")
            }

        } else {
            view.toggleCardSelection()
            holder.serviceExtensionCheckbox.isChecked = true
            adapter.selectedServiceExtensionItems.add(serviceExtensionItem)

            if (adapter.selectedItemCount < 2) {
                adapter.selectedItemCount++
                Timber.d("selected item: ${adapter.selectedItemCount}")
            }
        }

        val durationText = holder.serviceExtensionDetailView.context.formatDurationText(
            serviceExtensionItem.minutes.toString(),
            R.string.alert_duration_minutes
        )

        val endTimeText = serviceExtensionItem.serviceEnd?.let {
            DateUtil.getEvenSimplerTime(DateUtil.getDateFromIso8601String(it))
        }

        // This runs in both branches, so deselecting a card still writes that card's item into the
        // service fields.
        adapter.selectionChosen = true
        adapter.rememberSelection(serviceExtensionItem, durationText, endTimeText)

        // A rebind of the row sets the checkbox enabled again.
        holder.serviceExtensionCheckbox.isEnabled = false
    }

    /**
     * The selected set is added to, not cleared. With the default positions 0 and 1, a one-item
     * list adds only item 0, because getOrNull(1) returns null and mapNotNull drops it.
     */
    fun addServiceExtensionItems(serviceExtensionList: List<ServiceExtensionItems>) {
        serviceExtensionItems.clear()
        serviceExtensionItems.addAll(serviceExtensionList)

        // Items at the preselected positions start out selected. LinkedHashSet keeps load order and
        // ignores items equal to ones it already holds.
        selectedServiceExtensionItems.addAll(selectedPositions.mapNotNull { serviceExtensionItems.getOrNull(it) })

        Timber.d("serviceExtensionItems:${serviceExtensionItems.joinToString()}")
    }

    override fun getItemCount(): Int {
        return serviceExtensionItems.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Records the given item as the remembered selection without touching the selected set or any
     * row. It sets selectionChosen, so later binds of preselected rows leave the fields alone.
     */
    fun updateSelectedExtensionItemAsSingle(
        context: Context,
        serviceExtensionSelectedItem: ServiceExtensionItems,
    ) {
        selectionChosen = true
        serviceExtensionSelectedItem.run {
            val durationText = context.formatDurationText(
                minutes.toString(), R.string.alert_duration_minutes
            )
            val endTimeText = serviceEnd?.let {
                DateUtil.getEvenSimplerTime(DateUtil.getDateFromIso8601String(it))
            }
            rememberSelection(this, durationText, endTimeText)
        }
    }

    private companion object {
        /**
         * Positions 0 and 1 start selected whenever items are loaded.
         */
        private val DEFAULT_SELECTED_POSITION = arrayOf(0, 1)
    }

    /**
     * Starts at 2 to match the two default positions. Only toggleItemSelection changes it, within
     * 0..2.
     */
    var selectedItemCount = 2
}
