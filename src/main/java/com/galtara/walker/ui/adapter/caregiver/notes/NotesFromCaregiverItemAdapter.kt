/*
 * Shows caregiver notes in a RecyclerView, one row per note with its trimmed body and a short
 * date. A row also shows its tag as a heading, but only when it is the first note tagged parking
 * or the first tagged triggers in the whole list. For that reason, bind receives the full list so
 * the holder can look up those positions on each bind.
 */
package com.galtara.walker.ui.adapter.caregiver.notes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.setGone
import app.util2.fromHtml
import app.util2.formatShortDate
import com.galtara.walker.databinding.CaregiverNotesItemBinding
import com.galtara.walker.model.caregiver.notes.CaregiverNotesItem

//CAREGIVER
class NotesFromCaregiverItemAdapter(
    caregiverNotesItem: List<CaregiverNotesItem>
) : RecyclerView.Adapter<NotesFromCaregiverItemAdapter.ViewHolder>() {

    var caregiverNotesItem = caregiverNotesItem
        set(value) {
            field = value
        }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val caregiverNotesItem: CaregiverNotesItem? = this.caregiverNotesItem[position]

        caregiverNotesItem?.let { viewHolder.bind(position, it, this.caregiverNotesItem) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val binding = CaregiverNotesItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return caregiverNotesItem.size
    }

    inner class ViewHolder(val itemBinding: CaregiverNotesItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Tags are matched without regard to case, and null tags never match. When nothing
         * matches, indexOfFirst returns -1, which no adapter position equals, so that heading
         * never appears.
         */
        private fun findSectionIndices(caregiverNotesItemList: List<CaregiverNotesItem?>): Pair<Int, Int> {
            val parkingIndex = caregiverNotesItemList.indexOfFirst {
                it?.tag.equals(PARKING, ignoreCase = true)
            }
            val triggerIndex = caregiverNotesItemList.indexOfFirst {
                it?.tag.equals(TRIGGERS, ignoreCase = true)
            }
            return Pair(parkingIndex, triggerIndex)
        }

        fun bind(
            position: Int,
            caregiverNotesItem: CaregiverNotesItem,
            caregiverNotesItemList: List<CaregiverNotesItem>
        ) {
            val (parkingIndex, triggerIndex) = findSectionIndices(caregiverNotesItemList)
            with(itemBinding) {
                // With tags parking, parking, triggers, general, only positions 0 and 2 show a
                // heading. Notes tagged access or general never get one.
                when (position) {
                    parkingIndex, triggerIndex -> {
                        // Visibility is set back explicitly because a recycled row may have been
                        // hidden for an earlier item.
                        caregiverNotesType.visibility = View.VISIBLE
                        caregiverNotesType.text = caregiverNotesItem.tag?.fromHtml()
                    }
                    else -> {
                        caregiverNotesType.setGone()
                    }
                }
                caregiverNotesBody.text = caregiverNotesItem.content?.trim()
                // Cleared first so that a recycled row never keeps an earlier note's date when
                // createdAt is null.
                caregiverNotesDate.text = ""
                caregiverNotesItem.createdAt?.let {
                    caregiverNotesDate.text = it.formatShortDate()
                }
            }
        }
    }

    companion object {
        const val PARKING = "parking"
        const val TRIGGERS = "triggers"
        const val ACCESS = "access"
        const val GENERAL = "general"
    }

}
