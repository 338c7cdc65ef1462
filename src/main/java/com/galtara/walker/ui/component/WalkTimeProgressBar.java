/*
 * Shows elapsed walk minutes against a minute goal. updateTimer converts both values to seconds,
 * rounds the percentage, and either finishes the bar or sets its value in whole minutes.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.util.AttributeSet;

public class WalkTimeProgressBar extends WagCustomProgressBar {

    private int timeGoalInSeconds;

    public WalkTimeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateProgressFromSeconds(int seconds) {
        // For example, 20 of 30 minutes gives 1200/1800*100 = 66.67, which rounds to 67.
        int percent = (int) Math.round(((double) seconds / timeGoalInSeconds) * 100);
        if (percent >= 100) {
            setFinished(seconds /60);
        } else {
            setValue(seconds / 60, percent);
        }
    }

    private void setTimeGoalInSeconds(int timeGoalInSeconds) {
        this.timeGoalInSeconds = timeGoalInSeconds;
    }

    @Override
    public String getProgressBarText() {
        // progressBarValue is truncated to whole minutes for the label.
        return String.valueOf((int) progressBarValue) + " min";
    }

    public void updateTimer(String timeTaken, int min) {
        setTimeGoalInSeconds(min * 60);
        // timeTaken must be an integer count of minutes, otherwise parseInt throws
        // NumberFormatException.
        updateProgressFromSeconds(Integer.parseInt(timeTaken) * 60);
    }
}
