/*
 * Keeps its own copy of the service list and builds each row with PastServicesItemViewHolder. The
 * activity is handed to every holder for report-card navigation.
 */
package com.galtara.walker.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.PastServicesItemBinding
import com.galtara.walker.model.WalkerServicesItem

/**
 * The walker's completed services, one row each; a row opens the service's report card.
 */
class PastServicesEarningsAdapter(private val activity: Activity) : RecyclerView.Adapter<PastServicesItemViewHolder>() {

    /**
     * A private copy, so later changes to the caller's list do not reach the rows.
     */
    private val services = mutableListOf<WalkerServicesItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastServicesItemViewHolder {
        val itemBinding = PastServicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder casts this activity to BaseActivity to open non-walk report cards.
        return PastServicesItemViewHolder(itemBinding, activity)
    }

    override fun onBindViewHolder(holder: PastServicesItemViewHolder, position: Int) {
        holder.bind(services[position])
    }

    override fun getItemCount(): Int = services.size

    /**
     * A null list leaves the rows as they are.
     */
    fun updatePaymentList(newList: List<WalkerServicesItem>?) {
        newList ?: return
        // Clear and add replace the rows, so an empty list removes them all.
        services.clear()
        services.addAll(newList)
        notifyDataSetChanged()
    }
}
