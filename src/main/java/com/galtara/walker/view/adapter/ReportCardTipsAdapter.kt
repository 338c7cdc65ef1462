/*
 * Shows report card tip strings in a RecyclerView, one row per string, using a single view type.
 */
package com.galtara.walker.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galtara.walker.databinding.ReportCardTipsRowBinding

class ReportCardTipsAdapter(var reportCardTips: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ReportCardTipsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportCardGuidelinesViewHolder(binding)
    }

    /**
     * The type check always matches, because onCreateViewHolder only creates
     * ReportCardGuidelinesViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val tip = reportCardTips[position]
        when (viewHolder) {
            is ReportCardGuidelinesViewHolder -> {
                viewHolder.bind(tip)
            }
        }
    }

    override fun getItemCount(): Int {
        return reportCardTips.size
    }

    /**
     * Holds the row binding and writes a tip string into its text view on each bind.
     */
    class ReportCardGuidelinesViewHolder(val itemBinding: ReportCardTipsRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(guideline: String) {
            itemBinding.apply {
                reportCardTipTextView.setText(guideline)
            }
        }
    }
}
