/*
 * Lists walk issue categories as rows that show a name and a description.
 * updateCategoryDefinitions diffs the held list against the new one, matching rows by id and then
 * by full equality, replaces the contents and dispatches only the changed rows to the
 * RecyclerView.
 */
package com.galtara.walker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.ItemRateWagCategoryDefinitionBinding
import com.galtara.walker.model.rateWag.RateWalkIssueData

class RateWagCategoryDefinitionAdapter : RecyclerView.Adapter<RateWagCategoryDefinitionAdapter.CategoryDefinitionView>() {

    /**
     * The adapter owns this list; changes should go through updateCategoryDefinitions so that the
     * RecyclerView is told which rows changed.
     */
    val rateWalkIssueDataList = mutableListOf<RateWalkIssueData>()

    override fun onBindViewHolder(viewHolder: CategoryDefinitionView, position: Int) {
        viewHolder.bind(rateWalkIssueDataList[position], position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewTypeValue: Int): CategoryDefinitionView {

        val view = ItemRateWagCategoryDefinitionBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return CategoryDefinitionView(view)
    }

    override fun getItemCount(): Int {
        return rateWalkIssueDataList.size
    }

    fun updateCategoryDefinitions(newData: List<RateWalkIssueData>) {
        // The diff is fully computed before the apply block runs. Because the callback reads
        // rateWalkIssueDataList itself rather than a copy, the list can only be cleared and
        // refilled after the diff is done; clearing it earlier would make the old list look empty.
        DiffUtil.calculateDiff(RateWalkIssueDataDiffCallback(rateWalkIssueDataList, newData)).apply {
            rateWalkIssueDataList.clear()
            rateWalkIssueDataList.addAll(newData)
            dispatchUpdatesTo(this@RateWagCategoryDefinitionAdapter)
        }
    }

    class CategoryDefinitionView(val itemBinding: ItemRateWagCategoryDefinitionBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(walkIssueData: RateWalkIssueData, position: Int) {
            itemBinding.categoryNameTextView.text = walkIssueData.name
            itemBinding.categoryDetailTextView.text = walkIssueData.description
        }
    }

    inner class RateWalkIssueDataDiffCallback(
        private val oldList: List<RateWalkIssueData>,
        private val newList: List<RateWalkIssueData>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows match by id, so a category whose text changes under the same id is rebound in place
         * instead of being removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition].id == newList[newItemPosition].id)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on the equality of RateWalkIssueData to decide whether a matched row needs
            // rebinding.
            return (oldList[oldItemPosition] == newList[newItemPosition])
        }
    }
}
