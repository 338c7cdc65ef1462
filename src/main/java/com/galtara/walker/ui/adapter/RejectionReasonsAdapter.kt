/*
 * Shows rejection reasons as a single-choice list of radio rows. A click on a row's radio button
 * stores that row's position and reason in the adapter and passes the reason to onChooseReason. It
 * then rebinds every row, so only the stored position shows as checked. The row whose slug equals
 * OTHER shows and focuses a text field while selected, and its watcher copies typed text into
 * otherTextReason. The list starts empty until updateRejectionReasons supplies data.
 */
package com.galtara.walker.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galtara.walker.databinding.ItemRadioButtonWithTextBinding
import com.galtara.walker.model.RejectionReason

import app.image.setGone
import app.image.setVisible

class RejectionReasonsAdapter(val onChooseReason: (RejectionReason) -> Unit,
                              val hideKeyBoard: () -> Unit
                                 ) : RecyclerView.Adapter<RejectionReasonsAdapter.RejectionReasonsViewHolder>() {

    /**
     * Set only by a radio click, never cleared by this adapter.
     */
    var selectRejectionReason: RejectionReason? = null

    /**
     * Holds the latest text typed into the OTHER row's field and is not cleared when another
     * reason is picked.
     */
    var otherTextReason: String? = null

    var listOfRejectionReasons: List<RejectionReason> = emptyList()
    /**
     * -1 matches no row in onBindViewHolder, so every radio shows unchecked until a click sets it.
     */
    var selectedRejectionReasonPosition: Int = -1

    override fun onBindViewHolder(holder: RejectionReasonsViewHolder, position: Int) {
        val rejectionReason = listOfRejectionReasons[position]
        holder.rejectionReason.text = rejectionReason.text
        holder.checkBox.setChecked(position == selectedRejectionReasonPosition)

        if (rejectionReason.slug == OTHER) {
            if (position == selectedRejectionReasonPosition) {
                holder.otherInputLayout.setVisible()
                holder.otherInputEditText.setVisible()
                // Focus is requested on every bind of the selected OTHER row, including rebinds
                // caused by other clicks.
                holder.otherInputEditText.requestFocus()
            } else {
                holder.otherInputLayout.setGone()
                holder.otherInputEditText.setGone()
            }

            // Recycled holders keep their old watcher, so it is removed before a new one is
            // attached; otherwise each bind would stack another listener on the same field.
            holder.otherTextWatcher?.let { holder.otherInputEditText.removeTextChangedListener(it) }
            val otherTextWatcher = object : TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    otherTextReason = text.toString()
                }

                override fun afterTextChanged(s: Editable?) = Unit

            }
            holder.otherInputEditText.addTextChangedListener(otherTextWatcher)
            holder.otherTextWatcher = otherTextWatcher
        } else {
            holder.otherInputLayout.setGone()
            holder.otherInputEditText.setGone()
            // Called on each bind of any non-OTHER row, whether or not it is selected.
            hideKeyBoard.invoke()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejectionReasonsViewHolder {
        return RejectionReasonsViewHolder(ItemRadioButtonWithTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false), onChooseReason)
    }

    override fun getItemCount() = listOfRejectionReasons.size

    fun updateRejectionReasons(rejectionReasons : List<RejectionReason>){
        listOfRejectionReasons = rejectionReasons
        // The stored selection index is kept, so after a swap it checks whatever row now sits at
        // that position.
        notifyDataSetChanged()
    }

    inner class RejectionReasonsViewHolder(itemView : ItemRadioButtonWithTextBinding,
                                    val onChooseReason: (RejectionReason) -> Unit ) : RecyclerView.ViewHolder(itemView.root) {
        val rejectionReason: TextView = itemView.selectionText
        val checkBox: RadioButton = itemView.radioButtonIcon
        val otherInputLayout: TextInputLayout = itemView.otherTextInputLayout
        val otherInputEditText: TextInputEditText = itemView.otherTextEditText
        var otherTextWatcher: TextWatcher? = null

        init {
            checkBox.setOnClickListener { view ->
                handleReasonSelected(this@RejectionReasonsAdapter, this, view)
            }
        }

        private fun handleReasonSelected(
            adapter: RejectionReasonsAdapter,
            viewHolder: RejectionReasonsViewHolder,
            view: View
        ) {
            // A holder being removed or not yet laid out reports NO_POSITION, and using it as a
            // list index would throw.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return
            adapter.selectedRejectionReasonPosition = viewHolder.adapterPosition
            adapter.selectRejectionReason = adapter.listOfRejectionReasons[adapter.selectedRejectionReasonPosition]
            adapter.selectRejectionReason?.let { viewHolder.onChooseReason.invoke(it) }
            // A full rebind is needed so the previously checked row is redrawn unchecked.
            adapter.notifyDataSetChanged()
        }
    }

    companion object{
        const val OTHER = "other"
    }
}
