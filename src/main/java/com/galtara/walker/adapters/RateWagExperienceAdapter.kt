/*
 * Builds a rating screen from one flat list in which the viewType of each RateExperienceModel
 * picks the row layout. The header row shows a dog photo and a paw rating, each body row shows one
 * checkable walk issue, and the footer row holds a free text box. Holders reattach their listeners
 * on every bind and forward ratings, issue checks and typed comments to a RateWagListener that is
 * reached only through a WeakReference, so no event is delivered once the reference has been
 * cleared. Changes go through updateRateWagExperienceList, which diffs against the current list
 * and dispatches changes row by row.
 */
package com.galtara.walker.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.loadCircularImageWithBorder
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemRateWalkBodyViewBinding
import com.galtara.walker.databinding.ItemRateWalkFooterViewBinding
import com.galtara.walker.databinding.ItemRateWalkHeaderViewBinding
import com.galtara.walker.model.rateWag.RateExperienceModel
import java.lang.ref.WeakReference

/**
 * The adapter does not keep the listener alive; each callback calls get() and does nothing if it
 * returns null.
 */
class RateWagExperienceAdapter(private val rateWagListenerWeakReference: WeakReference<RateWagListener?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list, and the diff callback in updateRateWagExperienceList reads it
     * directly.
     */
    val rateWagList = mutableListOf<RateExperienceModel>()

    /**
     * The ordinal of each constant is used as the RecyclerView view type: getItemViewType returns
     * it and onCreateViewHolder maps it back through values(), so both sides use the same constant
     * order.
     */
    enum class ViewType {
        GROUP_HEADER, GROUP_BODY, GROUP_FOOTER
    }

    override fun getItemCount(): Int {
        return rateWagList.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a GROUP_BODY row yields view type 1.
        return rateWagList[position].viewType.ordinal
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = rateWagList[position]
        when (viewHolder) {
            is RateWagHeaderHolder -> {
                viewHolder.bind(item, position, rateWagListenerWeakReference)
            }
            is RateWagBodyHolder -> {
                viewHolder.bind(item, position, rateWagListenerWeakReference)
            }
            is RateWagFooterHolder -> {
                // The footer gets no item, because its only state is the text the user types.
                viewHolder.bind(rateWagListenerWeakReference)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewTypeValue: Int): RecyclerView.ViewHolder {
        // Indexing values() is valid because every view type comes from getItemViewType, which
        // returns only ordinals.
        val v = when (ViewType.values()[viewTypeValue]) {
            ViewType.GROUP_HEADER -> {
                val view = ItemRateWalkHeaderViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                RateWagHeaderHolder(view)
            }
            ViewType.GROUP_BODY -> {
                val view = ItemRateWalkBodyViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                RateWagBodyHolder(view)
            }
            ViewType.GROUP_FOOTER -> {
                val view = ItemRateWalkFooterViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                RateWagFooterHolder(view)
            }
        }

        return v
    }

    fun updateRateWagExperienceList(newData: List<RateExperienceModel>) {
        // The diff is computed before the list is cleared and refilled, since the callback reads
        // rateWagList itself rather than a copy.
        DiffUtil.calculateDiff(RateExperienceDiffCallback(rateWagList, newData)).apply {
            rateWagList.clear()
            rateWagList.addAll(newData)
            dispatchUpdatesTo(this@RateWagExperienceAdapter)
        }
    }

    private class RateWagHeaderHolder(private val itemBinding: ItemRateWalkHeaderViewBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        private fun bindRatingListener(rateWagListenerWeakReference: WeakReference<RateWagListener?>) {
            // Setting the listener replaces the one attached at an earlier bind of this recycled
            // holder.
            itemBinding.pawRatingBar.setOnRatingChangeListener { _, rating: Float, fromUser: Boolean -> onRatingChanged(rateWagListenerWeakReference, rating, fromUser) }
        }

        private fun onRatingChanged(
            rateWagListenerWeakReference: WeakReference<RateWagListener?>,
            rating: Float,
            fromUser: Boolean,
        ) {
            // Once the user has rated, at least one paw stays selected
            if (fromUser) {
                itemBinding.pawRatingBar.setMinimumStars(1f)
                // The raw float rating is passed on; any mapping to a statement happens only in
                // bindRating.
                rateWagListenerWeakReference.get()?.onPawRatingChanged(rating)
            }
        }

        private fun bindDogPhoto(rateExperienceModel: RateExperienceModel) {
            // Passes the first photo of dogImageList, or null when the list is null, together with
            // ic_dog_vector and the two colour resources.
            itemBinding.dogPhotoImageView.loadCircularImageWithBorder(
                rateExperienceModel.dogImageList?.get(0),
                R.drawable.ic_dog_vector,
                R.color.wag_white,
                R.color.wag_green
            )
        }

        private fun bindTitle() {
            itemBinding.dogNameTextView.text = itemView.context.getString(R.string.rate_your_service_experience)
        }

        private fun bindRating(rateExperienceModel: RateExperienceModel) {
            itemBinding.pawRatingBar.rating = rateExperienceModel.pawRating
            // The text is set only for a positive rating; a rating of 0 leaves the statement text
            // unchanged.
            if (rateExperienceModel.pawRating > 0) {
                // The statement index is the whole-number rating minus one: a rating of 3.0 picks
                // index 2, and a rating of 2.5 is truncated to 2 and picks index 1.
                itemBinding.experienceTextView.text = itemView.context.resources.getStringArray(R.array.walk_rating_statement_array)[rateExperienceModel.pawRating.toInt() - 1]
            }
        }

        fun bind(rateExperienceModel: RateExperienceModel, position: Int, rateWagListenerWeakReference: WeakReference<RateWagListener?>) {
            bindDogPhoto(rateExperienceModel)
            bindTitle()
            bindRating(rateExperienceModel)
            bindRatingListener(rateWagListenerWeakReference)
        }
    }

    private class RateWagBodyHolder(private val itemBinding: ItemRateWalkBodyViewBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        private fun applyVisibility(visibility: Boolean) {
            // GONE rather than INVISIBLE, so a hidden issue row takes no space in the list.
            itemBinding.walkIssue.visibility = if (visibility) View.VISIBLE else View.GONE
        }

        private fun bindCheckListener(rateExperienceModel: RateExperienceModel, rateWagListenerWeakReference: WeakReference<RateWagListener?>) {
            itemBinding.walkIssue.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                onWalkIssueChecked(
                    rateExperienceModel,
                    rateWagListenerWeakReference,
                    buttonView,
                    isChecked
                )
            }
        }

        private fun onWalkIssueChecked(
            rateExperienceModel: RateExperienceModel,
            rateWagListenerWeakReference: WeakReference<RateWagListener?>,
            buttonView: CompoundButton,
            isChecked: Boolean,
        ) {
            // Only user taps count, not check state restored while binding
            if (buttonView.isPressed) {
                // A selection is reported only when the issue has both data and an id; the name
                // passed along can still be null.
                rateExperienceModel.walkIssueData?.id?.let { id ->
                    rateExperienceModel.walkIssueData?.let { walkIssueData ->
                        rateWagListenerWeakReference.get()?.onWalkIssueChipSelect(isChecked, id, walkIssueData.name)
                    }
                }
            }
        }

        fun bind(rateExperienceModel: RateExperienceModel, position: Int, rateWagListenerWeakReference: WeakReference<RateWagListener?>) {
            val walkIssue = rateExperienceModel.walkIssueData?.name
            // The issue name is compared with the missing_information string while ignoring case;
            // on a match the row shows the missing_info string instead.
            itemBinding.walkIssue.text = if (walkIssue?.equals(itemView.context.getString(R.string.missing_information), true) == true) itemView.context.getString(R.string.missing_info) else walkIssue
            // Setting isChecked here can fire the listener attached at an earlier bind. The
            // isPressed check in onWalkIssueChecked keeps that from being reported, and the
            // listener for this model is attached only afterwards. A null checkedWalkIssueSet
            // leaves the row unchecked.
            itemBinding.walkIssue.isChecked = rateExperienceModel.checkedWalkIssueSet?.let { it.contains(rateExperienceModel.walkIssueData?.id) } ?: false
            applyVisibility(rateExperienceModel.shouldVisibleWalkIssueData)
            bindCheckListener(rateExperienceModel, rateWagListenerWeakReference)
        }
    }

    private class RateWagFooterHolder(private val itemBinding: ItemRateWalkFooterViewBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Kept so the next bind can remove it. Without that removal, watchers would pile up on the
         * recycled EditText and each text change would be reported once per bind.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(rateWagListenerWeakReference: WeakReference<RateWagListener?>) {
            textWatcher?.let { itemBinding.editTextOther.removeTextChangedListener(it) }
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Sends the whole current text after every change, not only the edited part.
                    rateWagListenerWeakReference.get()?.onWalkAppIssuesComments(s.toString())
                }
            }
            itemBinding.editTextOther.addTextChangedListener(textWatcher)
        }
    }

    inner class RateExperienceDiffCallback(
        private val oldList: List<RateExperienceModel>,
        private val newList: List<RateExperienceModel>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same item when their view type, walk issue id and
            // shouldVisibleWalkIssueData flags match, so a row whose flag flips is treated as
            // removed and inserted.
            return (oldList[oldItemPosition].viewType == newList[newItemPosition].viewType &&
                oldList[oldItemPosition].walkIssueData?.id == newList[newItemPosition].walkIssueData?.id &&
                oldList[oldItemPosition].shouldVisibleWalkIssueData == newList[newItemPosition].shouldVisibleWalkIssueData)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses the equality of RateExperienceModel to decide whether a matched row is rebound.
            return (oldList[oldItemPosition] == newList[newItemPosition])
        }
    }

    interface RateWagListener {
        /**
         * walkIssueId and selection are the id and name of the tapped issue; isChecked is its new
         * state.
         */
        fun onWalkIssueChipSelect(isChecked: Boolean, walkIssueId: Int, selection: String?)

        fun onPawRatingChanged(rating: Float)

        fun onWalkAppIssuesComments(appIssuesComments: String)

        fun onWalkIssueCategoryDetailClick()

        fun onBlockOwnerChange(shouldBlock: Boolean)
    }
}
