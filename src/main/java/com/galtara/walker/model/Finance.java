package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import timber.log.Timber;
public class Finance {

    public boolean success;
    public float total;
    @SerializedName("last_week")
    public float lastWeekPay;
    @SerializedName("next_payday_total")
    public float nextPaydayTotal;
    @SerializedName("next_payday_date")
    public Date nextPaydayDate;
    @SerializedName("last_payday_total")
    public float lastPaydayTotal;
    @SerializedName("last_payday_date")
    public Date lastPaydayDate;
    public List<Payment> payments;

    /**
     * Resets only payments, lastWeekPay, total and success. The payday totals and dates keep their
     * values, and payments ends null rather than empty.
     */
    public void clearData() {
        if (payments != null) {
            payments.clear();
            payments = null;
        }
        lastWeekPay = 0.0f;
        total = 0.0f;
        success = false;
    }

    /**
     * Sorts payments in the descending on {@link Payment#date}
     */
    public void sort() {
        // payments must be non-null. Sorts newest date first; payments with a null date
        // sort after dated ones. The elapsed sort time is logged.
        final long before = System.currentTimeMillis();
        Collections.sort(payments, new Comparator<Payment>() {
            @Override
            public int compare(Payment o1, Payment o2) {
                // -1 - <
                //  0 - eq
                // +1 - >

                return Comparator.nullsLast(Comparator.<Date>reverseOrder()).compare(o1.date, o2.date);
            }
        });
        Timber.tag("Payment sort")
                .d("execution time: " + (System.currentTimeMillis() - before) + "ms");
    }

}
