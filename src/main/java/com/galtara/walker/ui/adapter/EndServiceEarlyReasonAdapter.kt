/*
 * Shows a single-choice list of reasons for ending a service early. Each row is a label with a
 * checkbox, and the row labelled "Other" also has a free-text field. Reasons come in through
 * updateReasons. A checkbox click records the chosen position and reason on the adapter, reports
 * the reason through onChooseReason, and redraws every row so only the chosen one stays checked.
 * Text typed into the "Other" field is kept in otherTextReason. selectedDisplayErrorMessage, set
 * from outside, decides whether the error layout shows on that row when it is bound.
 */
package com.galtara.walker.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.EndReasonItemBinding
import com.galtara.walker.model.EndServiceEarlyReason
import com.galtara.walker.model.EndServiceEarlyReasonsResponse
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger

class EndServiceEarlyReasonAdapter(
        val onChooseReason: (EndServiceEarlyReason) -> Unit,
        private val showKeyBoard: () -> Unit
) : RecyclerView.Adapter<EndServiceEarlyReasonAdapter.EndServiceEarlyReasonViewHolder>() {

    var listOfReasons: List<EndServiceEarlyReason> = emptyList()
    /**
     * -1 means nothing is chosen yet. It is compared with each bound position, so at most one row
     * is checked.
     */
    var selectedReasonPosition: Int = -1
    var selectedReason: EndServiceEarlyReason? = null
    var otherTextReason: String? = null
    /**
     * Read only when the "Other" row is bound, so a change here needs a rebind before it shows.
     */
    var selectedDisplayErrorMessage: Boolean = false

    override fun onBindViewHolder(holder: EndServiceEarlyReasonViewHolder, position: Int) {
        val currentReason = listOfReasons[position]
        holder.endReasonTextView.text = currentReason.label
        val isSelected = position == selectedReasonPosition
        holder.endReasonCheckbox.isChecked = (isSelected)
        // The free-text field exists only on the row whose label is exactly "Other"; every other
        // row hides both the field and its error layout.
        if (currentReason.label == "Other") {
            holder.reasonForEndTextEdit.isEnabled = true
            // When selected, the "Other" row shows and focuses its field; when unselected, the
            // field is hidden.
            if (position == selectedReasonPosition) {
                holder.reasonForEndTextEdit.requestFocus()
                holder.reasonForEndTextEdit.visibility = View.VISIBLE
            } else {
                holder.reasonForEndTextEdit.visibility = View.GONE
            }
            holder.toggleErrorMessage(selectedDisplayErrorMessage)
            // Holders are recycled, so the previous watcher is removed before a new one is added.
            // Otherwise one field would carry several watchers, each writing otherTextReason.
            holder.reasonWatcher?.let { holder.reasonForEndTextEdit.removeTextChangedListener(it) }
            val watcher = object: TextWatcher {
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every change overwrites otherTextReason with the field's full current text.
                    otherTextReason = s.toString()
                    // Hide the error once a non-blank reason of at least 5 characters is entered
                    if (!s.toString().isBlank() && (s?.length ?: 0) >= 5) {
                        // Shortening the text later does not bring the error back; only
                        // toggleErrorMessage on a later bind does.
                        holder.otherEditInputLayout.visibility = View.GONE
                    }
                }
            }
            holder.reasonWatcher = watcher
            holder.reasonForEndTextEdit.addTextChangedListener(watcher)
        } else {
            holder.otherEditInputLayout.visibility = View.GONE
            holder.reasonForEndTextEdit.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EndServiceEarlyReasonViewHolder {
        val itemLayout = EndReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EndServiceEarlyReasonViewHolder(itemLayout, onChooseReason)
    }

    override fun getItemCount(): Int {
        if (listOfReasons == null) {
            NewRelicErrorLogger.logError(FeatureLoggingSource.END_EARLY_REASON, "EndServiceEarlyReasonAdapter", "getItemCount", "listOfReasons is null")
        }
        return listOfReasons?.size ?: 0
    }

    fun updateReasons(endServiceEarlyReasonsResponse: EndServiceEarlyReasonsResponse) {
        if (endServiceEarlyReasonsResponse.cancellationReasons == null) {
            NewRelicErrorLogger.logError(FeatureLoggingSource.END_EARLY_REASON, "EndServiceEarlyReasonAdapter", "updateReasons", "cancellationReasons is null")
        }
        // The list is replaced whole, while selectedReasonPosition and selectedReason keep their
        // earlier values.
        this.listOfReasons = endServiceEarlyReasonsResponse.cancellationReasons
        notifyDataSetChanged()
    }

    inner class EndServiceEarlyReasonViewHolder(
            private val itemBinding: EndReasonItemBinding,
            val onChooseReason: (EndServiceEarlyReason) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        val endReasonTextView = itemBinding.endReasonTextView
        val endReasonCheckbox = itemBinding.endReasonCheckbox
        val reasonForEndTextEdit = itemBinding.reasonForEndTextEdit
        val otherEditInputLayout = itemBinding.otherEditInputLayout
        var reasonWatcher: TextWatcher? = null

        private fun onReasonClicked(endServiceEarlyReasonAdapter: EndServiceEarlyReasonAdapter, holder: EndServiceEarlyReasonViewHolder, view: View) {
            // While a data change is pending or after the row is gone, adapterPosition is
            // NO_POSITION, and indexing listOfReasons with it would throw, so the click is
            // ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return
            endServiceEarlyReasonAdapter.selectedReasonPosition = holder.adapterPosition
            endServiceEarlyReasonAdapter.selectedReason = endServiceEarlyReasonAdapter.listOfReasons[endServiceEarlyReasonAdapter.selectedReasonPosition]
            endServiceEarlyReasonAdapter.selectedReason?.let { holder.onChooseReason(it) }
            // A full redraw unchecks the previous row and shows or hides the "Other" field as the
            // selection moves.
            endServiceEarlyReasonAdapter.notifyDataSetChanged()
        }

        fun toggleErrorMessage(turnOn: Boolean) {
            otherEditInputLayout.visibility = if (turnOn) View.VISIBLE else View.GONE
        }

        init {
            // Set once per holder rather than per bind; the position is read at click time, so a
            // recycled holder reports the row it currently shows.
            endReasonCheckbox.setOnClickListener { onReasonClicked(this@EndServiceEarlyReasonAdapter, this@EndServiceEarlyReasonViewHolder, it) }
        }
    }

}
