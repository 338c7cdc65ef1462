/*
 * Checks ContentManager.Companion.sortFeed, which merges schedules and booking requests into one
 * list of FeedItem with FeedHeader entries between groups of schedules. Schedules are dated
 * relative to today's local midnight, so the checks hold whatever day they run.
 */
package com.galtara.walker.model.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galtara.walker.model.FeedHeader;
import com.galtara.walker.model.viewmodel.feedModel.BookingRequest;
import com.galtara.walker.model.viewmodel.feedModel.Schedule;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentManagerTest {

  @Test
  public void sortFeedPutsRequestsFirstThenServicesByStartWithAHeaderPerNewTime() {
    // later and first share 09:00 but fall on different days, while noon and noonToo share day and
    // time, so only the first of that pair should get a header.
    Schedule later = schedule(2, "09:00:00");
    Schedule first = schedule(1, "09:00:00");
    Schedule noon = schedule(1, "12:00:00");
    Schedule noonToo = schedule(1, "12:00:00");
    BookingRequest lateRequest = new BookingRequest(8, "2030-01-02T10:00:00Z", null, null, Collections.emptyList());
    BookingRequest earlyRequest = new BookingRequest(7, "2030-01-01T10:00:00Z", null, null, Collections.emptyList());

    // Both lists are passed out of order so the assertions exercise the sort itself.
    List<FeedItem> feed = ContentManager.Companion.sortFeed(
        Arrays.asList(later, noon, first, noonToo), Arrays.asList(lateRequest, earlyRequest));

    // Nine items: two requests, four schedules and three headers (tomorrow's day header, a
    // time-only header for tomorrow at 12:00, and a day header for the day after).
    assertEquals(9, feed.size());
    // Requests come first, ordered by start timestamp although passed latest first.
    assertSame(earlyRequest, feed.get(0));
    assertSame(lateRequest, feed.get(1));
    // A new day gets a header that is not time-only, a later time on the same day gets a time-only
    // one, and an identical time gets none, so noonToo follows noon directly.
    assertFalse(((FeedHeader) feed.get(2)).isTimeOnly());
    assertSame(first, feed.get(3));
    assertTrue(((FeedHeader) feed.get(4)).isTimeOnly());
    assertSame(noon, feed.get(5));
    assertSame(noonToo, feed.get(6));
    assertFalse(((FeedHeader) feed.get(7)).isTimeOnly());
    assertSame(later, feed.get(8));
  }

  @Test
  public void onlyTheFirstPastServiceGetsAHeader() {
    Schedule older = schedule(-2, "09:00:00");
    Schedule old = schedule(-1, "09:00:00");
    Schedule coming = schedule(1, "09:00:00");

    List<FeedItem> feed = ContentManager.Companion.sortFeed(Arrays.asList(coming, old, older), Collections.emptyList());

    // Five items: one ASAP header above both past schedules, oldest first, then an ordinary header
    // for tomorrow's schedule.
    assertEquals(5, feed.size());
    assertTrue(((FeedHeader) feed.get(0)).isAsap());
    assertSame(older, feed.get(1));
    assertSame(old, feed.get(2));
    assertFalse(((FeedHeader) feed.get(3)).isAsap());
    assertSame(coming, feed.get(4));
  }

  @Test
  public void aScheduleWithNoDatesIsLeftOutOfTheFeed() {
    // An empty date list is the edge case: sortFeed leaves that schedule out rather than failing,
    // so only a header and the dated schedule remain.
    Schedule undated = new Schedule();
    undated.setDates(Collections.<Date>emptyList());
    undated.setStartTime("09:00:00");
    Schedule dated = schedule(1, "09:00:00");

    List<FeedItem> feed = ContentManager.Companion.sortFeed(Arrays.asList(undated, dated), Collections.emptyList());

    assertEquals(2, feed.size());
    assertTrue(feed.get(0) instanceof FeedHeader);
    assertSame(dated, feed.get(1));
  }

  /**
   * Builds a schedule dated at local midnight moved by daysFromToday, with the given start time
   * string; e.g. -1 gives yesterday at 00:00:00.000.
   */
  private static Schedule schedule(int daysFromToday, String startTime) {
    Calendar day = Calendar.getInstance();
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    day.add(Calendar.DAY_OF_MONTH, daysFromToday);
    Schedule schedule = new Schedule();
    schedule.setDates(Collections.<Date>singletonList(day.getTime()));
    schedule.setStartTime(startTime);
    return schedule;
  }
}
