/*
 * Availability for one weekday, made of a day number, its label and a list of hour intervals. The
 * constructor seeds one HourInterval per entry of the hour_interval_start string array, in array
 * order and with only the start set. Callers then set the day and the label.
 */
package com.galtara.walker.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galtara.walker.R;

import java.util.ArrayList;
import java.util.Arrays;

public class WeekDayAvailability {

    private int day;
    private String dayString;
    private ArrayList<HourInterval> hourIntervalArrayList = new ArrayList<>();

    public WeekDayAvailability(@NonNull final Context context) {
        // Copies the resource array into a list; an empty array leaves the interval list empty.
        final ArrayList<String> hourIntervaStringArray = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.hour_interval_start)));
        for(int i=0; hourIntervaStringArray.size() > i; i++) {
            HourInterval hourInterval = new HourInterval();
            hourInterval.setIntervalStart(hourIntervaStringArray.get(i));
            hourIntervalArrayList.add(hourInterval);
        }
    }

    public int getDay() {
        return day;
    }

    /**
     * Returns null until setDayString has been called, so set the label first.
     */
    @NonNull
    public String getDayString() {
        return dayString;
    }

    @NonNull
    public ArrayList<HourInterval> getHourIntervalArrayList() {
        // Returns the live list, so a caller's changes alter this object's intervals.
        return hourIntervalArrayList;
    }

    public void setDay(final int day) {
        this.day = day;
    }

    public void setDayString(@NonNull final String dayString) {
        this.dayString = dayString;
    }
}
