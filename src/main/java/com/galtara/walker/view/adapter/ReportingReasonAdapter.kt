/*
 * Shows reporting answers as a list of radio buttons where at most one row is checked, tracked by
 * one adapter-wide selected position. The caller fills the list through updateReportingQuestions.
 * Each bind sets the button text and checked state and then reattaches the change listener. When a
 * button is checked, the Listener is told, the position is stored, and every row is redrawn so the
 * previously checked row clears.
 */
package com.galtara.walker.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galtara.walker.databinding.ItemReportingResaonBinding
import com.galtara.walker.model.reporting.ReportingAnswer

class ReportingReasonAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val reportingAnswers: MutableList<ReportingAnswer> = mutableListOf()
    /**
     * -1 means no row is selected. updateReportingQuestions leaves this value unchanged, so an
     * index stored for the old list still applies to the new one.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return reportingAnswers.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = reportingAnswers[position]
        if (viewHolder is ReportingReasonViewHolder)
            viewHolder.apply { bind(item, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ItemReportingResaonBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            return ReportingReasonViewHolder(this)
        }
    }

    inner class ReportingReasonViewHolder(val itemBinding: ItemReportingResaonBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            reportingAnswer: ReportingAnswer,
            position: Int
        ) {
            // Removes the literal "(required)" text, so "Spam (required)" is shown as "Spam " with
            // its trailing space. A null title sets null text.
            itemBinding.reportingReasonRadioButton.text = reportingAnswer.title?.let {
                it.replace("(required)", "")
            }
            // The listener is detached first so that setting isChecked on a recycled view does not
            // fire the listener left by the row it last showed and report that row again.
            itemBinding.reportingReasonRadioButton.setOnCheckedChangeListener(null)
            itemBinding.reportingReasonRadioButton.isChecked = (position == selectedPosition)
            itemBinding.reportingReasonRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    listener.onReportingReasonSelected(reportingAnswer)
                    // The position is captured when the row is bound. The full redraw is what
                    // unchecks the old row, because every row compares itself with
                    // selectedPosition.
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun updateReportingQuestions(reportingAnswers: List<ReportingAnswer>) {
        this.reportingAnswers.clear()
        this.reportingAnswers.addAll(reportingAnswers)
        notifyDataSetChanged()
    }

    interface Listener {
        fun onReportingReasonSelected(reportingAnswer: ReportingAnswer)
    }
}
