/*
 * Mutable row holding an interval start string and a checked flag toggled through setChecked.
 * setIntervalStart must be called before getIntervalStart, whose @NonNull promise holds only after
 * that.
 */
package com.galtara.walker.model;

import androidx.annotation.NonNull;

public class HourInterval {

    private String intervalStart;
    private boolean isChecked;

    @NonNull
    public String getIntervalStart() {
        return intervalStart;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setIntervalStart(@NonNull String intervalStart) {
        this.intervalStart = intervalStart;
    }
}
