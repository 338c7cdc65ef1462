/*
 * Shows individual earnings entries, each with an avatar, a name line, a type label, a date and a
 * signed, colored amount. setEarningList replaces the adapter's contents with a copy of the given
 * entries. Rows whose earning has a description show an info icon on the amount. Tapping it sends
 * the sign of the amount and the description to the dialog listener.
 */
package com.galtara.walker.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.galtara.walker.GlideApp;
import com.galtara.walker.R;
import com.galtara.walker.model.StripeEarningsResponse;
import com.galtara.walker.util.DateUtil;

import app.util2.DateFormatKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StripeEarningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setEarningList copies entries into it rather than keeping the caller's
     * list.
     */
    private List earnings;
    private final ShowDescriptionDialog dialogListener;

    public interface ShowDescriptionDialog {
        void onShowDescriptionDialog(boolean isPositive, String title);
    }

    public StripeEarningAdapter(ShowDescriptionDialog listener) {
        this.earnings = new ArrayList<StripeEarningsResponse.Earning>();
        this.dialogListener = listener;
    }

    private final class StripeEarningViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView dogName;
        TextView date;
        TextView type;
        TextView amount;

        public StripeEarningViewHolder(View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.avatar);
            this.dogName = itemView.findViewById(R.id.dog_name);
            this.date = itemView.findViewById(R.id.date);
            this.type = itemView.findViewById(R.id.type);
            this.amount = itemView.findViewById(R.id.amount);
        }
    }

    /**
     * Zero counts as positive. With no listener, the tap does nothing.
     */
    private void onEarningInfoClicked(StripeEarningsResponse.Earning earning, View view) {
        if (dialogListener != null) {
            boolean isPositive = earning.amount.compareTo(BigDecimal.ZERO) >= 0;
            dialogListener.onShowDescriptionDialog(isPositive, earning.description);
        }
    }


    @Override
    public int getItemCount() {
        return this.earnings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();
        // The cast holds because onCreateViewHolder builds only StripeEarningViewHolder instances.
        StripeEarningViewHolder earningViewHolder = (StripeEarningViewHolder)holder;
        StripeEarningsResponse.Earning earning = (StripeEarningsResponse.Earning)this.earnings.get(position);

        // Clearing any Glide request on the recycled ImageView before setting the default icon
        // stops an image still loading for an earlier earning from landing on this row.
        Drawable dogPvtr = AppCompatResources.getDrawable(context, R.drawable.ic_earning_default);
        GlideApp.with(context).clear(earningViewHolder.avatar);
        earningViewHolder.avatar.setImageDrawable(dogPvtr);

        Drawable defaultIcon = AppCompatResources.getDrawable(context, R.drawable.ic_earning_default);
        // A non-empty image URL is loaded with a circle crop. With no image, "service" entries
        // keep the default icon and "bonus" entries get the referral icon. Every other type gets
        // the positive or negative adjustment icon, chosen by the sign of the amount.
        if (!TextUtils.isEmpty(earning.image)) {
            GlideApp.with(context)
                    .load(earning.image)
                    .placeholder(defaultIcon)
                    .error(defaultIcon)
                    .apply(new RequestOptions().circleCrop())
                    .into(earningViewHolder.avatar);
        } else if (!"service".equalsIgnoreCase(earning.type)) {
            if ("bonus".equalsIgnoreCase(earning.type)) {
                GlideApp.with(context).load(R.drawable.ic_bonus_referral).placeholder(defaultIcon).error(defaultIcon).centerCrop().into(earningViewHolder.avatar);
            } else {
                boolean isPositive = earning.amount.compareTo(BigDecimal.ZERO) >= 0;
                GlideApp.with(context)
                        .load(isPositive ? R.drawable.ic_positive_adjustment : R.drawable.ic_negative_adjustment)
                        .placeholder(defaultIcon)
                        .error(defaultIcon)
                        .centerCrop()
                        .into(earningViewHolder.avatar);
            }
        }
        earningViewHolder.type.setText(earning.display_name);
        // Service and tip entries show the dog name when one is present. Any other case shows the
        // bonus label for "bonus" and the adjustment label for everything else, including a
        // service entry with no dog name.
        if (("service".equalsIgnoreCase(earning.type) || "tip".equalsIgnoreCase(earning.type)) &&
                !TextUtils.isEmpty(earning.dog_name)) {
            earningViewHolder.dogName.setText(earning.dog_name);
        } else {
            if ("bonus".equalsIgnoreCase(earning.type)) {
                earningViewHolder.dogName.setText(R.string.earning_bonus);
            } else {
                earningViewHolder.dogName.setText(R.string.earning_adjustment);
            }
        }
        // When parsing yields null, the raw date string is shown as is.
        Date date = DateFormatKt.parseIsoDateTime(earning.date);
        if (date != null) {
            earningViewHolder.date.setText(com.galtara.walker.util.DateUtil.formatEarningTime(date));
        } else {
            earningViewHolder.date.setText(earning.date);
        }
        // The info icon and the click handler are both reset here, so a recycled row does not keep
        // them from an earlier earning that had a description.
        if (TextUtils.isEmpty(earning.description)) {
            earningViewHolder.amount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            earningViewHolder.amount.setOnClickListener(null);
        } else {
            earningViewHolder.amount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_stripe_earning_info, 0);
            earningViewHolder.amount.setOnClickListener((v) -> onEarningInfoClicked(earning,v));
        }
        // The sign is drawn as text and the absolute value is formatted with two decimals: 12.5
        // shows as "+ $12.50" in green, -3 as "- $3.00" in red, and zero as "+ $0.00".
        if (earning.amount.compareTo(BigDecimal.ZERO) >= 0) {
            earningViewHolder.amount.setText(String.format(Locale.US, "+ $%.2f", earning.amount.abs().doubleValue()));
            earningViewHolder.amount.setTextColor(resources.getColor(R.color.font_green));
        } else {
            earningViewHolder.amount.setText(String.format(Locale.US, "- $%.2f", earning.amount.abs().doubleValue()));
            earningViewHolder.amount.setTextColor(resources.getColor(R.color.emergency_red));
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_stripe_earning, viewGroup, false);
        return new StripeEarningViewHolder(view);
    }

    /**
     * The list is cleared first, so calling this again replaces the contents rather than
     * appending. A null list would throw at addAll.
     */
    public void setEarningList(List<StripeEarningsResponse.Earning> earnings) {
        this.earnings.clear();
        this.earnings.addAll(earnings);
        this.notifyDataSetChanged();
    }

}
