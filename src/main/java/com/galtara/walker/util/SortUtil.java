/*
 * Static helpers over walk and schedule lists. They count a schedule's recurring walks, collect
 * the weekdays those walks fall on, drop one walk type from a schedule list, and sort walks in
 * place by date and then start time. A recurring walk is one whose isRecurring equals 1 and whose
 * scheduleId matches the one given.
 */
package com.galtara.walker.util;

import androidx.annotation.NonNull;

import com.galtara.walker.model.ScheduleDetails;
import com.galtara.walker.model.Walk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;
public class SortUtil {

    /**
     * Returns the number of matching recurring walks dated on or after date, since before() is
     * strict. Example: 5 matches with 2 earlier gives 3.
     */
    public static int countRecurringWalks(@NonNull String scheduleId, @NonNull Date date, @NonNull List<Walk.WalkData> walks) {
        int numOfRecurringWalksPass = 0;
        int numOfRecurringWalksFailure = 0;
        for (Walk.WalkData walk : walks) {
            if (walk.scheduleId.equals(scheduleId) && walk.isRecurring == 1) {
                numOfRecurringWalksPass++;
                if(walk.date.before(date)){
                    numOfRecurringWalksFailure++;
                }
            }
        }
        return numOfRecurringWalksPass - numOfRecurringWalksFailure;
    }



    public static List<ScheduleDetails> filterScheduleList(List<ScheduleDetails> scheduleDetailsList) {
        List<ScheduleDetails> filteredList = new ArrayList<>();
        // Entries whose walkTypeId equals 21 are dropped; the input list is not changed.
        final int REVISION_STRAT_WALK_TYPE_ID = 21;
        for (int i = 0; i < scheduleDetailsList.size(); i++) {
            if (scheduleDetailsList.get(i).walkTypeId != REVISION_STRAT_WALK_TYPE_ID) {
                filteredList.add(scheduleDetailsList.get(i));
            }
        }
        return filteredList;
    }

    @NonNull
    public static HashSet getWeekDaySet(@NonNull String scheduleId, @NonNull List<Walk.WalkData> walks) {
        HashSet hashSet = new HashSet();
        for (int i = 0; i < walks.size(); i++) {
            if (walks.get(i).scheduleId.equals(scheduleId) && walks.get(i).isRecurring == 1) {
                String dayOfWeek = DateUtil.getDayOfWeek(walks.get(i).date);
                // Keeps the first two characters of DateUtil's result, so duplicates collapse in
                // the set.
                dayOfWeek = dayOfWeek.substring(0, 2);
                hashSet.add(dayOfWeek);
            }
        }
        return hashSet;
    }

    /**
     * Sorts the caller's list in place and logs how long it took.
     */
    public static void walks(List<Walk.WalkData> walks) {
        long t0 = System.currentTimeMillis();
        Collections.sort(walks, new Comparator<Walk.WalkData>() {
            @Override
            public int compare(Walk.WalkData shiftA, Walk.WalkData shiftB) {
                return compareByDateThenStartTime(shiftA, shiftB);

            }

            public int compareByDateThenStartTime(Walk.WalkData shiftA, Walk.WalkData shiftB) {
                // When dates are equal, startTime breaks the tie.
                if (shiftA.date.equals(shiftB.date)) {
                    return shiftA.startTime.compareTo(shiftB.startTime);
                } else {
                    return shiftA.date.compareTo(shiftB.date);
                }
            }
        });
        long t1 = System.currentTimeMillis();
        Timber.tag("Walk sort").d("execution time: " + (t1 - t0) + "ms");
    }

}
