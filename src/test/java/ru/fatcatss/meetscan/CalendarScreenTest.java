/*
 * Tests the calendar screen and CalendarEvents against the calendar provider that AppTest
 * registers. Events are inserted straight through CalendarEvents, with start and end given in
 * minutes of the day. The activity is then built and the screen is checked by text and content
 * description. Other tests cover the permission request, the single calendar that
 * getOrCreateCalendarId creates, reading fields back within a time range, and the month grid
 * range.
 */
package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.CalendarContract;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import java.time.LocalDate;
import java.util.List;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import unnamed.Meeting;
import unnamed.EventSpec;
import unnamed.Priority;
import unnamed.StartTimeSource;
import unnamed.UiUtils;

@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest extends AppTest {

    /**
     * Builds an explicit-time, high-priority spec; the day is passed as the ISO text that
     * LocalDate.toString gives.
     */
    static EventSpec spec(LocalDate day, int start, int end, String title, List<String> participants, boolean canceled) {
        return new EventSpec(day.toString(), start, end, StartTimeSource.EXPLICIT, null, participants, title, null, canceled, Priority.HIGH);
    }

    private void add(LocalDate day, int start, int end, String title) {
        // A null result from insertEvent fails the test at once.
        assertNotNull(events.insertEvent(spec(day, start, end, title, List.of(), false), events.getOrCreateCalendarId()));
    }

    private SemanticsNodeInteraction text(String s) {
        return FindersKt.onNodeWithText(compose, s, false, false, false);
    }

    @Test
    public void showsTheAppCalendarsMeetingsByWeekAndDay() throws InterruptedException {
        grant();
        // Monday of the current week: plus 2 days falls in this week, and plus 9 falls in the
        // next.
        LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        // Times are minutes from midnight, so 840 to 900 is the 14:00–15:00 slot asserted below.
        add(monday.plusDays(2), 540, 600, "Standup");
        add(monday.plusDays(2), 840, 900, "Review");
        add(monday.plusDays(9), 600, 660, "Planning");
        Robolectric.buildActivity(MainActivity.class).setup();

        ActionsKt.performClick(text("Week"));
        waitForText("Standup");
        AssertionsKt.assertIsDisplayed(text("Standup"));
        AssertionsKt.assertIsDisplayed(text("14:00\u201315:00"));
        // Planning is in the next week, so no node may show it until Forward is tapped.
        assertTrue(compose.onAllNodes(FiltersKt.hasText("Planning", false, false), false).fetchSemanticsNodes(false, "").isEmpty());

        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, "Forward", false, false, false));
        waitForText("Planning");
        AssertionsKt.assertIsDisplayed(text("Planning"));

        // After switching to Day and stepping Back one period, the add prompt must be on screen.
        ActionsKt.performClick(text("Day"));
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, "Back", false, false, false));
        AssertionsKt.assertIsDisplayed(text("+ Add a meeting"));
    }

    @Test
    public void followsTheAppLanguage() {
        // The language is set before the activity is built, and the expected label is written with
        // Unicode escapes.
        app.getSharedPreferences("settings", 0).edit().putString("app_language", "ru").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        AssertionsKt.assertIsDisplayed(text("\u041c\u0435\u0441\u044f\u0446"));
    }

    @Test
    public void asksForCalendarAccessAndCreatesTheCalendarOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a grant, the activity asks for both calendar permissions in this order, and a
        // query over all time returns nothing.
        assertEquals(List.of("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"),
                List.of(Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertTrue(events.queryEventsBetween(0, Long.MAX_VALUE).isEmpty());

        grant();
        Long id = events.getOrCreateCalendarId();
        // A second call gives the same id and the provider holds exactly one calendar, so the
        // calendar is created only once.
        assertEquals(id, events.getOrCreateCalendarId());
        try (Cursor c = app.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void readsBackCancellationAndParticipantsWithinTheRange() {
        grant();
        LocalDate day = LocalDate.of(2024, 3, 13);
        events.insertEvent(spec(day, 600, 630, "Sync", List.of("Ann", "Bob"), true), events.getOrCreateCalendarId());
        // This is the start of that day in the default zone. Adding 86_400_000 ms, one day, gives
        // a range that holds only this event.
        long start = day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<?> found = events.queryEventsBetween(start, start + 86_400_000L);
        Meeting meeting = (Meeting) found.get(0);
        assertEquals("Sync", meeting.title);
        assertTrue(meeting.canceled);
        assertEquals(List.of("Ann", "Bob"), meeting.participants);
        // The end of the range is exclusive.
        assertTrue(events.queryEventsBetween(start + 86_400_000L, start + 2 * 86_400_000L).isEmpty());
    }

    @Test
    public void gridRangeCoversWholeMondayFirstWeeks() {
        // A month whose first day is not a Monday starts the grid on the Monday before it, and the
        // range ends on the Monday after the last week. A 28-day month starting on a Monday spans
        // exactly four weeks.
        Pair<?, ?> march = UiUtils.getCalendarGridRange(LocalDate.of(2024, 3, 13));
        assertEquals(new Pair<>(LocalDate.of(2024, 2, 26), LocalDate.of(2024, 4, 1)), march);
        assertEquals(new Pair<>(LocalDate.of(2021, 2, 1), LocalDate.of(2021, 3, 1)), UiUtils.getCalendarGridRange(LocalDate.of(2021, 2, 10)));
    }
}
