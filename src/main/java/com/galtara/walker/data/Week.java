/*
 * Builds one calendar row of seven Day slots, numbering days from the shared static counter `day`.
 * Because the counter is shared, each Week continues where the previous one stopped, and `day`
 * must hold the starting day before the first Week is built.
 */
package com.galtara.walker.data;

import static com.galtara.walker.constant.Constants.DAYS;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class Week {
    public static int day;
    public Day[] days;

    public Week(int index, int maxDays, Date dateNow) {
        this.days = new Day[DAYS];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateNow);
        // Fills slots from index onward and stops once `day` passes maxDays. For example, with
        // index 3, day 1 and maxDays 30, slots 3 to 6 get days 1 to 4, slots 0 to 2 stay null, and
        // `day` ends at 5.
        for(; index < DAYS ; index++) {
            if(day > maxDays){
                break;
            }
            calendar.set(Calendar.DATE, day);
            this.days[index] = new Day(ContentManager.days.get(DateUtil.getDayNumber(calendar.getTime())), "" + day++);
        }
    }
}
