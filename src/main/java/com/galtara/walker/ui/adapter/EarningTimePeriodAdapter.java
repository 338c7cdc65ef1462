/*
 * Lists earning pay periods as tappable rows and reports which one the user picks.
 * setTimePeriodList filters incoming periods into the adapter's list, and onBindViewHolder labels
 * each row from its status and end date. A tap stores the row's period as selectedPeriod, passes
 * it to the listener and redraws every row so the highlight moves. Until a row is tapped, the
 * first row carries the highlight.
 */
package com.galtara.walker.ui.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DateFormatKt;

import com.galtara.walker.R;
import com.galtara.walker.model.StripeEarningPeriodResponse;
import com.galtara.walker.util.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EarningTimePeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnTimePeriodClicked listener;
    private List periods;
    /**
     * Null until the first tap. While it is null, position 0 is drawn as the selected row.
     */
    private StripeEarningPeriodResponse.EarningPeriod selectedPeriod = null;

    public interface OnTimePeriodClicked {
        void onTimePeriodClicked(@NonNull StripeEarningPeriodResponse.EarningPeriod period);
    }

    public EarningTimePeriodAdapter(OnTimePeriodClicked listener) {
        this.listener = listener;
        periods = new ArrayList();
    }

    /**
     * The tag set during binding carries the period, so the click handler needs no position
     * lookup. A row with no tag is ignored.
     */
    private void onPeriodClicked(View v) {
        StripeEarningPeriodResponse.EarningPeriod period = (StripeEarningPeriodResponse.EarningPeriod)v.getTag();
        if (period != null) {
            selectedPeriod = period;
            listener.onTimePeriodClicked(period);
            // A full refresh is needed because both the previously highlighted row and the new one
            // change colors.
            notifyDataSetChanged();
        }
    }

    /**
     * True when a row above exists and its status is anything but "complete", compared without
     * regard to case. For statuses [current, complete], position 1 returns true; position 0 always
     * returns false.
     */
    private boolean hasIncompletePrevious(int position) {
        int idx = position - 1;
        if (idx < 0 || periods.isEmpty()) return false;

        StripeEarningPeriodResponse.EarningPeriod previous =
                (StripeEarningPeriodResponse.EarningPeriod) periods.get(idx);
        return !"complete".equalsIgnoreCase(previous.status);
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        StripeEarningPeriodResponse.EarningPeriod period = (StripeEarningPeriodResponse.EarningPeriod) periods.get(position);
        TimePeriodViewHolder viewHolder = (TimePeriodViewHolder) holder;
        Resources res = holder.itemView.getResources();

        // title
        if ("current".equalsIgnoreCase(period.status)) {
            // Only "current" and "pending" statuses get a label above the row; for any other
            // status the label is hidden.
            viewHolder.preTitle.setText("Current Pay Period");
            viewHolder.preTitle.setVisibility(View.VISIBLE);
        } else if ("pending".equalsIgnoreCase(period.status)) {
            viewHolder.preTitle.setText("On its way");
            viewHolder.preTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.preTitle.setVisibility(View.GONE);
        }

        // The title appears only on a complete period that follows a non-complete one. For
        // example, [current, pending, complete, complete] shows it at index 2 but not at index 3.
        if ("complete".equalsIgnoreCase(period.status) && hasIncompletePrevious(position)) {
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        // colors
        if (selectedPeriod == null) {
            if (position == 0) {
                viewHolder.separator.setBackgroundColor(res.getColor(R.color.font_green));
                viewHolder.viewClicker.setTextColor(Color.parseColor("#EDEDED"));
            } else {
                viewHolder.separator.setBackgroundColor(Color.parseColor("#EDEDED"));
                viewHolder.viewClicker.setTextColor(res.getColor(R.color.font_green));
            }
        } else {
            if (period.equals(selectedPeriod)) {
                viewHolder.separator.setBackgroundColor(res.getColor(R.color.font_green));
                viewHolder.viewClicker.setTextColor(Color.parseColor("#EDEDED"));
            } else {
                viewHolder.separator.setBackgroundColor(Color.parseColor("#EDEDED"));
                viewHolder.viewClicker.setTextColor(res.getColor(R.color.font_green));
            }
        }

        // click handling and date
        viewHolder.viewClicker.setTag(period);
        viewHolder.viewClicker.setOnClickListener(v -> onPeriodClicked(v));

        // A missing end date blanks the field, so a recycled row does not keep another period's
        // date.
        if (period.end_date != null) {
            Date date = DateFormatKt.parseIsoDateTime(period.end_date);
            viewHolder.date.setText(DateUtil.getDateEarningFormatted(date));
        } else {
            viewHolder.date.setText("");
        }

        // total amount earnings
        if (period.amount != null) {
            // Locale.US keeps the dot as the decimal separator, so an amount of 12.5 shows as
            // "$12.50".
            viewHolder.totalAmount.setText(String.format(Locale.US, "$%.2f", period.amount.floatValue()));
        } else {
            viewHolder.totalAmount.setText("");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_earnings_time_period, viewGroup, false);
        return new TimePeriodViewHolder(view);
    }

    /**
     * Entries are appended to whatever the list already holds. Null entries are dropped, and a
     * "current" period is kept whatever its amount. Any other period needs a non-null amount that
     * is not equal to BigDecimal.ZERO.
     */
    public void setTimePeriodList(List<StripeEarningPeriodResponse.EarningPeriod> periods) {

        for (StripeEarningPeriodResponse.EarningPeriod period : periods) {

            if (period == null) continue; // skip null entries
            if ("current".equalsIgnoreCase(period.status)) {
                this.periods.add(period); // always show the current pay period, even if no earnings
                continue;
            }
            if (period.amount==null || period.amount.equals(BigDecimal.ZERO)) continue; // do not show 0 earning periods

            this.periods.add(period);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat the lookups.
     */
    private final class TimePeriodViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView title;
        TextView totalAmount;
        TextView preTitle;
        Button viewClicker;
        View separator;

        public TimePeriodViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.preTitle = itemView.findViewById(R.id.pre_title);
            this.date = itemView.findViewById(R.id.date);
            this.totalAmount = itemView.findViewById(R.id.total_amount);
            this.viewClicker = itemView.findViewById(R.id.view_clicker);
            this.separator = itemView.findViewById(R.id.separator);
        }
    }
}
