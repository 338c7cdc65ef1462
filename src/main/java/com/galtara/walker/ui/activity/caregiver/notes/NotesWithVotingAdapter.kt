/*
 * Lists caregiver notes in a RecyclerView, highest score first, each row showing the date, the
 * text, the score and an upvote icon. update replaces the backing list and triggers a full rebind.
 * Each bound row's vote card reports its note and position through onVote, and allowVoting decides
 * whether a note that is not upvoted shows an enabled or a disabled icon.
 */
package com.galtara.walker.ui.activity.caregiver.notes

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemNoteWithVotingBinding
import com.galtara.walker.model.caregiver.notes.CaregiverNotesItem
import com.galtara.walker.util.DateUtil

class NotesWithVotingAdapter(
    val onVote: (CaregiverNotesItem?, position: Int) -> Unit,
    val allowVoting: Boolean = false
) : RecyclerView.Adapter<NotesWithVotingAdapter.NotesWithVotingViewHolder>() {

    inner class NotesWithVotingViewHolder(itemView: ItemNoteWithVotingBinding, allowVoting: Boolean = false) :
        RecyclerView.ViewHolder(itemView.root) {
        val createdAt: TextView = itemView.noteCreatedDate
        val voteCount: TextView = itemView.voteCountTextView
        val upvoteStatusSymbol: ImageView = itemView.upvoteStatusImageView
        val notesText: TextView = itemView.notesText
        val voteCard: CardView = itemView.upVoteCardView

        fun bind(
            note: CaregiverNotesItem?,
            position: Int,
            onVote: (CaregiverNotesItem?, Int) -> Unit
        ) {
            createdAt.text = DateUtil.getDateEarningFormatted(note?.createdAt)
            notesText.text = note?.content
            // A missing note or a missing score is displayed as 0.
            voteCount.text = (note?.score ?: 0).toString()
            if (note?.isUpVoted == true) {
                upvoteStatusSymbol.setImageResource(R.drawable.ic_upvoted)
            } else {
                // Uses the adapter's allowVoting, not the constructor parameter
                if (allowVoting) upvoteStatusSymbol.setImageResource(R.drawable.ic_upvote_enabled)
                else upvoteStatusSymbol.setImageResource(R.drawable.ic_upvote_disabled)
            }
            // The position is captured at bind time, so it indexes the sorted list last passed to
            // update.
            voteCard.setOnClickListener {
                onVote(note, position)
            }
        }
    }

    var tabSelectedNotes: List<CaregiverNotesItem>? = null

    override fun onBindViewHolder(
        holder: NotesWithVotingViewHolder,
        position: Int
    ) {
        // When tabSelectedNotes is null the item count is 0, so rows are only bound while a list
        // is set.
        holder.bind(tabSelectedNotes?.get(position), position, onVote)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotesWithVotingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemNoteWithVotingBinding.inflate(inflater, parent, false)
        return NotesWithVotingViewHolder(binding, allowVoting)
    }

    override fun getItemCount(): Int {
        return tabSelectedNotes?.size ?: 0
    }

    fun update(newNotes: List<CaregiverNotesItem>?) {
        // Sorts by score, highest first, with null scores last: scores 3, null, 7 become 7, 3,
        // null. A null input leaves the adapter empty.
        val data = newNotes?.sortedByDescending { it?.score }
        tabSelectedNotes = data
        // Rebinds every row, which also refreshes the positions captured by the vote click
        // listeners.
        notifyDataSetChanged()
    }
}
