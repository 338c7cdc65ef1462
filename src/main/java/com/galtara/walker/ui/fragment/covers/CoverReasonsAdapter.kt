/*
 * Shows cover reasons as single-choice radio rows. updateCoverReasons replaces the list and
 * redraws it. A radio click stores the row's position and reason, passes the reason to
 * onChooseReason, and redraws every row.
 */
package com.galtara.walker.ui.fragment.covers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.CoverReasonItemBinding
import com.galtara.walker.model.request.CoverReason
import com.galtara.walker.model.request.CoverReasons

class CoverReasonsAdapter(
    val onChooseReason: ((CoverReason) -> Unit)
) : RecyclerView.Adapter<CoverReasonsAdapter.CoverReasonViewHolder>() {

    var selectCoverReason: CoverReason? = null
    var listOfCoverReason: List<CoverReason> = listOf()
    /**
     * NO_POSITION means no row is checked yet.
     */
    var selectedCoverReasonPosition: Int = RecyclerView.NO_POSITION

    //this creates a single new item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverReasonViewHolder {
        val binding = CoverReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoverReasonViewHolder(binding, onChooseReason)
    }

    override fun onBindViewHolder(holder: CoverReasonViewHolder, position: Int) {
        holder.coverReasonTextView.text = listOfCoverReason[position].display
        // The check state comes from the stored position, not from the view, so recycled rows
        // don't keep a stale check.
        holder.coverReasonCheckbox.isChecked = position == selectedCoverReasonPosition
    }

    override fun getItemCount(): Int = listOfCoverReason.size

    /**
     * Declared inner so the click handler can write the adapter's selection fields.
     */
    inner class CoverReasonViewHolder(itembinding: CoverReasonItemBinding, val onChooseReason: (CoverReason) -> Unit) : RecyclerView.ViewHolder(itembinding.root) {
        val coverReasonTextView: TextView = itembinding.coverReasonTextView
        val coverReasonCheckbox: RadioButton = itembinding.coverReasonCheckbox

        init {
            coverReasonCheckbox.setOnClickListener {
                selectedCoverReasonPosition = adapterPosition
                selectCoverReason = listOfCoverReason[selectedCoverReasonPosition]
                selectCoverReason?.run(onChooseReason)
                // A full redraw is needed so the previously checked row is unchecked.
                notifyDataSetChanged()
            }
        }
    }

    fun updateCoverReasons(coverReasons: CoverReasons) {
        listOfCoverReason = coverReasons.reasons
        notifyDataSetChanged()
    }
}
