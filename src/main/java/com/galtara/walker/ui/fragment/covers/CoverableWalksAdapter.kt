/*
 * Shows coverable walks as rows with a date, an optional walk-type label and a checkbox. It
 * reports every checkbox toggle to the caller's onCheckChange. The adapter also keeps each walk's
 * last state in a map keyed by the walk, so a recycled row shows the right state when it is bound
 * again.
 */
package com.galtara.walker.ui.fragment.covers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.CoverableWalkItemBinding
import com.galtara.walker.model.CoverableWalk
import com.galtara.walker.util.DateUtil
import com.galtara.walker.view_model.TaskType

class CoverableWalksAdapter(
    val checkByDefault: Boolean = false,
    val onCheckChange: (CoverableWalk, Boolean) -> Unit
) : RecyclerView.Adapter<CoverableWalksAdapter.CoverableWalkVewHolder>() {

    var coverableWalks = listOf<CoverableWalk>()
    /**
     * The checked state each walk was last toggled to. Walks not in it show checkByDefault.
     */
    private val checkedWalks = mutableMapOf<CoverableWalk, Boolean>()

    override fun onBindViewHolder(holder: CoverableWalkVewHolder, position: Int) {
        holder.bind(
            position = position,
            coverableWalk = coverableWalks[position],
            checked = checkedWalks[coverableWalks[position]] ?: checkByDefault,
            onCheckChange = { walk, isChecked ->
                checkedWalks[walk] = isChecked
                onCheckChange(walk, isChecked)
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverableWalkVewHolder {
        return CoverableWalkVewHolder(CoverableWalkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return coverableWalks.size
    }

    fun updateCoverableWalks(listOfCoverableWalks: List<CoverableWalk>) {
        // checkedWalks is not cleared here, so a walk in the new list that is equal to an earlier
        // one keeps its toggled state.
        coverableWalks = listOfCoverableWalks
        notifyDataSetChanged()
    }

    class CoverableWalkVewHolder(itemBinding: CoverableWalkItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val date: TextView
        val walkType: TextView
        val checkbox: CheckBox

        fun bind(
            position: Int,
            coverableWalk: CoverableWalk,
            checked: Boolean,
            onCheckChange: (CoverableWalk, Boolean) -> Unit
        ) {
            date.text = DateUtil.getThreeLetterWeekDayAndMonthDay(coverableWalk.date)
            // A null walkTypeId is treated as 0. Any type whose id is not above 0 hides the label.
            val typeFromWalkTypeId = TaskType.getTypeFromWalkTypeId(coverableWalk.walkTypeId?.toInt() ?: 0)
            // The old listener is removed first. Otherwise, setting isChecked on a recycled row
            // would fire it for the walk that row showed before and record a wrong state.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = checked
            if (typeFromWalkTypeId.id > 0) {
                walkType.text = typeFromWalkTypeId.brandedDisplay
                walkType.visibility = View.VISIBLE
            } else {
                walkType.visibility = View.GONE
            }
            checkbox.setOnCheckedChangeListener { compoundButton, isChecked ->
                onCheckChange(
                    coverableWalk,
                    isChecked
                )
            }
        }

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        init {
            date = itemBinding.coverableWalkDateTextView
            walkType = itemBinding.coverableWalkTypeTextView
            checkbox = itemBinding.requestCoverCheckBox
        }
    }

}
