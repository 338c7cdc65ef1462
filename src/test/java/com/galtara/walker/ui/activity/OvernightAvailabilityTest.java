/*
 * Tests the overnight availability calendar reached from DrawerActivity's calendar destination.
 * open signs in, asks the drawer for the calendar, builds OvernightAvailabilityActivity from the
 * intent it starts, and keeps the controller in screen so a test can pause and resume the
 * activity. The static tap helper finds every GridView month page in the view tree and clicks the
 * cell for the wanted day. Tests pick nights, save, and read or change the fake backend's
 * availability array while holding its lock.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.google.gson.JsonElement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OvernightAvailabilityTest extends WalkerAppTest {

  /**
   * Depth-first walk that adds v itself and every GridView beneath it, in tree order.
   */
  private static void grids(View v, List<GridView> out) {
    if (v instanceof GridView) out.add((GridView) v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) grids(((ViewGroup) v).getChildAt(i), out);
    }
  }

  /** Taps the day's cell in the month page that shows it as one of its own days. */
  private static void tap(View calendar, Calendar day) {
    List<GridView> pages = new ArrayList<>();
    grids(calendar, pages);
    for (GridView page : pages) {
      for (int i = 0; i < page.getCount(); i++) {
        Calendar cell = Calendar.getInstance();
        cell.setTime((Date) page.getItemAtPosition(i));
        // A date can fall in two month pages, so both YEAR and DAY_OF_YEAR must match, and the
        // cell must be laid out at full alpha 1; the first such cell is clicked.
        if (cell.get(Calendar.YEAR) == day.get(Calendar.YEAR) && cell.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
            && page.getChildAt(i) != null && page.getChildAt(i).getAlpha() == 1f) {
          // The position is passed as both the item position and its id.
          page.performItemClick(page.getChildAt(i), i, i);
          return;
        }
      }
    }
    // Reached only when no page had a matching cell.
    throw new AssertionError("no cell for " + day.getTime());
  }

  /**
   * Kept so a test can drive this activity's lifecycle after open returns.
   */
  private ActivityController<OvernightAvailabilityActivity> screen;

  private OvernightAvailabilityActivity open() throws InterruptedException {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    // The calendar destination is expected to start an activity; the loop reads started intents
    // until the one for OvernightAvailabilityActivity.
    drawer.gotoFragment(FragmentEnum.CALENDAR);
    Intent intent;
    do {
      intent = shadowOf(drawer).getNextStartedActivity();
    } while (!OvernightAvailabilityActivity.class.getName().equals(intent.getComponent().getClassName()));
    screen = Robolectric.buildActivity(OvernightAvailabilityActivity.class, intent).setup();
    OvernightAvailabilityActivity calendar = screen.get();
    // Tests tap only after the day list has loaded entries.
    idleUntil(() -> calendar.getCalendayDayList().size() > 0);
    return calendar;
  }

  @Test
  public void threeNightsAreMarkedAvailable() throws Exception {
    OvernightAvailabilityActivity activity = open();
    View calendar = activity.findViewById(com.galtara.walker.R.id.calendarView);
    List<String> nights = new ArrayList<>();
    // Starts at today and moves one day each pass, so tomorrow and the two days after it are
    // tapped and recorded as yyyy-MM-dd in tap order.
    Calendar day = Calendar.getInstance();
    for (int i = 0; i < 3; i++) {
      day.add(Calendar.DAY_OF_MONTH, 1);
      tap(calendar, day);
      nights.add(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
    }
    assertEquals(3, activity.getSelectedDates().size());
    tap(activity.findViewById(com.galtara.walker.R.id.saveAvailabilityButton));
    // The selection is expected to empty once the save completes, so the backend is read after it
    // does.
    idleUntil(() -> activity.getSelectedDates().isEmpty());
    List<String> available = new ArrayList<>();
    // Reads the backend state under its monitor, the same lock the other tests take when reading
    // or changing it.
    synchronized (backend) {
      for (JsonElement a : backend.state().getAsJsonArray("availability")) {
        if ("available_for_services".equals(a.getAsJsonObject().get("walkerServiceStatus").getAsString())) {
          available.add(a.getAsJsonObject().get("date").getAsString());
        }
      }
    }
    // List equality checks order too: the available dates must match the tapped nights in
    // sequence.
    assertEquals(nights, available);
  }

  @Test
  public void aNightChangedElsewhereIsShownOnceInItsNewStateOnReturn() throws Exception {
    Calendar night = Calendar.getInstance();
    night.add(Calendar.DAY_OF_MONTH, 1);
    seedAvailable(night);
    Calendar next = Calendar.getInstance();
    next.add(Calendar.MONTH, 1);
    // Every day of this month and the next, as the calendar loads them.
    int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH) + next.getActualMaximum(Calendar.DAY_OF_MONTH);
    OvernightAvailabilityActivity activity = open();
    idleUntil(() -> activity.getCalendayDayList().size() >= days);
    synchronized (backend) {
      // Flips the seeded night, the first and only entry, to unavailable, as if it had been
      // changed outside this screen.
      backend.state().getAsJsonArray("availability").get(0).getAsJsonObject().addProperty("walkerServiceStatus", "unavailable_for_services");
    }
    // Pausing and resuming the same instance drives the screen's reload on return.
    screen.pause().resume();
    idleUntil(() -> activity.getCalendayDayList().size() >= days && activity.getCalendayDayList().stream().anyMatch(d ->
        day(d.getCalendar()).equals(day(night)) && d.getImageResource() == com.galtara.walker.R.drawable.ic_calendar_unavailable));
    idle();
    // After the reload shows the night as unavailable, the list must hold exactly this month plus
    // next, so no day was added twice.
    assertEquals(days, activity.getCalendayDayList().size());
  }

  @Test
  public void aNightTappedTwiceIsPickedOnce() throws Exception {
    OvernightAvailabilityActivity activity = open();
    View calendar = activity.findViewById(com.galtara.walker.R.id.calendarView);
    Calendar night = Calendar.getInstance();
    night.add(Calendar.DAY_OF_MONTH, 1);
    tap(calendar, night);
    // The second tap on the same night must leave one selected date, and the save must store
    // exactly one record for it.
    tap(calendar, night);
    assertEquals(1, activity.getSelectedDates().size());
    tap(activity.findViewById(com.galtara.walker.R.id.saveAvailabilityButton));
    idleUntil(() -> activity.getSelectedDates().isEmpty());
    synchronized (backend) {
      assertEquals(1, backend.state().getAsJsonArray("availability").size());
      assertEquals(day(night), backend.state().getAsJsonArray("availability").get(0).getAsJsonObject().get("date").getAsString());
    }
  }

  /** The walker was already open for sitting on that night. */
  private void seedAvailable(Calendar night) {
    // Seeds one availability record for the night: available, with sitting as its only category.
    backend.seed("{\"availability\": [{\"date\": \"" + day(night) + "\", \"walkerServiceStatus\": \"available_for_services\", "
        + "\"serviceCategories\": [\"sitting\"]}]}");
  }

  /**
   * yyyy-MM-dd in Locale.US, the format of the backend's date strings compared here.
   */
  private static String day(Calendar c) {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
  }

  @Test
  public void oncePickingNightsToOpenOnlyUnavailableNightsArePicked() throws Exception {
    Calendar open = Calendar.getInstance();
    // The seeded open night is two days ahead, the middle of the three nights tapped below.
    open.add(Calendar.DAY_OF_MONTH, 2);
    seedAvailable(open);
    OvernightAvailabilityActivity activity = open();
    View calendar = activity.findViewById(com.galtara.walker.R.id.calendarView);
    Calendar day = Calendar.getInstance();
    for (int i = 0; i < 3; i++) {
      day.add(Calendar.DAY_OF_MONTH, 1);
      tap(calendar, day);
    }
    // Example: days 1, 2 and 3 are tapped and day 2 is already available. The first tap sets the
    // button state to AVAILABLE, day 2 is not picked, and two dates stay selected.
    assertEquals(CalendarDayStatus.AVAILABLE, activity.getUpdateButtonState());
    assertEquals(2, activity.getSelectedDates().size());
    assertTrue(activity.findViewById(com.galtara.walker.R.id.availabilityLayout).getVisibility() == View.VISIBLE);
    // Closing the panel must reset the state to Unspecified and clear the selection.
    activity.findViewById(com.galtara.walker.R.id.closeButton).performClick();
    assertEquals(CalendarDayStatus.Unspecified, activity.getUpdateButtonState());
    assertTrue(activity.getSelectedDates().isEmpty());
  }

  @Test
  public void withoutSittingOrBoardingTheCalendarSendsToServices() throws Exception {
    // A profile with only a walks service, so the layout for disabled overnight services must
    // already show right after setup.
    backend.seed("{\"docs\": {\"profile\": {\"services\": [{\"slug\": \"walks\", \"label\": \"Dog walking\", \"image\": \"\", \"is_checked\": true}]}}}");
    signIn();
    OvernightAvailabilityActivity activity = Robolectric.buildActivity(OvernightAvailabilityActivity.class).setup().get();
    assertEquals(View.VISIBLE, activity.findViewById(com.galtara.walker.R.id.overnightServicesDisabledLayout).getVisibility());
    assertEquals(View.GONE, activity.findViewById(com.galtara.walker.R.id.overnightServicesEnabledLayout).getVisibility());
    // The services button does nothing until the profile's services have come.
    idleUntil(() -> {
      // The click runs inside the condition, so it repeats on each check until one of the clicks
      // records a started activity.
      activity.findViewById(com.galtara.walker.R.id.goToServicesButton).performClick();
      return shadowOf(activity).peekNextStartedActivity() != null;
    });
    assertEquals(com.galtara.walker.ui.activity.editprofilefields.EditServices.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
