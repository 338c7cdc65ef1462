/*
 * Renders one flat list that mixes group header rows and detail rows. getItemViewType returns the
 * ordinal of each item's own viewType. onCreateViewHolder turns that int back into the enum to
 * inflate the matching layout, and onBindViewHolder picks the bind call by holder class. Header
 * rows show the header text. Detail rows show the deploy branch and pass clicks, with the item and
 * its position, to the optional listener. The constructor list is used as given, and no method
 * here replaces its contents.
 */
package com.galtara.walker.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galtara.walker.databinding.ItemServersDeployDetailsBinding
import com.galtara.walker.databinding.ItemServersDeployGroupHeaderBinding
import com.galtara.walker.model.ServerDeployDetails

class ServersDeployAdapter(
    private val serverDeployDetailsList: ArrayList<ServerDeployDetails>,
    private val itemClickListener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinal is the view-type int, so GROUP_HEADER is 0 and GROUP_DETAILS is 1.
     * getItemViewType and onCreateViewHolder both derive it from this enum, so they agree whatever
     * order the constants have.
     */
    enum class ViewType {
        GROUP_HEADER,
        GROUP_DETAILS
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewTypeValue: Int): RecyclerView.ViewHolder {
        // values()[viewTypeValue] reverses getItemViewType. An int outside 0..1 would throw
        // ArrayIndexOutOfBoundsException.
        return when (ViewType.values()[viewTypeValue]) {
            ViewType.GROUP_HEADER -> {
                val itemBinding = ItemServersDeployGroupHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                GroupHeaderViewHolder(itemBinding)
            }
            ViewType.GROUP_DETAILS -> {
                val itemBinding = ItemServersDeployDetailsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                GroupDetailsViewHolder(itemBinding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val serverDeployDetails = serverDeployDetailsList[position]
        // The holder class already matches the item's viewType because both come from
        // getItemViewType for this position. An item marked GROUP_HEADER therefore gets a
        // GroupHeaderViewHolder here.
        if (viewHolder is GroupHeaderViewHolder)
            viewHolder.bindHeader(serverDeployDetails)
        else if (viewHolder is GroupDetailsViewHolder)
            viewHolder.bindDetails(serverDeployDetails, position, itemClickListener)
    }

    override fun getItemCount(): Int {
        return serverDeployDetailsList.size
    }

    override fun getItemViewType(position: Int): Int {
        return serverDeployDetailsList[position].viewType.ordinal
    }

    private class GroupHeaderViewHolder(itemBinding: ItemServersDeployGroupHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        private val groupHeaderBinding = itemBinding

        fun bindHeader(serverDeployDetails: ServerDeployDetails) {
            groupHeaderBinding.groupHeaderTextview.text = serverDeployDetails.header
        }
    }

    private class GroupDetailsViewHolder(itemBinding: ItemServersDeployDetailsBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        private val detailsBinding = itemBinding
        private val rootView = itemBinding.root

        fun bindDetails(serverDeployDetails: ServerDeployDetails, pos: Int, listener: OnItemClickListener?) {
            detailsBinding.branchNameButton.apply {
                // If deployDetails or its branch is null, the button text is set to null and
                // appears empty.
                text = serverDeployDetails.deployDetails?.branch
            }
            // pos is captured at bind time. With a null listener, the click does nothing.
            rootView.setOnClickListener {
                listener?.onItemClick(serverDeployDetails, pos)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(
            serverDeployDetails: ServerDeployDetails, position: Int
        )
    }
}
