/*
 * Shows a list of payments, or a single loading row while no list has been set. A null payments
 * field is the loading state: getItemCount then reports one row, and getItemViewType reports type
 * 0, which onCreateViewHolder turns into the loading layout. Once setContent supplies a list,
 * every row uses the payment layout, showing its icon, dog name, date, amount breakdown,
 * description and total.
 */
package com.galtara.walker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.galtara.walker.GlideApp;
import com.galtara.walker.R;
import com.galtara.walker.model.Payment;
import com.galtara.walker.util.DateUtil;
import com.galtara.walker.util.NumberUtil;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null means the list is still loading. After setContent it refers to the caller's own list
     * object, not a copy.
     */
    private List payments;

    private static class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView details;
        TextView date;
        TextView name;
        TextView description;
        TextView total;
        ImageView picture;
        ImageView flashSaleIcon;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            this.details = itemView.findViewById(R.id.payment_details);
            this.date = itemView.findViewById(R.id.payment_date);
            this.name = itemView.findViewById(R.id.payment_name);
            this.description = itemView.findViewById(R.id.payment_description);
            this.total = itemView.findViewById(R.id.payment_total);
            this.picture = itemView.findViewById(R.id.payment_picture);
            this.flashSaleIcon = itemView.findViewById(R.id.flash_sale_icon);
        }
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return this.payments == null ? 1 : this.payments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is set, not on position, so all rows share one
        // type at any given time.
        return this.payments == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (holder instanceof LoadingViewHolder) {
            return;
        }
        PaymentViewHolder paymentHolder = (PaymentViewHolder) holder;
        Context context = paymentHolder.picture.getContext();
        Payment payment = (Payment) payments.get(position);
        if (payment.hasFlashSaleReducedPayout) {
            paymentHolder.flashSaleIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout whether or not the
            // payment has a flash sale.
            paymentHolder.flashSaleIcon.setVisibility(View.INVISIBLE);
        }

        String bonusPhoto = payment.photo;
        String bonusType = payment.type;

        // Bonus payments show the bonus icon. Otherwise the payment photo is used when present,
        // falling back to the dog icon. All three are cropped to a circle.
        if(bonusType != null && bonusType.equals("bonus")){
            GlideApp.with(context)
                    .load(R.mipmap.ic_bonus)
                    .apply(new RequestOptions().circleCrop())
                    .into(paymentHolder.picture);
        }else if(bonusPhoto != null && !bonusPhoto.isEmpty()) {
            GlideApp.with(context)
                    .load(bonusPhoto)
                    .apply(new RequestOptions().circleCrop())
                    .into(paymentHolder.picture);
        } else{
            GlideApp.with(context)
                    .load(R.drawable.ic_dog_dark)
                    .apply(new RequestOptions().circleCrop())
                    .into(paymentHolder.picture);
        }

        if (payment.dogName != null) {
            paymentHolder.name.setText(payment.dogName);
        } else {
            paymentHolder.name.setText("");
        }
        if (payment.date != null) {
            paymentHolder.date.setText(DateUtil.getMonthAndDay(payment.date));
        }
        String bonusValue="+";
        // A whole-number bonus drops the decimals: 5.0 shows as "+$5", while 2.5 goes through
        // toLocaleCurrency with two decimal places.
        if(Float.valueOf(payment.bonus) % 1.0f == 0.0f){
            bonusValue = bonusValue + "$"+ (int)(payment.bonus);
        }else{
            bonusValue = bonusValue + NumberUtil.toLocaleCurrency(payment.bonus, 2);
        }

        // Joins the amount at zero decimals, then "+tip" when hasTip is true, then the bonus text
        // when hasBonus is true, with no separators between them.
        String amountWithTip = String.format("%s%s%s",
                NumberUtil.toLocaleCurrency(payment.amount, 0),
                payment.hasTip()?"+tip":"",
                payment.hasBonus()?bonusValue:"");
        paymentHolder.details.setText(amountWithTip);
        if (payment.description != null) {
            paymentHolder.description.setText(payment.description);
        } else {
            paymentHolder.description.setText("");
        }
        paymentHolder.total.setText(NumberUtil.toLocaleCurrency(payment.total, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        if (position == 0) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.view_loading, viewGroup, false);
            return new LoadingViewHolder(view);
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.view_payment, viewGroup, false);
        return new PaymentViewHolder(view);
    }

    public void setContent(List<Payment> payments) {
        // When a different list is passed, the old list object is cleared in place before it is
        // dropped. Passing the same list again skips the clear, so that list is not emptied.
        if (this.payments != null && this.payments != payments) {
            this.payments.clear();
        }
        this.payments = payments;
        this.notifyDataSetChanged();
    }
}
