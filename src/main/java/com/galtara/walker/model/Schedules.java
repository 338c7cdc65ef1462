/*
 * Gson wrapper for a list of schedules plus a success flag; getSchedules returns the list itself.
 */
package com.galtara.walker.model;

import java.util.List;

public class Schedules {
    public boolean success;
    public List<ScheduleDetails> schedules;

    public List<ScheduleDetails> getSchedules() {
        return schedules;
    }
}
